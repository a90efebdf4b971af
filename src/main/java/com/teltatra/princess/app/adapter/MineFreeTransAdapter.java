/*
 * Renders free-shipping allowances (FreeTransItem) as list rows showing the weight, name, end date
 * and a fixed note, with a status button labelled from the item's state and expiry. Unlike the
 * coupon list, the click handler sits on the whole row and is set whatever the state. It passes
 * the item id and the allowance weight to the FreeTransClickListener when one was given.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.FreeTrans;
import com.teltatra.princess.model.FreeTransItem;
import com.teltatra.princess.utils.DateUtils;

public class MineFreeTransAdapter extends AbsListViewAdapterBase<FreeTransItem> {
    private Context context;
    private FreeTransClickListener listener;
    public MineFreeTransAdapter(Context context,FreeTransClickListener listener) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }

        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_freetrans;
    }

    @Override
    public void bindView(final View view, AbsListViewAdapterViewHolder holder, int position) {
        TextView priceTextView = (TextView) holder.findView(view, R.id.coupon_price);
        TextView nameTextView = (TextView) holder.findView(view, R.id.coupon_name);
        TextView contentTextView = (TextView) holder.findView(view, R.id.coupon_content);
        TextView countTextView = (TextView) holder.findView(view, R.id.coupon_time);
        Button useButton = (Button) holder.findView(view, R.id.coupon_use);
        // Caches the layout's button label before the data check, so it is saved even for rows
        // whose item is null.
        if (useButton.getTag(R.id.coupon_use) == null) {
            useButton.setTag(R.id.coupon_use, useButton.getText());
        }
        final FreeTransItem freeTransItem = dataList.get(position);
        if (freeTransItem != null&&freeTransItem.getFreeTrans()!=null) {
            FreeTrans freeTrans = freeTransItem.getFreeTrans();
            String date = DateUtils.getInstance(DateUtils.MillisType.UNIX).formatDashDate(freeTrans.getEndTime());
            // The weight is shown in the view that the coupon layout ids call the price.
            priceTextView.setText(freeTrans.getWeight() + "");
            countTextView.setText(date + " 到期");
            nameTextView.setText(freeTrans.getName() + "");
            contentTextView.setText("下单时，此重量免邮");
            // States other than 0, 1 or 2 that are not past their end time get the button enabled
            // with its layout label.
            if (freeTransItem.getState() == 0) {
                useButton.setEnabled(false);
                useButton.setText("未使用");
            } else if (freeTransItem.getState() == 1) {
                useButton.setEnabled(false);
                useButton.setText("已使用");
            } else if (freeTransItem.getState() == 2||freeTrans.getEndTime()<(System.currentTimeMillis()/1000)) {
                useButton.setEnabled(false);
                useButton.setText("已过期");
            } else {
                useButton.setEnabled(true);
                useButton.setText((CharSequence) useButton.getTag(R.id.coupon_use));
            }
            // Set on the row view rather than the button, so rows with a disabled status still
            // report taps.
            view.setOnClickListener(new NoneFastClickListener() {

                @Override
                public void OnNoneFastClick(View v) {
                    // Reads the id and weight at tap time from the item captured for this bind.
                    int cipId = freeTransItem.getId();
                    int weight = freeTransItem.getFreeTrans().getWeight();
                    if(listener!=null){
                        listener.onFreeTransClick(cipId,weight);
                    }
                }
            });
        }
    }
    public interface FreeTransClickListener{
        public void onFreeTransClick(int cipId, int weight);
    }
}

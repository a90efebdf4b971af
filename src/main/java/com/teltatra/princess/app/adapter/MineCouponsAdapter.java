/*
 * Renders the user's coupons as list rows showing price, name, content and end date, plus a button
 * whose label and enabled state come from the coupon's state and expiry. Only coupons that are
 * neither in state 0, 1 or 2 nor past their end time get an enabled button. Tapping that button
 * passes the CouponEntity to the CouponCheckedListener. Rows come from the base adapter's dataList
 * and the layout yfw_item_coupon.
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
import com.teltatra.princess.model.CounponTypeEntity;
import com.teltatra.princess.model.CouponEntity;
import com.teltatra.princess.utils.DateUtils;

public class MineCouponsAdapter extends AbsListViewAdapterBase<CouponEntity> {
    private Context context;
    CouponCheckedListener listener;

    public MineCouponsAdapter(Context context, CouponCheckedListener listener) {
        super(context);
        // The check comes after super(context) because the superclass constructor call must be the
        // first statement.
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_coupon;
    }

    @Override
    public void bindView(View view, AbsListViewAdapterViewHolder holder, int position) {
        TextView priceTextView = (TextView) holder.findView(view, R.id.coupon_price);
        TextView nameTextView = (TextView) holder.findView(view, R.id.coupon_name);
        TextView contentTextView = (TextView) holder.findView(view, R.id.coupon_content);
        TextView countTextView = (TextView) holder.findView(view, R.id.coupon_time);
        Button useButton = (Button) holder.findView(view, R.id.coupon_use);

        final CouponEntity couponEntity = dataList.get(position);

        if (couponEntity != null && couponEntity.getCoupon() != null) {
            CounponTypeEntity coupon = couponEntity.getCoupon();
            // End times are in Unix seconds; the UNIX formatter and the later comparison with
            // currentTimeMillis()/1000 both treat them that way.
            String date = DateUtils.getInstance(DateUtils.MillisType.UNIX).formatDashDate(coupon.getEndTime());
            priceTextView.setText(coupon.getPrice() + "");
            countTextView.setText(date + " 到期");
            nameTextView.setText(coupon.getName() + "");
            contentTextView.setText(coupon.getContent() + "");
            // Saves the button's layout label once per view, under its own id as the tag key. A
            // recycled button that last showed a status text can then get the original label back.
            if (useButton.getTag(R.id.coupon_use) == null) {
                useButton.setTag(R.id.coupon_use, useButton.getText());
            }
            // The order of checks decides the label. State 0 and state 1 win before expiry is
            // looked at, so an expired coupon in state 0 still shows the state-0 text. For
            // example, with the clock at 2,000,000,000 ms (2,000,000 s) and an end time of
            // 1,999,999 s, a coupon in state 3 falls into the expired branch.
            if (couponEntity.getState() == 0) {
                useButton.setEnabled(false);
                useButton.setText("未使用");
            } else if (couponEntity.getState() == 1) {
                useButton.setEnabled(false);
                useButton.setText("已使用");
            } else if (couponEntity.getState() == 2||couponEntity.getCoupon().getEndTime()<(System.currentTimeMillis()/1000)) {
                useButton.setEnabled(false);
                useButton.setText("已过期");
            } else{
                useButton.setEnabled(true);
                useButton.setText((CharSequence) useButton.getTag(R.id.coupon_use));
                // A click listener is attached only in the enabled branch. In the other branches a
                // recycled button keeps any older listener but stays disabled.
                useButton.setOnClickListener(new NoneFastClickListener() {

                    @Override
                    public void OnNoneFastClick(View v) {
                        listener.onCouponChecked(couponEntity);
                    }
                });
            }
        }
    }

    public interface CouponCheckedListener {
        void onCouponChecked(CouponEntity coupon);
    }
}

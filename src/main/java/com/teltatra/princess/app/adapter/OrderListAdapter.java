/*
 * Binds a list of orders to rows showing the business name, state, item count, price summary and a
 * horizontal strip of the order's products. The base adapter supplies dataList and the row holder.
 * bindView fills a row, builds a fresh ItemOrderProductAdapter for that row's nested RecyclerView,
 * and picks which action buttons show from the numeric order state. A tap on the row opens
 * OrderReadActivity with the whole order as an extra, while button taps go to the OrderBtnListener
 * registered through setBtnListener.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.OrderReadActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.OrderEntity;

public class OrderListAdapter extends AbsListViewAdapterBase<OrderEntity> {

    private Context context;
    /**
     * Read only at bind time, so it must be set before rows are bound; rows bound earlier get no
     * button handlers until they are bound again.
     */
    private OrderBtnListener btnListener;

    public OrderListAdapter(Context context) {
        super(context);
        if (context == null)
            throw new IllegalArgumentException("Context can not be null");
        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_order;
    }

    @Override
    public void bindView(View view, AbsListViewAdapterViewHolder vh, int position) {
        LinearLayout container = (LinearLayout) vh.findView(view, R.id.item_container);
        TextView numView = (TextView) vh.findView(view, R.id.order_time);
        TextView orderState = (TextView) vh.findView(view, R.id.order_state);
        TextView proState = (TextView) vh.findView(view, R.id.order_pro_count);
        TextView orderPrice = (TextView) vh.findView(view, R.id.order_price);
        Button btn1 = (Button) vh.findView(view, R.id.order_btn1);
        Button btn2 = (Button) vh.findView(view, R.id.order_btn2);
        RelativeLayout btnContainer = (RelativeLayout) vh.findView(view, R.id.order_btn_container);
        RecyclerView orderRecycler = (RecyclerView) vh.findView(view, R.id.order_recycler);
        // A new nested adapter and layout manager are made on every bind, so a recycled row never
        // keeps the product strip of the order it showed before.
        final ItemOrderProductAdapter adapter = new ItemOrderProductAdapter(context);
        orderRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        orderRecycler.setAdapter(adapter);
        final OrderEntity order = dataList.get(position);

        // 订单列表点击监听
        container.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View view) {
                Bundle bundle = new Bundle();
                // The order travels whole under the key "order", which needs OrderEntity to be
                // Serializable.
                bundle.putSerializable("order", order);
                startActivity(OrderReadActivity.class, bundle);
            }
        });

        numView.setText("" + order.getBizName());
        orderState.setText(order.getStateStr());
        // The count text is "共N件商品" with N as the item list size, e.g. three items give "共3件商品".
        proState.setText("共" + order.getItems().size() + "件商品");
        // The price line joins the pay amount, labelled in yen, with the freight and the tax in
        // parentheses.
        orderPrice.setText(order.getPayAccount() + "日元（含运费" + order.getFreight() + "元，税费" + order.getRatMoney() + "元）");
        if (order != null && order.getItems() != null)  adapter.setProducts(order.getItems());

        // Buttons by state: 0 shows cancel and pay, 1 hides the bar, 2 shows confirm receipt and
        // view logistics, and 3 shows only the review button in the btn2 slot. Any other value
        // hides the bar.
        int state = order.getState();
        if (state == 0) {
            // 未支付
            btnContainer.setVisibility(View.VISIBLE);
            // Both buttons are made visible again because a recycled row may still have btn1
            // hidden from a state 3 order.
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("取消订单");
            btn2.setText("去支付");
        } else if (state == 1) {
            btnContainer.setVisibility(View.GONE);
        } else if (state == 2) {
            // 已发货
            btnContainer.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.VISIBLE);
            btn1.setText("确认收货");
            btn2.setText("查看物流");
        } else if (state == 3) {
            // 已收货
            btnContainer.setVisibility(View.VISIBLE);
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("评价此单");
        } else {
            btnContainer.setVisibility(View.GONE);
        }

        // 按钮点击回调
        if(btnListener != null) {
            btn1.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    // The listener gets only the slot number, 1 or 2, so it must read the order's
                    // state to learn which action that slot stood for.
                    btnListener.onButtonClick(1, order);
                }
            });
            btn2.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    btnListener.onButtonClick(2, order);
                }
            });
        }
    }

    public void setBtnListener(OrderBtnListener btnListener) {
        this.btnListener = btnListener;
    }

    /**
     * Callback for the two action buttons of an order row, where id is 1 for btn1 and 2 for btn2.
     */
    public interface OrderBtnListener {
        public void onButtonClick(int id, OrderEntity order);
    }

    protected void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if(bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

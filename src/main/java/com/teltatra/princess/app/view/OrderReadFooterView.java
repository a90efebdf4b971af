/*
 * Shows a placed order's status, number, time, payment channel, transport and amounts as read-only
 * text. init inflates view_order_read_foot and binds the labels, and showOrder then copies one
 * OrderEntity into them, so it must be called after construction.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.model.OrderEntity;
import com.teltatra.princess.utils.DateUtils;

public class OrderReadFooterView extends LinearLayout {

    @Bind(R.id.order_state)
    TextView orderState;
    @Bind(R.id.order_number)
    TextView orderNumber;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_paychannel)
    TextView orderPaychannel;
    @Bind(R.id.order_trans)
    TextView orderTrans;
    @Bind(R.id.order_products_price)
    TextView orderProductsPrice;
    @Bind(R.id.order_freight)
    TextView orderFreight;
    @Bind(R.id.order_tax)
    TextView orderTax;
    @Bind(R.id.order_coupoon)
    TextView orderCoupoon;
    @Bind(R.id.order_points_content)
    TextView orderPointsContent;
    @Bind(R.id.order_real_pay)
    TextView orderRealPay;
    @Bind(R.id.order_free_content)
    TextView orderFreeContent;

    private Context context;

    /**
     * It calls onFinishInflate itself because this view is built in code rather than inflated from
     * XML.
     */
    public OrderReadFooterView(Context context) {
        super(context);
        this.context = context;
        init(context);
        this.onFinishInflate();
    }

    public OrderReadFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Binding must follow inflate, since the labels exist only once the layout is attached to this
     * view.
     */
    public void init(Context context) {
        inflate(getContext(), R.layout.view_order_read_foot, OrderReadFooterView.this);
        ButterKnife.bind(this, OrderReadFooterView.this);
    }

    /**
     * Prefixing "" turns numbers into strings, so setText takes a CharSequence instead of the int
     * overload, which would read the number as a string resource id.
     */
    public void showOrder(OrderEntity entity) {
        orderState.setText(""+entity.getStateStr());
        orderNumber.setText(""+entity.getId());
        orderTime.setText(""+DateUtils.getInstance(DateUtils.MillisType.UNIX).formatDateTime(entity.getOrderTime()));
        // Channel 1 shows Alipay, and any other value shows WeChat.
        orderPaychannel.setText(entity.getPayChannel()==1? "支付宝":"微信");
        // If there is no transport type, orderTrans keeps whatever text it already had.
        if (entity.getTransportType()!=null)
        orderTrans.setText(entity.getTransportType().getName());
        orderProductsPrice.setText(""+entity.getPrice());
        orderFreight.setText(""+entity.getFreight());
        orderTax.setText(""+entity.getRatMoney());
        orderCoupoon.setText(""+entity.getDiscount());
        orderPointsContent.setText(""+entity.getIntegration());
        orderRealPay.setText(""+entity.getPayAccount());
        // The free-shipping weight is shown in grams, so 500 appears as "500g".
        orderFreeContent.setText(entity.getFreeTrans()+"g");
    }

}

/*
 * Builds the footer of an order form: points switch, free-shipping weight, freight, tax and a
 * choice between two payment modes. init inflates view_order_foot into this LinearLayout, binds
 * the widgets, then attaches handlers that restyle the widgets and report each choice as an int
 * code to an OrderListener. The host pushes data in through setPointsEnabled, showPointsUsed,
 * setFreight and setFreeTrans. The points switch can only stay on after setPointsEnabled(true).
 * selectPayMode calls the listener without checking it, so setListener must come before a pay-mode
 * row is tapped.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.OrderDetailActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.ProductEntity;
import com.teltatra.princess.model.ResFreight;
import com.teltatra.princess.model.ShopOrder;
import com.teltatra.princess.utils.UserDataHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderFooterView extends LinearLayout {

    /**
     * These are filled by ButterKnife during init and stay null until then. Every handler and
     * setter below depends on them being bound.
     */
    @Bind(R.id.order_point_switch)
    SwitchButton orderPointSwitch;
    @Bind(R.id.order_points_content)
    TextView orderPointsContent;
    @Bind(R.id.order_free_trans)
    TextView orderFreeTrans;
    @Bind(R.id.order_free_content)
    TextView orderFreeContent;
    @Bind(R.id.order_freight)
    TextView orderFreight;
    @Bind(R.id.order_tax)
    TextView orderTax;
    @Bind(R.id.place_order_result_order_detail_container)
    LinearLayout placeOrderResultOrderDetailContainer;
    @Bind(R.id.place_order_result_pay_content)
    TextView placeOrderResultPayContent;
    @Bind(R.id.place_order_result_pay_wechat_content)
    TextView mPlaceOrderResultPayWeChatContent;
    @Bind(R.id.place_order_result_pay_wechat_icon)
    ImageView mPlaceOrderResultPayWechatIcon;
    @Bind(R.id.place_order_result_pay_wechat)
    LinearLayout mPlaceOrderResultPayWechat;
    @Bind(R.id.place_order_result_pay_alipay_content)
    TextView mPlaceOrderResultPayAliPayContent;
    @Bind(R.id.place_order_result_pay_alipay_icon)
    ImageView mPlaceOrderResultPayAlipayIcon;
    @Bind(R.id.place_order_result_pay_alipay)
    LinearLayout mPlaceOrderResultPayAlipay;

    /**
     * Assigned only by the one-argument constructor and left null when the view is built from XML.
     */
    private Context context;

    // 1 = Alipay, 2 = WeChat
    private int payMode = 1;
    /**
     * Read by the switch handler on every toggle. While false, the switch is forced back off and
     * the listener never hears of it.
     */
    private boolean pointsEnabled=false;


    /**
     * May be null. The points and free-shipping handlers check it before calling, but
     * selectPayMode does not.
     */
    OrderListener listener;

    /**
     * Used when the view is created in code. It calls onFinishInflate itself, because the
     * framework calls that only after inflating a view from XML.
     */
    public OrderFooterView(Context context) {
        super(context);
        this.context = context;
        init(context);
        this.onFinishInflate();
    }

    /**
     * Used when the view is declared in XML. Here the framework calls onFinishInflate after
     * inflation, and context is left unset.
     */
    public OrderFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The order of steps matters. inflate attaches the layout's children to this view,
     * ButterKnife.bind can only find them afterwards, and the listeners below need the bound
     * fields to be non-null.
     */
    public void init(Context context) {
        inflate(getContext(), R.layout.view_order_foot, OrderFooterView.this);
        ButterKnife.bind(this, OrderFooterView.this);

        // Per the payMode comment, the Alipay row selects mode 1 and the WeChat row selects mode
        // 2.
        mPlaceOrderResultPayAlipay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayMode(1);
            }
        });

        mPlaceOrderResultPayWechat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayMode(2);
            }
        });

        orderPointSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // If points are disabled, a toast appears and the switch is turned back off, so it
                // cannot stay checked and no points code reaches the listener.
                if(!pointsEnabled) {
                    Toast.makeText(NiceLookApplication.getAppContext(), "积分不足，无法使用", Toast.LENGTH_SHORT).show();
                    orderPointSwitch.setChecked(false);
                } else if (isChecked) {
                    orderPointsContent.setVisibility(VISIBLE);
                    if (listener != null) {
                        listener.onPointsSwitched(1);
                    }
                } else {
                    orderPointsContent.setVisibility(GONE);
                    if (listener != null) {
                        listener.onPointsSwitched(0);
                    }
                }

            }
        });

        orderFreeTrans.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View view) {
                // A positive end time on the current user reports 1. Zero or a negative value
                // reports -1 and hides the free-shipping text, keeping its space (INVISIBLE).
                long endTime = UserDataHelper.getInstance().getUser().getEndTime();
                if (endTime>0) {
                    if (listener != null) {
                        listener.onFreeTransClicked(1);
                    }
                }  else {
                    if (listener != null) {
                        listener.onFreeTransClicked(-1);
                    }
                    orderFreeContent.setVisibility(INVISIBLE);
                }
            }
        });

    }

    /**
     * Divides in float, rounds half-up to a whole number, and shows the result as a double. For
     * example, with integrationRate 100, 250 points gives 2.5, which rounds to 3.0, so the text
     * ends in "3.0日元". integrationRate must not be zero: the division would give Infinity, and new
     * BigDecimal throws NumberFormatException for that.
     */
    public void showPointsUsed(int point) {
        BigDecimal decimal = new BigDecimal((float) point / OrderDetailActivity.integrationRate);
        double rat = decimal.setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue();
        orderPointsContent.setText("已使用" + point + "积分抵用" + rat + "日元");
    }

    /**
     * Only affects later toggles. A switch that is already on is not turned off by passing false.
     */
    public void setPointsEnabled(boolean enabled) {
        pointsEnabled = enabled;
    }

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears the mode before any restyling. A mode other than 1 or 2 is still
     * reported, but it changes neither payMode nor the look of the rows.
     */
    private void selectPayMode(int mode) {
        listener.onPayModeSelected(mode);
        switch (mode) {
            case 1:
                payMode = 1;
                mPlaceOrderResultPayAlipay.setBackgroundResource(R.drawable.place_order_result_alipay_mode_checked);
                mPlaceOrderResultPayAlipayIcon.setImageResource(R.drawable.ic_place_order_alipay_checked);
                mPlaceOrderResultPayAliPayContent.setTextColor(getResources().getColor(R.color.white));

                mPlaceOrderResultPayWechat.setBackgroundResource(R.drawable.place_order_result_wechat_mode_unchecked);
                mPlaceOrderResultPayWechatIcon.setImageResource(R.drawable.ic_place_order_wechat_unchecked);
                mPlaceOrderResultPayWeChatContent.setTextColor(getResources().getColor(R.color.place_order_result_pay_mode_gray));
                break;
            case 2:
                payMode = 2;
                mPlaceOrderResultPayAlipay.setBackgroundResource(R.drawable.place_order_result_alipay_mode_unchecked);
                mPlaceOrderResultPayAlipayIcon.setImageResource(R.drawable.ic_place_order_alipay_unchecked);
                mPlaceOrderResultPayAliPayContent.setTextColor(getResources().getColor(R.color.place_order_result_pay_mode_gray));

                mPlaceOrderResultPayWechat.setBackgroundResource(R.drawable.place_order_result_wechat_mode_checked);
                mPlaceOrderResultPayWechatIcon.setImageResource(R.drawable.ic_place_order_wechat_checked);
                mPlaceOrderResultPayWeChatContent.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Adds price times quality for every product of each order in the static
     * HomeCartFragment.selectedOrders list whose isSelected is true. Orders not selected are
     * skipped, and an empty list gives 0.
     */
    private double getPrice() {
        double totalPrice = 0;
        for (ShopOrder order : HomeCartFragment.selectedOrders) {
            if (order.isSelected()) {
                ShopOrder order1 = (ShopOrder) order.clone();
                List<ProductEntity> list = new ArrayList<ProductEntity>();
                for (ProductEntity product : order.getProducts()) {
                    list.add(product);
                    int Price = product.getPrice();
                    totalPrice = totalPrice + Price * product.getQuality();
                }
            }
        }
        return totalPrice;
    }

    /**
     * Shows the freight and tax values, each followed by its RMB equivalent from getFreightR and
     * getTotalRatR. The floats go through string concatenation, so 12.5f prints as "12.5".
     */
    public void setFreight(ResFreight info) {
        float rat = info.getTotalRat();
        float freight = info.getFreight();
        orderFreight.setText(freight + "(人民币约" + info.getFreightR() + "元)");
        orderTax.setText(rat+ "(人民币约" + info.getTotalRatR() + "元)");
    }

    /**
     * Shows the remaining free weight in grams. For example, 300 shows "300g" and makes the
     * free-shipping text visible, while 0 or a negative value shows "0g" or "-5g" and hides it
     * without freeing its space.
     */
    public void setFreeTrans(int left) {
        orderFreeTrans.setText(left + "g");
        if (left>0) {
            orderFreeContent.setVisibility(VISIBLE);
        }  else {
            orderFreeContent.setVisibility(INVISIBLE);
        }
    }


    /**
     * Codes sent to the host: points 1 for on and 0 for off, free shipping 1 or -1 depending on
     * the user's end time, and pay mode 1 or 2 as in the payMode comment.
     */
    public interface OrderListener {
        void onPointsSwitched(int mode);
        void onFreeTransClicked(int mode);
        void onPayModeSelected(int mode);

    }
}

/*
 * Connects each of the fourteen widget fields of OrderFooterView to the view carrying the matching
 * resource id, and clears those fields again. ButterKnife.bind in OrderFooterView.init reaches
 * this binder, and bind then looks up every id under the given source and casts the result to the
 * field's declared type. unbind sets the same fields back to null. Both methods must name exactly
 * the fields and ids that OrderFooterView declares with @Bind.
 */
package com.teltatra.princess.app.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.teltatra.princess.R;

/**
 * T is bounded by OrderFooterView so any subclass can use the same binder. The target's fields are
 * package-private, which lets this class, in the same package, assign them directly.
 */
public class OrderFooterView$$ViewBinder<T extends OrderFooterView> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in declaration order. findRequiredView throws when an id is absent from
   * source, and castView throws when the found view is not the field's type. The quoted field name
   * only goes into that error message, so a failure stops binding and leaves the earlier fields
   * already set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each found view is stored in its field straight
    // away.
    View view;
    // The layout must hold a SwitchButton at order_point_switch, because castView checks the type
    // against the SwitchButton field.
    view = finder.findRequiredView(source, R.id.order_point_switch, "field 'orderPointSwitch'");
    target.orderPointSwitch = finder.castView(view, R.id.order_point_switch, "field 'orderPointSwitch'");
    view = finder.findRequiredView(source, R.id.order_points_content, "field 'orderPointsContent'");
    target.orderPointsContent = finder.castView(view, R.id.order_points_content, "field 'orderPointsContent'");
    view = finder.findRequiredView(source, R.id.order_free_trans, "field 'orderFreeTrans'");
    target.orderFreeTrans = finder.castView(view, R.id.order_free_trans, "field 'orderFreeTrans'");
    view = finder.findRequiredView(source, R.id.order_free_content, "field 'orderFreeContent'");
    target.orderFreeContent = finder.castView(view, R.id.order_free_content, "field 'orderFreeContent'");
    view = finder.findRequiredView(source, R.id.order_freight, "field 'orderFreight'");
    target.orderFreight = finder.castView(view, R.id.order_freight, "field 'orderFreight'");
    view = finder.findRequiredView(source, R.id.order_tax, "field 'orderTax'");
    target.orderTax = finder.castView(view, R.id.order_tax, "field 'orderTax'");
    // Both the order-detail container and the two pay-mode rows are LinearLayouts, while the icons
    // are ImageViews, so the layout's widget types must match these.
    view = finder.findRequiredView(source, R.id.place_order_result_order_detail_container, "field 'placeOrderResultOrderDetailContainer'");
    target.placeOrderResultOrderDetailContainer = finder.castView(view, R.id.place_order_result_order_detail_container, "field 'placeOrderResultOrderDetailContainer'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_content, "field 'placeOrderResultPayContent'");
    target.placeOrderResultPayContent = finder.castView(view, R.id.place_order_result_pay_content, "field 'placeOrderResultPayContent'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_wechat_content, "field 'mPlaceOrderResultPayWeChatContent'");
    target.mPlaceOrderResultPayWeChatContent = finder.castView(view, R.id.place_order_result_pay_wechat_content, "field 'mPlaceOrderResultPayWeChatContent'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_wechat_icon, "field 'mPlaceOrderResultPayWechatIcon'");
    target.mPlaceOrderResultPayWechatIcon = finder.castView(view, R.id.place_order_result_pay_wechat_icon, "field 'mPlaceOrderResultPayWechatIcon'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_wechat, "field 'mPlaceOrderResultPayWechat'");
    target.mPlaceOrderResultPayWechat = finder.castView(view, R.id.place_order_result_pay_wechat, "field 'mPlaceOrderResultPayWechat'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_alipay_content, "field 'mPlaceOrderResultPayAliPayContent'");
    target.mPlaceOrderResultPayAliPayContent = finder.castView(view, R.id.place_order_result_pay_alipay_content, "field 'mPlaceOrderResultPayAliPayContent'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_alipay_icon, "field 'mPlaceOrderResultPayAlipayIcon'");
    target.mPlaceOrderResultPayAlipayIcon = finder.castView(view, R.id.place_order_result_pay_alipay_icon, "field 'mPlaceOrderResultPayAlipayIcon'");
    view = finder.findRequiredView(source, R.id.place_order_result_pay_alipay, "field 'mPlaceOrderResultPayAlipay'");
    target.mPlaceOrderResultPayAlipay = finder.castView(view, R.id.place_order_result_pay_alipay, "field 'mPlaceOrderResultPayAlipay'");
  }

  /**
   * Only the field references are cleared. Click and switch listeners that init attached to the
   * views stay on those views, and any later use of these fields from the target would find null.
   */
  @Override public void unbind(T target) {
    target.orderPointSwitch = null;
    target.orderPointsContent = null;
    target.orderFreeTrans = null;
    target.orderFreeContent = null;
    target.orderFreight = null;
    target.orderTax = null;
    target.placeOrderResultOrderDetailContainer = null;
    target.placeOrderResultPayContent = null;
    target.mPlaceOrderResultPayWeChatContent = null;
    target.mPlaceOrderResultPayWechatIcon = null;
    target.mPlaceOrderResultPayWechat = null;
    target.mPlaceOrderResultPayAliPayContent = null;
    target.mPlaceOrderResultPayAlipayIcon = null;
    target.mPlaceOrderResultPayAlipay = null;
  }
}

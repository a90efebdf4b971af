/*
 * Connects the twelve TextView fields of OrderReadFooterView to the views with matching ids, and
 * nulls them in unbind. OrderReadFooterView.init calls ButterKnife.bind after inflating
 * view_order_read_foot, which leads to bind here. Every lookup is required, so the layout must
 * contain all twelve ids.
 */
package com.teltatra.princess.app.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * The bound fields are package-private in OrderReadFooterView, which is why this binder can assign
 * them from the same package.
 */
public class OrderReadFooterView$$ViewBinder<T extends OrderReadFooterView> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. A missing id or a view that is not a TextView throws, and the
   * fields bound before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_state, "field 'orderState'");
    target.orderState = finder.castView(view, R.id.order_state, "field 'orderState'");
    view = finder.findRequiredView(source, R.id.order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'orderTime'");
    target.orderTime = finder.castView(view, R.id.order_time, "field 'orderTime'");
    view = finder.findRequiredView(source, R.id.order_paychannel, "field 'orderPaychannel'");
    target.orderPaychannel = finder.castView(view, R.id.order_paychannel, "field 'orderPaychannel'");
    view = finder.findRequiredView(source, R.id.order_trans, "field 'orderTrans'");
    target.orderTrans = finder.castView(view, R.id.order_trans, "field 'orderTrans'");
    view = finder.findRequiredView(source, R.id.order_products_price, "field 'orderProductsPrice'");
    target.orderProductsPrice = finder.castView(view, R.id.order_products_price, "field 'orderProductsPrice'");
    view = finder.findRequiredView(source, R.id.order_freight, "field 'orderFreight'");
    target.orderFreight = finder.castView(view, R.id.order_freight, "field 'orderFreight'");
    view = finder.findRequiredView(source, R.id.order_tax, "field 'orderTax'");
    target.orderTax = finder.castView(view, R.id.order_tax, "field 'orderTax'");
    // The id and field are spelled order_coupoon and orderCoupoon, and the layout must use that
    // same spelling for the lookup to succeed.
    view = finder.findRequiredView(source, R.id.order_coupoon, "field 'orderCoupoon'");
    target.orderCoupoon = finder.castView(view, R.id.order_coupoon, "field 'orderCoupoon'");
    view = finder.findRequiredView(source, R.id.order_points_content, "field 'orderPointsContent'");
    target.orderPointsContent = finder.castView(view, R.id.order_points_content, "field 'orderPointsContent'");
    view = finder.findRequiredView(source, R.id.order_real_pay, "field 'orderRealPay'");
    target.orderRealPay = finder.castView(view, R.id.order_real_pay, "field 'orderRealPay'");
    view = finder.findRequiredView(source, R.id.order_free_content, "field 'orderFreeContent'");
    target.orderFreeContent = finder.castView(view, R.id.order_free_content, "field 'orderFreeContent'");
  }

  /**
   * Only these references are cleared. Calling showOrder after unbind would meet null fields.
   */
  @Override public void unbind(T target) {
    target.orderState = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.orderPaychannel = null;
    target.orderTrans = null;
    target.orderProductsPrice = null;
    target.orderFreight = null;
    target.orderTax = null;
    target.orderCoupoon = null;
    target.orderPointsContent = null;
    target.orderRealPay = null;
    target.orderFreeContent = null;
  }
}

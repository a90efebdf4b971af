/*
 * Copies views from an inflated order-detail layout into thirteen fields of OrderDetailActivity,
 * and clears them again later. bind looks up each required id on the given source through the
 * ButterKnife finder and casts it to the type of the field. unbind sets the same thirteen fields
 * back to null. The finder and source come from ButterKnife, and the class keeps no state of its
 * own.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.widgets.DrawableText;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;

/**
 * The binder is generic over T, so it serves OrderDetailActivity or any subclass. Every field it
 * writes must stay non-private in the activity, because the assignments below reach those fields
 * directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed at once by a cast to the field's type. The quoted text names the field
   * in the error ButterKnife raises for a missing id or an incompatible view, so one bad id stops
   * binding before later fields are set.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup; only the cast result is stored on the target.
    View view;
    view = finder.findRequiredView(source, R.id.mine_points_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mine_points_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.root_container, "field 'mRootContainer'");
    target.mRootContainer = finder.castView(view, R.id.root_container, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.item_mine_address_doselect, "field 'itemMineAddressDoselect'");
    target.itemMineAddressDoselect = finder.castView(view, R.id.item_mine_address_doselect, "field 'itemMineAddressDoselect'");
    view = finder.findRequiredView(source, R.id.item_mine_address_check, "field 'itemMineAddressCheck'");
    target.itemMineAddressCheck = finder.castView(view, R.id.item_mine_address_check, "field 'itemMineAddressCheck'");
    view = finder.findRequiredView(source, R.id.item_mine_address_arrow, "field 'itemMineAddressArrow'");
    target.itemMineAddressArrow = finder.castView(view, R.id.item_mine_address_arrow, "field 'itemMineAddressArrow'");
    view = finder.findRequiredView(source, R.id.item_mine_address_name, "field 'itemMineAddressName'");
    target.itemMineAddressName = finder.castView(view, R.id.item_mine_address_name, "field 'itemMineAddressName'");
    view = finder.findRequiredView(source, R.id.item_mine_address_phone, "field 'itemMineAddressPhone'");
    target.itemMineAddressPhone = finder.castView(view, R.id.item_mine_address_phone, "field 'itemMineAddressPhone'");
    view = finder.findRequiredView(source, R.id.item_mine_address_content, "field 'itemMineAddressContent'");
    target.itemMineAddressContent = finder.castView(view, R.id.item_mine_address_content, "field 'itemMineAddressContent'");
    view = finder.findRequiredView(source, R.id.item_mine_address_set_default, "field 'itemMineAddressSetDefault'");
    target.itemMineAddressSetDefault = finder.castView(view, R.id.item_mine_address_set_default, "field 'itemMineAddressSetDefault'");
    view = finder.findRequiredView(source, R.id.item_mine_address_container, "field 'itemMineAddressContainer'");
    target.itemMineAddressContainer = finder.castView(view, R.id.item_mine_address_container, "field 'itemMineAddressContainer'");
    // The submit control is cast to the library DrawableText type, which matches the activity's
    // field declaration.
    view = finder.findRequiredView(source, R.id.place_order_result_submit_btn, "field 'placeOrderResultSubmitBtn'");
    target.placeOrderResultSubmitBtn = finder.castView(view, R.id.place_order_result_submit_btn, "field 'placeOrderResultSubmitBtn'");
    view = finder.findRequiredView(source, R.id.place_order_result_price, "field 'placeOrderResultPrice'");
    target.placeOrderResultPrice = finder.castView(view, R.id.place_order_result_price, "field 'placeOrderResultPrice'");
    view = finder.findRequiredView(source, R.id.place_order_result_price_rmb, "field 'placeOrderResultPriceRmb'");
    target.placeOrderResultPriceRmb = finder.castView(view, R.id.place_order_result_price_rmb, "field 'placeOrderResultPriceRmb'");
  }

  /**
   * Nulls exactly the fields that bind assigned. A field added to bind without a matching line
   * here would keep its view after unbind.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRootContainer = null;
    target.itemMineAddressDoselect = null;
    target.itemMineAddressCheck = null;
    target.itemMineAddressArrow = null;
    target.itemMineAddressName = null;
    target.itemMineAddressPhone = null;
    target.itemMineAddressContent = null;
    target.itemMineAddressSetDefault = null;
    target.itemMineAddressContainer = null;
    target.placeOrderResultSubmitBtn = null;
    target.placeOrderResultPrice = null;
    target.placeOrderResultPriceRmb = null;
  }
}

/*
 * Connects OrderReadActivity's view fields to the views in its layout, and later clears them
 * again. bind looks up each of the thirteen ids in source and casts the view it finds to the
 * field's declared type. unbind sets the same thirteen fields back to null so the activity stops
 * holding the views. bind has to run before any code reads these fields.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * The bound on T lets this binder fill OrderReadActivity or any subclass, because it only assigns
 * fields declared on OrderReadActivity.
 */
public class OrderReadActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.OrderReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every pair of lines. findRequiredView fails with a message naming the
    // field if the id is missing from source, and castView then converts the View to the field's
    // type, so a layout mismatch shows up here rather than later as a null field.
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
    // The two order buttons and their container are bound last; OrderReadActivity relabels them
    // and sets their listeners according to the order state.
    view = finder.findRequiredView(source, R.id.order_btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.order_btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.order_btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.order_btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.order_btn_container, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, R.id.order_btn_container, "field 'btnLayout'");
  }

  /**
   * Nulls every field that bind assigned, in the same order; after this the activity must not
   * touch these views.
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
    target.btn1 = null;
    target.btn2 = null;
    target.btnLayout = null;
  }
}

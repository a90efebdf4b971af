/*
 * Attaches MineCouponsActivity's six view fields to the views in its layout and detaches them
 * again. bind looks each view up by resource id and casts it to the field's type, and unbind sets
 * the same six fields back to null.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MineCouponsActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.MineCouponsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: ButterKnife's finder throws if the id is absent from source, and the
   * quoted field name only labels that error. Each cast targets the type of the field it is
   * assigned to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_points_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mine_points_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.coupon_edit, "field 'couponEdit'");
    target.couponEdit = finder.castView(view, R.id.coupon_edit, "field 'couponEdit'");
    view = finder.findRequiredView(source, R.id.coupon_edit_container, "field 'couponEditContainer'");
    target.couponEditContainer = finder.castView(view, R.id.coupon_edit_container, "field 'couponEditContainer'");
    view = finder.findRequiredView(source, R.id.coupon_submit, "field 'couponSubmit'");
    target.couponSubmit = finder.castView(view, R.id.coupon_submit, "field 'couponSubmit'");
  }

  /**
   * Once this has run, any activity code that still reads these fields gets null, which is why the
   * activity's late callbacks null-check them.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mCommonLoadingContainer = null;
    target.couponEdit = null;
    target.couponEditContainer = null;
    target.couponSubmit = null;
  }
}

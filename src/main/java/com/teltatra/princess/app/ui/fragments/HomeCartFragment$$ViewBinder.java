/*
 * Binds the cart fragment's seven view fields to views found by resource id in the given source,
 * and clears them again on unbind. Each lookup goes through findRequiredView, so a missing id
 * fails binding with the quoted field name in the message instead of leaving a null field.
 */
package com.teltatra.princess.app.ui.fragments;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeCartFragment$$ViewBinder<T extends com.teltatra.princess.app.ui.fragments.HomeCartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Field names and ids do not pair up by name: totalPrice takes totoal_num, rmbPriceText takes
   * totoal_benefit and totoalNum takes totoal_check, so the layout ids decide what each TextView
   * shows.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.toolbarPrimaryTitle = finder.castView(finder.findRequiredView(source, R.id.toolbar_primary_title, "field 'toolbarPrimaryTitle'"), R.id.toolbar_primary_title, "field 'toolbarPrimaryTitle'");
    target.mListView = finder.castView(finder.findRequiredView(source, R.id.mine_points_list_view, "field 'mListView'"), R.id.mine_points_list_view, "field 'mListView'");
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mCommonLoadingContainer = finder.castView(finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'"), R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.totalPrice = finder.castView(finder.findRequiredView(source, R.id.totoal_num, "field 'totalPrice'"), R.id.totoal_num, "field 'totalPrice'");
    target.rmbPriceText = finder.castView(finder.findRequiredView(source, R.id.totoal_benefit, "field 'rmbPriceText'"), R.id.totoal_benefit, "field 'rmbPriceText'");
    target.totoalNum = finder.castView(finder.findRequiredView(source, R.id.totoal_check, "field 'totoalNum'"), R.id.totoal_check, "field 'totoalNum'");
  }

  /**
   * After this runs every bound field is null, which the fragment's asynchronous callbacks guard
   * against with null checks.
   */
  @Override public void unbind(T target) {
    target.toolbarPrimaryTitle = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mCommonLoadingContainer = null;
    target.totalPrice = null;
    target.rmbPriceText = null;
    target.totoalNum = null;
  }
}

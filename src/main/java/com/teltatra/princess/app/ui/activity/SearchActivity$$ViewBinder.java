/*
 * Connects SearchActivity's four view fields to the views with matching ids: bind looks up each id
 * in source, casts the view to the field's type and assigns it, and unbind sets the same fields
 * back to null.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class SearchActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.SearchActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field name describes the failure when an id is missing or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.ll_titleBar, "field 'llTitleBar'");
    target.llTitleBar = finder.castView(view, R.id.ll_titleBar, "field 'llTitleBar'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowLayout'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.llTitleBar = null;
    target.mFlowLayout = null;
  }
}

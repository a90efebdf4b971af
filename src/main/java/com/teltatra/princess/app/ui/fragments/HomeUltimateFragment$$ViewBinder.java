/*
 * ButterKnife binder that looks up the four views of HomeUltimateFragment in the inflated layout
 * and assigns them to its fields, then clears those fields again on unbind so the fragment stops
 * holding the view tree.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class HomeUltimateFragment$$ViewBinder<T extends com.teltatra.princess.app.ui.fragments.HomeUltimateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if an id is absent from the layout, the finder fails here, naming
    // the field in the message, instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.home_find_smart_tab, "field 'mHomeFindSmartTab'");
    target.mHomeFindSmartTab = finder.castView(view, R.id.home_find_smart_tab, "field 'mHomeFindSmartTab'");
    view = finder.findRequiredView(source, R.id.home_find_pager, "field 'mHomeFindPager'");
    target.mHomeFindPager = finder.castView(view, R.id.home_find_pager, "field 'mHomeFindPager'");
    view = finder.findRequiredView(source, R.id.rl_titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.rl_titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ib_search, "field 'mSearchImageButton'");
    target.mSearchImageButton = finder.castView(view, R.id.ib_search, "field 'mSearchImageButton'");
  }

  /**
   * unbind releases the same four fields that bind set and no others.
   */
  @Override
  public void unbind(T target) {
    target.mHomeFindSmartTab = null;
    target.mHomeFindPager = null;
    target.mTitleBar = null;
    target.mSearchImageButton = null;
  }
}

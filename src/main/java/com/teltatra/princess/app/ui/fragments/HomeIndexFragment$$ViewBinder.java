/*
 * Copies the index screen's tab strip, pager, message button, title bar and search button from the
 * inflated layout into the fragment's fields, and nulls them on unbind so the fragment holds no
 * views after its layout is destroyed.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.smartlayout.SmartTabLayout;
import com.teltatra.princess.library.widgets.XViewPager;

public class HomeIndexFragment$$ViewBinder<T extends HomeIndexFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: a layout missing any of these ids, or holding a view of another
    // type there, fails binding and names the field in the error.
    view = finder.findRequiredView(source, R.id.home_find_smart_tab, "field 'mHomeFindSmartTab'");
    target.mHomeFindSmartTab = finder.castView(view, R.id.home_find_smart_tab, "field 'mHomeFindSmartTab'");
    view = finder.findRequiredView(source, R.id.home_find_pager, "field 'mHomeFindPager'");
    target.mHomeFindPager = finder.castView(view, R.id.home_find_pager, "field 'mHomeFindPager'");
    view = finder.findRequiredView(source, R.id.ib_message, "field 'mMessageImageButton'");
    target.mMessageImageButton = finder.castView(view, R.id.ib_message, "field 'mMessageImageButton'");
    view = finder.findRequiredView(source, R.id.rl_titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.rl_titleBar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.ib_search, "field 'mSearchImageButton'");
    target.mSearchImageButton = finder.castView(view, R.id.ib_search, "field 'mSearchImageButton'");
  }

  @Override
  public void unbind(T target) {
    // All five fields bound above are reset here; a field added to bind needs a matching line in
    // this method.
    target.mHomeFindSmartTab = null;
    target.mHomeFindPager = null;
    target.mMessageImageButton = null;
    target.mTitleBar = null;
    target.mSearchImageButton = null;
  }
}

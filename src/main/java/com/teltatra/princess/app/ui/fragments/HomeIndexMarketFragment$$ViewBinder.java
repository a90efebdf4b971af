/*
 * Binds the four views that HomeIndexMarketFragment marks with @Bind. For each resource ID, bind
 * looks the view up in the source, casts it to the field's type and stores it on the target.
 * unbind sets the same four fields back to null, so fragment code that runs afterwards has to
 * null-check them.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;

public class HomeIndexMarketFragment$$ViewBinder<T extends HomeIndexMarketFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description appears only in the error raised when the ID is not found or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.<CommonLoadingContainer>castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.home_find_live_section_view, "field 'mFindSectionView'");
    target.mFindSectionView = finder.<FindListSectionView>castView(view, R.id.home_find_live_section_view, "field 'mFindSectionView'");
    view = finder.findRequiredView(source, R.id.home_find_live_list_view, "field 'mListView'");
    target.mListView = finder.<AllowXObsevableLoadMoreListView>castView(view, R.id.home_find_live_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<XSwipeRefreshLayout>castView(view, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.mCommonLoadingContainer = null;
    target.mFindSectionView = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}

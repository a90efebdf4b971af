/*
 * Copies four views from the inflated layout into the fields of a HomeIndexVideosFragment and
 * clears them again. bind looks up each id with findRequiredView, whose quoted field text names
 * the field in the error raised when the view is missing, then castView casts the view to the
 * field's declared type.
 */
package com.teltatra.princess.app.ui.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.app.view.FindListSectionView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;
import com.teltatra.princess.widgets.AllowXObsevableLoadMoreListView;

public class HomeIndexVideosFragment$$ViewBinder<T extends HomeIndexVideosFragment> implements ViewBinder<T> {
  /**
   * Each lookup must succeed before the next one runs, so a missing view stops binding and leaves
   * the later fields unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.<CommonLoadingContainer>castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.home_find_live_section_view, "field 'mFindSectionView'");
    target.mFindSectionView = finder.<FindListSectionView>castView(view, R.id.home_find_live_section_view, "field 'mFindSectionView'");
    view = finder.findRequiredView(source, R.id.home_find_live_list_view, "field 'mListView'");
    target.mListView = finder.<AllowXObsevableLoadMoreListView>castView(view, R.id.home_find_live_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.<XSwipeRefreshLayout>castView(view, R.id.home_find_live_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  /**
   * After this the fragment sees all four views as null, which is the state its loadVideos and
   * request callbacks test for.
   */
  @Override public void unbind(T target) {
    target.mCommonLoadingContainer = null;
    target.mFindSectionView = null;
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
  }
}

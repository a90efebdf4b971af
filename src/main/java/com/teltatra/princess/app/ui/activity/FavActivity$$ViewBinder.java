/*
 * Binds the four views of FavActivity's layout to its fields by resource id and clears them again.
 * bind asks the ButterKnife finder for each required view in source and casts it to the field's
 * type. unbind sets the same four fields back to null.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FavActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.FavActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_comments_root_container, "field 'mRootContainer'");
    target.mRootContainer = finder.castView(view, R.id.mine_comments_root_container, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mine_comments_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mine_comments_list_view, "field 'mListView'");
  }

  /**
   * After this runs, the FavActivity response handlers see null views and drop any reply that
   * arrives later.
   */
  @Override public void unbind(T target) {
    target.mRootContainer = null;
    target.mCommonLoadingContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}

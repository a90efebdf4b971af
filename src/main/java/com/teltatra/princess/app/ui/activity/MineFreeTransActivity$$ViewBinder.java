/*
 * Attaches MineFreeTransActivity's list, refresh layout and loading container fields to their
 * views by resource id, and unbind clears the same three fields.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MineFreeTransActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.MineFreeTransActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source, so the layout must contain all three
   * views. castView converts each view to its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_points_list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mine_points_list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.mine_message_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mCommonLoadingContainer = null;
  }
}

/*
 * Attaches PushMessageActivity's four view fields to views found by id in the inflated layout, and
 * detaches them again. bind uses findRequiredView, so a missing id fails at bind time instead of
 * leaving a null field, and castView checks each view against its field's type. unbind sets every
 * field back to null, and the activity's network callbacks test for that before touching the
 * views.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;

public class PushMessageActivity$$ViewBinder<T extends PushMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The mine_comments ids match the activity_mine_comments layout that the activity inflates in
    // getLayoutId.
    view = finder.findRequiredView(source, R.id.mine_comments_root_container, "field 'mRootContainer'");
    target.mRootContainer = (LinearLayout) finder.castView(view, R.id.mine_comments_root_container, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = (CommonLoadingContainer) finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.castView(view, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mine_comments_list_view, "field 'mListView'");
    target.mListView = (LoadMoreListView) finder.castView(view, R.id.mine_comments_list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mRootContainer = null;
    target.mCommonLoadingContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}

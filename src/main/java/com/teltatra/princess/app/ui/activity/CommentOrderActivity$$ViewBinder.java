/*
 * Looks up the four views that CommentOrderActivity needs by their ids and stores each one in the
 * activity's matching field. It clears those fields again when unbinding. The activity's fields
 * must stay non-private for these direct assignments to compile.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.loadmore.LoadMoreListView;
import com.teltatra.princess.library.widgets.XSwipeRefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class CommentOrderActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.CommentOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up in source and then cast to the field's declared type. The quoted field
   * name goes into the exception if the id is absent or the view has another type, so binding
   * stops at the first missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mine_comments_root_container, "field 'mRootContainer'");
    target.mRootContainer = (LinearLayout) finder.castView(view, R.id.mine_comments_root_container, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    target.mCommonLoadingContainer = (CommonLoadingContainer) finder.castView(view, R.id.common_loading_container, "field 'mCommonLoadingContainer'");
    view = finder.findRequiredView(source, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (XSwipeRefreshLayout) finder.castView(view, R.id.mine_comments_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.mine_comments_list_view, "field 'mListView'");
    target.mListView = (LoadMoreListView) finder.castView(view, R.id.mine_comments_list_view, "field 'mListView'");
  }

  /**
   * Nulling all four fields drops the activity's references to the views, so none of them may be
   * used after this call.
   */
  @Override public void unbind(T target) {
    target.mRootContainer = null;
    target.mCommonLoadingContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mListView = null;
  }
}

/*
 * Binds FeedbackActivity's text field and commit button by resource id. Each view is required from
 * the source and cast to its field's type, and unbind sets both fields back to null.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FeedbackActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_edit_btn, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.comment_edit_btn, "field 'commentEdit'");
    view = finder.findRequiredView(source, R.id.comment_commit_btn, "field 'commentCommitBtn'");
    target.commentCommitBtn = finder.castView(view, R.id.comment_commit_btn, "field 'commentCommitBtn'");
  }

  /**
   * Once unbound, commentEdit is null, so initToolbar reads the text only while the views are
   * bound.
   */
  @Override public void unbind(T target) {
    target.commentEdit = null;
    target.commentCommitBtn = null;
  }
}

/*
 * Wires each view field of PublishCommentTransActivity to its view from the layout and clears
 * those fields again. bind works through the fields one at a time: it looks up a view by resource
 * id in source through the ButterKnife Finder, then casts it to the field's declared type and
 * stores it on the target. unbind is the reverse step and sets every field it bound back to null.
 * The two methods must cover the same fields, and bind must run before the activity touches any of
 * them.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PublishCommentTransActivity$$ViewBinder<T extends PublishCommentTransActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of lines below first finds a view,
    // then casts and assigns it.
    View view;
    // findRequiredView fails if the id is not in the inflated layout. The quoted field name only
    // feeds ButterKnife's error message.
    view = finder.findRequiredView(source, R.id.publish_comments_resize_layout, "field 'mResizeLayout'");
    // castView returns the view as the field's type, inferred from the assignment. A layout view
    // of another class makes the cast fail with the same field description.
    target.mResizeLayout = finder.castView(view, R.id.publish_comments_resize_layout, "field 'mResizeLayout'");
    view = finder.findRequiredView(source, R.id.publish_comments_mask, "field 'mPublishCommentsMask'");
    target.mPublishCommentsMask = finder.castView(view, R.id.publish_comments_mask, "field 'mPublishCommentsMask'");
    view = finder.findRequiredView(source, R.id.publish_comments_rating_bar, "field 'mPublishCommentsRatingBar'");
    target.mPublishCommentsRatingBar = finder.castView(view, R.id.publish_comments_rating_bar, "field 'mPublishCommentsRatingBar'");
    view = finder.findRequiredView(source, R.id.publish_comments_navigation_title, "field 'mPublishCommentsNavigationTitle'");
    target.mPublishCommentsNavigationTitle = finder.castView(view, R.id.publish_comments_navigation_title, "field 'mPublishCommentsNavigationTitle'");
    view = finder.findRequiredView(source, R.id.publish_comments_navigation_tab_bar, "field 'mPublishCommentsNavigationTabBar'");
    target.mPublishCommentsNavigationTabBar = finder.castView(view, R.id.publish_comments_navigation_tab_bar, "field 'mPublishCommentsNavigationTabBar'");
    view = finder.findRequiredView(source, R.id.publish_comments_text_edit, "field 'mPublishCommentsTextEdit'");
    target.mPublishCommentsTextEdit = finder.castView(view, R.id.publish_comments_text_edit, "field 'mPublishCommentsTextEdit'");
    view = finder.findRequiredView(source, R.id.publish_comments_visualizer_view, "field 'mPublishCommentsVisualizerView'");
    target.mPublishCommentsVisualizerView = finder.castView(view, R.id.publish_comments_visualizer_view, "field 'mPublishCommentsVisualizerView'");
    view = finder.findRequiredView(source, R.id.publish_comments_audio_record_btn, "field 'mPublishCommentsAudioRecordBtn'");
    target.mPublishCommentsAudioRecordBtn = finder.castView(view, R.id.publish_comments_audio_record_btn, "field 'mPublishCommentsAudioRecordBtn'");
    view = finder.findRequiredView(source, R.id.publish_comments_audio_tips, "field 'mPublishCommentsAudioTips'");
    target.mPublishCommentsAudioTips = finder.castView(view, R.id.publish_comments_audio_tips, "field 'mPublishCommentsAudioTips'");
    view = finder.findRequiredView(source, R.id.publish_comments_audio_container, "field 'mPublishCommentsAudioContainer'");
    target.mPublishCommentsAudioContainer = finder.castView(view, R.id.publish_comments_audio_container, "field 'mPublishCommentsAudioContainer'");
    view = finder.findRequiredView(source, R.id.publish_comments_publish, "field 'mPublishCommentsPublish'");
    target.mPublishCommentsPublish = finder.castView(view, R.id.publish_comments_publish, "field 'mPublishCommentsPublish'");
    view = finder.findRequiredView(source, R.id.publish_comments_cancel, "field 'mPublishCommentsCancel'");
    target.mPublishCommentsCancel = finder.castView(view, R.id.publish_comments_cancel, "field 'mPublishCommentsCancel'");
    view = finder.findRequiredView(source, R.id.publish_comments_action_button_container, "field 'mPublishCommentsActionButtonContainer'");
    target.mPublishCommentsActionButtonContainer = finder.castView(view, R.id.publish_comments_action_button_container, "field 'mPublishCommentsActionButtonContainer'");
    view = finder.findRequiredView(source, R.id.publish_comments_input_place_holder, "field 'mPublishCommentsInputPlaceHolder'");
    target.mPublishCommentsInputPlaceHolder = finder.castView(view, R.id.publish_comments_input_place_holder, "field 'mPublishCommentsInputPlaceHolder'");
    view = finder.findRequiredView(source, R.id.publish_comments_score_container, "field 'mPublishCommentsScoreContainer'");
    target.mPublishCommentsScoreContainer = finder.castView(view, R.id.publish_comments_score_container, "field 'mPublishCommentsScoreContainer'");
  }

  /**
   * unbind reverses bind field by field, so the views are no longer held by the activity. Code
   * that runs afterwards sees null, which is why delayed work in the activity checks for null.
   */
  @Override
  public void unbind(T target) {
    target.mResizeLayout = null;
    target.mPublishCommentsMask = null;
    target.mPublishCommentsRatingBar = null;
    target.mPublishCommentsNavigationTitle = null;
    target.mPublishCommentsNavigationTabBar = null;
    target.mPublishCommentsTextEdit = null;
    target.mPublishCommentsVisualizerView = null;
    target.mPublishCommentsAudioRecordBtn = null;
    target.mPublishCommentsAudioTips = null;
    target.mPublishCommentsAudioContainer = null;
    target.mPublishCommentsPublish = null;
    target.mPublishCommentsCancel = null;
    target.mPublishCommentsActionButtonContainer = null;
    target.mPublishCommentsInputPlaceHolder = null;
    target.mPublishCommentsScoreContainer = null;
  }
}

/*
 * Connects the popup's view fields to the widgets in an inflated layout, and releases them again.
 * bind looks up each of the fourteen widget ids in the source view tree, casts each found view to
 * its field's type and stores it on the target. unbind sets the same fourteen fields back to null.
 * PopupProjectComments calls ButterKnife.bind(this, contentView) once in init, and ButterKnife
 * finds this binder by its class name. After that call every bound field is non-null, and the
 * listeners set up in init rely on this.
 */
package com.teltatra.princess.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * The type parameter lets this binder fill fields on PopupProjectComments or on any subclass of
 * it. The fields must be non-private for the direct assignments below to compile from this class.
 */
public class PopupProjectComments$$ViewBinder<T extends com.teltatra.princess.widgets.PopupProjectComments> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and each value is used right away by the castView
    // call that follows it.
    View view;
    // findRequiredView fails with an error built from the quoted field description when the id is
    // absent from the source tree, so a layout missing any of these ids stops binding there
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.publish_comments_rating_bar, "field 'mPublishCommentsRatingBar'");
    // castView converts the found View to the field's declared type, here FlexibleRatingBar; a
    // widget of another class at that id makes it fail, again naming the field.
    target.mPublishCommentsRatingBar = finder.castView(view, R.id.publish_comments_rating_bar, "field 'mPublishCommentsRatingBar'");
    view = finder.findRequiredView(source, R.id.publish_comments_navigation_tab_bar, "field 'mPublishCommentsNavigationTabBar'");
    target.mPublishCommentsNavigationTabBar = finder.castView(view, R.id.publish_comments_navigation_tab_bar, "field 'mPublishCommentsNavigationTabBar'");
    view = finder.findRequiredView(source, R.id.publish_comments_navigation_title, "field 'mPublishCommentsNavigationTitle'");
    target.mPublishCommentsNavigationTitle = finder.castView(view, R.id.publish_comments_navigation_title, "field 'mPublishCommentsNavigationTitle'");
    view = finder.findRequiredView(source, R.id.publish_comments_publish, "field 'mPublishCommentsPublish'");
    target.mPublishCommentsPublish = finder.castView(view, R.id.publish_comments_publish, "field 'mPublishCommentsPublish'");
    view = finder.findRequiredView(source, R.id.publish_comments_cancel, "field 'mPublishCommentsCancel'");
    target.mPublishCommentsCancel = finder.castView(view, R.id.publish_comments_cancel, "field 'mPublishCommentsCancel'");
    view = finder.findRequiredView(source, R.id.publish_comments_mask, "field 'mPublishCommentsMask'");
    target.mPublishCommentsMask = finder.castView(view, R.id.publish_comments_mask, "field 'mPublishCommentsMask'");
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
    view = finder.findRequiredView(source, R.id.publish_comments_action_button_container, "field 'mPublishCommentsActionButtonContainer'");
    target.mPublishCommentsActionButtonContainer = finder.castView(view, R.id.publish_comments_action_button_container, "field 'mPublishCommentsActionButtonContainer'");
    view = finder.findRequiredView(source, R.id.publish_comments_score_container, "field 'mPublishCommentsScoreContainer'");
    target.mPublishCommentsScoreContainer = finder.castView(view, R.id.publish_comments_score_container, "field 'mPublishCommentsScoreContainer'");
    view = finder.findRequiredView(source, R.id.publish_comments_input_place_holder, "field 'mPublishCommentsInputPlaceHolder'");
    target.mPublishCommentsInputPlaceHolder = finder.castView(view, R.id.publish_comments_input_place_holder, "field 'mPublishCommentsInputPlaceHolder'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, popup code that reads these fields sees null, which is what the null checks
    // on the mask in the popup guard against.
    target.mPublishCommentsRatingBar = null;
    target.mPublishCommentsNavigationTabBar = null;
    target.mPublishCommentsNavigationTitle = null;
    target.mPublishCommentsPublish = null;
    target.mPublishCommentsCancel = null;
    target.mPublishCommentsMask = null;
    target.mPublishCommentsTextEdit = null;
    target.mPublishCommentsVisualizerView = null;
    target.mPublishCommentsAudioRecordBtn = null;
    target.mPublishCommentsAudioTips = null;
    target.mPublishCommentsAudioContainer = null;
    target.mPublishCommentsActionButtonContainer = null;
    target.mPublishCommentsScoreContainer = null;
    target.mPublishCommentsInputPlaceHolder = null;
  }
}

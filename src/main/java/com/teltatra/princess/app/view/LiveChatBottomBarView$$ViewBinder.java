/*
 * Wires the twelve widget fields of LiveChatBottomBarView to views found by id in the layout that
 * the view has already inflated into itself, and clears them again. bind looks up each id under
 * the given source as a required view, casts it to the field's declared type and assigns it.
 * unbind sets the same twelve fields back to null. LiveChatBottomBarView.init calls
 * ButterKnife.bind(this, this) right after inflating its layout, so every id below must exist in
 * that layout by then.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class LiveChatBottomBarView$$ViewBinder<T extends com.teltatra.princess.app.view.LiveChatBottomBarView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field name is used only in the error message; findRequiredView fails rather than
    // returning null when the id is absent, so a layout missing any of these ids stops
    // construction of the view instead of failing later at a click.
    target.mSendBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_send_btn, "field 'mSendBtn'"), R.id.live_chat_bottom_bar_send_btn, "field 'mSendBtn'");
    target.mPraiseBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_praise_btn, "field 'mPraiseBtn'"), R.id.live_chat_bottom_bar_praise_btn, "field 'mPraiseBtn'");
    target.mBulletStatusBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_bullet_status_btn, "field 'mBulletStatusBtn'"), R.id.live_chat_bottom_bar_bullet_status_btn, "field 'mBulletStatusBtn'");
    // castView infers its target type from the field being assigned, so this id must resolve to a
    // BGABadgeImageView, while the send, praise and bullet status ids must resolve to
    // ImageButtons.
    target.mBulletPeopleCountBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_bullet_people_btn, "field 'mBulletPeopleCountBtn'"), R.id.live_chat_bottom_bar_bullet_people_btn, "field 'mBulletPeopleCountBtn'");
    target.mEditText = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_edit, "field 'mEditText'"), R.id.live_chat_bottom_bar_edit, "field 'mEditText'");
    // The next three ids form the tap target that opens and closes the publish area; the one after
    // them is the container whose height the view animates.
    target.mPublishAddContainer = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_add_container, "field 'mPublishAddContainer'"), R.id.live_chat_bottom_bar_publish_add_container, "field 'mPublishAddContainer'");
    target.mPublishAddIcon = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_add_icon, "field 'mPublishAddIcon'"), R.id.live_chat_bottom_bar_publish_add_icon, "field 'mPublishAddIcon'");
    target.mPublishAddText = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_add_text, "field 'mPublishAddText'"), R.id.live_chat_bottom_bar_publish_add_text, "field 'mPublishAddText'");
    target.mPublishBtnContainer = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_btn_container, "field 'mPublishBtnContainer'"), R.id.live_chat_bottom_bar_publish_btn_container, "field 'mPublishBtnContainer'");
    target.mPublishVideoBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_video_btn, "field 'mPublishVideoBtn'"), R.id.live_chat_bottom_bar_publish_video_btn, "field 'mPublishVideoBtn'");
    target.mPublishImageBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_image_btn, "field 'mPublishImageBtn'"), R.id.live_chat_bottom_bar_publish_image_btn, "field 'mPublishImageBtn'");
    target.mPublishAudioBtn = finder.castView((View)finder.findRequiredView(source, R.id.live_chat_bottom_bar_publish_audio_btn, "field 'mPublishAudioBtn'"), R.id.live_chat_bottom_bar_publish_audio_btn, "field 'mPublishAudioBtn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field means the target no longer holds references to its child views after
    // unbinding; any later use of a field then finds null.
    target.mSendBtn = null;
    target.mPraiseBtn = null;
    target.mBulletStatusBtn = null;
    target.mBulletPeopleCountBtn = null;
    target.mEditText = null;
    target.mPublishAddContainer = null;
    target.mPublishAddIcon = null;
    target.mPublishAddText = null;
    target.mPublishBtnContainer = null;
    target.mPublishVideoBtn = null;
    target.mPublishImageBtn = null;
    target.mPublishAudioBtn = null;
  }
}

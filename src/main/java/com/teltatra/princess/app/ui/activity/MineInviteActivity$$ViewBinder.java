/*
 * Binds the six invite-screen views to MineInviteActivity's fields and releases them again. bind
 * looks up each id in the source with findRequiredView, which fails with the quoted field
 * description if the layout lacks that id, then casts the view to the field's type with castView.
 * unbind nulls the same six fields so the activity stops holding the views, so a new bound field
 * must be added to both methods.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class MineInviteActivity$$ViewBinder<T extends MineInviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair reuses the single view local; the id and the description in a pair must match the
    // field assigned on the following line.
    view = finder.findRequiredView(source, R.id.invite_code_text, "field 'inviteCodeText'");
    target.inviteCodeText = finder.castView(view, R.id.invite_code_text, "field 'inviteCodeText'");
    view = finder.findRequiredView(source, R.id.invite_content_text, "field 'inviteContentText'");
    target.inviteContentText = finder.castView(view, R.id.invite_content_text, "field 'inviteContentText'");
    view = finder.findRequiredView(source, R.id.invite_more_text, "field 'inviteMoreText'");
    target.inviteMoreText = finder.castView(view, R.id.invite_more_text, "field 'inviteMoreText'");
    view = finder.findRequiredView(source, R.id.share_wechat_circle, "field 'shareWechatCircle'");
    target.shareWechatCircle = finder.castView(view, R.id.share_wechat_circle, "field 'shareWechatCircle'");
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'shareWechat'");
    target.shareWechat = finder.castView(view, R.id.share_wechat, "field 'shareWechat'");
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq'");
    target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
  }

  @Override public void unbind(T target) {
    target.inviteCodeText = null;
    target.inviteContentText = null;
    target.inviteMoreText = null;
    target.shareWechatCircle = null;
    target.shareWechat = null;
    target.shareQq = null;
  }
}

/*
 * Binds LiveChatMoreMsgView's bell image and count text fields to their views by id and sets both
 * to null on unbind. bind needs the layout holding both ids to be inflated first, which the view's
 * init does right before calling ButterKnife.bind.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class LiveChatMoreMsgView$$ViewBinder<T extends com.teltatra.princess.app.view.LiveChatMoreMsgView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A missing id or a view of the wrong type fails here rather than leaving the field null.
    target.mLiveChatMoreMsgBell = finder.castView((View)finder.findRequiredView(source, R.id.view_live_chat_onlookers_more_msg_bell, "field 'mLiveChatMoreMsgBell'"), R.id.view_live_chat_onlookers_more_msg_bell, "field 'mLiveChatMoreMsgBell'");
    target.mLiveChatMoreMsgContent = finder.castView((View)finder.findRequiredView(source, R.id.view_live_chat_onlookers_more_msg_content, "field 'mLiveChatMoreMsgContent'"), R.id.view_live_chat_onlookers_more_msg_content, "field 'mLiveChatMoreMsgContent'");
  }

  @Override
  public void unbind(T target) {
    target.mLiveChatMoreMsgBell = null;
    target.mLiveChatMoreMsgContent = null;
  }
}

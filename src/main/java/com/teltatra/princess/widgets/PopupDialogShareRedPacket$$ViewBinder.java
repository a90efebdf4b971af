/*
 * Binds the share popup's three view fields to views found by id in a layout, and sets them back
 * to null on unbind.
 */
package com.teltatra.princess.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PopupDialogShareRedPacket$$ViewBinder<T extends PopupDialogShareRedPacket>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a missing id fails here with the quoted field name in
   * the message. Each found view is then cast to its field's type, and
   * PopupDialogShareRedPacket.init uses all three right after binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_popup_share_red_packet, "field 'mRootContainer'");
    target.mRootContainer = finder.<FrameLayout>castView(view, R.id.root_popup_share_red_packet, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.tv_share_message, "field 'mShareMessageTextView'");
    target.mShareMessageTextView = finder.<TextView>castView(view, R.id.tv_share_message, "field 'mShareMessageTextView'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'mShareButton'");
    target.mShareButton = finder.<Button>castView(view, R.id.btn_share, "field 'mShareButton'");
  }

  /**
   * Sets every bound field back to null, which the null checks in setMsg and the popup's delayed
   * runnables then see.
   */
  @Override public void unbind(T target) {
    target.mRootContainer = null;
    target.mShareMessageTextView = null;
    target.mShareButton = null;
  }
}

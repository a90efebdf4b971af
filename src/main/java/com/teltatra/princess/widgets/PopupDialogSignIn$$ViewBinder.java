/*
 * Binds the sign-in popup's root container, go button, day count text and bottom tips text to
 * views found by id, and sets them back to null on unbind.
 */
package com.teltatra.princess.widgets;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PopupDialogSignIn$$ViewBinder<T extends PopupDialogSignIn>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a missing id fails here with the quoted field name, and each found
   * view is cast to its field's type. PopupDialogSignIn.init uses all four fields right after
   * binding without null checks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dialog_mark_root_container, "field 'mRootContainer'");
    target.mRootContainer = finder.<RelativeLayout>castView(view, R.id.dialog_mark_root_container, "field 'mRootContainer'");
    view = finder.findRequiredView(source, R.id.dialog_sign_in_go, "field 'mSignInGo'");
    target.mSignInGo = finder.<ImageButton>castView(view, R.id.dialog_sign_in_go, "field 'mSignInGo'");
    view = finder.findRequiredView(source, R.id.dialog_sign_in_days, "field 'mSignInDays'");
    target.mSignInDays = finder.<TextView>castView(view, R.id.dialog_sign_in_days, "field 'mSignInDays'");
    view = finder.findRequiredView(source, R.id.dialog_sign_in_bottom_tips, "field 'mSignInBottomTips'");
    target.mSignInBottomTips = finder.<TextView>castView(view, R.id.dialog_sign_in_bottom_tips, "field 'mSignInBottomTips'");
  }

  @Override public void unbind(T target) {
    target.mRootContainer = null;
    target.mSignInGo = null;
    target.mSignInDays = null;
    target.mSignInBottomTips = null;
  }
}

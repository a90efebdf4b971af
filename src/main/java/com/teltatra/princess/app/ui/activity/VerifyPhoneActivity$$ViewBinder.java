/*
 * Binds the five views of VerifyPhoneActivity from the inflated layout into its package-private
 * fields, and clears them again. Each findRequiredView fails if its id is absent from source, and
 * castView casts the view to the field's declared type. unbind nulls the same fields so the
 * activity no longer references its views.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teltatra.princess.R;

public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field, so a failed lookup or cast reports which
    // field it was.
    view = finder.findRequiredView(source, R.id.toolbar_primary_right_btn, "field 'toolbarPrimaryRb'");
    target.toolbarPrimaryRb = finder.castView(view, R.id.toolbar_primary_right_btn, "field 'toolbarPrimaryRb'");
    view = finder.findRequiredView(source, R.id.login_phone_number, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.login_phone_number, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.login_password, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.login_confirm_btn, "field 'getCodeTv'");
    target.getCodeTv = finder.castView(view, R.id.login_confirm_btn, "field 'getCodeTv'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'next'");
    target.next = finder.castView(view, R.id.next_step, "field 'next'");
  }

  @Override public void unbind(T target) {
    target.toolbarPrimaryRb = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.next = null;
  }
}

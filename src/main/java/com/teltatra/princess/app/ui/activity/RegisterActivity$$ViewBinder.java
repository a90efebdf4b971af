/*
 * Attaches RegisterActivity's eight view fields to views in its inflated layout, and clears them
 * again on unbind. Each field is looked up with findRequiredView, which fails if the id is absent,
 * and is then cast to the field's declared type by castView. unbind nulls every field it set, so
 * the activity no longer holds the views.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teltatra.princess.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_primary_right_btn, "field 'toolbarPrimaryRb'");
    target.toolbarPrimaryRb = (TextView) finder.castView(view, R.id.toolbar_primary_right_btn, "field 'toolbarPrimaryRb'");
    // The ids follow login naming while the fields follow registration: codeEt is the
    // login_phone_number view and regTv is the login_confirm_btn button, so a layout change must
    // keep these ids.
    view = finder.findRequiredView(source, R.id.login_phone_number, "field 'codeEt'");
    target.codeEt = (MaterialEditText) finder.castView(view, R.id.login_phone_number, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'pwdEt'");
    target.pwdEt = (MaterialEditText) finder.castView(view, R.id.login_password, "field 'pwdEt'");
    view = finder.findRequiredView(source, R.id.login_confirm_btn, "field 'regTv'");
    target.regTv = (Button) finder.castView(view, R.id.login_confirm_btn, "field 'regTv'");
    view = finder.findRequiredView(source, R.id.reg_top_title, "field 'regTopTitle'");
    target.regTopTitle = (TextView) finder.castView(view, R.id.reg_top_title, "field 'regTopTitle'");
    view = finder.findRequiredView(source, R.id.reg_top_desc, "field 'regTopDesc'");
    target.regTopDesc = (TextView) finder.castView(view, R.id.reg_top_desc, "field 'regTopDesc'");
    // The user-instructions link and its check box are the only fields here that RegisterActivity
    // makes visible on start.
    view = finder.findRequiredView(source, R.id.register_user_instructions_btn, "field 'mUserInstructionBtn'");
    target.mUserInstructionBtn = (TextView) finder.castView(view, R.id.register_user_instructions_btn, "field 'mUserInstructionBtn'");
    view = finder.findRequiredView(source, R.id.register_user_instructions_check_box, "field 'mUserInstructionCheck'");
    target.mUserInstructionCheck = (CheckBox) finder.castView(view, R.id.register_user_instructions_check_box, "field 'mUserInstructionCheck'");
  }

  /**
   * Nulls the same set of fields that bind assigned; a field added to bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.toolbarPrimaryRb = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.regTv = null;
    target.regTopTitle = null;
    target.regTopDesc = null;
    target.mUserInstructionBtn = null;
    target.mUserInstructionCheck = null;
  }
}

/*
 * Copies view references from an inflated layout into the seven bound fields of a
 * BindPhoneActivity, and clears them again. bind looks up each view by its R.id in the given
 * source and casts it to the field's declared type. The quoted field name is passed along so that
 * a lookup or cast failure can say which field it was for. unbind sets the same seven fields to
 * null so the activity no longer holds its views.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

// Generated code from Butter Knife. Do not modify!
public class BindPhoneActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls in a fixed order: findRequiredView fetches the view by id, then
   * castView converts it to the field's type. A layout that lacks one of the ids, or has a view of
   * another type, fails here rather than leaving a null field for later code to trip on.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone_old_phone_number, "field 'mBindPhoneOldPhoneNumber'");
    target.mBindPhoneOldPhoneNumber = finder.castView(view, R.id.bind_phone_old_phone_number, "field 'mBindPhoneOldPhoneNumber'");
    view = finder.findRequiredView(source, R.id.bind_phone_old_phone_verify_code, "field 'mBindPhoneOldPhoneVerifyCode'");
    target.mBindPhoneOldPhoneVerifyCode = finder.castView(view, R.id.bind_phone_old_phone_verify_code, "field 'mBindPhoneOldPhoneVerifyCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_get_old_phone_verify_code, "field 'mBindPhoneGetOldPhoneVerifyCode'");
    target.mBindPhoneGetOldPhoneVerifyCode = finder.castView(view, R.id.bind_phone_get_old_phone_verify_code, "field 'mBindPhoneGetOldPhoneVerifyCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_new_phone_number, "field 'mBindPhoneNewPhoneNumber'");
    target.mBindPhoneNewPhoneNumber = finder.castView(view, R.id.bind_phone_new_phone_number, "field 'mBindPhoneNewPhoneNumber'");
    view = finder.findRequiredView(source, R.id.bind_phone_new_phone_verify_code, "field 'mBindPhoneNewPhoneVerifyCode'");
    target.mBindPhoneNewPhoneVerifyCode = finder.castView(view, R.id.bind_phone_new_phone_verify_code, "field 'mBindPhoneNewPhoneVerifyCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_get_new_phone_verify_code, "field 'mBindPhoneGetNewPhoneVerifyCode'");
    target.mBindPhoneGetNewPhoneVerifyCode = finder.castView(view, R.id.bind_phone_get_new_phone_verify_code, "field 'mBindPhoneGetNewPhoneVerifyCode'");
    view = finder.findRequiredView(source, R.id.bind_phone_confirm_btn, "field 'mBindPhoneConfirmBtn'");
    target.mBindPhoneConfirmBtn = finder.castView(view, R.id.bind_phone_confirm_btn, "field 'mBindPhoneConfirmBtn'");
  }

  /**
   * Nulls exactly the fields that bind assigns. Code that runs after this, such as a delayed
   * callback, must check a field for null before using it.
   */
  @Override public void unbind(T target) {
    target.mBindPhoneOldPhoneNumber = null;
    target.mBindPhoneOldPhoneVerifyCode = null;
    target.mBindPhoneGetOldPhoneVerifyCode = null;
    target.mBindPhoneNewPhoneNumber = null;
    target.mBindPhoneNewPhoneVerifyCode = null;
    target.mBindPhoneGetNewPhoneVerifyCode = null;
    target.mBindPhoneConfirmBtn = null;
  }
}

/*
 * Binds the login screen's views to the activity's fields by resource id, and clears them again.
 * bind looks up each required view in the given source, casts it to the field's declared type and
 * assigns it. unbind nulls the same fields. bind can only succeed after the layout holding every
 * listed id is in place, because each lookup is required and the first missing view stops the
 * whole bind.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * The generic T lets any subclass of the activity reuse these bindings. The target fields must not
 * be private, because they are assigned directly from here.
 */
public class YFWLoginActivity$$ViewBinder<T extends YFWLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, naming the quoted field, when an id is absent from source. castView
   * fails with the same description when the view's class does not match the field's type. Either
   * failure leaves the fields bound before it set and the ones after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines reuses the single local view: first the lookup, then the cast into the
    // field.
    view = finder.findRequiredView(source, R.id.login_input_method_layout, "field 'mInputMethodLayout'");
    target.mInputMethodLayout = finder.castView(view, R.id.login_input_method_layout, "field 'mInputMethodLayout'");
    view = finder.findRequiredView(source, R.id.login_phone_number, "field 'mLoginPhoneNumber'");
    target.mLoginPhoneNumber = finder.castView(view, R.id.login_phone_number, "field 'mLoginPhoneNumber'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'mLoginPassword'");
    target.mLoginPassword = finder.castView(view, R.id.login_password, "field 'mLoginPassword'");
    view = finder.findRequiredView(source, R.id.login_qq_btn, "field 'mLoginQqBtn'");
    target.mLoginQqBtn = finder.castView(view, R.id.login_qq_btn, "field 'mLoginQqBtn'");
    view = finder.findRequiredView(source, R.id.login_wechat_btn, "field 'mLoginWechatBtn'");
    target.mLoginWechatBtn = finder.castView(view, R.id.login_wechat_btn, "field 'mLoginWechatBtn'");
    view = finder.findRequiredView(source, R.id.login_passwd_find_back_btn, "field 'mLoginPasswdFindBackBtn'");
    target.mLoginPasswdFindBackBtn = finder.castView(view, R.id.login_passwd_find_back_btn, "field 'mLoginPasswdFindBackBtn'");
    view = finder.findRequiredView(source, R.id.login_confirm_btn, "field 'mLoginConfirmBtn'");
    target.mLoginConfirmBtn = finder.castView(view, R.id.login_confirm_btn, "field 'mLoginConfirmBtn'");
    view = finder.findRequiredView(source, R.id.register_section, "field 'registerSection'");
    target.registerSection = finder.castView(view, R.id.register_section, "field 'registerSection'");
    view = finder.findRequiredView(source, R.id.login_section, "field 'loginSection'");
    target.loginSection = finder.castView(view, R.id.login_section, "field 'loginSection'");
    view = finder.findRequiredView(source, R.id.get_verfy_code, "field 'getVerifyCodeBtn'");
    target.getVerifyCodeBtn = finder.castView(view, R.id.get_verfy_code, "field 'getVerifyCodeBtn'");
    view = finder.findRequiredView(source, R.id.verify_container, "field 'verifyContainer'");
    target.verifyContainer = finder.castView(view, R.id.verify_container, "field 'verifyContainer'");
    view = finder.findRequiredView(source, R.id.set_verfy_code, "field 'verifyEdit'");
    target.verifyEdit = finder.castView(view, R.id.set_verfy_code, "field 'verifyEdit'");
    view = finder.findRequiredView(source, R.id.invite_container, "field 'inviteContainer'");
    target.inviteContainer = finder.castView(view, R.id.invite_container, "field 'inviteContainer'");
    view = finder.findRequiredView(source, R.id.agree_btn, "field 'agreeBtn'");
    target.agreeBtn = finder.castView(view, R.id.agree_btn, "field 'agreeBtn'");
    view = finder.findRequiredView(source, R.id.agree_protocal, "field 'agreeProtocal'");
    target.agreeProtocal = finder.castView(view, R.id.agree_protocal, "field 'agreeProtocal'");
  }

  /**
   * Nulls every field assigned in bind, so the activity stops referencing its views after
   * teardown. The list here must be kept in step with bind whenever a bound field is added.
   */
  @Override public void unbind(T target) {
    target.mInputMethodLayout = null;
    target.mLoginPhoneNumber = null;
    target.mLoginPassword = null;
    target.mLoginQqBtn = null;
    target.mLoginWechatBtn = null;
    target.mLoginPasswdFindBackBtn = null;
    target.mLoginConfirmBtn = null;
    target.registerSection = null;
    target.loginSection = null;
    target.getVerifyCodeBtn = null;
    target.verifyContainer = null;
    target.verifyEdit = null;
    target.inviteContainer = null;
    target.agreeBtn = null;
    target.agreeProtocal = null;
  }
}

/*
 * Connects the password-reset screen's views to the fields of FindPwdActivity through ButterKnife.
 * bind looks up each of six required views in the source by resource id and casts it to the
 * field's declared type. unbind sets the same six fields back to null, so the activity stops
 * holding the views after teardown.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_primary_right_btn, "field 'toolbarPrimaryRb'");
        target.toolbarPrimaryRb = finder.castView(view, R.id.toolbar_primary_right_btn, "field 'toolbarPrimaryRb'");
        // The new-password field is bound to the login_phone_number id and the repeat field below
        // to login_password, so these layout ids do not follow the field names.
        view = finder.findRequiredView(source, R.id.login_phone_number, "field 'newPwdEt'");
        target.newPwdEt = finder.castView(view, R.id.login_phone_number, "field 'newPwdEt'");
        view = finder.findRequiredView(source, R.id.login_password, "field 'againPwdEt'");
        target.againPwdEt = finder.castView(view, R.id.login_password, "field 'againPwdEt'");
        view = finder.findRequiredView(source, R.id.next_step, "field 'regTv'");
        target.regTv = finder.castView(view, R.id.next_step, "field 'regTv'");
        view = finder.findRequiredView(source, R.id.reg_top_title, "field 'regTopTitle'");
        target.regTopTitle = finder.castView(view, R.id.reg_top_title, "field 'regTopTitle'");
        view = finder.findRequiredView(source, R.id.reg_top_desc, "field 'regTopDesc'");
        target.regTopDesc = finder.castView(view, R.id.reg_top_desc, "field 'regTopDesc'");
    }

    @Override public void unbind(T target) {
        target.toolbarPrimaryRb = null;
        target.newPwdEt = null;
        target.againPwdEt = null;
        target.regTv = null;
        target.regTopTitle = null;
        target.regTopDesc = null;
    }
}

/*
 * Wires the four views of the password screen into a ChangePwdActivity and clears them again. bind
 * looks up each view by id in the source through the ButterKnife finder, casts it to the field's
 * type and stores it. unbind nulls the same four fields so the activity stops holding the views.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teltatra.princess.R;

public class ChangePwdActivity$$ViewBinder<T extends ChangePwdActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails when the id is absent, and the quoted field name identifies the
        // missing binding in that error.
        target.mChangePasswdOldPasswd = finder.castView((View) finder.findRequiredView(source, R.id.change_passwd_old_passwd, "field 'mChangePasswdOldPasswd'"), R.id.change_passwd_old_passwd, "field 'mChangePasswdOldPasswd'");
        target.mChangePasswdNewPasswd = finder.castView((View) finder.findRequiredView(source, R.id.change_passwd_new_passwd, "field 'mChangePasswdNewPasswd'"), R.id.change_passwd_new_passwd, "field 'mChangePasswdNewPasswd'");
        target.mChangePasswdNewPasswdReinput = finder.castView((View) finder.findRequiredView(source, R.id.change_passwd_new_passwd_reinput, "field 'mChangePasswdNewPasswdReinput'"), R.id.change_passwd_new_passwd_reinput, "field 'mChangePasswdNewPasswdReinput'");
        target.mChangePasswdConfirmBtn = finder.castView((View) finder.findRequiredView(source, R.id.change_passwd_confirm_btn, "field 'mChangePasswdConfirmBtn'"), R.id.change_passwd_confirm_btn, "field 'mChangePasswdConfirmBtn'");
    }

    @Override
    public void unbind(T target) {

        // Nulling is done in the same order as bind, one field per bound view.
        target.mChangePasswdOldPasswd = null;
        target.mChangePasswdNewPasswd = null;
        target.mChangePasswdNewPasswdReinput = null;
        target.mChangePasswdConfirmBtn = null;
    }
}

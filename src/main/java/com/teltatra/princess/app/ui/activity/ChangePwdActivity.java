/*
 * Screen that either changes the password of a signed-in user (type 100) or sets a login password
 * for a phone number and code (any other type). Three text watchers keep trimmed copies of the
 * fields and enable the confirm button only when none is blank. The click handler checks that the
 * two new entries match, and in change mode that the new one differs from the old ignoring case.
 * It then checks strength and calls the matching API. Success shows a toast and closes the screen;
 * the set path also saves the returned user and sets result 200. An event with code 100002 closes
 * it too.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.utils.UserDataHelper;

public class ChangePwdActivity extends BaseSwipeBackActivity
{
    @Bind(R.id.change_passwd_old_passwd) MaterialEditText mChangePasswdOldPasswd;
    @Bind(R.id.change_passwd_new_passwd) MaterialEditText mChangePasswdNewPasswd;
    @Bind(R.id.change_passwd_new_passwd_reinput) MaterialEditText mChangePasswdNewPasswdReinput;
    @Bind(R.id.change_passwd_confirm_btn) Button mChangePasswdConfirmBtn;

    /**
     * 100 selects change mode; any other value selects set mode. The title, the visibility of the
     * old-password field and the API called all depend on it.
     */
    private int type = 100;
    private String phone = null;
    private String code = null;
    /**
     * These hold the trimmed text of each field. They are written only by the watchers, and the
     * button state is recomputed only when a watcher fires.
     */
    private String oldPasswd;
    private String newPasswd;
    private String newPasswdReinput;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        // Evaluated from type, so a restored type changes the title shown.
        return type == 100 ? getString(R.string.title_modify_pwd)
                : getString(R.string.title_set_pwd);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
        // type, phone and code are read only from the saved state. Without it, type stays 100 and
        // phone and code stay null.
        if(savedInstanceState != null){
            type = savedInstanceState.getInt("KEY_BUNDLE_TYPE");
            phone = savedInstanceState.getString("KEY_BUNDLE_PHONE");
            code = savedInstanceState.getString("KEY_BUNDLE_CODE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_passwd;
    }

    @Override
    protected void processLogic() {
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        if(type == 100){
            // In change mode the old value starts empty until the user types into the visible
            // field.
            oldPasswd = null;
            mChangePasswdOldPasswd.setVisibility(View.VISIBLE);
        }else{
            // placeholder so the hidden old-password field passes the non-blank check
            oldPasswd = "13888888888";
            mChangePasswdOldPasswd.setVisibility(View.GONE);
        }
        mChangePasswdOldPasswd.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimming means "  abc " is stored as "abc", and a field holding only spaces
                // counts as blank. Each watcher rechecks all three values, so editing any field
                // can enable or disable the button.
                oldPasswd = editable.toString().trim();
                if(RequestParamsVerifyUtils.anyBlank(oldPasswd, newPasswd, newPasswdReinput)){
                    mChangePasswdConfirmBtn.setEnabled(false);
                }else{
                    mChangePasswdConfirmBtn.setEnabled(true);
                }
            }
        });
        mChangePasswdNewPasswd.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPasswd = editable.toString().trim();
                if(RequestParamsVerifyUtils.anyBlank(oldPasswd, newPasswd, newPasswdReinput)){
                    mChangePasswdConfirmBtn.setEnabled(false);
                }else{
                    mChangePasswdConfirmBtn.setEnabled(true);
                }
            }
        });
        mChangePasswdNewPasswdReinput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPasswdReinput = editable.toString().trim();
                if(RequestParamsVerifyUtils.anyBlank(oldPasswd, newPasswd, newPasswdReinput)){
                    mChangePasswdConfirmBtn.setEnabled(false);
                }else{
                    mChangePasswdConfirmBtn.setEnabled(true);
                }
            }
        });

        mChangePasswdConfirmBtn.setOnClickListener(new NoneFastClickListener()
        {
            @Override
            public void OnNoneFastClick(View v) {
                // The comparison is case-sensitive, so "Abc1" and "abc1" do not count as matching.
                if(!newPasswd.equals(newPasswdReinput)){
                    showToast(getString(R.string.tips_pwd_no_match));
                    return;
                }
                //----------修改密码---------------
                if(type == 100) {
                    // The new password may not equal the old one, ignoring case.
                    if(newPasswd.equalsIgnoreCase(oldPasswd)) {
                        showToast(getString(R.string.tips_pwd_no_change));
                        return;
                    }
                    // The old password is only compared locally; setChangePwd sends just the new
                    // one.
                    setChangePwd();
                }else{
                    //-----------设置登录密码----------
                    setLoginPwd();
                }
            }
        });
    }

    /**
     * Rejects a weak new password with a toast before any request is made. On success the screen
     * closes; on failure the server message is shown only when it is not empty.
     */
    private void setChangePwd(){
        if(CommonUtils.isStrongPassword(newPasswd)) {
            getApiAction().changePwd(activityTag, newPasswd, new ApiCallBackListener<ApiResponse<Object>>() {
                @Override
                public void onSuccess(ApiResponse<Object> response) {
                    handleSuccess(response);
                }

                @Override
                public void onFailure(int code, String message) {
                    if(!CommonUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }

                // Plain helper for onSuccess, not a listener override.
                public void handleSuccess(ApiResponse<Object> response) {
                    showToast(getString(R.string.tips_set_success));
                    finish();
                }

                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestEnd() {

                }
            });
        }else{
            showToast(getString(R.string.tips_must_input_high_secret_passwd));
        }
    }

    /**
     * Sends the phone and code taken from the saved state together with the new password.
     */
    private void setLoginPwd(){
        if(CommonUtils.isStrongPassword(newPasswd)) {

            getApiAction().bindPhone(activityTag, phone, code, newPasswd, new ApiCallBackListener<ApiResponse<ResLogin>>() {
                @Override
                public void onSuccess(ApiResponse<ResLogin> response) {
                    handleSuccess(response);
                }

                @Override
                public void onFailure(int code, String message) {
                    // Here the message is shown without the empty check used in setChangePwd.
                    showToast(message);
                }

                public void handleSuccess(ApiResponse<ResLogin> response) {
                    showToast(getString(R.string.tips_set_success));

                    // The returned user is stored only when the response carries one.
                    if(response.getData().getUser() != null) {
                        UserDataHelper.getInstance().saveUser(response.getData().getUser());
                    }
                    // Result 200 tells the caller a password was set; the change path finishes
                    // without setting a result.
                    setResult(200);
                    finish();
                }

                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestEnd() {

                }
            });
        }else{
            showToast(getString(R.string.tips_must_input_high_secret_passwd));
        }
    }

    @Override
    protected void onBackAction() {
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Registering is what lets onEventComing receive events.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only code 100002 is handled; all other events are ignored.
        if(eventCenter.getCode() == 100002){
            finish();
        }
    }
}

/*
 * Final step of resetting a forgotten password: the phone number and verification code arrive in
 * the start bundle, the user types a new password twice, and the button sends all three to the
 * findPwd API call. initParams stores phone and code, and initListeners sets up both password
 * inputs and the button's click handler. A click runs validateInputs and only then
 * requestPasswordReset. A successful reply shows a toast, returns result code 200 to the caller
 * and closes the screen; a failure only shows the server message.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;

/**
 * 找回密码完成界面
 */
public class FindPwdActivity extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar_primary_right_btn)
    TextView toolbarPrimaryRb;

    @Bind(R.id.login_phone_number)
    MaterialEditText newPwdEt;

    @Bind(R.id.login_password)
    MaterialEditText againPwdEt;

    @Bind(R.id.next_step)
    Button regTv;

    @Bind(R.id.reg_top_title)
    TextView regTopTitle;

    @Bind(R.id.reg_top_desc)
    TextView regTopDesc;

    private String phone;
    /**
     * Both stay null when the start bundle is null, and they are read again only when the button
     * is clicked.
     */
    private String code;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_findpwd);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle params) {
        if (params != null) {
            phone = params.getString("phone");
            code = params.getString("code");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pwd_find;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        regTopTitle.setText(getString(R.string.tips_findpwd_complete_tip));
        regTopDesc.setText(getString(R.string.tips_findpwd_complete_desc));

        newPwdEt.setMaxCharacters(0);
        newPwdEt.setHint(getString(R.string.hint_new_pwd));
        // Combining the text class with the password variation masks the typed characters.
        newPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        newPwdEt.setFloatingLabelText(getString(R.string.hint_new_pwd));
        // The length filter drops input beyond 18 characters; the repeat field gets the same cap
        // so the two can still match.
        newPwdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        againPwdEt.setMaxCharacters(0);
        againPwdEt.setHint(getString(R.string.hint_reinput));
        againPwdEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        againPwdEt.setFloatingLabelText(getString(R.string.hint_reinput));
        againPwdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});

        regTv.setEnabled(true);
        regTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd1 = newPwdEt.getText().toString();
                String pwd2 = againPwdEt.getText().toString();
                // A request is sent only when every check passes; requestPasswordReset takes the
                // password before the code, unlike validateInputs.
                if (validateInputs(phone, code, pwd1, pwd2)) {
                    requestPasswordReset(phone, pwd1,code);
                }
            }
        });
        regTv.setText(getString(R.string.btn_user_compelete));
        toolbarPrimaryRb.setVisibility(View.GONE);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    /**
     * Checks run in a fixed order and only the first failure is reported as a toast. For example,
     * a weak password typed differently in the two fields shows the strength message, not the
     * mismatch one, because strength is tested first.
     */
    private boolean validateInputs(String phone, String vericode, String pwd, String rePwd) {
        boolean flag = false;

        if (CommonUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.tips_reg_needphone));
        } else if (CommonUtils.isEmpty(vericode)){
            showToast(getResources().getString(R.string.tips_reg_needvericode));
        } else if (CommonUtils.isEmpty(pwd)) {
            showToast(getResources().getString(R.string.tips_reg_needpwd));
        } else if (CommonUtils.isEmpty(rePwd)){
            showToast(getResources().getString(R.string.tips_pwd_again));
        }else if(!CommonUtils.isStrongPassword(pwd)){
            showToast(getResources().getString(R.string.tips_must_input_high_secret_passwd));
        }else if (!rePwd.equals(pwd)) {
            showToast(getResources().getString(R.string.tips_pwd_no_match));
        } else {
            flag = true;
        }

        return flag;
    }

    /** 请求后台重置密码 */
    private void requestPasswordReset(String phone, String pwd,String code) {
        getApiAction().findPwd(activityTag,phone, pwd, code, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {
            }

            @Override
            public void onRequestEnd() {

            }


            @Override
            public void onSuccess(Object responseObj) {
                @SuppressWarnings("unchecked")
                ApiResponse<Object> response = (ApiResponse<Object>)responseObj;
                handleResponse(response);
            }

            @Override
            public void onFailure(int errorEvent, String message) {
                // With an empty message the failure is silent, and the screen stays open so the
                // user can try again.
                if (!CommonUtils.isEmpty(message)) {
                    showToast(message);
                }
            }

            public void handleResponse(ApiResponse<Object> response){
                showToast(getString(R.string.tips_set_success));
                // Result code 200 tells the calling activity that the reset went through.
                setResult(200);
                finish();
            }
        });
    }
}

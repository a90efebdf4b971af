/*
 * Completes sign-up by collecting a password for a phone number and verification code passed in
 * through the start bundle. Tapping the confirm button checks the agreement flag and validates
 * phone, code and password in order, then calls doRegister. On success it shows a toast and
 * immediately logs in with the same phone and password. A successful login stores the user, posts
 * event 100001, sets result 200 and finishes, while failures only show a toast and leave the
 * screen open.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.MemberEntity;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.utils.UserDataHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户注册页面
 */
public class RegisterActivity extends BaseSwipeBackActivity {
    @Bind(R.id.toolbar_primary_right_btn)
    TextView toolbarPrimaryRb;
    @Bind(R.id.login_phone_number)
    MaterialEditText codeEt;
    @Bind(R.id.login_password)
    MaterialEditText pwdEt;
    @Bind(R.id.login_confirm_btn)
    Button regTv;
    @Bind(R.id.reg_top_title)
    TextView regTopTitle;
    @Bind(R.id.reg_top_desc)
    TextView regTopDesc;
    @Bind(R.id.register_user_instructions_btn)
    TextView mUserInstructionBtn;
    @Bind(R.id.register_user_instructions_check_box)
    CheckBox mUserInstructionCheck;

    /**
     * Phone and code are never edited on this screen. They stay null when the start bundle is null
     * or lacks the keys, and validation then rejects the tap.
     */
    private String phone;
    private String code;  //验证码
    /**
     * Starts true and changes only when the check box is toggled, so a tap before any toggle
     * counts as agreed, whatever the box shows.
     */
    private boolean agreedToInstructions = true;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_register);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle parms) {
        if (parms != null) {
            // The keys "phone" and "code" must be set by the screen that opens this one.
            phone = parms.getString("phone");
            code = parms.getString("code");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        regTopTitle.setText(getString(R.string.tips_register_complete_tip));
        regTopDesc.setText(getString(R.string.tips_register_complete_desc));
        // The phone field is hidden; the phone comes from the bundle, so only the password field
        // is left for input.
        codeEt.setVisibility(View.GONE);
        mUserInstructionBtn.setVisibility(View.VISIBLE);
        mUserInstructionCheck.setVisibility(View.VISIBLE);
        pwdEt.setHint(getString(R.string.hint_reg_user_pwd));
        pwdEt.setFloatingLabelText(getString(R.string.hint_reg_user_pwd));
        pwdEt.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        // Input is capped at 18 characters; isStrongPassword then decides whether what was typed
        // is accepted.
        pwdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        regTv.setEnabled(true);
        regTv.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (agreedToInstructions) {
                    // Only the password is trimmed, so surrounding spaces never reach validation
                    // or the server.
                    String tmpPwd = pwdEt.getText().toString().trim();
                    if (validateRegisterInput(phone, code, tmpPwd)) {
                        registerUser(phone, tmpPwd, code);
                    }
                } else {
                    showToast(getString(R.string.tips_need_agree_user_instruction));
                }
            }
        });
        regTv.setText(getString(R.string.btn_user_register_compelete));
        toolbarPrimaryRb.setVisibility(View.GONE);
        //显示用户说明
        mUserInstructionBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_BUNDLE_TITLE", getString(R.string.btn_user_instructions));
                bundle.putString("KEY_BUNDLE_URL", ApiConstants.getRegisterNote());
                openActivity(WebActivity.class, bundle);
            }
        });
        mUserInstructionCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                agreedToInstructions = isChecked;
            }
        });
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        // This screen does not listen on the event bus; it only posts to it after login, so
        // onEventComing stays empty.
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
    /**
     * 校验注册输入
     * @param phone 用户手机
     * @param cellphone 验证码
     * @param password  用户密码
     */
    private boolean validateRegisterInput(String phone, String cellphone, String password) {
        // The checks run in a fixed order and stop at the first failure, showing one toast. For
        // example, a null phone shows the needphone tip even if the password is also empty. True
        // comes back only when all five checks pass.
        if (CommonUtils.isEmpty(phone))
            showToast(getResources().getString(R.string.tips_reg_needphone));
        else if (!CommonUtils.isMobileNumber(phone))
            showToast(getResources().getString(R.string.tips_must_input_right_phone_number));
        else if (CommonUtils.isEmpty(cellphone))
            showToast(getResources().getString(R.string.tips_reg_needvericode));
        else if (CommonUtils.isEmpty(password))
            showToast(getResources().getString(R.string.tips_reg_needpwd));
        else if (!CommonUtils.isStrongPassword(password)) {
            showToast(getResources().getString(R.string.tips_must_input_high_secret_passwd));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 注册新用户
     * @param phone 用户手机
     * @param pwd   用户密码
     * @param verifycode    验证码
     */
    private void registerUser(final String phone, final String pwd, String verifycode) {
        // phone and pwd are captured as final so the success path can log in with the same
        // credentials the server just accepted.
        getApiAction().doRegister(activityTag, phone, pwd, verifycode, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            public void handleRegisterResponse(ApiResponse<UserEntity> response) {
                // The response body is not read; any success leads straight to a login with the
                // same phone and password.
                showToast(getString(R.string.tips_register_success));
                loginAfterRegister(phone, pwd);
            }

            @Override
            public void onSuccess(Object data) {
                ApiResponse<UserEntity> res = (ApiResponse<UserEntity>) data;
                handleRegisterResponse(res);
            }

            @Override
            public void onFailure(int code, String msg) {
                // An empty failure message shows nothing, so the tap appears to do nothing.
                if(!CommonUtils.isEmpty(msg)){
                    showToast(msg);
                }
            }

            @Override
            public void onRequestEnd() {

            }
        });
    }

    /**
     * 用户注册成功后执行登录
     * @param phone 用户手机
     * @param pwd   用户密码
     */
    private void loginAfterRegister(final String phone, final String pwd) {
        getApiAction().login(activityTag, phone, pwd, new ApiCallBackListener() {
            @Override
            public void onRequestStart() {

            }

            public void handleLoginResponse(ApiResponse<ResLogin> response){
                // The user is saved only when the login body carries one, but event 100001 is
                // posted and the screen finishes either way.
                if (response.getData().getUser() != null) {
                    UserEntity mUserEntity = response.getData().getUser();
                    if (response.getData().getMembers() != null
                            && response.getData().getMembers().size() > 0) {
                        // The member end time comes from the first entry in the members list; the
                        // other entries are ignored.
                        mUserEntity.setEndTime(((MemberEntity) response.getData().getMembers().get(0)).getEndTime());
                    }

                    UserDataHelper.getInstance().saveUser(mUserEntity);
                }
                EventBus.getDefault().post(new EventCenter<>(100001));
                // Result code 200 tells the opening activity that registration and login both
                // finished.
                setResult(200);
                finish();
            }

            @Override
            public void onSuccess(Object data) {
                ApiResponse<ResLogin> response = (ApiResponse<ResLogin>) data;
                handleLoginResponse(response);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed login leaves the screen open; by then the account has already been
                // created.
                showToast(msg);
            }

            @Override
            public void onRequestEnd() {

            }
        });

    }
}

/*
 * Drives a phone verification screen whose mode is chosen by matching the bundle title against
 * four title strings. Requesting an SMS code starts a 60-second countdown on a Timer thread. Its
 * ticks are posted to a Handler that updates the code button and keeps it disabled until it
 * resets. In mode 1 the next button validates phone and code, verifies them with the server and
 * opens FindPwdActivity; a result of 200 from it closes this screen. initListeners reads the
 * pageType set by initParams, so the listeners installed depend on that earlier step.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.teltatra.princess.library.utils.NoneFastClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class VerifyPhoneActivity extends BaseSwipeBackActivity {

    @Bind(R.id.toolbar_primary_right_btn)
    TextView toolbarPrimaryRb;


    @Bind(R.id.login_phone_number)
    MaterialEditText phoneEt;

    @Bind(R.id.login_password)
    MaterialEditText codeEt;

    @Bind(R.id.login_confirm_btn)
    Button getCodeTv;

    @Bind(R.id.next_step)
    Button next;


    private String title = "";
    /**
     * 0, 1 or 2 as set by initParams; it selects the listeners in initListeners, and pageType plus
     * one is sent as the code type to getVerifyCode.
     */
    private int pageType = 0;
    private Timer countdownTimer;
    /**
     * Decremented on the timer thread each tick and passed on as the message argument;
     * startCountdown resets it to 60.
     */
    private int countdownSeconds;
    private Handler countdownHandler;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle bundle) {
        // With no bundle, or a title matching none of the four strings, pageType stays 0; the
        // modify-password title shares mode 1 with find-password, so both get the
        // verify-then-FindPwdActivity flow.
        if (bundle != null) {
            title = bundle.getString("title");
            if (this.getString(R.string.title_register).equals(title)) {
                pageType = 0;
            } else if (this.getString(R.string.title_findpwd).equals(title)) {
                pageType = 1;
            } else if (this.getString(R.string.title_bindphone).equals(title)) {
                pageType = 2;
            } else if (this.getString(R.string.title_modify_pwd).equals(title)) {
                pageType = 1;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Created here, the Handler runs handleMessage on the thread that called initListeners,
        // which lets the timer thread's ticks update the button. A tick of 1 or less ends the
        // countdown; any other value is shown in brackets with the button disabled.
        countdownHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg != null) {
                    int countdown = msg.arg1;
                    if (countdown <= 1) {
                        resetVerifyCodeButton();
                    } else {
                        getCodeTv.setText(getResources().getString(R.string.btn_get_verifycode) + "(" + countdown + ")");
                        getCodeTv.setEnabled(false);
                    }
                }
            }
        };
        // Puts the code button in its idle state and attaches its click listener before any
        // countdown exists.
        resetVerifyCodeButton();
        toolbarPrimaryRb.setVisibility(View.VISIBLE);
        toolbarPrimaryRb.setText(getString(R.string.btn_next));
        if (pageType == 0) {
            toolbarPrimaryRb.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    String phone = phoneEt.getText().toString();
                    String code = codeEt.getText().toString();
                    if (validateInput(phone, code)) {
                    }
                }
            });
        }
        //找回或修改密码
        else if (pageType == 1) {
            // In this mode the toolbar button is hidden, and the in-page next button does the
            // submission instead.
            toolbarPrimaryRb.setVisibility(View.GONE);
            next.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    final String phone = phoneEt.getText().toString();
                    final String code = codeEt.getText().toString();
                    if (validateInput(phone, code)) {
                        getApiAction().doVerifyCode(activityTag, phone, code, new ApiCallBackListener() {
                            @Override
                            public void onRequestStart() {
                            }

                            @Override
                            public void onSuccess(Object result) {
                                handleResponse((ApiResponse<Object>) result);
                            }

                            @Override
                            public void onFailure(int errorCode, String msg) {
                                showToast(msg);
                            }

                            @Override
                            public void onRequestEnd() {
                            }

                            // phone and code are final so this anonymous callback can pass them
                            // on; request code 200 is the one onActivityResult waits for.
                            public void handleResponse(ApiResponse<Object> response) {
                                Bundle info = new Bundle();
                                info.putString("phone", phone);
                                info.putString("code", code);
                                openActivityForResult(FindPwdActivity.class, 200, info);
                            }
                        });
                    }
                }
            });
        }
        //绑定手机号
        else if (pageType == 2) {
            toolbarPrimaryRb.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    String phone = phoneEt.getText().toString();
                    String code = codeEt.getText().toString();
                    if (validateInput(phone, code)) {
                    }
                }
            });
        }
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

    //设置倒计时处理事件
    private void startCountdown() {
        // Example: the first task runs with no delay and drops the count to 59, so the button
        // shows (59), then (58) each second down to (2); the tick carrying 1, about 59 seconds in,
        // resets the button and cancels the timer.
        countdownSeconds = 60;
        // A cancelled Timer cannot take new tasks, which is why cancelCountdown nulls the field
        // and a fresh Timer is made here.
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdownSeconds--;
                Message msg = countdownHandler.obtainMessage();
                msg.arg1 = countdownSeconds;
                countdownHandler.sendMessage(msg);
            }
        };
        countdownTimer.schedule(task, 0, 1000);
    }

    //取消倒计时并重置获取验证码按钮
    private void resetVerifyCodeButton() {
        cancelCountdown();
        if (getCodeTv != null) {
            getCodeTv.setEnabled(true);
            getCodeTv.setText(getResources().getString(R.string.btn_get_verifycode));

            // The listener is re-attached on each reset; an empty phone only shows a toast, and
            // the format check is left to requestVerifyCode.
            getCodeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String phone = phoneEt.getText().toString();
                    if (CommonUtils.isEmpty(phone)) {
                        showToast(getResources().getString(R.string.tips_reg_needphone));
                    } else {
                        requestVerifyCode(phone);
                    }
                }
            });
        }
    }

    //取消倒计时
    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Checks run in order (empty phone, phone format, empty code), and only the first failure is
     * shown as a toast; the result is true only when all three pass.
     */
    private boolean validateInput(String phone, String code) {
        boolean rst = false;
        if (CommonUtils.isEmpty(phone)) {
            showToast(getResources().getString(R.string.tips_reg_needphone));
        } else if (!CommonUtils.isMobileNumber(phone)) {
            showToast(getResources().getString(R.string.tips_must_input_right_phone_number));
        } else if (CommonUtils.isEmpty(code)) {
            showToast(getResources().getString(R.string.tips_reg_needvericode));
        } else {
            rst = true;
        }
        return rst;
    }


    private void requestVerifyCode(String phone) {
        if (!CommonUtils.isMobileNumber(phone)) {
            showToast(getResources().getString(R.string.tips_must_input_right_phone_number));
        } else {
            // pageType + 1 maps modes 0, 1 and 2 to code types 1, 2 and 3.
            getApiAction().getVerifyCode(activityTag, phone, pageType + 1, new ApiCallBackListener() {
                @Override
                public void onRequestStart() {

                }

                @Override
                public void onSuccess(Object result) {
                    handleResponse((ApiResponse<Object>) result);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // A failure re-enables the button at once and ends the countdown, so the user
                    // can ask again.
                    if (!CommonUtils.isEmpty(msg)) {
                        showToast(msg);
                    }
                    resetVerifyCodeButton();

                }

                public void handleResponse(ApiResponse<Object> response) {
                    showToast(getString(R.string.tips_msg_send_success));
                }

                @Override
                public void onRequestEnd() {

                }
            });
            // The countdown starts as soon as the request is sent rather than on success, so the
            // button is already disabled while the call is in flight.
            startCountdown();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 200: the request code used when opening FindPwdActivity and a result
        // code of 200 from it.
        if (requestCode == 200 && resultCode == 200) {
            cancelCountdown();
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer posts ticks to the Handler after the activity is
        // destroyed.
        cancelCountdown();
    }
}

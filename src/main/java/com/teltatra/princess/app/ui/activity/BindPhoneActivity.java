/*
 * Screen that moves the account from an old phone number to a new one. Each number has its own
 * field and its own button to request a verification code. Four text watchers copy the trimmed
 * field contents into the string fields and switch the buttons on or off. Each code request starts
 * a 60-second countdown that locks its button, and a failed request resets the button at once. The
 * confirm button checks both numbers, sends all four values with resetPhone and closes the screen
 * on success; an event with code 100002 also closes it.
 */
package com.teltatra.princess.app.ui.activity;

import android.os.Bundle;
import android.os.Handler;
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
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.InputMethodUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.utils.XCountdownTimer;

public class BindPhoneActivity extends BaseSwipeBackActivity {

    @Bind(R.id.bind_phone_old_phone_number)
    MaterialEditText mBindPhoneOldPhoneNumber;
    @Bind(R.id.bind_phone_old_phone_verify_code)
    MaterialEditText mBindPhoneOldPhoneVerifyCode;
    @Bind(R.id.bind_phone_get_old_phone_verify_code)
    Button mBindPhoneGetOldPhoneVerifyCode;
    @Bind(R.id.bind_phone_new_phone_number)
    MaterialEditText mBindPhoneNewPhoneNumber;
    @Bind(R.id.bind_phone_new_phone_verify_code)
    MaterialEditText mBindPhoneNewPhoneVerifyCode;
    @Bind(R.id.bind_phone_get_new_phone_verify_code)
    Button mBindPhoneGetNewPhoneVerifyCode;
    /*确认绑定*/
    @Bind(R.id.bind_phone_confirm_btn)
    Button mBindPhoneConfirmBtn;

    /**
     * The four input strings hold the trimmed text of their fields. They stay null until that
     * field's watcher first runs, and each watcher passes all four to anyBlank.
     */
    private String oldPhoneNumber;
    private String oldVerifyCode;
    private String newPhoneNumber;
    private String newVerifyCode;
    /**
     * One timer per code button, created in initListeners. onDestroy cancels and nulls a timer
     * only if it is still running.
     */
    private XCountdownTimer oldCountdownTimer,newCountdownTimer;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_bind_phone);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle args) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Both code buttons start disabled. Each is enabled only once its number field holds text,
        // in the watchers below.
        mBindPhoneGetNewPhoneVerifyCode.setEnabled(false);
        mBindPhoneGetOldPhoneVerifyCode.setEnabled(false);
        /*初始化倒计时*/
        oldCountdownTimer = new XCountdownTimer(60000,1000){

            // Runs on every tick, so the button stays disabled even if a watcher enables it again
            // during the countdown.
            @Override
            public void onTick(long millisUntilFinished, int percent) {
                mBindPhoneGetOldPhoneVerifyCode.setEnabled(false);
                // Integer division truncates the remaining time: with 59999 ms left, 59999 / 1000
                // = 59, so the button reads "59秒后重试".
                mBindPhoneGetOldPhoneVerifyCode.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                resetOldCodeButton();
            }
        };
        // Same 60000 ms countdown with 1000 ms ticks as the old-number timer, but it drives the
        // new-number button and resets through resetNewCodeButton.
        newCountdownTimer = new XCountdownTimer(60000,1000){

            @Override
            public void onTick(long millisUntilFinished, int percent) {
                mBindPhoneGetNewPhoneVerifyCode.setEnabled(false);
                mBindPhoneGetNewPhoneVerifyCode.setText(millisUntilFinished / 1000 + "秒后重试");
            }

            @Override
            public void onFinish() {
                resetNewCodeButton();
            }
        };

        // Each of the four watchers ends with the same anyBlank check. A change in any one field
        // can therefore enable or disable the confirm button.
        mBindPhoneNewPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a number typed with surrounding spaces is stored and sent without
                // them.
                newPhoneNumber = s.toString().trim();
                if (CommonUtils.isEmpty(newPhoneNumber)) {
                    mBindPhoneGetNewPhoneVerifyCode.setEnabled(false);
                } else mBindPhoneGetNewPhoneVerifyCode.setEnabled(true);

                // The confirm button is enabled only when anyBlank reports none of the four values
                // blank. Whether the numbers are valid is checked later, in validateInput.
                if (RequestParamsVerifyUtils.anyBlank(newPhoneNumber, newVerifyCode, oldPhoneNumber, oldVerifyCode)) {
                    mBindPhoneConfirmBtn.setEnabled(false);
                } else mBindPhoneConfirmBtn.setEnabled(true);

            }
        });
        mBindPhoneNewPhoneVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the confirm button depends on the code field; the new-number code button is
                // left as it is.
                newVerifyCode = s.toString().trim();
                if (RequestParamsVerifyUtils.anyBlank(newPhoneNumber, newVerifyCode, oldPhoneNumber, oldVerifyCode)) {
                    mBindPhoneConfirmBtn.setEnabled(false);
                } else mBindPhoneConfirmBtn.setEnabled(true);
            }
        });

        mBindPhoneOldPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the new-number watcher: an empty old number disables the old-number code
                // button.
                oldPhoneNumber = s.toString().trim();
                if (CommonUtils.isEmpty(oldPhoneNumber)) {
                    mBindPhoneGetOldPhoneVerifyCode.setEnabled(false);
                } else mBindPhoneGetOldPhoneVerifyCode.setEnabled(true);

                if (RequestParamsVerifyUtils.anyBlank(newPhoneNumber, newVerifyCode, oldPhoneNumber, oldVerifyCode)) {
                    mBindPhoneConfirmBtn.setEnabled(false);
                } else mBindPhoneConfirmBtn.setEnabled(true);
            }
        });
        mBindPhoneOldPhoneVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                oldVerifyCode = s.toString().trim();
                if (RequestParamsVerifyUtils.anyBlank(newPhoneNumber, newVerifyCode, oldPhoneNumber, oldVerifyCode)) {
                    mBindPhoneConfirmBtn.setEnabled(false);
                } else mBindPhoneConfirmBtn.setEnabled(true);
            }
        });

        // The timer starts before the request is sent, so the button locks at once. onFailure
        // undoes this through resetNewCodeButton.
        mBindPhoneGetNewPhoneVerifyCode.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                // Uses the isMobileNumber check rather than the emptiness check that enabled the
                // button. Any non-empty text can be clicked, but only a valid number starts a
                // request.
                if (!CommonUtils.isMobileNumber(newPhoneNumber)) {
                    showToast(getString(R.string.tips_must_input_right_new_phone_number));
                } else {
                    /*开启倒计时*/
                    if (newCountdownTimer != null)newCountdownTimer.start();
                    /*获取验证码*/
                    getApiAction().getVerifyCode(activityTag, newPhoneNumber,
                            4, new ApiCallBackListener() {
                        // The request passes 4 as its type argument for the new number; the
                        // old-number request passes 3.
                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            // On success the button keeps counting down, so the user must wait out
                            // the timer before asking again.
                            handleResponse((ApiResponse) o);
                        }

                        public void handleResponse(ApiResponse<Object> response) {
                            showToast(getString(R.string.tips_msg_send_success));

                        }


                        @Override
                        public void onFailure(int code, String msg) {
                            // Shows the server's message and resets the new-number button at once,
                            // ending the countdown early.
                            showToast(msg);
                            resetNewCodeButton();
                        }

                        @Override
                        public void onRequestEnd() {

                        }
                    });
                }
            }
        });

        // Same flow as the new-number button, with the old number, oldCountdownTimer and type 3.
        mBindPhoneGetOldPhoneVerifyCode.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (!CommonUtils.isMobileNumber(oldPhoneNumber)) {
                    showToast(getString(R.string.tips_must_input_right_old_phone_number));
                } else {
                    /*开启倒计时*/
                    if (oldCountdownTimer != null) oldCountdownTimer.start();
                    /*获取验证码*/
                    getApiAction().getVerifyCode(activityTag, oldPhoneNumber,
                            3, new ApiCallBackListener() {
                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleResponse((ApiResponse) o);
                        }

                        public void handleResponse(ApiResponse<Object> response) {
                            showToast(getString(R.string.tips_msg_send_success));
                        }


                        @Override
                        public void onFailure(int code, String msg) {
                            showToast(msg);
                            // Unlocks the old-number button straight away after a failed send.
                            resetOldCodeButton();
                        }

                        @Override
                        public void onRequestEnd() {

                        }
                    });
                }
            }
        });

        // The confirm button can be enabled with non-blank but invalid numbers, so the click first
        // runs validateInput.
        mBindPhoneConfirmBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (validateInput()) {
                    // Sends the values captured by the watchers, not a fresh read of the fields.
                    getApiAction().resetPhone(activityTag,oldPhoneNumber,oldVerifyCode,newPhoneNumber,newVerifyCode, new ApiCallBackListener() {
                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onSuccess(Object o) {
                            handleResponse((ApiResponse) o);
                        }

                        public void handleResponse(ApiResponse<Object> response) {
                            showToast(getString(R.string.tips_set_success));
                            // The screen closes only after a success response. On failure the
                            // message is shown and the user stays to correct the input.
                            finish();
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void onRequestEnd() {

                        }
                    });
                }
            }
        });

        // Posted with a 300 ms delay so the keyboard is requested after the window has been set
        // up.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the call if the field has been cleared, as unbind does, before the delay
                // runs out.
                if (mBindPhoneOldPhoneNumber != null)
                    InputMethodUtils.with(BindPhoneActivity.this).showSoftInput(mBindPhoneOldPhoneNumber);
            }
        }, 300);
    }

    @Override
    protected void processLogic() {

    }


    @Override
    protected void onBackAction() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Any event from the shared event center whose code is 100002 closes this screen; other
        // codes are ignored.
        if (eventCenter.getCode() == 100002) {
            finish();
        }
    }


    private boolean validateInput() {
        // Checks the old number first. If both numbers are invalid, only the old-number tip is
        // shown and false is returned.
        if (!CommonUtils.isMobileNumber(oldPhoneNumber)) {
            showToast(getString(R.string.tips_must_input_right_old_phone_number));
        } else if (!CommonUtils.isMobileNumber(newPhoneNumber)) {
            showToast(getString(R.string.tips_must_input_right_new_phone_number));
        } else return true;
        return false;
    }


    /**
     * Runs super.onDestroy first, then stops any countdown still running so its callbacks no
     * longer touch this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A timer that has already finished is left non-null; only a running one is cancelled and
        // dropped.
        if (oldCountdownTimer != null && oldCountdownTimer.isRunning()) {
            /*用户离开，关闭定时器*/
            oldCountdownTimer.cancel();
            oldCountdownTimer = null;
        }
        if (newCountdownTimer != null && newCountdownTimer.isRunning()) {
            /*用户离开，关闭定时器*/
            newCountdownTimer.cancel();
            newCountdownTimer = null;
        }
    }


    /**
     * Shared by onFinish and onFailure. It resets the timer, then restores the button's enabled
     * state and default label.
     */
    private void resetNewCodeButton() {
        newCountdownTimer.reset();
        mBindPhoneGetNewPhoneVerifyCode.setEnabled(true);
        mBindPhoneGetNewPhoneVerifyCode.setText(getString(R.string.btn_get_verifycode));
    }
    /**
     * Counterpart of resetNewCodeButton for the old-number timer and button.
     */
    private void resetOldCodeButton() {
        oldCountdownTimer.reset();
        mBindPhoneGetOldPhoneVerifyCode.setEnabled(true);
        mBindPhoneGetOldPhoneVerifyCode.setText(getString(R.string.btn_get_verifycode));
    }
}

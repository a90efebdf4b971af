/*
 * Runs a phone-number login and registration screen, plus QQ and WeChat authorization, and ends by
 * storing the user and posting a login-success event. initParams wires up the bound views, and
 * switchLoginMode flips the UI between register and login according to the action field. The
 * confirm button then runs either doLogin, or a code check followed by doRegister and doLogin.
 * Third-party authorization results reach mHandler, which calls thirdPartyLogin on the main
 * thread; the same handler receives the SMS countdown ticks sent by a Timer. The fromThirdParty
 * and authDone flags let onResume re-show the loading dialog while an authorization is still
 * pending.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.api.response.ResLogin;
import com.teltatra.princess.app.base.BaseNoneStatucBarCompatSwipeBackActivity;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.InputMethodUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.UserEntity;
import com.teltatra.princess.share.ShareHelper;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.UrlHelper;
import com.teltatra.princess.utils.UserDataHelper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * The class subscribes to the event bus, so the login-success code it posts also reaches its own
 * onEventComing and closes the screen.
 */
public class YFWLoginActivity extends BaseNoneStatucBarCompatSwipeBackActivity {

    // Handler message codes
    private static final int MSG_QQ_AUTH_COMPLETE = 1118481;
    private static final int MSG_XL_AUTH_COMPLETE = 1118482;
    private static final int MSG_AUTH_COMPLETE = 1118483;
    /**
     * For this code, arg1 carries the seconds left. It is sent once per second by the task that
     * startCountdown schedules.
     */
    private static final int MSG_SMS_TIMER = 1118484;

    /**
     * These are the values of action. switchLoginMode and the confirm button handle every value
     * other than ACTION_YFW_LOGIN, including the default 0, as register.
     */
    private static final int ACTION_YFW_REG = 1101;
    private static final int ACTION_YFW_LOGIN = 1102;

    /**
     * Serves as the request code for VerifyPhoneActivity and as the result code that closes this
     * screen in onActivityResult.
     */
    private static final int REQUEST_CODE = 200;

    /**
     * Posted on the default EventBus after a successful phone or third-party login. onEventComing
     * matches it and finishes the activity.
     */
    private static final int EVENT_LOGIN_SUCCESS = 100001;


    @Override
    protected boolean wrapWithSlidingPane() {
        return true;
    }


    @Override
    protected String getTitleText() {
        return null;
    }


    @Override
    protected boolean isBackHidden() {
        return false;
    }


    /**
     * Built once in initParams and shared by phone login, QQ and WeChat authorization, and the
     * third-party login request. Every show and dismiss checks isShowing first, so repeated calls
     * do not stack or throw.
     */
    private Dialog loadingDialog = null;

    /**
     * Bound to the main looper. Authorization callbacks and Timer ticks post here, so that their
     * UI work runs on the main thread.
     */
    private Handler mHandler = null;

    /**
     * Created lazily by startCountdown and discarded by stopCountdown. A cancelled java.util.Timer
     * cannot schedule again, which is why it is set to null after cancel.
     */
    private Timer countdownTimer;

    /**
     * fromThirdParty is set when a QQ or WeChat button starts authorization. It is cleared by the
     * password-reset link and when the third-party login request ends.
     */
    private boolean fromThirdParty = false;
    /**
     * authDone becomes true on any authorization result or handler message. Until then onResume
     * treats the authorization as outstanding.
     */
    private boolean authDone = false;


    /**
     * 是否同意协议
     */
    private boolean isAgree = true;


    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // Reads the login/register mode from the intent extras. Without them action stays 0,
        // which switchLoginMode and the confirm button both treat as register mode.
        if (savedInstanceState != null) {
            // Only a restored state bundle supplies the mode, so on a fresh launch action keeps
            // its default until a tab is tapped.
            action = savedInstanceState.getInt("action");
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_yfw;
    }


    /**
     * The bound fields are package-visible because the generated binder assigns them directly.
     */
    @Bind(R.id.login_input_method_layout)
    RelativeLayout mInputMethodLayout;

    @Bind(R.id.login_phone_number)
    EditText mLoginPhoneNumber;


    @Bind(R.id.login_password)
    EditText mLoginPassword;


    @Bind(R.id.login_qq_btn)
    ImageView mLoginQqBtn;


    @Bind(R.id.login_wechat_btn)
    ImageView mLoginWechatBtn;


    @Bind(R.id.login_passwd_find_back_btn)
    TextView mLoginPasswdFindBackBtn;


    @Bind(R.id.login_confirm_btn)
    Button mLoginConfirmBtn;


    @Bind(R.id.register_section)
    TextView registerSection;


    @Bind(R.id.login_section)
    TextView loginSection;


    @Bind(R.id.get_verfy_code)
    Button getVerifyCodeBtn;


    @Bind(R.id.verify_container)
    LinearLayout verifyContainer;

    @Bind(R.id.set_verfy_code)
    EditText verifyEdit;


    @Bind(R.id.invite_container)
    LinearLayout inviteContainer;


    @Bind(R.id.agree_btn)
    ImageView agreeBtn;


    @Bind(R.id.agree_protocal)
    TextView agreeProtocal;


    /**
     * 手机号码
     */
    private String phoneNumber;

    /**
     * 密码
     */
    private String password;

    /**
     * Holds the current mode, which the register and login tabs change. The confirm button reads
     * it at click time, so a tap always follows the mode currently shown.
     */
    private int action;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Created before super.onCreate runs, so mHandler is already set for any setup that
        // super.onCreate triggers.
        mHandler = new Handler(getMainLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // This flag is set for every message, countdown ticks included, so a tick also
                // marks a pending authorization as done.
                authDone = true;
                // obj is null for countdown ticks. Casting null succeeds, and only the three
                // authorization cases use plat.
                Platform plat = (Platform) msg.obj;

                switch (msg.what) {
                    case MSG_QQ_AUTH_COMPLETE: {

                        thirdPartyLogin(plat, "qq");
                        break;

                    }


                    case MSG_XL_AUTH_COMPLETE: {

                        thirdPartyLogin(plat, "xl");
                        break;

                    }

                    case MSG_AUTH_COMPLETE: {

                        thirdPartyLogin(plat, "wx");
                        break;
                    }

                    case MSG_SMS_TIMER: {

                        int total = msg.arg1;

                        // Worked example: startCountdown sets countdown to 60 and its first tick
                        // sends 59 at once. The button then shows the label with (59) down to (2),
                        // one step per second, and the tick carrying 1 restores the button through
                        // resetVerifyCodeButton.
                        if (total > 1) {

                            // Guards against ticks that arrive after unbind has nulled the field.
                            if (getVerifyCodeBtn != null) {
                                getVerifyCodeBtn.setText(getResources().getString(R.string.btn_get_verifycode) +
                                        "(" + total + ")");

                                getVerifyCodeBtn.setEnabled(false);
                            }

                        } else {
                            resetVerifyCodeButton();
                        }

                        break;
                    }
                }
            }
        };

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {

        // Translucent status bars exist from KitKat onward. The content is then drawn under the
        // bar, and the input layout is pushed down by the bar's height to compensate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);

            ((ViewGroup) contentView.getChildAt(0)).setFitsSystemWindows(false);

            // This cast requires mInputMethodLayout's parent to be a LinearLayout. With any other
            // parent a ClassCastException stops initParams here.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mInputMethodLayout.getLayoutParams();
            lp.topMargin = DeviceUtils.getStatusBarHeight(this);

            mInputMethodLayout.setLayoutParams(lp);
        }

        // The returned dialog is kept in loadingDialog for every later request on this screen.
        loadingDialog = HaokanDlgUtil.showProgressDialog(this, getString(R.string.dialog_login_waiting), null);

        // Applies the current action to the UI before either tab has been tapped, so a default
        // action shows the register layout.
        switchLoginMode(action);


        registerSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                action = ACTION_YFW_REG;
                switchLoginMode(action);

            }
        });

        loginSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action = ACTION_YFW_LOGIN;
                switchLoginMode(action);

            }
        });

        // This listener applies only until the first countdown ends. resetVerifyCodeButton then
        // replaces it with one that also checks the phone length.
        getVerifyCodeBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                requestVerifyCode();
            }
        });


        // Toggles consent and its checkbox image together. Both confirm paths refuse to proceed
        // while isAgree is false.
        agreeBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                if (isAgree) {
                    agreeBtn.setImageResource(R.drawable.ic_item_unchecked);
                    isAgree = false;
                } else {
                    agreeBtn.setImageResource(R.drawable.ic_item_checked);
                    isAgree = true;
                }
            }
        });


        mLoginPasswdFindBackBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                // Clearing fromThirdParty and setting authDone stops onResume from showing the
                // loading dialog on return from the password-reset screen.
                fromThirdParty = false;
                authDone = true;

                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_findpwd));
                // If VerifyPhoneActivity returns REQUEST_CODE as its result, onActivityResult
                // closes this screen too.
                openActivityForResult(VerifyPhoneActivity.class, REQUEST_CODE, bundle);
            }

        });


        agreeProtocal.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                Bundle bundle = new Bundle();
                // The page URL is looked up by name through UrlHelper, and sharing is turned off
                // for it.
                bundle.putString("KEY_BUNDLE_URL", UrlHelper.getInstance().getUrl("用户注册协议"));
                bundle.putString("KEY_BUNDLE_TITLE", "用户注册登录协议");
                bundle.putBoolean("KEY_BUNDLE_SHARE", false);
                openActivity(WebActivity.class, bundle);
            }
        });


        mLoginPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // phoneNumber and password start as null and are set only by these two watchers.
                // The confirm button is therefore enabled only after both fields have been edited
                // and neither trimmed value is blank.
                phoneNumber = s.toString().trim();

                if (RequestParamsVerifyUtils.anyBlank(phoneNumber, password)) {

                    mLoginConfirmBtn.setEnabled(false);
                } else {

                    mLoginConfirmBtn.setEnabled(true);
                }
            }
        });


        mLoginPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Mirrors the phone watcher: it stores the trimmed text, then re-checks both
                // values to decide whether the confirm button is enabled.
                password = s.toString().trim();

                if (RequestParamsVerifyUtils.anyBlank(phoneNumber, password)) {

                    mLoginConfirmBtn.setEnabled(false);
                } else {

                    mLoginConfirmBtn.setEnabled(true);
                }
            }
        });


        mLoginConfirmBtn.setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {

                // The login path needs only consent, and then signs in with the phoneNumber and
                // password captured by the watchers.
                if (action == ACTION_YFW_LOGIN) {

                    if (!isAgree) {
                        showToast("请先阅读并同意《用户注册登录协议》");
                        return;
                    }
                    doLogin();
                } else {

                    // The register path needs a code of at least 4 characters, then consent. The
                    // server checks the code first; only if that succeeds does doRegister run, and
                    // only if registration succeeds does doLogin sign in with the same
                    // credentials.
                    String code = verifyEdit.getText().toString();
                    if (code == null || code.length() < 4) {
                        showToast("请输入验证码");
                        return;
                    }

                    if (!isAgree) {
                        showToast("请先阅读并同意《用户注册登录协议》");
                        return;
                    }

                    getApiAction().doVerifyCode(activityTag, phoneNumber, code, new ApiCallBackListener() {
                        @Override
                        public void onSuccess(Object data) {
                            handleVerifySuccess((ApiResponse) data);
                        }

                        @Override
                        public void onFailure(int httpStatusCode, String errorMsg) {

                            // If the code check fails, its error message is shown and registration
                            // is not attempted.
                            showToast(errorMsg);

                        }


                        public void handleVerifySuccess(ApiResponse<Object> response) {


                            getApiAction().doRegister(activityTag, phoneNumber, password, null, new ApiCallBackListener() {
                                @Override
                                public void onSuccess(Object data) {
                                    handleRegisterSuccess((ApiResponse) data);
                                }

                                @Override
                                public void onFailure(int httpStatusCode, String errorMsg) {

                                    showToast(errorMsg);
                                }

                                @Override
                                public void onRequestStart() {

                                }

                                @Override
                                public void onRequestEnd() {

                                }


                                // The user returned by registration is not saved here. doLogin's
                                // success handler stores the user from the login response instead.
                                public void handleRegisterSuccess(ApiResponse<UserEntity> response) {

                                    doLogin();
                                }

                            });
                        }


                        @Override
                        public void onRequestStart() {

                        }

                        @Override
                        public void onRequestEnd() {

                        }
                    });

                }
            }
        });


        mLoginWechatBtn.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {


                                                   // Marks a pending authorization. If the screen
                                                   // resumes before any callback arrives, onResume
                                                   // shows the dialog again.
                                                   fromThirdParty = true;
                                                   authDone = false;

                                                   if (loadingDialog != null && !loadingDialog.isShowing()) {
                                                       loadingDialog.show();
                                                   }

                                                   // A successful WeChat authorization reaches mHandler
                                                   // as MSG_AUTH_COMPLETE with the Platform in obj, and
                                                   // the handler passes it to thirdPartyLogin as type
                                                   // wx.
                                                   ShareHelper.authorizePlatform(ShareHelper.ShareTo.WECHAT, new PlatformActionListener() {
                                                       @Override
                                                       public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                                                           //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
                                                           Message msg = new Message();
                                                           msg.what = MSG_AUTH_COMPLETE;
                                                           msg.obj = platform;
                                                           mHandler.sendMessage(msg);
                                                       }

                                                       @Override
                                                       public void onError(final Platform platform, final int i, final Throwable throwable) {
                                                           //错误返回，可以根据不同的错误提示页面

                                                           authDone = true;

                                                           // authDone is set before posting, so an onResume
                                                           // that runs in between will not show the dialog
                                                           // again. The dismissal and the error display then
                                                           // run on the main thread.
                                                           mHandler.post(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                   if (loadingDialog != null && loadingDialog.isShowing()) {

                                                                       loadingDialog.dismiss();
                                                                   }


                                                                   ShareHelper.showShareError(YFWLoginActivity.this, throwable, i);
                                                               }
                                                           });

                                                       }

                                                       @Override
                                                       public void onCancel(Platform platform, int i) {

                                                           showToast(getString(R.string.tips_authrized_cancel));

                                                           authDone = true;

                                                           // On cancel only the dialog is dismissed; no login
                                                           // request is made.
                                                           mHandler.post(new Runnable() {
                                                               @Override
                                                               public void run() {
                                                                   if (loadingDialog != null && loadingDialog.isShowing()) {

                                                                       loadingDialog.dismiss();
                                                                   }

                                                               }
                                                           });
                                                       }
                                                   });
                                               }
                                           }
        );


        // Follows the same flow as the WeChat button. Success arrives as MSG_QQ_AUTH_COMPLETE and
        // reaches thirdPartyLogin as type qq.
        mLoginQqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromThirdParty = true;
                authDone = false;

                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    loadingDialog.show();
                }

                ShareHelper.authorizePlatform(ShareHelper.ShareTo.QQ, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                        //回调信息，可以在这里获取基本的授权返回的信息，但是注意如果做提示和UI操作要传到主线程handler里去执行
                        logMessage("===== login qq complete =====");
                        Message msg = new Message();
                        msg.what = MSG_QQ_AUTH_COMPLETE;
                        msg.obj = platform;
                        // The Platform object carries the stored token and user id that
                        // thirdPartyLogin reads.
                        mHandler.sendMessage(msg);

                    }

                    @Override
                    public void onError(final Platform platform, final int i, final Throwable throwable) {
                        //错误返回，可以根据不同的错误提示页面


                        authDone = true;

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {

                                    loadingDialog.dismiss();
                                }


                                ShareHelper.showShareError(YFWLoginActivity.this, throwable, i);
                            }
                        });
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast(getString(R.string.tips_authrized_cancel));

                        authDone = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (loadingDialog != null && loadingDialog.isShowing()) {

                                    loadingDialog.dismiss();
                                }

                            }
                        });
                    }
                });


            }
        });


        // Both text fields start without focus.
        mLoginPhoneNumber.clearFocus();
        mLoginPassword.clearFocus();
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
        // Any EVENT_LOGIN_SUCCESS on the bus finishes this screen, including the event this
        // activity posts after its own logins.
        switch (eventCenter.getCode()) {
            case EVENT_LOGIN_SUCCESS: {

                finish();
                break;
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen closes only when both codes equal REQUEST_CODE. Any other result, a cancel
        // for example, leaves it open.
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            finish();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


        // Covers returning from the authorization app before its callback arrives. Once authDone
        // is true, or fromThirdParty has been cleared, the dialog stays hidden.
        if (fromThirdParty && !authDone && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The soft keyboard is hidden 200 ms after pausing, through mHandler on the main thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtils.with(YFWLoginActivity.this).hideSoftInput();
            }
        }, 200L);
    }


    /**
     * 切换登录注册模式
     */
    private void switchLoginMode(int loginMode) {

        // Marks the active tab with the triangle drawable beneath it and clears the other tab's
        // drawables. Login mode hides the code button and field and shows the password-reset link;
        // register mode does the reverse. The invite container is visible in both modes.
        if (loginMode == ACTION_YFW_LOGIN) {

            registerSection.setCompoundDrawables(null, null, null, null);

            loginSection.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().
                            getDrawable(R.drawable.ico_triangle));

            // setCompoundDrawablePadding takes raw pixels, so this gap is 20 px whatever the
            // screen density.
            loginSection.setCompoundDrawablePadding(20);
            mLoginConfirmBtn.setText("登录");

            getVerifyCodeBtn.setVisibility(View.GONE);
            verifyContainer.setVisibility(View.GONE);
            inviteContainer.setVisibility(View.VISIBLE);
            mLoginPasswdFindBackBtn.setVisibility(View.VISIBLE);

        } else {

            registerSection.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                    getResources().
                            getDrawable(R.drawable.ico_triangle));

            registerSection.setCompoundDrawablePadding(20);

            loginSection.setCompoundDrawables(null, null, null, null);
            mLoginConfirmBtn.setText("注册");
            getVerifyCodeBtn.setVisibility(View.VISIBLE);
            verifyContainer.setVisibility(View.VISIBLE);
            inviteContainer.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the link's space in the layout, so switching tabs
            // does not shift the views around it.
            mLoginPasswdFindBackBtn.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 登陆
     */
    private void doLogin() {
        // Sends the credentials captured by the text watchers. onRequestStart and onRequestEnd
        // show and hide the shared dialog, and a failure produces no message.
        getApiAction().login(activityTag, phoneNumber, password, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object data) {

                handleLoginSuccess((ApiResponse) data);

            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {


            }

            @Override
            public void onRequestStart() {

                if (loadingDialog != null && !loadingDialog.isShowing()) {

                    loadingDialog.show();
                }
            }

            @Override
            public void onRequestEnd() {

                if (loadingDialog != null && loadingDialog.isShowing()) {

                    loadingDialog.dismiss();
                }
            }


            public void handleLoginSuccess(ApiResponse<ResLogin> response) {

                // The user is saved only when the response carries one. When any member entries
                // exist, the first entry's end time is copied onto the user before saving. The
                // countdown stop, the event and finish happen either way.
                if (response.getData().getUser() != null) {

                    UserEntity user = response.getData().getUser();


                    if (response.getData().getMembers() != null && response.getData().getMembers().size() > 0) {

                        user.setEndTime(response.getData().getMembers().get(0).getEndTime());
                    }

                    UserDataHelper.getInstance().saveUser(user);
                }

                // Stops the countdown so no further ticks reach mHandler after the screen
                // finishes.
                stopCountdown();

                EventBus.getDefault().post(new EventCenter<>(EVENT_LOGIN_SUCCESS));
                finish();
            }
        });
    }


    /**
     * 请求验证码
     */
    private void requestVerifyCode() {


        // This check accepts 11 or more characters. The replacement listener set by
        // resetVerifyCodeButton demands exactly 11 before calling this method.
        if (phoneNumber == null || phoneNumber.length() < 11) {
            showToast("请输入手机号");
            return;
        }


        getApiAction().getVerifyCode(activityTag, phoneNumber, 1, new ApiCallBackListener() {
            @Override
            public void onSuccess(Object data) {

                handleVerifyCodeSent((ApiResponse) data);
            }

            @Override
            public void onFailure(int httpStatusCode, String errorMsg) {


                // On failure the button is restored on the main thread and any queued ticks are
                // dropped. resetVerifyCodeButton also cancels the Timer, so no new ticks arrive.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        resetVerifyCodeButton();
                        mHandler.removeMessages(MSG_SMS_TIMER);
                    }
                });
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }


            // Success only shows a toast; the running countdown keeps the button disabled until it
            // reaches 1.
            public void handleVerifyCodeSent(ApiResponse<Object> response) {

                showToast("获取成功，您即将收到短信验证码");

            }

        });

        // The countdown starts as soon as the request is sent, not when it succeeds. A failure
        // later undoes it through onFailure.
        startCountdown();

    }


    /**
     * 重设置获取短信验证码按钮
     */
    private void resetVerifyCodeButton() {

        // The Timer is stopped first, so a late tick cannot disable the button again after it has
        // been re-enabled.
        stopCountdown();

        if (getVerifyCodeBtn != null) {

            getVerifyCodeBtn.setEnabled(true);
            getVerifyCodeBtn.setText(getResources().getString(R.string.btn_get_verifycode));
            // Replaces the initial fast-click listener. From now on a request needs exactly 11
            // characters in the phone number.
            getVerifyCodeBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (phoneNumber == null || phoneNumber.length() != 11) {
                        showToast("请输入正确的手机号");
                        return;
                    }

                    requestVerifyCode();

                }
            });

        }

    }


    /**
     * 倒计时
     */

    private int countdown;

    private void startCountdown() {
        // Every call restarts the count at 60. It reuses an existing Timer, or creates a new one
        // after stopCountdown has discarded the old one.
        countdown = 60;
        if (countdownTimer == null)
            countdownTimer = new Timer();


        TimerTask timerTask = new TimerTask() {
            public void run() {
                // countdown is decremented on the Timer's own thread; only the resulting value
                // crosses to the main thread, as arg1.
                countdown--;
                Message msg = mHandler.obtainMessage();
                msg.what = MSG_SMS_TIMER;
                msg.arg1 = countdown;
                mHandler.sendMessage(msg);
            }
        };
        // With a delay of 0 and a period of 1000 ms, the first tick carries 59 at once and one
        // more follows each second until the Timer is cancelled.
        countdownTimer.schedule(timerTask, 0, 1000);
    }


    private void stopCountdown() {
        if (countdownTimer != null) {
            // Cancelling removes the scheduled task, but ticks already queued on mHandler are
            // still delivered.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }


    /**
     * 第三方登录
     */
    private void thirdPartyLogin(final Platform plat, String type) {


        // When plat is null or type is empty, no request is sent and the loading dialog is left as
        // it is.
        if (plat != null && !CommonUtils.isEmpty(type)) {

            String token = null;
            String openId = null;
            String platform = type;

            logMessage("==== third login request ====");

            // The token and user id are read from the platform's stored authorization data.
            token = plat.getDb().getToken();
            openId = plat.getDb().getUserId();


            logMessage("==== third login request parameters====");
            // The log records only whether the token is null, never the token itself.
            logMessage("==== accessToken:====" + (token == null ? "null" : "***"));
            logMessage("==== openid:====" + openId);
            logMessage("==== platform:====" + platform);
            logMessage("==== registrationID:====" + JPushInterface.getRegistrationID(this));
            logMessage("==== platform:====" + plat.getDb().toString());
            logMessage("==== third login request parameters====");


            // Sends the token, the openId, the type string and the JPush registration id. When the
            // request ends, onRequestEnd clears fromThirdParty and hides the dialog, so onResume
            // stops re-showing it.
            getApiAction().thirdLogin(activityTag, token, openId, platform, JPushInterface.getRegistrationID(this), new ApiCallBackListener() {
                @Override
                public void onSuccess(Object data) {
                    handleThirdLoginSuccess((ApiResponse) data);
                }

                @Override
                public void onFailure(int httpStatusCode, String errorMsg) {
                    // A failed request only shows the server's message; the screen stays open for
                    // another attempt.
                    showToast(errorMsg);
                }

                @Override
                public void onRequestStart() {

                }

                @Override
                public void onRequestEnd() {

                    fromThirdParty = false;

                    if (loadingDialog != null && loadingDialog.isShowing()) {

                        loadingDialog.dismiss();
                    }
                }


                public void handleThirdLoginSuccess(ApiResponse<ResLogin> response) {


                    if (response.getData().getUser() != null) {

                        UserEntity user = response.getData().getUser();
                        // Unlike the phone login path, this one flags the saved user as a
                        // third-party user. It copies the first member's end time in the same way
                        // before saving.
                        user.setThird(true);

                        if (response.getData().getMembers() != null && response.getData().getMembers().size() > 0) {

                            user.setEndTime(response.getData().getMembers().get(0).getEndTime());
                        }

                        UserDataHelper.getInstance().saveUser(user);
                    }

                    EventBus.getDefault().post(new EventCenter<>(EVENT_LOGIN_SUCCESS));
                    finish();

                }
            });
        }
    }
}

/*
 * Splash screen that lets the user reach HomeActivity only once the network is up and token setup
 * has succeeded. onCreate records launch data in shared preferences and binds the views. onResume
 * checks connectivity and either offers Wi-Fi settings or starts token setup, whose progress is
 * appended to splashLog and mirrored in the hidden parameter text. On token success, showSplashAd
 * loads a second image and reveals it with a skip label after three seconds, then opens
 * HomeActivity three seconds later or on skip. splashHandler is shared with onDestroy so that
 * pending launches are dropped when the activity goes away.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.network.NetUtils;
import com.teltatra.princess.library.utils.BaseAppManager;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.ManifestUtils;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.library.utils.XCountdownTimer;
import com.teltatra.princess.model.AuthorizeEntity;
import com.teltatra.princess.model.CityEntity;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.utils.LocationGetUtil;
import com.teltatra.princess.utils.TokenHelper;

public class SplashActivity extends AppCompatActivity {

    /**
     * Log tag for the startup timestamps written in onCreate and onResume, so the two times can be
     * compared.
     */
    protected static String appStartTag = "APP_START";

    @Bind(R.id.splash_image) ImageView mSplashImage;
    @Bind(R.id.splash_image2) ImageView mSplashImage2;
    @Bind(R.id.splash_params) TextView mSplashParams;
    @Bind(R.id.skip) TextView skip;

    private XCountdownTimer countdownTimer = null;
    private boolean showGuide = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TLog.log(appStartTag, " ==== onCreate ==== " + System.currentTimeMillis());

        // Any launch extras overwrite the stored private-message flag; when extras exist but lack
        // that key, false is stored.
        if (getIntent().getExtras() != null) {
            getSharedPreferences("SHARED_PREFS_NAME", 0).edit()
                    .putBoolean("PRIVATE_MSG_KEY", getIntent().getBooleanExtra("PRIVATE_MSG_KEY", false)).commit();
        }

        // Must exist before onResume, which appends to it at every token progress step.
        splashLog = new StringBuffer();

        setContentView(R.layout.activity_splash);

        BaseAppManager.getInstance().addActivity(this);

        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Counts launches: the stored value is read, incremented and written back, so the third
        // launch stores 3; a missing key starts from 0.
        int unInstallCount = getSharedPreferences("SHARED_PREFS_NAME", 0).getInt("SHOW_MARK_KEY", 0);
        getSharedPreferences("SHARED_PREFS_NAME", 0).edit().putInt("SHOW_MARK_KEY", ++unInstallCount).commit();
        showGuide = getSharedPreferences("SHARED_PREFS_NAME", 0).getBoolean("SHOW_GUIDE_KEY", true);

        // Both recognised channels pick the same splash drawable; an empty or other channel keeps
        // the image from the layout.
        String channel = ManifestUtils.getMetaData(this, "UMENG_CHANNEL");
        if (!CommonUtils.isEmpty(channel)) {
            if (channel.equalsIgnoreCase("qihoo360")) {
                mSplashImage.setImageResource(R.drawable.splash);
            } else if (channel.equalsIgnoreCase("tecent")) {
                mSplashImage.setImageResource(R.drawable.splash);
            }
        }
        // The log text is still built and set below, but it stays hidden.
        mSplashParams.setVisibility(View.GONE);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // Removing pending posts stops the delayed HomeActivity start from firing after the
        // activity is destroyed.
        if (splashHandler != null) {
            splashHandler.removeCallbacksAndMessages(null);
        }
    }

    private StringBuffer splashLog = null;
    private Handler splashHandler = null;
    /**
     * Set once a connection is found, so a later onResume (after a dialog, the settings screen or
     * another activity) does not start token setup a second time.
     */
    private boolean splashStarted = false;

    @Override
    protected void onResume() {
        super.onResume();
        TLog.log(appStartTag, " ==== onResume ==== " + System.currentTimeMillis());
        //判断网络情况
        if (splashStarted) {
            return;
        }
        // When offline, splashStarted stays false, so the next onResume, for example after
        // returning from Wi-Fi settings, checks the connection again.
        if (NetUtils.isConnected(this)) {
            splashStarted = true;
            splashLog.append("---------- 网络已经连接 ----------\n\n");
            mSplashParams.setText(splashLog.toString().trim());
            // Token setup is tried at most twice: this call, then one retry from onFailure.
            TokenHelper.getInstance().init(this, new TokenHelper.onTokenInitCallBack() {
                @Override
                public void onProgress(String msg) {
                    splashLog.append(msg + "\n\n");
                    mSplashParams.setText(splashLog.toString().trim());
                }

                @Override
                public void onSuccess(AuthorizeEntity authData) {
                    //获取token成功
                    showSplashAd();
                }

                @Override
                public void onFailure() {
                    //获取token失败
                    splashLog.append("---------- token init failed ----------\n\n");
                    mSplashParams.setText(splashLog.toString().toString());
                    //第一次失败再加载一次
                    TokenHelper.getInstance().init(SplashActivity.this, new TokenHelper.onTokenInitCallBack() {
                        @Override
                        public void onProgress(String msg) {
                            splashLog.append("failed -- " + msg + "\n\n");
                            mSplashParams.setText(splashLog.toString().trim());
                        }

                        @Override
                        public void onSuccess(AuthorizeEntity authData) {
                            //获取token成功
                            showSplashAd();
                        }

                        @Override
                        public void onFailure() {
                            // On the second failure the splash closes with a short toast; no
                            // further retry is made.
                            Toast.makeText(getApplicationContext(), getString(R.string.tips_token_get_failed), Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            });
        } else {
            //没有网络连接
            HaokanDlgUtil.showOperationDialog(SplashActivity.this, getString(R.string.app_name),
                    getString(R.string.dialog_login_setting_wifi), getString(R.string.btn_go_setting_wifi),
                    getString(R.string.btn_cancel), false, new HaokanDlgUtil.onDialogButtonClickListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = null;
                            //判断手机系统的版本  即API大于10 就是3.0或以上版本
                            if(Build.VERSION.SDK_INT > 10) {
                                intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                            } else {
                                intent = new Intent();
                                ComponentName component = new ComponentName("com.android.settings","com.android.settings.WIFI_SETTINGS");
                                intent.setComponent(component);
                                intent.setAction("android.intent.action.VIEW");
                            }
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel2() {
                            // Cancelling without a connection closes the splash, because nothing
                            // else can proceed offline.
                            finish();
                        }
                    }).show();
        }
    }


    private void showSplashAd() {
        splashLog.append("---------- afterTokenInit ----------\n\n");
        mSplashParams.setText(splashLog.toString().toString());

        // The second image starts loading now, so it has the first three-second delay to arrive
        // before it is made visible.
        ImageLoaderProxy.getInstance().loadImage(this, mSplashImage2, "http://img1.shop.example/img//static/device-open-2.jpg");

        //没有介绍页， 直接进入首页
        splashHandler = new Handler(getMainLooper());
        // Stored in splashHandler so onDestroy can remove these posts; the local copy is what the
        // runnables below capture.
        final Handler handler = splashHandler;
        // Posts on the main looper, so both runnables touch views on the UI thread. Timeline:
        // token success at t, second image and skip shown at t+3s, HomeActivity opened at t+6s
        // unless skip is pressed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSplashImage2.setVisibility(View.VISIBLE);
                skip.setVisibility(View.VISIBLE);
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //进入首页
                        handler.removeCallbacksAndMessages(null);
                        // The callbacks are removed first so the pending t+6s launch is dropped
                        // and HomeActivity starts only once.
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        finish();
                    }
                });
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //进入首页
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        finish();
                    }
                }, 3 * 1000);
            }
        }, 3 * 1000);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Saves a nationwide default city when none is selected, so later screens always find a
        // selected city.
        if (LocationGetUtil.getSelectedCity(this) == null) {
            CityEntity city = new CityEntity();
            city.setCity("全国");
            LocationGetUtil.saveSelectedCity(this, city);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash cannot be left with back during token setup or the
        // delays; other keys get the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

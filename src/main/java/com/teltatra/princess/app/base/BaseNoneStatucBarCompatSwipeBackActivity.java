/*
 * Gives screens built on NoneStatusBarCompatSwipeBackActivityBase a shared toolbar, Umeng hooks
 * and request cleanup. initViews runs initToolbar only when wrapWithSlidingPane returns false.
 * initToolbar finds the standard toolbar views, adds a back button unless isBackHidden returns
 * true, and shows getTitleText. onPause cancels the requests tagged with activityTag, and
 * getApiAction exposes the application's ApiAction.
 */
package com.teltatra.princess.app.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiAction;
import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.library.base.NoneStatusBarCompatSwipeBackActivityBase;
import com.teltatra.princess.library.utils.CommonUtils;

/**
 * 所有页面的基类
 * 不兼容状态栏
 */
public abstract class BaseNoneStatucBarCompatSwipeBackActivity extends NoneStatusBarCompatSwipeBackActivityBase{

    protected Toolbar toolbar;
    protected TextView titleText;

    //  右边按钮
    protected ImageButton ribButton;
    // 左边按钮
    protected ImageButton libButton;
    // 右边文本按钮
    protected TextView rightButton;
    // 左边文本按钮
    protected TextView leftButton;

    /**
     * 本activity是否是滑动返回
     */
    protected abstract boolean wrapWithSlidingPane();
    /**
     * 当前页面title
     * */
    protected abstract String getTitleText();

    protected abstract boolean isBackHidden();

    /**
     * A true result from wrapWithSlidingPane skips initToolbar entirely, which leaves every
     * toolbar field null.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        //如果是自定义toolbar，则不初始化此toolbar
        if (!wrapWithSlidingPane()){
            initToolbar();
        }
    }

    private void initToolbar() {
        //init Toolbar
        toolbar = (Toolbar) ButterKnife.findById(this, R.id.toolbar_primary);
        titleText = (TextView) ButterKnife.findById(this, R.id.toolbar_primary_title);
        ribButton = (ImageButton) ButterKnife.findById(this, R.id.toolbar_primary_rib);
        libButton = (ImageButton) ButterKnife.findById(this, R.id.toolbar_primary_lib);
        rightButton = (TextView) ButterKnife.findById(this, R.id.toolbar_primary_right_btn);
        leftButton = (TextView) ButterKnife.findById(this, R.id.toolbar_primary_left_btn);

        // Both toolbar and title must be present for any setup. When the back button is shown,
        // toolbar_primary_lib must exist too, since libButton is used unchecked.
        if (toolbar != null && titleText != null) {
            if (!isBackHidden()){
                libButton.setVisibility(View.VISIBLE);
                libButton.setImageResource(R.drawable.ic_back_gray);//默认提供给二级页面一个返回按钮。
                libButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onBackAction gets its turn before finish closes the screen.
                        onBackAction();
                        finish();
                    }
                });
            }

            setSupportActionBar(toolbar);
            // The built-in title, logo and up arrow are disabled so only titleText and libButton
            // act as title and back controls.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // If the title is empty, the layout's text is kept.
            if (!CommonUtils.isEmpty(getTitleText())) {
                titleText.setText(getTitleText());
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * Umeng pause pairs with the resume call. Tagged requests are cancelled so their responses do
     * not arrive after the screen is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        //取消所有的请求
        OkHttpClientManager.getInstance().cancelTag(activityTag);
    }

    /**
     * Fetches the ApiAction from the NiceLookApplication instance on each call instead of keeping
     * it in a field.
     */
    protected ApiAction getApiAction() {
        return NiceLookApplication.getInstance().getApiAction();
    }

}

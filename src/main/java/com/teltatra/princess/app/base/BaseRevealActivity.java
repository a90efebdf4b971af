/*
 * Gives screens built on RevealActivityBase the shared toolbar, Umeng hooks and request cleanup.
 * initViews runs initToolbar only when isToolbarCustom returns false. initToolbar finds the
 * standard toolbar views, wires a back button unless isBackHidden returns true, and shows
 * getTitleText. onPause cancels the HTTP requests tagged with activityTag, and getApiAction
 * returns the application's ApiAction.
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
import com.teltatra.princess.library.base.RevealActivityBase;
import com.teltatra.princess.library.utils.CommonUtils;

/**
 * 所有页面的基类
 *
 */
public abstract class BaseRevealActivity extends RevealActivityBase {

    /**
     * These fields stay null when isToolbarCustom returns true or when the layout lacks the id.
     */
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
     * 本activity是否是自定义的标题
     */
    protected abstract boolean isToolbarCustom();
    /**
     * 当前页面title
     * */
    protected abstract String getTitleText();

    protected abstract boolean isBackHidden();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //如果是自定义toolbar，则不初始化此toolbar
        if (!isToolbarCustom()){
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

        // Setup needs both toolbar and title. When back is shown, the layout must also contain
        // toolbar_primary_lib, because libButton has no null check.
        if (toolbar != null && titleText != null) {
            if (!isBackHidden()){
                libButton.setVisibility(View.VISIBLE);
                libButton.setImageResource(R.drawable.ic_back_gray);//默认提供给二级页面一个返回按钮。
                libButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click calls only onBackAction and never calls finish itself, so
                        // closing the screen is left to that method.
                        onBackAction();
                    }
                });
            }

            setSupportActionBar(toolbar);
            // Title, logo and up arrow are switched off so the custom titleText and libButton are
            // all that show.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // An empty title keeps the layout's text.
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
     * Umeng pause pairs with resume. Requests tagged with activityTag are cancelled so responses
     * stop reaching a paused screen.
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
     * Reads the ApiAction from the NiceLookApplication instance on every call.
     */
    protected ApiAction getApiAction() {
        return NiceLookApplication.getInstance().getApiAction();
    }

}

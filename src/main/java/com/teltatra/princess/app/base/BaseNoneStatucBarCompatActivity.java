/*
 * Gives screens built on NoneStatusBarCompatActivityBase the same toolbar setup, Umeng hooks and
 * request cleanup. initViews runs initToolbar only when isToolbarCustom returns false. initToolbar
 * finds the standard toolbar views, adds a back button unless isBackHidden returns true, and shows
 * getTitleText. onPause cancels the HTTP requests tagged with activityTag.
 */
package com.teltatra.princess.app.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.teltatra.princess.R;
import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.library.base.NoneStatusBarCompatActivityBase;
import com.teltatra.princess.library.utils.CommonUtils;

/**
 * 所有页面的基类
 * 不兼容状态栏
 */
public abstract class BaseNoneStatucBarCompatActivity extends NoneStatusBarCompatActivityBase {

    /**
     * These fields are null until initToolbar finds them, and they stay null when isToolbarCustom
     * returns true.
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

        // Nothing is configured unless both toolbar and title exist. The back branch also needs
        // toolbar_primary_lib in the layout, because libButton is not checked for null.
        if (toolbar != null && titleText != null) {
            if (!isBackHidden()){
                libButton.setVisibility(View.VISIBLE);
                libButton.setImageResource(R.drawable.ic_back_gray);//默认提供给二级页面一个返回按钮。
                libButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subclass hook runs first, then finish closes this screen.
                        onBackAction();
                        finish();
                    }
                });
            }

            setSupportActionBar(toolbar);
            // Hiding the built-in title, logo and up arrow leaves titleText and libButton as the
            // only title and back controls in the bar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // With an empty title, the layout's own text stays in titleText.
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
     * The Umeng pause call is paired with the onResume call. Cancelling the requests tagged with
     * activityTag keeps late responses from reaching a paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        //取消所有的请求
        OkHttpClientManager.getInstance().cancelTag(activityTag);
    }

}

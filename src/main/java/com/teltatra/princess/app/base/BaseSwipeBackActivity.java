/*
 * Gives screens built on AppCompatActivitySwipeBackBase a shared toolbar, Umeng hooks and request
 * cleanup. initViews runs initToolbar only when wrapWithSlidingPane returns false. initToolbar
 * finds the standard toolbar views, including a second left button, adds a back button unless
 * isBackHidden returns true, and shows getTitleText. onPause cancels requests tagged with
 * activityTag, and getApiAction returns the application's ApiAction.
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
import com.teltatra.princess.library.base.AppCompatActivitySwipeBackBase;
import com.teltatra.princess.library.utils.CommonUtils;

/**
 * 所有页面的基类
 *
 */
public abstract class BaseSwipeBackActivity extends AppCompatActivitySwipeBackBase {

    /**
     * These fields remain null whenever wrapWithSlidingPane returns true or the layout lacks the
     * id.
     */
    protected Toolbar toolbar;
    protected TextView titleText;
    // 右边按钮
    protected ImageButton ribButton;
    //左边按钮2
    protected ImageButton lribButton;
    // 左边按钮
    protected ImageButton libButton;
    // 右边文本按钮
    protected TextView rightButton;
    // 左边文本按钮
    protected TextView leftButton;

    /**
     * 本activity是否滑动返回
     */
    protected abstract boolean wrapWithSlidingPane();
    /**
     * 当前页面title
     * */
    protected abstract String getTitleText();

    protected abstract boolean isBackHidden();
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
        // lribButton is only looked up here. Its visibility and clicks are left to subclasses.
        lribButton = (ImageButton) ButterKnife.findById(this, R.id.toolbar_primary_lrib);
        libButton = (ImageButton) ButterKnife.findById(this, R.id.toolbar_primary_lib);
        rightButton = (TextView) ButterKnife.findById(this, R.id.toolbar_primary_right_btn);
        leftButton = (TextView) ButterKnife.findById(this, R.id.toolbar_primary_left_btn);

        // No setup happens unless both toolbar and title are found. Showing back also requires
        // toolbar_primary_lib, since libButton is not null-checked.
        if (toolbar != null && titleText != null) {
            if (!isBackHidden()){
                libButton.setVisibility(View.VISIBLE);
                libButton.setImageResource(R.drawable.ic_back_gray);//默认提供给二级页面一个返回按钮。
                libButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subclass hook runs before finish closes the screen.
                        onBackAction();
                        finish();
                    }
                });
            }

            setSupportActionBar(toolbar);
            // Disabling the built-in title, logo and up arrow leaves the custom views as the bar's
            // only title and back controls.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // An empty title leaves the layout's own text.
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
     * Umeng pause pairs with resume. Cancelling the tagged requests stops their responses from
     * reaching the paused screen.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        //取消所有的请求
        OkHttpClientManager.getInstance().cancelTag(activityTag);
    }

    protected ApiAction getApiAction() {
        return NiceLookApplication.getInstance().getApiAction();
    }

}

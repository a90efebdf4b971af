/*
 * Gives screens built on AppCompatActivityBase a shared toolbar, Umeng analytics hooks and request
 * cleanup. initViews asks isToolbarCustom whether to run initToolbar. initToolbar finds the
 * standard toolbar views, then uses isBackHidden and getTitleText to add a back button and a
 * title. onPause cancels the HTTP requests tagged with activityTag, and getApiAction gives
 * subclasses the application's ApiAction.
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
import com.teltatra.princess.library.base.AppCompatActivityBase;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.TLog;

/**
 * 所有页面的基类
 *
 */
public abstract class BaseActivity extends AppCompatActivityBase {

    /**
     * These view fields stay null when isToolbarCustom returns true or when the layout lacks the
     * matching id, so subclasses should check them before use.
     */
    protected Toolbar toolbar;
    protected TextView titleText;

    //  右边按钮
    protected ImageButton ribButton;
    // 左边按钮
    protected ImageButton libButton;
    // 左边第二个按钮
    protected ImageButton lribButton;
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
        lribButton = (ImageButton) ButterKnife.findById(this, R.id.toolbar_primary_lrib);

        // Setup runs only when both toolbar and title are found. When a back button is wanted, the
        // layout must also hold toolbar_primary_lib, since libButton is used without its own null
        // check.
        if (toolbar != null && titleText != null) {
            if (!isBackHidden()){
                libButton.setVisibility(View.VISIBLE);
                libButton.setImageResource(R.drawable.ic_back_gray);//默认提供给二级页面一个返回按钮。
                libButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // onBackAction runs before finish, so the subclass can act while the
                        // screen is still open.
                        onBackAction();
                        finish();
                    }
                });
            }

            setSupportActionBar(toolbar);
            // The built-in title, logo and up arrow are turned off so that only titleText and
            // libButton show. getSupportActionBar is non-null here because a toolbar was just set.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayUseLogoEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            // An empty title leaves whatever text the layout gave titleText.
            if (!CommonUtils.isEmpty(getTitleText())) {
                titleText.setText(getTitleText());
            }
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    /**
     * Tells Umeng the screen has left the front, pairing the onResume call. It then cancels the
     * requests tagged with activityTag so their responses no longer reach a paused screen, and
     * nothing here reissues them on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        //取消所有的请求
        OkHttpClientManager.getInstance().cancelTag(activityTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TLog.log(activityTag, "onDestroy!!!!!!!!!!!!!!!!!!!");
    }

    protected ApiAction getApiAction() {
        return NiceLookApplication.getInstance().getApiAction();
    }

}

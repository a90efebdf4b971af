package com.teltatra.princess.library.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.BaseAppManager;
import com.teltatra.princess.library.utils.TLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every page activity (template method).
 * onCreate: registers the page with BaseAppManager, registers on EventBus when
 * isRegisterEventBus(), sets getLayoutId() as content view (setContentView binds ButterKnife),
 * then runs the hooks: initParams(intent extras) → initViews → initListeners → processLogic.
 * The other activity bases extend this one and only change the hook order.
 */
public abstract class AppCompatActivityBase extends AppCompatActivity {

    /**
     * Tag of this page: log tag and tag of its network requests (the wrappers cancel it on pause).
     */
    protected String activityTag = getClass().getSimpleName();

    protected Context activityContext = this;

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * 页面参数，得到的是 intent 的 extras（可能为 null）
     */
    protected void initParams(Bundle extras) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void processLogic() {
    }

    /**
     * 是否注册 EventBus；为 true 时事件交给 onEventComing
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    /**
     * 返回键的处理（标题栏的返回按钮先调用它）
     */
    protected void onBackAction() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseAppManager.getInstance().addActivity(this);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initHooks(getIntent().getExtras(), savedInstanceState);
    }

    /**
     * Order of the subclass hooks; the other bases of this package override it.
     */
    void initHooks(Bundle extras, Bundle savedInstanceState) {
        initParams(extras);
        initViews(savedInstanceState);
        initListeners(savedInstanceState);
        processLogic();
    }

    /**
     * Views are bound as soon as the layout is set, so an override running after
     * super.setContentView already sees its @Bind fields.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    protected void logMessage(String msg) {
        TLog.log(activityTag, msg);
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void openActivityForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityAndFinish(Class<?> clazz) {
        openActivity(clazz);
        finish();
    }
}

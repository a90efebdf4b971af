package com.teltatra.princess.library.base.fragment.lazy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.TLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the (ViewPager) page fragments.
 * onCreate registers on EventBus when isRegisterEventBus() (events go to onEventComing).
 * The view is getLayoutId(), bound with ButterKnife, then initData(arguments) → initView →
 * initListeners run. Data comes from lazyLoad(): right away when isLazyLoad() is false, otherwise
 * the first time the page is shown. Each time the page becomes visible onUserVisible() runs (the
 * first time after lazyLoad() and onFirstVisible()), and onUserInvisible() when it stops being
 * visible. While visible, the fragment's own resume/pause are reported as onPageResume/onPagePause.
 */
public abstract class PageLazyFragmentBase extends Fragment {

    /**
     * Tag of this page: log tag and tag of its network requests.
     */
    protected String TAG = getClass().getSimpleName();

    private boolean viewCreated = false;
    private boolean firstVisible = true;
    private boolean pageVisible = false;

    protected abstract int getLayoutId();

    /**
     * 参数，得到的是 getArguments()
     */
    protected void initData(Bundle arguments) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    /**
     * 是否在页面第一次显示时才加载数据
     */
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * 加载数据
     */
    protected void lazyLoad() {
    }

    protected void onFirstVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }

    /**
     * Runs after onUserVisible / onUserInvisible, for pages that show or hide their own moving parts.
     */
    protected void onShow() {
    }

    protected void onHide() {
    }

    protected void onPageResume() {
    }

    protected void onPagePause() {
    }

    /**
     * Runs when the view is destroyed, before the views are unbound.
     */
    protected void onPageDestroy() {
    }

    /**
     * Pages receive events unless they opt out (HomeMineFragment and MineFollowsProjectFragment
     * handle events without overriding this).
     */
    protected boolean isRegisterEventBus() {
        return true;
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    protected void onRetry() {
    }

    protected void onLoadFinished() {
    }

    protected boolean isTitleBarEnabled() {
        return false;
    }

    protected void onPageClick() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initData(getArguments());
        initView(savedInstanceState);
        initListeners(savedInstanceState);
        viewCreated = true;
        if (!isLazyLoad()) {
            lazyLoad();
        }
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            dispatchVisible();
        } else {
            dispatchInvisible();
        }
    }

    private void dispatchVisible() {
        if (pageVisible) {
            return;
        }
        pageVisible = true;
        if (firstVisible) {
            firstVisible = false;
            if (isLazyLoad()) {
                lazyLoad();
            }
            onFirstVisible();
        }
        onUserVisible();
        onShow();
    }

    private void dispatchInvisible() {
        if (!pageVisible) {
            return;
        }
        pageVisible = false;
        onUserInvisible();
        onHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageVisible) {
            onPageResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageVisible) {
            onPagePause();
        }
    }

    @Override
    public void onDestroyView() {
        dispatchInvisible();
        onPageDestroy();
        ButterKnife.unbind(this);
        // A new view starts over: its data is loaded again.
        viewCreated = false;
        firstVisible = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void logMessage(String msg) {
        TLog.log(TAG, msg);
    }
}

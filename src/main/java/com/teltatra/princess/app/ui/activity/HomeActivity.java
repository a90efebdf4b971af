/*
 * Main screen that hosts five fragments in a pager driven by a bottom RadioGroup of tab buttons.
 * initParams picks the starting tab from the start bundle, and initListeners builds the fragment
 * list and wires tab clicks to selectTab. processLogic fetches server URLs and the points-to-money
 * rate, replays any cached push message and calls ManifestUtils.checkVersion. The static
 * startIndex is shared by initParams, initListeners and onResume to choose the first tab once. The
 * Mine tab's badge follows event-bus events, and a second back press within two seconds calls
 * BaseAppManager's clear.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResIntegration;
import com.teltatra.princess.api.response.ResUrl;
import com.teltatra.princess.app.adapter.VPFragmentAdapter;
import com.teltatra.princess.app.base.BaseActivity;
import com.teltatra.princess.app.ui.fragments.HomeCartFragment;
import com.teltatra.princess.app.ui.fragments.HomeCaterotyFragment;
import com.teltatra.princess.app.ui.fragments.HomeIndexNewFragment;
import com.teltatra.princess.app.ui.fragments.HomeIndexWebFragment;
import com.teltatra.princess.app.ui.fragments.HomeMineFragment;
import com.teltatra.princess.library.badgeview.BGABadgeRadioButton;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.utils.ACache;
import com.teltatra.princess.library.utils.BaseAppManager;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.ManifestUtils;
import com.teltatra.princess.library.widgets.XViewPager;
import com.teltatra.princess.push.PushMessageReceiver;
import com.teltatra.princess.utils.TokenHelper;
import com.teltatra.princess.utils.UrlHelper;
import com.teltatra.princess.utils.UserDataHelper;
import com.teltatra.princess.widgets.PopupDialogFirstGuide;
import com.teltatra.princess.widgets.PopupDialogMark;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 */
public class HomeActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    // 首页布局
    @Bind(R.id.home_pager)
    XViewPager mPager;

    // 首页底部切换标签组
    @Bind(R.id.home_tab_group)
    RadioGroup mTabGroup;

    // 首页底部切换标签：首页
    @Bind(R.id.home_index)
    BGABadgeRadioButton mTabHomeIndex;

    // 分类
    @Bind(R.id.home_category)
    BGABadgeRadioButton mTabHomeCategory;

    // 旗舰店
    @Bind(R.id.home_ultimate)
    BGABadgeRadioButton mTabHomeUltimate;

    // 购物车进入标签按钮
    @Bind(R.id.home_cart)
    BGABadgeRadioButton mTabHomeCart;

    // 我的标签按钮
    @Bind(R.id.home_mine)
    BGABadgeRadioButton mTabHomeMine;

    /**
     * Positions in this list are the page indices that selectTab and the tab listener use, so the
     * add order in initListeners must stay in step with them.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Starts at zero, so the first back press is always more than two seconds after it and only
     * shows the exit hint.
     */
    private long lastBackPressTime = 0;

    // 红点状态
    public static int badgeState = 1;
    //标记弹框
    private PopupDialogMark markDialog = null;
    // 引导提示框
    private PopupDialogFirstGuide firstGuideDialog = null;

    // 起始启动显示标签
    public static int startIndex = 0;

    @Override
    protected void initParams(Bundle params) {
        BaseAppManager.getInstance().clearToTop();
        if (params != null) {
            // getInt returns 0 when the bundle has no index key, so the first tab is the default;
            // the value is static and is reused by onResume.
            startIndex = params.getInt("index");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    // 权限请求码
    private int firstPermissionCode = 1;
    private int secondPermissionCode = 2;
    private int thirdPermissionCode = 3;
    private int fourthPermissionCode = 4;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == firstPermissionCode) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }
        }
        else if (requestCode == secondPermissionCode) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }
        } else if (requestCode == thirdPermissionCode) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }
        } else if (requestCode == fourthPermissionCode) {
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){
            }
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        initToolbar();


        // 底部标签选择事件
        mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                //清空JCVideo
                JCVideoPlayer.releaseAllVideos();

                // Each tab button id maps to the page index of its fragment; selectTab then checks
                // the same id, which is already checked, and RadioGroup ignores that, so the
                // listener is not re-entered.
                switch (checkedId) {
                    // 首页
                    case R.id.home_index:
                        selectTab(0);
                        break;

                    // 分类
                    case R.id.home_category:
                        selectTab(1);
                        break;

                    // 尊贵版
                    case R.id.home_ultimate:
                        selectTab(2);
                        break;

                    // 购物车
                    case R.id.home_cart:
                        selectTab(3);
                        break;

                    // 我的
                    case R.id.home_mine:
                        selectTab(4);
                        break;
                }
            }
        });

        fragments.add(new HomeIndexNewFragment());
        fragments.add(new HomeCaterotyFragment());
        HomeIndexWebFragment indexWeb = new HomeIndexWebFragment();
        Bundle bundle = new Bundle();
        // The flagship page URL carries the login token read at this moment, so a token that
        // changes later is not reflected until the activity is rebuilt.
        bundle.putString("url","https://flagship.example/flagship?token="+TokenHelper.getInstance().getToken());
        indexWeb.setArguments(bundle);
        fragments.add(indexWeb);
        fragments.add(new HomeCartFragment());
        fragments.add(new HomeMineFragment());

        // Swiping is off, so pages change only through the tabs, and the offscreen limit equals
        // the page count (5), keeping every fragment alive instead of recreating it on each
        // switch.
        mPager.setEnableScroll(false);
        mPager.setOffscreenPageLimit(fragments.size());
        mPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
        // Shows the tab chosen in initParams; with no index in the bundle that is position 0.
        selectTab(startIndex);
    }

    private void initToolbar() {
    }

    @Override
    protected void processLogic() {
        // Both requests are fire-and-forget: failures are ignored and success only stores values
        // for other screens.
        getApiAction().getUrls(activityTag, new ApiCallBackListener() {


            @Override
            public void onSuccess(Object responseObj) {
                @SuppressWarnings("unchecked")
                ApiResponse<ResUrl> response = (ApiResponse<ResUrl>) responseObj;
                handleResponse(response);
            }

            @Override
            public void onFailure(int errorEvent, String message) {


            }

            public void handleResponse(ApiResponse<ResUrl> response) {
                UrlHelper.getInstance();
                // Stores the URL descriptions from the reply in UrlHelper for later lookup.
                UrlHelper.setUrls(response.getData().getDescs());
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

        });
        getApiAction().getintegrationMoneyRat(activityTag, new ApiCallBackListener() {


            @Override
            public void onSuccess(Object responseObj) {
                @SuppressWarnings("unchecked")
                ApiResponse<ResIntegration> response = (ApiResponse<ResIntegration>) responseObj;
                handleResponse(response);
            }

            @Override
            public void onFailure(int errorEvent, String message) {


            }

            public void handleResponse(ApiResponse<ResIntegration> response) {

                // Publishes the points-to-money rate in a static field of OrderDetailActivity,
                // where it stays until this request runs again.
                OrderDetailActivity.integrationRate = response.getData().getIntegrationMoneyRat();
            }

            @Override
            public void onRequestStart() {

            }

            @Override
            public void onRequestEnd() {

            }

        });

        // A push message cached earlier is opened once and then removed, so the next processLogic
        // run does not open it again.
        ACache cache = ACache.get(this, "JPUSH_CONTENT_CACHE_NAME");
        String content = cache.getAsString("JPUSH_CONTENT_CACHE_KEY");
        if (!CommonUtils.isEmpty(content)) {
            handlePushContent(content);
            cache.remove("JPUSH_CONTENT_CACHE_KEY");
        }

        //是否显示私信红点
        SharedPreferences sp = getSharedPreferences("SHARED_PREFS_NAME", 0);
        if (sp.getBoolean("PRIVATE_MSG_KEY", false)) {

        }
        ManifestUtils.checkVersion(this);

    }

    @Override
    protected void onBackAction() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The starting tab is applied once more on the first resume, and startIndex is then set to
        // -1 so later resumes leave the user's current tab alone. For example, index 3 selects the
        // cart in initListeners, again here, and then never again. An index of 0 skips this block
        // because initListeners already showed that tab.
        if(startIndex > 0){
            selectTab(startIndex);
            startIndex = -1;
        }
    }

    // 按两次回退键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 如果视频播放全屏，第一次按回退键即退出全屏
            if (JCVideoPlayer.backPress()) {
                return true;
            }
            // 两次回退键间隔大于2000毫秒，则提示再按一次
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                showToast(getString(R.string.double_click_exit));
                lastBackPressTime = System.currentTimeMillis();
            } else {
                // 如果视频播放全屏， 按回退键退出全屏
                if (!JCVideoPlayer.backPress()) {
                    // The app is cleared only when JCVideoPlayer.backPress() is false. Otherwise this
                    // press does nothing, and the window stays open for a further quick press.
                    BaseAppManager.getInstance().clear();
                }
            }
            // Every back press is consumed here, even one that only shows the hint, so the
            // activity is never finished by the default back handling.
            return true;
        }
        // Keys other than back are reported as unhandled.
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // badgeState 1 means the Mine tab badge is hidden and 0 means it shows; codes 100002 and
        // 100016 always hide it.
        if (eventCenter.getCode() == 100002) {
            badgeState = 1;
            // 隐藏 标记
            mTabHomeMine.hiddenBadge();
        } else if (eventCenter.getCode() == 100017) {
            // Code 100017 shows the point badge only when a user is logged in and hides it
            // otherwise.
            if (UserDataHelper.getInstance().getUser() == null) {
                badgeState = 1;
                // 隐藏 标记
                mTabHomeMine.hiddenBadge();
            } else {
                badgeState = 0;
                mTabHomeMine.showCirclePointBadge();
            }
        }else if(eventCenter.getCode() == 100016){
             logMessage("home clear notify");
            badgeState = 1;
            // 隐藏 标记
            mTabHomeMine.hiddenBadge();
        }
    }

    private void handlePushContent(String response) {
        // 与应用运行时一样，在网页中打开推送的链接，不可分享
        PushMessageReceiver.openPushUrl(this, null, response);
    }



    /**
     * 选择指定标签的页面
     *
     * @param position
     */
    private void selectTab(int position) {
        // The pager switches without animation before the matching tab is checked; positions
        // outside 0 to 4, such as the -1 left in startIndex, change nothing.
        switch (position) {
            case 0:
                mPager.setCurrentItem(0, false);
                mTabGroup.check(R.id.home_index);
                break;
            case 1:
                mPager.setCurrentItem(1, false);
                mTabGroup.check(R.id.home_category);
                break;
            case 2:
                mPager.setCurrentItem(2, false);
                mTabGroup.check(R.id.home_ultimate);
                break;
            case 3:
                mPager.setCurrentItem(3, false);
                mTabGroup.check(R.id.home_cart);
                break;
            case 4:
                mPager.setCurrentItem(4, false);
                mTabGroup.check(R.id.home_mine);
                break;
        }
    }

    @Override
    protected boolean isToolbarCustom() { //控制是否使用自定义的ToolBar
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_home);
    }

    @Override
    protected boolean isBackHidden() { //设置返回键是否隐藏
        return false;
    }
}

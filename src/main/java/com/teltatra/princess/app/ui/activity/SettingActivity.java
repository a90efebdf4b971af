/*
 * Shows the settings list (clear image cache, service agreement, feedback, rating, version check,
 * about page and, when a user is stored, logout) and opens and closes it with a circular reveal.
 * initParams registers a pre-draw listener whose first call starts the reveal. It also measures
 * the cache folder and builds the clear-cache handler, the list adapter and the click handling.
 * processOnStart then rebuilds the items. The click switch tells items apart by icon resource id,
 * and the clear-cache item must stay first because the handler rewrites entry 0 after clearing.
 */
package com.teltatra.princess.app.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.api.action.ApiCallBackListener;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.response.ResVersion;
import com.teltatra.princess.app.base.BaseRevealActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.reveal.animation.SupportAnimator;
import com.teltatra.princess.library.reveal.animation.ViewAnimationUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.ManifestUtils;
import com.teltatra.princess.library.utils.TLog;
import com.teltatra.princess.model.SettingEntity;
import com.teltatra.princess.model.db.OssFileInfoEntity;
import com.teltatra.princess.upgrade.DownloadService;
import com.teltatra.princess.utils.AnimatorUtils;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.FileUtils;
import com.teltatra.princess.utils.HaokanDlgUtil;
import com.teltatra.princess.utils.ImageLoaderProxy;
import com.teltatra.princess.utils.UrlHelper;
import com.teltatra.princess.utils.UserDataHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

/**
 * 设置
 */
public class SettingActivity extends BaseRevealActivity
        implements ViewTreeObserver.OnPreDrawListener {

    @Bind(R.id.setting_reveal_container)
    LinearLayout mRevealContainer;
    @Bind(R.id.setting_list_view)
    ListView mListView;

    /**
     * Rebuilt from scratch in processOnStart and handed to the adapter; the order of additions is
     * the order on screen.
     */
    private List<SettingEntity> itemList = new ArrayList<SettingEntity>();
    private SettingEntity tempEntity;
    private AbsListViewAdapterBase<SettingEntity> adapter = null;
    private Dialog loadingDialog = null;
    /**
     * Holds the opening reveal until onBackAction replaces it with the reversed animator; while it
     * is null or running, back does nothing.
     */
    private SupportAnimator revealAnimator = null;
    /**
     * Folder size from FileUtils.getFolderSize, read once in initParams and shown with "M"
     * appended as the first item's sub text; set to 0 after clearing.
     */
    private float cacheSize;
    /**
     * Runs the cache clearing when it handles a message; the clear-cache item sends it an empty
     * message.
     */
    private Handler clearCacheHandler;

    /**
     * Only onPreDraw calls this. The circle is centred on the container's right and bottom edges
     * and grows from radius 0 to the length AnimatorUtils.vectorLength gives for the container's
     * height and width. onBackAction sets the same 600 ms on the reverse.
     */
    protected void initToolbar() {
        // 在initParams()中注册 ViewTreeObserver的onPreDraw方法，保证在布局layout创建之后才调用
        revealAnimator = ViewAnimationUtils.createCircularReveal(mRevealContainer,
                mRevealContainer.getRight(), mRevealContainer.getBottom(), 0,
                AnimatorUtils.vectorLength(mRevealContainer.getHeight(), mRevealContainer.getWidth()),
                1);
        revealAnimator.setDuration(600);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.start();
    }

    @Override
    protected boolean isToolbarCustom() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_setting);
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initParams(Bundle savedStateBundle) {
        // The listener stays registered only until the first pre-draw, where onPreDraw removes it
        // and starts the reveal.
        mRevealContainer.getViewTreeObserver().addOnPreDrawListener(this);

        // Kept for the logout request, whose callbacks show it when hidden and dismiss it when
        // showing.
        loadingDialog = HaokanDlgUtil.showProgressDialog(this,
                getString(R.string.dialog_logout_waiting), null);

        File cacheDir = ImageLoaderProxy.getInstance().getCacheDir();
        // With no cache folder the size is 0, which the list shows as "0.0M".
        if (cacheDir == null) {
            cacheSize = 0f;
        } else {
            cacheSize = FileUtils.getFolderSize(cacheDir);
        }

        // new Handler() takes the looper of the thread running initParams, so handleMessage runs
        // on that thread when the clear-cache item is tapped.
        clearCacheHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Image requests are paused while a separate thread removes the cache files, and
                // are resumed only after that thread has finished deleting.
                ImageLoaderProxy.getInstance().pauseRequests();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File dir = ImageLoaderProxy.getInstance().getCacheDir();
                        if (dir != null) {
                            deleteDirContents(dir);
                        }
                        // Glide resumes requests on the main thread only.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ImageLoaderProxy.getInstance().resumeRequests();
                            }
                        });
                    }
                }).start();

                // 清除图片记录
                DataSupport.deleteAll(OssFileInfoEntity.class, "1 == 1");

                // The "1 == 1" condition above matches every row, so all stored file records are
                // removed. The list is updated right away without waiting for the delete thread,
                // and entry 0 is taken to be the clear-cache item that processOnStart adds first.
                // "0.0M" is what 0f + "M" prints.
                cacheSize = 0f;
                adapter.getDataList().get(0).setSubContent("0.0M");
                adapter.notifyDataSetChanged();
                super.handleMessage(msg);
            }
        };

        adapter = new AbsListViewAdapterBase<SettingEntity>(this) {

            @Override
            public int getItemLayoutId() {
                return R.layout.item_settting;
            }

            @Override
            public void bindView(View convertView, AbsListViewAdapterViewHolder holder, int position) {

                SettingEntity itemData = dataList.get(position);
                ImageView iconView = holder.findView(convertView, R.id.item_setting_icon);
                ImageView dividerView = holder.findView(convertView, R.id.item_setting_divider);
                TextView contentView = holder.findView(convertView, R.id.item_setting_content);
                TextView subContentView = holder.findView(convertView, R.id.item_setting_sub_content);

                // Only the last row hides its divider; with 7 items, position 6 has none.
                if (position != (getCount() - 1)) {
                    dividerView.setVisibility(View.VISIBLE);
                } else {
                    dividerView.setVisibility(View.GONE);
                }

                if (itemData != null) {
                    int iconResId = itemData.getIconResId();
                    // A non-positive id leaves the image view as it is.
                    if (iconResId > 0) {
                        iconView.setImageResource(iconResId);
                    }

                    String content = itemData.getContent();
                    if (!CommonUtils.isEmpty(content)) {
                        DisplayUtils.setTextOrEmpty(contentView, content);
                    }

                    // An empty sub content is written as "" instead of being skipped, so a
                    // recycled row does not keep another item's sub text such as the cache size or
                    // version.
                    String subContent = itemData.getSubContent();
                    if (!CommonUtils.isEmpty(subContent)) {
                        DisplayUtils.setTextOrEmpty(subContentView, subContent);
                    } else {
                        DisplayUtils.setTextOrEmpty(subContentView, "");
                    }
                }
            }
        };
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Taps that isFastDoubleClick(1000) reports as repeats are dropped, so an action
                // such as logout or the update check is not started twice.
                if (CommonUtils.isFastDoubleClick(1000)) {
                    return;
                }

                Bundle bundle = new Bundle();

                // Items are told apart by icon resource id, so each entry built in processOnStart
                // needs its own icon; an id that matches no case does nothing.
                switch (((SettingEntity) adapter.getItem(position)).getIconResId()) {
                    case R.drawable.ic_setting_feedback:
                        openActivity(FeedbackActivity.class);
                        break;

                    case R.drawable.ic_setting_about:
                        bundle.clear();
                        // The same page name is used to look up the URL and as the WebActivity
                        // title.
                        bundle.putString("KEY_BUNDLE_URL", UrlHelper.getInstance()
                                .getUrl("官网"));
                        bundle.putString("KEY_BUNDLE_TITLE", "官网");
                        openActivity(WebActivity.class, bundle);
                        break;

                    case R.drawable.ic_setting_help:
                        bundle.putString("KEY_BUNDLE_URL", UrlHelper.getInstance()
                                .getUrl("服务协议"));
                        bundle.putString("KEY_BUNDLE_TITLE", "服务协议");
                        openActivity(WebActivity.class, bundle);
                        break;

                    case R.drawable.ic_setting_logout:

                        // processOnStart adds the logout item only when getUser is non-null.
                        int userId = UserDataHelper.getInstance().getUser().getId();
                        getApiAction().logout(activityTag, userId, new ApiCallBackListener() {
                            @Override
                            public void onRequestStart() {
                                // The dialog is shown only when hidden and dismissed below only
                                // when showing, so repeated callbacks neither stack nor
                                // double-dismiss it.
                                if (loadingDialog != null
                                        && !loadingDialog.isShowing()) {
                                    loadingDialog.show();
                                }
                            }

                            @Override
                            public void onRequestEnd() {

                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }

                                // The local logout runs in onRequestEnd, and onSuccess and
                                // onFailure add nothing to it. Each time onRequestEnd is called,
                                // the stored user is cleared, event 100002 is posted and the
                                // screen closes, whatever the response held.
                                UserDataHelper.getInstance().clearUser();
                                EventBus.getDefault().post(new EventCenter(100002));
                                finish();
                            }

                            @Override
                            public void onSuccess(Object apiResponse) {
                                handleLogoutResponse((ApiResponse) apiResponse);
                            }

                            @Override
                            public void onFailure(int errCode, String message) {

                            }

                            public void handleLogoutResponse(ApiResponse<Object> response) {

                            }
                        });
                        break;

                    case R.drawable.ic_setting_update:
                        int currentVersionCode = ManifestUtils.getVersionCode(SettingActivity.this);
                        getApiAction().queryAppVersion(activityTag, currentVersionCode, new ApiCallBackListener() {
                            @Override
                            public void onRequestStart() {

                            }

                            @Override
                            public void onRequestEnd() {

                            }

                            @Override
                            public void onSuccess(Object apiResponse) {
                                handleVersionResponse((ApiResponse) apiResponse);
                            }

                            @Override
                            public void onFailure(int errCode, String message) {

                            }

                            public void handleVersionResponse(ApiResponse<ResVersion> apiResponse) {
                                // hasNew becomes 1 only when the returned data has a non-empty
                                // path; that path is the APK address later handed to
                                // DownloadService.
                                int hasNew = 0;
                                if (!CommonUtils.isEmpty(apiResponse.getData().getPath())) {
                                    hasNew = 1;
                                }

                                TLog.log(activityTag, "hasNew ---- " + hasNew);
                                if (hasNew == 1) {
                                    final String apkUrl = apiResponse.getData().getPath();
                                    StringBuffer sb = new StringBuffer()
                                            .append("发现新版本")
                                            .append("," + "是否立即更新？");
                                    HaokanDlgUtil.showOperationDialog(
                                            SettingActivity.this,
                                            SettingActivity.this.getResources().getString(
                                                    R.string.title_app_update),
                                            sb.toString().trim(), SettingActivity.this
                                                    .getResources().getString(R.string
                                                    .btn_confirm_update),
                                            SettingActivity.this.getResources().getString(R
                                                    .string.btn_cancel_update), false,
                                            new HaokanDlgUtil.onDialogButtonClickListener() {
                                                @Override
                                                public void onConfirm() {
                                                    Intent intent = new Intent(getApplicationContext(),
                                                            DownloadService.class);
                                                    intent.putExtra("DownloadApkUrl", apkUrl);
                                                    startService(intent);
                                                }

                                                @Override
                                                public void onCancel2() {

                                                }
                                            }).show();

                                } else {
                                    showToast(getString(R.string.tips_version_no_ahead));
                                }
                            }
                        });
                        break;

                    case R.drawable.ic_setting_grade:
                        // 设置已经点评标志为true
                        SettingActivity.this.getSharedPreferences("SHARED_PREFS_NAME", Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("HAS_MARKED_KEY", true)
                                .commit();
                        // commit writes the rated flag synchronously before the store opens; the
                        // market: URI names this app by its package name, and NEW_TASK starts the
                        // store in its own task.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent gradeIntent = new Intent(Intent.ACTION_VIEW, uri);
                        gradeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(gradeIntent);
                        break;

                    case R.drawable.ic_setting_clear_cache:
                        // The cache work runs when the handler takes this message off its looper's
                        // queue, not inside this click callback.
                        clearCacheHandler.sendEmptyMessage(0);
                        break;

                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void initListeners(Bundle savedStateBundle) {
    }

    @Override
    protected void processOnStart() {
        // Clearing first keeps repeated starts from stacking duplicates; the additions below fix
        // the display order, with the clear-cache item first as the handler requires.
        itemList.clear();

        // 清除缓存
        tempEntity = new SettingEntity();
        tempEntity.setIconResId(R.drawable.ic_setting_clear_cache);
        tempEntity.setContent(getString(R.string.setting_clear_cache));
        // Shows the size measured in initParams without measuring again; for example, 12.5f gives
        // "12.5M".
        tempEntity.setSubContent(cacheSize + "M");
        itemList.add(tempEntity);

        // 服务协议
        tempEntity = new SettingEntity();
        tempEntity.setIconResId(R.drawable.ic_setting_help);
        tempEntity.setContent("服务协议");
        itemList.add(tempEntity);

        // 意见反馈
        tempEntity = new SettingEntity();
        tempEntity.setIconResId(R.drawable.ic_setting_feedback);
        tempEntity.setContent(getString(R.string.setting_feedback));
        itemList.add(tempEntity);

        // 给好看打分
        tempEntity = new SettingEntity();
        tempEntity.setIconResId(R.drawable.ic_setting_grade);
        tempEntity.setContent(getString(R.string.setting_grade));
        itemList.add(tempEntity);

        // 版本更新
        tempEntity = new SettingEntity();
        tempEntity.setIconResId(R.drawable.ic_setting_update);
        tempEntity.setContent(getString(R.string.setting_update));
        // A versionName of 1.2 shows as "V1.2".
        tempEntity.setSubContent("V" + ManifestUtils.getVersionName(this));
        itemList.add(tempEntity);

        // 关于我们
        tempEntity = new SettingEntity();
        tempEntity.setIconResId(R.drawable.ic_setting_about);
        tempEntity.setContent(getString(R.string.setting_about));
        itemList.add(tempEntity);

        // 注销
        if (UserDataHelper.getInstance().getUser() != null) {
            tempEntity = new SettingEntity();
            tempEntity.setIconResId(R.drawable.ic_setting_logout);
            tempEntity.setContent(getString(R.string.setting_logout));
            itemList.add(tempEntity);
        }

        adapter.setItems(itemList);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Every code, 100001 included, is ignored.
        switch (eventCenter.getCode()) {
            case 100001:
                break;

            default:
                break;
        }
    }

    @Override
    protected void onBackAction() {
        // The reverse starts only when no animation is running, so presses during the opening or
        // closing reveal do nothing; finish is called only when the reversed animation ends.
        if (mRevealContainer != null && revealAnimator != null
                && !revealAnimator.isRunning()) {
            // reverse returns a new animator, which replaces the field so the running check above
            // sees the closing animation.
            revealAnimator = revealAnimator.reverse();
            revealAnimator.setDuration(600);
            revealAnimator.addListener(new SupportAnimator.AnimatorListener() {
                @Override
                public void onAnimationStart() {

                }

                @Override
                public void onAnimationEnd() {
                    if (mRevealContainer != null) {
                        mRevealContainer.setVisibility(View.GONE);
                    }
                    finish();
                }

                @Override
                public void onAnimationCancel() {

                }

                @Override
                public void onAnimationRepeat() {

                }
            });
            revealAnimator.start();
        }
    }

    /**
     * Empties dir depth-first: each subfolder is emptied before its own delete, because
     * File.delete removes only empty directories, and dir itself is kept. listFiles returns null
     * for a non-directory or on an I/O error, which ends that branch. Failed deletes are not
     * reported.
     */
    private static void deleteDirContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteDirContents(f);
            }
            f.delete();
        }
    }

    @Override
    public boolean onPreDraw() {
        // Removing the listener first makes the reveal start only once, on the first frame after
        // layout; returning true lets that frame draw.
        mRevealContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        initToolbar();
        return true;
    }

}

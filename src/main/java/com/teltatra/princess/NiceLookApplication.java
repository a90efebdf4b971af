/*
 * Boots the app's shared services once per process and exposes the application object through
 * static getters, so code without a Context can reach it and what it holds. onCreate stores the
 * instance first, applies the environment config string, then starts user data, the LitePal
 * database, the crash handler, push and sharing, and finally turns off the analytics crash
 * capture. The getters return the held objects themselves, not copies, so all callers share one
 * ApiAction, pay info and image list.
 */
package com.teltatra.princess;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import com.umeng.analytics.MobclickAgent;

import com.teltatra.princess.api.action.ApiAction;
import com.teltatra.princess.api.action.ApiActionImpl;
import com.teltatra.princess.library.picker.MediaDataImage;
import com.teltatra.princess.model.FullOrderEntity;
import com.teltatra.princess.utils.CrashHandler;
import com.teltatra.princess.utils.Env;
import com.teltatra.princess.utils.UserDataHelper;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: process-wide holder of the one ApiAction, the order whose payment is in
 * progress, and the images multi-selected in the media picker.
 */
public class NiceLookApplication extends Application {

    /**
     * Null until onCreate runs, so the three static getters return null before then.
     */
    private static NiceLookApplication instance;

    private final ApiAction apiAction = new ApiActionImpl();

    // Filled in before a payment starts, read by the payment result screen.
    private final FullOrderEntity fullOrderEntity = new FullOrderEntity();

    private final List<MediaDataImage> selectedImages = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any SDK init, so code reached from those calls through the static getters
        // does not get null.
        instance = this;
        Env.setEnvironment(this, getString(R.string.env_config));
        UserDataHelper.getInstance().init(this);
        LitePal.initialize(this);
        CrashHandler.getInstance().init(this);
        JPushInterface.init(this);
        ShareSDK.initSDK(this);
        // Crashes are written by CrashHandler.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }

    public static NiceLookApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public ApiAction getApiAction() {
        return apiAction;
    }

    public FullOrderEntity getPayInfo() {
        return fullOrderEntity;
    }

    public List<MediaDataImage> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Duplicates are kept, and removeSelectedImage drops only the first equal entry.
     */
    public void addSelectedImage(MediaDataImage image) {
        selectedImages.add(image);
    }

    public void removeSelectedImage(MediaDataImage image) {
        selectedImages.remove(image);
    }
}

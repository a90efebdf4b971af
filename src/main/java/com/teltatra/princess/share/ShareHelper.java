package com.teltatra.princess.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * ShareSDK wrapper: shares a web page (title, text, image, link) to QQ, QZone, WeChat or WeChat
 * Moments, and signs in through QQ or WeChat. The link is shared as the caller gives it (WebActivity
 * has already dropped the token parameter). Results arrive on the listener given.
 */
public final class ShareHelper {

    /** Share / sign-in target. */
    public enum ShareTo {
        QQ, QZONE, WECHAT, WECHAT_CIRCLE
    }

    private ShareHelper() {
    }

    private static String platformName(ShareTo shareTo) {
        switch (shareTo) {
            case QQ:
                return "QQ";
            case QZONE:
                return "QZone";
            case WECHAT:
                return "Wechat";
            default:
                return "WechatMoments";
        }
    }

    /** Shares without waiting for the result. */
    public static void share(ShareTo shareTo, String title, String text, String imageUrl, String url) {
        shareWithListener(shareTo, title, text, imageUrl, url, null);
    }

    public static void shareWithListener(ShareTo shareTo, String title, String text, String imageUrl, String url,
                                         PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setShareType(Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setTitleUrl(url);

        Platform platform = ShareSDK.getPlatform(platformName(shareTo));
        platform.setPlatformActionListener(listener);
        platform.share(params);
    }

    /** Signs in; on success the platform's getDb() holds the token and user id. */
    public static void authorizePlatform(ShareTo shareTo, PlatformActionListener listener) {
        Platform platform = ShareSDK.getPlatform(platformName(shareTo));
        platform.setPlatformActionListener(listener);
        platform.authorize();
    }

    /**
     * Toasts a failed share or sign-in; action is the Platform.ACTION_* the error came with.
     */
    public static void showShareError(Activity activity, Throwable throwable, int action) {
        String what = action == Platform.ACTION_AUTHORIZING ? "授权失败" : "分享失败";
        String reason = throwable == null || throwable.getMessage() == null ? "" : ": " + throwable.getMessage();
        Toast.makeText(activity, what + reason, Toast.LENGTH_SHORT).show();
    }
}

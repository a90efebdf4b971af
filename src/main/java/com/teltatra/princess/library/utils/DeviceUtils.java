/*
 * Reads device identity and system bar sizes. getUUID turns the ANDROID_ID into a name-based UUID,
 * and both bar heights come from framework dimen resources looked up by name through
 * getSystemDimension.
 */
package com.teltatra.princess.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.util.UUID;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The device's ANDROID_ID.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A UUID derived from the device id, so it stays the same on every call.
     */
    public static String getUUID(Context context) {
        String deviceId = getDeviceId(context);
        // String.valueOf turns a null id into the text "null", so a UUID is still produced.
        // nameUUIDFromBytes builds an MD5-based version 3 UUID, so equal ids give equal UUIDs.
        return UUID.nameUUIDFromBytes(String.valueOf(deviceId).getBytes(Charset.forName("UTF-8"))).toString();
    }

    public static int getStatusBarHeight(Activity activity) {
        return getSystemDimension(activity, "status_bar_height");
    }

    /**
     * 0 when the system declares no navigation bar height.
     */
    public static int getNavigationBarHeight(Activity activity) {
        return getSystemDimension(activity, "navigation_bar_height");
    }

    private static int getSystemDimension(Context context, String name) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the android package has no dimen of that name, which the
        // next line maps to a height of 0.
        int resId = resources.getIdentifier(name, "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}

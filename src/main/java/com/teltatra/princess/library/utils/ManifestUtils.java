/*
 * Reads this app's own manifest data through PackageManager: meta-data values, version code and
 * version name. getVersionCode and getVersionName both go through getPackageInfo, which yields
 * null when the lookup fails, so they fall back to 0 and "". checkVersion compares the current
 * code with one stored in shared preferences and logs through TLog when the two differ.
 */
package com.teltatra.princess.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class ManifestUtils {

    private static final String TAG = ManifestUtils.class.getSimpleName();

    private ManifestUtils() {
    }

    /**
     * The manifest meta-data value of key, or null when absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(key);
                // String.valueOf turns non-string meta-data such as integers or booleans into
                // text; for example, 123 becomes "123".
                return value == null ? null : String.valueOf(value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Notes the installed version code; when it differs from the one seen on the previous start,
     * the change is logged and the new code kept.
     */
    public static void checkVersion(Activity activity) {
        int versionCode = getVersionCode(activity);
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences sp = activity.getSharedPreferences("SHARED_PREFS_NAME", 0);
        // The default of 0 means the first start after install also counts as a change, logging "0
        // -> N" and storing N.
        int lastVersionCode = sp.getInt("LAST_VERSION_CODE", 0);
        if (lastVersionCode != versionCode) {
            TLog.info(TAG, "version code " + lastVersionCode + " -> " + versionCode);
            // apply writes the preference in the background. The new code is visible to later
            // reads at once.
            sp.edit().putInt("LAST_VERSION_CODE", versionCode).apply();
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

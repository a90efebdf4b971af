package com.teltatra.princess.push;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Helpers for the JPush receiver.
 */
public final class JPushUtil {

    private JPushUtil() {
    }

    /**
     * True when the app has a task open (some of its activities are alive), so an opened push can
     * go straight to its page instead of starting from the splash screen.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && !am.getAppTasks().isEmpty();
    }
}

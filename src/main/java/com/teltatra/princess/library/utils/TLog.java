/*
 * Sends messages to android.util.Log at debug, info or error level behind one static switch.
 * enableLog and disableLog flip that switch for all callers at once.
 */
package com.teltatra.princess.library.utils;

import android.util.Log;

/**
 * Logger that can be switched off (Env does so for the product build).
 */
public final class TLog {

    /**
     * Starts on, so messages are logged until disableLog is called.
     */
    private static boolean enabled = true;

    private TLog() {
    }

    public static void enableLog() {
        enabled = true;
    }

    public static void disableLog() {
        enabled = false;
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        if (enabled) Log.e(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        // Same as log: debug level, under the given tag.
        log(tag, msg);
    }
}

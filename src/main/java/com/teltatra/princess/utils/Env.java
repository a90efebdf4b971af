/*
 * Keeps the running environment in a static flag that setEnvironment fills from a string. The
 * string is compared case-insensitively with two string resources, and a match switches TLog
 * logging on or off. An empty or unmatched string leaves the flag as it was and throws only while
 * it is still unset. isInnerDev then reads the flag.
 */
package com.teltatra.princess.utils;

import android.content.Context;
import android.text.TextUtils;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.TLog;

/**
 * 运行环境工具类：通过这个类可以获取当前运行环境的属性,比如当前运行环境为内发、外发、还是正式版
 *
 */
public class Env {
    // 0: 未设置, 1: 正式版, 2: 内发
    private static int environment = 0;

    public static boolean isInnerDev() {
        return environment == 2;
    }

    public static void setEnvironment(Context context, String envStr) {
        if (!TextUtils.isEmpty(envStr)) {
            if (envStr.equalsIgnoreCase(context.getString(R.string.env_inner_dev))) {
                TLog.enableLog();
                environment = 2;
            } else if (envStr.equalsIgnoreCase(context.getString(R.string.env_product))) {
                TLog.disableLog();
                environment = 1;
            }
        }
        if (environment == 0) {
            throw new IllegalArgumentException("env should be [env_product / env_inner_dev / env_outer_dev], please check the value in env_config.xml");
        }
    }
}

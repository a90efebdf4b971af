package com.teltatra.princess.library.spring.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * For example, 40 dp at density 3 gives 120 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}

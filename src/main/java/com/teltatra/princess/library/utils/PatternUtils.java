package com.teltatra.princess.library.utils;

public final class PatternUtils {

    private PatternUtils() {
    }

    /**
     * Only the Chinese characters of s, in order.
     */
    public static String extractChinese(String s) {
        return s.replaceAll("[^\\u4e00-\\u9fa5]", "");
    }
}

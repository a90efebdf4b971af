package com.teltatra.princess.library.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Reversible encoding of the app's own cached text: Base64 of its UTF-8 bytes.
 */
public final class EncodeUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private EncodeUtils() {
    }

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), UTF_8);
    }
}

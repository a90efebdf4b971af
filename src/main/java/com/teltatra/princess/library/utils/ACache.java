/*
 * Keeps one ACache per absolute folder path in a static map, so every get call with the same
 * context cache dir and cache name returns the same object. Its synchronized put, getAsString and
 * remove then serialize access to that folder through the shared instance. The folder is created
 * on the first put, not by get.
 */
package com.teltatra.princess.library.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Disk string cache: each cache name is a folder under the app's cache dir, each key one file in
 * it holding the value as UTF-8 text.
 */
public class ACache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Keyed by absolute folder path, so names that resolve to the same folder share one instance.
     */
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context, String cacheName) {
        File dir = new File(context.getCacheDir(), cacheName);
        ACache cache = instances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            instances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File fileOf(String key) {
        // The file name is the decimal text of key.hashCode(). For example, "abc" hashes to 96354,
        // giving file "96354"; a negative hash gives a name starting with a minus sign.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        // The folder is made lazily here, so get never touches the disk and getAsString simply
        // finds no file before the first put.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // FileOutputStream truncates an existing file, so a put replaces the old value. On
        // IOException the trace is printed and the value may be missing or partial.
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * null when nothing is stored under key.
     */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length. The loop is needed because read may return
            // fewer bytes than asked. If the stream ends early, only the bytes read are decoded.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void remove(String key) {
        File file = fileOf(key);
        if (file.exists()) {
            // The result of delete is ignored, so a failed delete leaves the old value readable.
            file.delete();
        }
    }
}

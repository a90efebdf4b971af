/*
 * Sums file lengths under a folder by recursing into subfolders and reports the total in
 * megabytes.
 */
package com.teltatra.princess.utils;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Total size of the files in folder and its subfolders, in megabytes.
     */
    public static float getFolderSize(File folder) {
        // Divides bytes by 1048576, so 3145728 bytes give 3.0.
        return sizeInBytes(folder) / (1024f * 1024f);
    }

    private static long sizeInBytes(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for a missing path or on an I/O error, and such an entry adds
        // nothing.
        if (children != null) {
            for (File child : children) {
                size += sizeInBytes(child);
            }
        }
        return size;
    }
}

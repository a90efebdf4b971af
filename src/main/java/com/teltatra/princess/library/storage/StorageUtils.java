package com.teltatra.princess.library.storage;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StorageUtils {

    private StorageUtils() {
    }

    /**
     * The file at path, created (with its folders) if it does not exist yet.
     */
    public static File createFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * The relative path of a file called name; callers put it under the folder they choose.
     */
    public static String getFilePath(String name) {
        return name;
    }

    /**
     * Writes bitmap to path as JPEG at quality (0-100), creating the folders.
     */
    public static void saveBitmap(String path, Bitmap bitmap, int quality) {
        File file = createFile(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
        } catch (IOException e) {
            // A failed save leaves no file behind, so callers that check for the file skip it.
            e.printStackTrace();
            deleteFile(file);
        }
    }
}

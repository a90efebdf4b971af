/*
 * Loads video thumbnails. loadThumbnail first checks a static LruCache shared by all instances. On
 * a miss it queues work on one static background thread, which grabs a video frame, crops it to
 * the requested size and posts the result to the main looper. With a single thread, requests run
 * one at a time in the order they were submitted.
 */
package com.teltatra.princess.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes video thumbnails off the main thread and hands them back on it. Results are kept in memory,
 * keyed by path and size.
 */
public class VideoThumbnailLoader {

    public interface onVideoThumbnailLoadedListener {
        /**
         * bitmap is null when no frame could be read from the video.
         */
        void onVideoThumbnailLoaded(String path, Bitmap bitmap);
    }

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The capacity is 8 MiB counted in bytes, because sizeOf reports each bitmap's getByteCount.
     */
    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoThumbnailLoader(Context context) {
    }

    public void loadThumbnail(final String path, final int width, final int height, final onVideoThumbnailLoadedListener listener) {
        // For example, "/sdcard/a.mp4@200x150". The same video at another size is loaded and
        // cached separately.
        final String key = path + "@" + width + "x" + height;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            // A cache hit calls the listener right away, on the calling thread, before
            // loadThumbnail returns.
            listener.onVideoThumbnailLoaded(path, cached);
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                final Bitmap thumbnail = frame == null ? null
                        : ThumbnailUtils.extractThumbnail(frame, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                // Failed loads are not cached, so the same request reads the video again next
                // time.
                if (thumbnail != null) {
                    cache.put(key, thumbnail);
                }
                // The listener always runs on the main thread for loaded results, with null when
                // no frame was read.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onVideoThumbnailLoaded(path, thumbnail);
                    }
                });
            }
        });
    }
}

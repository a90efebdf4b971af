/*
 * Tunes Glide through its GlideModule hooks. applyOptions raises the memory cache and bitmap pool
 * to 1.2 times the sizes MemorySizeCalculator proposes and sets a 500 MB internal disk cache. It
 * also tells ViewTarget to store requests under a dedicated view tag id, leaving the plain view
 * tag free. registerComponents routes GlideUrl loads through an OkHttp client.
 */
package com.teltatra.princess.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.teltatra.princess.R;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 *
 * Glide图片加载优化
 *
 */
public class ImageGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        MemorySizeCalculator calculator = new MemorySizeCalculator(context);
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitMapPoolSize = calculator.getBitmapPoolSize();

        // The float product is truncated back to int, so a 20,000,000-byte default becomes
        // 24,000,000.
        int defaultMemoryCacheSize = (int) (memoryCacheSize * 1.2f);
        int defaultBitmapPoolSize = (int) (bitMapPoolSize * 1.2f);
        // 1024 × 1024 × 500 is 524,288,000 bytes, which still fits in an int.
        int diskCacheSize = 1024 * 1024 * 500; //最多可以缓存多少字节的数据

        builder.setMemoryCache(new LruResourceCache(defaultMemoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(defaultBitmapPoolSize));
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, diskCacheSize));
        ViewTarget.setTagId(R.id.glide_view_target_id);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Registers OkHttpUrlLoader for GlideUrl to InputStream with a fresh default OkHttpClient.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(new OkHttpClient()));
    }
}

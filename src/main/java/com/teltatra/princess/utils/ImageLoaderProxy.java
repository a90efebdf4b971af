/*
 * Loads images through Glide into views or into bitmap callbacks, applying center-crop and, for
 * the circle and avatar variants, a circle crop after it. The ImageView methods skip the request
 * when the view is null, and the bitmap methods skip it when the url is empty. The bitmap methods
 * hand the decoded bitmap to ImageLoadedCallBack once Glide reports it ready. The remaining
 * methods pass pause, resume, memory-trim and cache-directory calls to Glide, using the
 * application instance where no context is given. One shared instance is reached through
 * getInstance.
 */
package com.teltatra.princess.utils;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.library.glide.CropCircleTransformation;
import com.teltatra.princess.library.utils.CommonUtils;

import java.io.File;

/**
 * 图片加载代理类
 */
public class ImageLoaderProxy {
    /**
     * Called from the SimpleTarget in loadBitmap and loadBitmapSized once Glide has decoded the
     * bitmap; it is not called when the load fails or the url is empty.
     */
    public interface ImageLoadedCallBack {

        /**
         * 根据loadBitmap方法传入的Url异步的加载图片并返回Bitmap对象
         *
         * @param bitmap 返回的Bitmap对象
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * The instance is built when this holder class is first initialised, which happens on the
     * first getInstance call; the JVM runs that initialisation once even under concurrent calls.
     */
    private static class ImageLoaderProxyHolder {
        private static ImageLoaderProxy instance = new ImageLoaderProxy();
    }

    public static ImageLoaderProxy getInstance() {
        return ImageLoaderProxyHolder.instance;
    }

    /**
     * 加载图片
     *
     * @param url 网络图片或本地图片url
     */
    public void loadImage(Context context, ImageView imageView, String url) {
        // With a null view the method returns without starting a request, so nothing is reported
        // to the caller.
        if (imageView != null) {
            // The same placeholder resource goes to both the placeholder(...) and error(...) steps. Keep them
            // matched when changing the image.
            Glide.with(context).load(url).centerCrop().crossFade()
                    .placeholder(R.drawable.drawableImagePlaceHolder) //设置加载图片
                    .error(R.drawable.drawableImagePlaceHolder).into(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param url 网络图片或本地图片url
     */
    public void loadImageSized(Context context, ImageView imageView, String url, int width, int height) {
        // override(width, height) makes Glide decode to that pixel size instead of measuring the
        // view, for example 200 by 200 for a grid thumbnail.
        if (imageView != null) {
            // This is the same chain as loadImage plus override(width, height). Keep the two chains in
            // step.
            Glide.with(context).load(url).centerCrop().crossFade().override(width, height)
                    .placeholder(R.drawable.drawableImagePlaceHolder) //设置加载图片
                    .error(R.drawable.drawableImagePlaceHolder).into(imageView);
        }
    }

    /**
     * 加载圆形图
     *
     * @param url 网络图片或本地图片url
     */
    public void loadCircleImage(Context context, ImageView imageView, String url, int size) {
        // Glide's placeholder(int) and error(int) take drawable resource ids, so the value in size
        // is used here as a resource id.
        if (imageView != null) {
            // size is passed to both placeholder(size) and error(size). CenterCrop is listed before
            // CropCircleTransformation, so the crop runs first.
            Glide.with(context).load(url).crossFade().placeholder(size).error(size)
                    .bitmapTransform(new CenterCrop(context), new CropCircleTransformation(context))
                    .into(imageView);
        }
    }

    /**
     * 加载用户头像圆形图
     *
     * @param url 用户头像url
     */
    public void loadAvatar(Context context, ImageView imageView, String url) {
        if (imageView != null) {
            // The avatar drawable fills the view while loading and on error, and the loaded image
            // is center-cropped and then cut to a circle.
            Glide.with(context).load(url).crossFade()
                    .placeholder(R.drawable.ic_mine_top_avatar) //设置加载图片
                    .error(R.drawable.ic_mine_top_avatar)
                    .bitmapTransform(new CenterCrop(context),
                            new CropCircleTransformation(context))
                    .into(imageView);
        }
    }

    /**
     * 异步的加载图片并返回Bitmap对象
     *
     * @param url 网络图片或本地图片url
     */
    public void loadBitmap(Context context, String url, final ImageLoadedCallBack callBack) {
        // An empty url starts no request and the callback is never called; only onResourceReady is
        // overridden, so a failed load also leaves callBack uncalled.
        if (!CommonUtils.isEmpty(url)) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callBack != null) {
                        callBack.onBitmapLoaded(bitmap);
                    }
                }
            };
            Glide.with(context).load(url).asBitmap().centerCrop().into(target);
        }
    }

    /**
     * 异步的加载图片并返回Bitmap对象
     *
     * @param url 网络图片或本地图片url
     */
    public void loadBitmapSized(Context context, String url, int width, int height, final ImageLoadedCallBack callBack) {
        if (!CommonUtils.isEmpty(url)) {
            SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (callBack != null) {
                        callBack.onBitmapLoaded(bitmap);
                    }
                }
            };
            // This differs from loadBitmap only by the override(width, height) step.
            Glide.with(context).load(url).asBitmap().centerCrop().override(width, height).into(target);
        }
    }

    /**
     * 重新启动停止的请求
     */
    public void resumeRequests() {
        // Glide.with on the application instance returns the application-level request manager;
        // requests started with an Activity or Fragment context are tracked by their own managers
        // and are not paused or resumed here.
        Glide.with(NiceLookApplication
                .getInstance()).resumeRequests();
    }

    /**
     * 暂停请求
     */
    public void pauseRequests() {
        Glide.with(NiceLookApplication
                .getInstance()).pauseRequests();
    }

    /**
     * 获取磁盘缓存地址
     */
    public File getCacheDir() {
        return Glide.getPhotoCacheDir(NiceLookApplication
                .getInstance());
    }

    /**
     * 低内存时回调，清除内存缓存
     */
    public void onLowMemory(Context context) {
        Glide.with(context).onLowMemory();
    }

    /**
     * 释放内存
     */
    public void onTrimMemory(Context context) {
        // The moderate trim level is always passed, whatever level the system reported.
        Glide.with(context).onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE);
    }
}

/*
 * Builds fixed paths under external storage for the app's audio, image, video, APK, data and cache
 * files. Every path ends with a separator, so a file name can be appended directly. The paths are
 * built once, when StorageDirConfig is first loaded, and no directories are created here.
 */
package com.teltatra.princess.config;

import android.os.Environment;

import java.io.File;

public class Constants {


    /**
     * 路径配置类
     */
    public final static class StorageDirConfig {

        //外部存储器
        public final static String externalStorageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        /**
         * If the external root were "/storage/emulated/0", this would be
         * "/storage/emulated/0/NiceLookApp/", and imageDir would add "image/" to the end of it.
         */
        public final static String appStorageDir = externalStorageRoot + File.separator + "NiceLookApp" + File.separator;

        //音频目录
        public final static String audioDir = appStorageDir + "audio" + File.separator;
        //图片目录
        public final static String imageDir = appStorageDir + "image" + File.separator;
        //视频目录
        public final static String videoDir = appStorageDir + "video" + File.separator;
        //APK目录
        public final static String apkDir = appStorageDir + "apk" + File.separator;
        //数据文件目录
        public final static String dataDir = appStorageDir + "data" + File.separator;
        //缓存目录
        public final static String cacheDir = appStorageDir + "cache" + File.separator;

    }
}

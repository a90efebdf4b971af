/*
 * Downloads one APK per intent on the IntentService worker thread, then hands the file to the
 * system installer. The file name is the URL's last path segment, so an existing file with the
 * same name is overwritten. HTTP or I/O failures are logged and end that intent without starting
 * an install.
 */
package com.teltatra.princess.upgrade;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.TLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本 APK。SettingActivity 以 extra "DownloadApkUrl"（getVision 返回的 path）启动本服务；
 * 文件在工作线程中下载到 Constants.StorageDirConfig.apkDir，下载完成后交给系统安装界面。
 */
public class DownloadService extends IntentService {

    private static final String TAG = DownloadService.class.getSimpleName();

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent, or a missing or empty URL, ends this intent quietly.
        String apkUrl = intent != null ? intent.getStringExtra("DownloadApkUrl") : null;
        if (CommonUtils.isEmpty(apkUrl)) {
            return;
        }

        File apkDir = new File(Constants.StorageDirConfig.apkDir);
        if (!apkDir.exists()) {
            // The result of mkdirs is ignored. If the directory can't be made, opening the output
            // stream throws a FileNotFoundException, which is an IOException and is handled below.
            apkDir.mkdirs();
        }
        // 以 URL 的最后一段作为文件名
        String fileName = Uri.parse(apkUrl).getLastPathSegment();
        if (CommonUtils.isEmpty(fileName)) {
            // A URL with no path, such as one that is only a host, has no last segment, so this
            // fixed name is used.
            fileName = "update.apk";
        }
        File apkFile = new File(apkDir, fileName);

        // The tag lets the shared OkHttp client cancel this call by TAG.
        Request request = new Request.Builder().url(apkUrl).tag(TAG).build();
        try {
            // execute blocks, which is fine here because onHandleIntent runs off the main thread.
            Response response = OkHttpClientManager.getInstance().getOkHttpClient().newCall(request).execute();
            try {
                // A non-success status returns before any file is opened, and the outer finally
                // still closes the response.
                if (!response.isSuccessful()) {
                    TLog.log(TAG, "download failed: HTTP " + response.code());
                    return;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(apkFile);
                try {
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // Closing in finally releases the file handle even when a read or write throws
                    // partway through.
                    out.close();
                }
            } finally {
                response.close();
            }
        } catch (IOException e) {
            TLog.log(TAG, "download failed: " + e.getMessage());
            // Removes a partly written file so a truncated APK is not offered for install.
            apkFile.delete();
            return;
        }

        // 下载完成，打开安装界面
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        // NEW_TASK is required because a Service has no activity task to start into.
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(installIntent);
    }
}

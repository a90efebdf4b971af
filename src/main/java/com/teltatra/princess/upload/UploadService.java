/*
 * Runs one upload at a time. Start, reupload and cancel commands arrive as intents and add to or
 * remove from a first-in-first-out waiting queue, and every command ends by calling uploadNext.
 * uploadNext takes the next record, marks it uploading and posts its file with the fileId and
 * chipId. The upload callbacks then write progress and the final status to the database and
 * broadcast them. finishCurrent clears the current slot and starts the next record. A fresh tag
 * per upload lets late callbacks from a cancelled request be ignored, and the service stops once
 * nothing is waiting or running.
 */
package com.teltatra.princess.upload;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;

import com.teltatra.princess.api.action.ApiConstants;
import com.teltatra.princess.api.action.ApiResponse;
import com.teltatra.princess.api.request.OkHttpRequest;
import com.teltatra.princess.api.request.okhttp.OkHttpClientManager;
import com.teltatra.princess.api.request.okhttp.callback.ResultCallback;
import com.teltatra.princess.model.db.OssFileInfoEntity;

import org.litepal.crud.DataSupport;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 上传队列服务。依次上传 OssFileInfoEntity 记录的本地文件（origin）到筹码上传接口，
 * 同时把进度和状态写回数据库，并发送 UploadProgressActivity 监听的广播
 * （extra "extra_upload_data" 为当前记录）。
 * 状态：100 等待中，200 上传中，300 上传成功，400 上传失败，500 已取消。
 * 所有队列操作都在主线程上进行（onStartCommand 与 ResultCallback 的回调都在主线程）。
 */
public class UploadService extends Service {

    private static final String ACTION_START_UPLOAD = "action_start_upload";
    private static final String ACTION_REUPLOAD = "action_reupload";
    private static final String ACTION_CANCEL_UPLOAD = "action_cancel_upload";
    /**
     * The same key carries the record in command intents and in broadcasts, so receivers read it
     * as a Serializable OssFileInfoEntity.
     */
    private static final String EXTRA_UPLOAD_DATA = "extra_upload_data";
    private static final String EXTRA_IS_UPLOADING = "extra_is_uploading";

    /**
     * Records waiting to upload, in the order they were added. enqueue keeps at most one entry per
     * fileId/chipId pair, counting the current upload too.
     */
    private final LinkedList<OssFileInfoEntity> waitingQueue = new LinkedList<>();
    // 正在上传的记录及其请求 tag（用于取消请求）
    private OssFileInfoEntity current = null;
    /**
     * Callbacks compare their own tag with this field by identity. Clearing it on cancel makes
     * callbacks from the aborted request return early.
     */
    private Object currentTag = null;

    /**
     * 把数据库里等待中（以及上次未完成）的记录加入队列并开始上传
     */
    public static void startUpload(Context context) {
        // Each helper sends a command to onStartCommand, which starts the service first if it
        // isn't running.
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(ACTION_START_UPLOAD);
        context.startService(intent);
    }

    /**
     * 重新上传一条失败或已取消的记录
     */
    public static void startReupload(Context context, OssFileInfoEntity record) {
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(ACTION_REUPLOAD);
        intent.putExtra(EXTRA_UPLOAD_DATA, record);
        context.startService(intent);
    }

    /**
     * 取消一条记录：isUploading 为 true 时中止正在进行的上传，否则从等待队列中移除
     */
    public static void cancelUpload(Context context, OssFileInfoEntity record, boolean isUploading) {
        Intent intent = new Intent(context, UploadService.class);
        intent.setAction(ACTION_CANCEL_UPLOAD);
        intent.putExtra(EXTRA_UPLOAD_DATA, record);
        intent.putExtra(EXTRA_IS_UPLOADING, isUploading);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            OssFileInfoEntity record = (OssFileInfoEntity) intent.getSerializableExtra(EXTRA_UPLOAD_DATA);
            if (ACTION_START_UPLOAD.equals(action)) {
                // Loads waiting (100) and uploading (200) rows, where 200 rows are left by an
                // upload that never reached a final status. Grouping by fileId,chipId keeps one
                // row per pair, and createTime asc queues the oldest first.
                List<OssFileInfoEntity> records = DataSupport.where("(status = ? or status = ?) group by fileId,chipId",
                        "100", "200").order("createTime asc").find(OssFileInfoEntity.class);
                for (OssFileInfoEntity item : records) {
                    enqueue(item);
                }
            } else if (ACTION_REUPLOAD.equals(action) && record != null) {
                enqueue(record);
            } else if (ACTION_CANCEL_UPLOAD.equals(action) && record != null) {
                cancel(record, intent.getBooleanExtra(EXTRA_IS_UPLOADING, false));
            }
        }
        // Runs after every command, so a cancel of the current upload starts the next record at
        // once. It does nothing while an upload is still running.
        uploadNext();
        // If the process is killed, the service is not restarted. Rows left at 200 are picked up
        // again by the next startUpload.
        return START_NOT_STICKY;
    }

    /**
     * Records match by their fileId/chipId pair, not by object identity. A null on either side
     * never matches.
     */
    private static boolean isSameRecord(OssFileInfoEntity a, OssFileInfoEntity b) {
        return a != null && b != null && a.getFileId() == b.getFileId() && a.getChipId() == b.getChipId();
    }

    /**
     * Duplicates are dropped. A record that is uploading or already waiting is not added again, so
     * tapping reupload twice queues it once.
     */
    private void enqueue(OssFileInfoEntity record) {
        if (isSameRecord(current, record)) {
            return;
        }
        for (OssFileInfoEntity item : waitingQueue) {
            if (isSameRecord(item, record)) {
                return;
            }
        }
        waitingQueue.add(record);
    }

    /**
     * Removes every waiting entry for the pair. It aborts the request only when the caller says it
     * is uploading and it matches current.
     */
    private void cancel(OssFileInfoEntity record, boolean isUploading) {
        Iterator<OssFileInfoEntity> iterator = waitingQueue.iterator();
        while (iterator.hasNext()) {
            if (isSameRecord(iterator.next(), record)) {
                iterator.remove();
            }
        }
        if (isUploading && isSameRecord(current, record)) {
            OkHttpClientManager.getInstance().cancelTag(currentTag);
            // Freeing the slot lets the uploadNext at the end of onStartCommand start the next
            // record.
            current = null;
            currentTag = null;
        }

        // The record is marked cancelled, reset and broadcast even if it was neither waiting nor
        // current.
        record.setStatus(500);
        record.setProgress(0);
        record.setCurrentSize(0);
        saveRecord(record);
        sendUploadBroadcast("broadcast_action_canceled", record);
    }

    /**
     * 队列空闲时取出下一条记录开始上传；队列为空则停止服务
     */
    private void uploadNext() {
        // While current is set, queued records wait until finishCurrent clears it.
        if (current != null) {
            return;
        }
        final OssFileInfoEntity record = waitingQueue.poll();
        if (record == null) {
            // With nothing waiting and nothing current the service stops. A later command creates
            // it again.
            stopSelf();
            return;
        }
        // A fresh object per upload, so each callback can tell by identity whether its upload is
        // still the current one.
        final Object tag = new Object();
        current = record;
        currentTag = tag;

        record.setStatus(200);
        record.setProgress(0);
        record.setCurrentSize(0);
        // Saved as 200 before sending, so if the process dies mid-upload, startUpload's query
        // picks the record up again.
        saveRecord(record);
        sendUploadBroadcast("broadcast_action_progress", record);
        // 文件不存在时不发请求（OkHttp 会把写了一半的请求留在复用的连接上），只让这一条失败
        if (!new File(record.getOrigin()).isFile()) {
            // Only this record fails. finishCurrent saves and broadcasts it, then moves on to the
            // next.
            record.setStatus(400);
            finishCurrent(record, "broadcast_action_failed");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("fileId", String.valueOf(record.getFileId()));
        params.put("chipId", String.valueOf(record.getChipId()));

        new OkHttpRequest.Builder().setUrl(ApiConstants.getChipUploadUrl()).setTag(tag).setParams(params)
                .setFiles(new Pair<String, File>("uploadFile", new File(record.getOrigin())))
                .upload(new ResultCallback<ApiResponse<Object>>() {
                    @Override
                    public void inProgress(float progress) {
                        // 已取消的请求不再处理；进度每增加 1% 才更新一次
                        if (tag != currentTag || (int) progress <= record.getProgress()) {
                            return;
                        }
                        // Progress is truncated to an int and compared with the saved value. After
                        // 37 is saved, 37.2 and 37.9 are skipped and only 38 writes again.
                        record.setProgress((int) progress);
                        // Derived size: with totalSize 2,000,000 and progress 37.6, this gives
                        // 752,000 bytes, while the saved progress is 37.
                        record.setCurrentSize((long) (record.getTotalSize() * progress / 100));
                        saveRecord(record);
                        sendUploadBroadcast("broadcast_action_progress", record);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        // A callback from a cancelled or replaced request returns without touching
                        // the record or the queue.
                        if (tag != currentTag) {
                            return;
                        }
                        // Failure resets progress and size to zero, so a reupload starts counting
                        // from 0.
                        record.setStatus(400);
                        record.setProgress(0);
                        record.setCurrentSize(0);
                        finishCurrent(record, "broadcast_action_failed");
                    }

                    @Override
                    public void onResponse(ApiResponse<Object> response) {
                        if (tag != currentTag) {
                            return;
                        }
                        // Any response that reaches onResponse is recorded as success, and the
                        // body is not inspected.
                        record.setStatus(300);
                        record.setProgress(100);
                        record.setCurrentSize(record.getTotalSize());
                        finishCurrent(record, "broadcast_action_success");
                    }
                });
    }

    /**
     * Saves and broadcasts the final state before freeing the slot. This keeps the final broadcast
     * ahead of the next record's first progress broadcast.
     */
    private void finishCurrent(OssFileInfoEntity record, String action) {
        saveRecord(record);
        sendUploadBroadcast(action, record);
        current = null;
        currentTag = null;
        uploadNext();
    }

    private void saveRecord(OssFileInfoEntity record) {
        // Zero is the Java default, which LitePal's update skips. setToDefault is needed to write
        // 0 over an older non-zero value.
        if (record.getProgress() == 0) {
            record.setToDefault("progress");
        }
        if (record.getCurrentSize() == 0) {
            record.setToDefault("currentSize");
        }
        // Updates every row with this fileId/chipId pair, including duplicates that the start
        // query grouped into one.
        record.updateAll("fileId = ? and chipId = ?", String.valueOf(record.getFileId()),
                String.valueOf(record.getChipId()));
    }

    private void sendUploadBroadcast(String action, OssFileInfoEntity record) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_UPLOAD_DATA, record);
        // A local broadcast, so only receivers registered in this process see it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}

package com.teltatra.princess.model.db;

import org.litepal.crud.DataSupport;

import java.io.Serializable;

/**
 * 上传记录, stored by LitePal (every non-static field is a column). origin is the local file path;
 * status is 100/200/300/400/500. Serializable because it travels in a Bundle.
 */
public class OssFileInfoEntity extends DataSupport implements Serializable {
    private int fileId;
    private int chipId;
    private int groupId;
    private String title;
    private String mimeType;
    private String origin;
    private long totalSize;
    private long currentSize;
    private int progress;
    private int status;
    /**
     * Only read by the upload list query, which orders by it.
     */
    private long createTime;

    public int getFileId() {
        return fileId;
    }

    public int getChipId() {
        return chipId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOrigin() {
        return origin;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

/*
 * Local database row for one material inside a group, persisted through LitePal's DataSupport and
 * also Serializable, so an instance can travel as a Serializable extra. It records the material
 * and group ids, media type, duration, thumbnail and image URLs, and whether and by which user it
 * was collected, with upper-case column-name constants for most fields.
 */
package com.teltatra.princess.model.db;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class McgMaterialEntity extends DataSupport implements Serializable {
    public static final String COLUMN_MATERIAL_ID = "MATERIALID";
    public static final String COLUMN_MATERIAL_GROUP_ID = "MATERIALGROUPID";
    public static final String COLUMN_MIME_TYPE = "MIMETYPE";
    public static final String COLUMN_DURATION = "DURATION";
    public static final String COLUMN_THUMBNAIL = "THUMBNAIL";
    public static final String COLUMN_URL = "URL";
    /**
     * No column constant is declared for collectUserId or urlH.
     */
    public static final String COLUMN_IS_COLLECTED = "ISCOLLECTED";


    /**
     * isCollected takes one of these two values; a new instance holds 0, which is neither, until
     * setIsCollected is called.
     */
    public static final int MCG_MATERIAL_COLLECTED = 1;//素材已收藏
    public static final int MCG_MATERIAL_UN_COLLECTED = 2;//素材未收藏

    /**
     * 素材收藏用户ID
     */
    private int collectUserId;



    /**
     * 是否被收藏（1被收藏，2未被收藏）
     */
    private int isCollected;

    /**
     * 素材ID
     */
    private int materialId;

    /**
     * 素材组ID
     */
    private int materialGroupId;

    /**
     * 媒体类型
     */
    private String mimeType;

    /**
     * 媒体时长
     */
    private int duration;

    /**
     * 略缩图
     */
    private String thumbnail;
    /**
     * h略缩图
     */
    private String urlH;

    /**
     * 原图
     */
    private String url;



    public int getCollectUserId() {
        return collectUserId;
    }

    public void setCollectUserId(int collectUserId) {
        this.collectUserId = collectUserId;
    }

    public int getIsCollected() {
        return isCollected;
    }

    /**
     * Accepts any int; nothing here limits it to MCG_MATERIAL_COLLECTED or
     * MCG_MATERIAL_UN_COLLECTED.
     */
    public void setIsCollected(int isCollected) {
        this.isCollected = isCollected;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(int materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * A primitive int here, so a missing duration reads as 0, whereas MatIdListEntity keeps
     * duration as a nullable Integer.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlH() {
        return urlH;
    }

    public void setUrlH(String urlH) {
        this.urlH = urlH;
    }
}

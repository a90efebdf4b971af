/*
 * Local database row for one material group, stored through LitePal by extending DataSupport. It
 * keeps the group id, status, room JID, topic, description, two timestamps, creator id and barrage
 * count, with public constants giving upper-case column names for most of these fields; beyond
 * getters and setters it has no logic.
 */
package com.teltatra.princess.model.db;

import org.litepal.crud.DataSupport;

/**
 * 素材组
 */
public class McgEntity extends DataSupport {

    /**
     * Column name of the roomJid field, given as ROOMJID.
     */
    public static final String COLUMN_PROJECT_JID = "ROOMJID";
    /**
     * Named materialGroupId here, while ServerMcgEntity calls its group id matGroupId.
     */
    private int materialGroupId;
    private int status;
    private String roomJid;//该素材组所在项目JID
    private String topic;//该素材组所在项目房间名
    private String topicType;
    private String desc;
    private long time;
    private int userId;//创建素材组用户ID


    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    private int barrageNum;//弹幕数量


    /**
     * Column names are the field names in upper case without separators, e.g. materialGroupId
     * becomes MATERIALGROUPID; createTime and barrageNum have no constant.
     */
    public static final String COLUMN_MATERIAL_GROUD_ID = "MATERIALGROUPID";
    public static final String COLUMN_STATUS = "STATUS";
    public static final String COLUMN_TOPIC = "TOPIC";

    public static final String COLUMN_TOPIC_TYPE = "TOPICTYPE";
    /**
     * DESC is also an SQL keyword, as in ORDER BY ... DESC, so a raw query clause that uses this
     * column name may need it quoted.
     */
    public static final String COLUMN_DESCRIPTION = "DESC";
    public static final String COLUMN_TIME = "TIME";
    public static final String COLUMN_USER_ID = "USERID";

    private long createTime;//素材组创建时间


    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(int materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRoomJid() {
        return roomJid;
    }

    public void setRoomJid(String roomJid) {
        this.roomJid = roomJid;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getTopicType() {
        return topicType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Output leaves out createTime and barrageNum.
        return "McgEntity{" +
                "materialGroupId=" + materialGroupId +
                ", status=" + status +
                ", roomJid='" + roomJid + '\'' +
                ", topic='" + topic + '\'' +
                ", topicType='" + topicType + '\'' +
                ", desc='" + desc + '\'' +
                ", time=" + time +
                ", userId=" + userId +
                '}';
    }
}

/*
 * Holds one material group as the server describes it: topic, topic type, description, status, two
 * timestamps, live-room name and barrage count, plus the creating user as a UserInfoEntity and its
 * materials as a list of MatIdListEntity. The outer class and UserInfoEntity are plain getter and
 * setter holders with no logic of their own. Only MatIdListEntity implements Parcelable, so a
 * single material can be passed between Android components but the group as a whole cannot go that
 * way.
 */
package com.teltatra.princess.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ServerMcgEntity {

    private String topic;
    /**
     * Primitive int, so the group id reads as 0 until setMatGroupId is called.
     */
    private int matGroupId;
    private long createTime;
    private long time;
    private String desc;
    private String topicType;
    /**
     * No status constants are declared in this class, so whoever fills the object decides which
     * values it may hold.
     */
    private int status;
    private UserInfoEntity userInfo;
    /**
     * Stored and returned by reference, so changing the list returned by getMatIdList changes this
     * entity; it stays null until setMatIdList is called.
     */
    private List<MatIdListEntity> matIdList;

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }

    private int barrageNum;//弹幕数量


    private String roomName;//直播间房间名


    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setMatGroupId(int matGroupId) {
        this.matGroupId = matGroupId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }

    public void setMatIdList(List<MatIdListEntity> matIdList) {
        this.matIdList = matIdList;
    }

    public String getTopic() {
        return topic;
    }

    public int getMatGroupId() {
        return matGroupId;
    }

    public long getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public String getTopicType() {
        return topicType;
    }

    public int getStatus() {
        return status;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public List<MatIdListEntity> getMatIdList() {
        return matIdList;
    }

    /**
     * Creator of the group as an id, a name and an icon string; unlike MatIdListEntity it is not
     * Parcelable.
     */
    public static class UserInfoEntity {

        private int userId;
        private String userName;
        private String userIcon;

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserIcon(String userIcon) {
            this.userIcon = userIcon;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserIcon() {
            return userIcon;
        }

        @Override
        public String toString() {
            return "UserInfoEntity{" +
                    "userId=" + userId +
                    ", userName='" + userName + '\'' +
                    ", userIcon='" + userIcon + '\'' +
                    '}';
        }
    }

    /**
     * One material of the group; id and duration are boxed Integers so they can be null, while
     * isCollected is a primitive int that starts at 0.
     */
    public static class MatIdListEntity implements Parcelable {

        private Integer id;
        private String thumbnail;
        private String mimeType;
        private Integer duration;
        private String url;
        private String urlH;
        private int isCollected;

        /**
         * Leaves every field at its default; the protected Parcel constructor further down is the
         * other way to build an instance.
         */
        public MatIdListEntity() {
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getMimeType() {
            return mimeType;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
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

        public int getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(int isCollected) {
            this.isCollected = isCollected;
        }

        @Override
        public String toString() {
            return "MatIdListEntity{" +
                    "id=" + id +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", mimeType='" + mimeType + '\'' +
                    ", duration=" + duration +
                    ", url='" + url + '\'' +
                    ", urlH='" + urlH + '\'' +
                    ", isCollected=" + isCollected +
                    '}';
        }


        @Override
        public int describeContents() {
            // Returns 0 because no field is a file descriptor, the one case for which Parcelable
            // expects CONTENTS_FILE_DESCRIPTOR.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue is used for the two Integer fields because it writes a type tag and so
            // keeps null, which writeInt cannot; the read side must use readValue for exactly
            // these two fields.
            dest.writeValue(this.id);
            dest.writeString(this.thumbnail);
            dest.writeString(this.mimeType);
            dest.writeValue(this.duration);
            dest.writeString(this.url);
            dest.writeString(this.urlH);
            // Written last and read last; a field added later must take the same position on both
            // sides, or every read after it is shifted.
            dest.writeInt(this.isCollected);
        }

        /**
         * Reads in exactly the order writeToParcel wrote: id, thumbnail, mimeType, duration, url,
         * urlH, isCollected.
         */
        protected MatIdListEntity(Parcel in) {
            // readValue returns Object, hence the cast back to Integer.
            this.id = (Integer) in.readValue(Integer.class.getClassLoader());
            this.thumbnail = in.readString();
            this.mimeType = in.readString();
            this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
            this.url = in.readString();
            this.urlH = in.readString();
            this.isCollected = in.readInt();
        }

        /**
         * Android finds this field by name to rebuild instances from a Parcel, so it must stay
         * public, static and called CREATOR.
         */
        public static final Parcelable.Creator<MatIdListEntity> CREATOR = new Parcelable.Creator<MatIdListEntity>() {
            @Override
            public MatIdListEntity createFromParcel(Parcel source) {
                return new MatIdListEntity(source);
            }

            @Override
            public MatIdListEntity[] newArray(int size) {
                // Returns an array of nulls of the requested size.
                return new MatIdListEntity[size];
            }
        };
    }

    @Override
    public String toString() {
        // Prints topic, topicType, matGroupId, time, desc and status only; createTime, barrageNum,
        // roomName, userInfo and matIdList do not appear.
        return "ServerMcgEntity{" +
                "topic='" + topic + '\'' +
                ", topicType='" + topicType + '\'' +
                ", matGroupId=" + matGroupId +
                ", time=" + time +
                ", desc='" + desc + '\'' +
                ", status=" + status +
                '}';
    }
}

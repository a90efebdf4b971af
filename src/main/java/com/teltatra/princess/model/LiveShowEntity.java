/*
 * Holds one live or upcoming show record and lets it pass between Android components as a
 * Parcelable. The class defines two separate code sets: LIVE_STATUS_* for the liveStatus field and
 * STATUS_* for the status field. Nothing in the class checks either set, so any int can be stored.
 * Data leaves through writeToParcel and comes back through the Parcel constructor, which CREATOR
 * calls. Both walk the fields in the same order and with the same types, because a Parcel keeps
 * values by position only and carries no field names. Every other member is a plain getter or
 * setter with no validation.
 */
package com.teltatra.princess.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 直播/预告节目信息实体
 */

public class LiveShowEntity implements Parcelable {

    /**
     * 直播状态:0准备中 1直播中 2结束
     */
    public static final int LIVE_STATUS_PREPARING = 0;
    /**
     * These values form the contiguous range 0 to 2, but setLiveStatus accepts any int, so a value
     * outside the range is stored as is.
     */
    public static final int LIVE_STATUS_STARTED = 1;
    public static final int LIVE_STATUS_FINISHED = 2;


    /**
     * 状态:   0 未开始   1 可售  2 销售结束  3 停售  4 结束  9 开赛中    11 即将结束
     */
    public static final int STATUS_NOT_STARTED = 0;
    /**
     * The status codes are not contiguous: they run 0 to 4, then 9 and 11. A range test such as
     * status > STATUS_FINISHED would therefore also match STATUS_STARTING and
     * STATUS_SELL_BE_FINISHED.
     */
    public static final int STATUS_SELLING = 1;
    public static final int STATUS_SELL_FINISHED = 2; //销售已经结束
    public static final int STATUS_STOP_SELL = 3;//停售
    public static final int STATUS_FINISHED = 4;
    public static final int STATUS_SELL_BE_FINISHED = 11;//即将结束
    public static final int STATUS_STARTING = 9; //开赛中



    /**
     * Identifiers for the show record, its session, region and project; they are plain ints and
     * read 0 until set.
     */
    private int id;
    private int sessionId;
    private int regionId;
    private int projectId;
    private String projectName;
    private int status;//演出状态,见 STATUS_* 常量
    private String subtitle;
    private String recWord;

    /**
     * 演出时间
     */
    private long liveTime;
    /**
     * Counters are stored exactly as given, with no lower bound, and travel through the parcel as
     * ints.
     */
    private int praiseNum;
    private int browseNum;
    private int followNum;
    /**
     * 可售状态
     */
    private int isSellTicket;
    /**
     * barrageNum is declared here but is written and read last in the parcel, after isSelect,
     * because parcel order follows the write calls and not the field order.
     */
    private int barrageNum;

    /**
     * Held as a float, so the value carries float rounding; writeFloat and readFloat pass it
     * through unchanged.
     */
    private float minPrice;

    /**
     * 直播状态,见 LIVE_STATUS_* 常量
     */
    private int liveStatus;

    /**
     * 是否关注:0没关注   1关注
     */
    private int isPraise;
    /**
     * Any of these strings may be null, and writeString and readString carry a null across the
     * parcel as null.
     */
    private String pubNode;
    private String roomName;
    private String roomPassword;

    /**
     * 演出分类id
     */
    private int projectType;
    private String projectTypeName;
    private String regionName;
    private String linkUrl;
    /**
     * Both sizes default to 0, so a caller that computes an aspect ratio such as coverWidth /
     * coverHeight must handle a height of 0.
     */
    private int coverWidth;
    private int coverHeight;
    private String coverPath;
    private String projectTypeUrl;
    private String landscapeUrl;
    private String posterUrl;
    /**
     * Coordinates are doubles and go through writeDouble and readDouble, so no precision is lost
     * across the parcel.
     */
    private double lat;
    private double lon;
    /**
     * 是否是可以发互动消息的   注意不是游客发弹幕
     */
    private int isPubBarrage;

    /**
     * 是否是直播
     */
    private int isLive;
    private String stadiumName;
    private String typeIcon;
    private String typeName;
    /**
     * subTitle is a field separate from subtitle above. Each has its own getter, setter and parcel
     * slot, and setting one leaves the other unchanged.
     */
    private String subTitle;

    /**
     * 距结束的倒计时时间
     */
    private long millisUntilFinished;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 开始售票时间
     */
    private long sellStartTime;
    /**
     * 结束售票时间
     */
    private long sellEndTime;

    /**
     * 是否选中
     */
    private int isSelect;


    /**
     * Returns 0 because no field is a file descriptor; every field is a primitive or a String.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order, and the Parcel constructor reads them back by position
     * only. If a write call is added, removed or moved here without the same change there, every
     * later read shifts and the fields after it get wrong values. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.sessionId);
        dest.writeInt(this.regionId);
        dest.writeInt(this.projectId);
        dest.writeString(this.projectName);
        dest.writeInt(this.status);
        dest.writeString(this.subtitle);
        dest.writeString(this.recWord);
        // liveTime is written with writeLong and must be read with readLong at the same slot;
        // reading it with a different width would misalign every field that follows.
        dest.writeLong(this.liveTime);
        dest.writeInt(this.praiseNum);
        dest.writeInt(this.browseNum);
        dest.writeInt(this.followNum);
        dest.writeInt(this.isSellTicket);
        dest.writeFloat(this.minPrice);
        dest.writeInt(this.liveStatus);
        dest.writeInt(this.isPraise);
        dest.writeString(this.pubNode);
        dest.writeString(this.roomName);
        dest.writeString(this.roomPassword);
        dest.writeInt(this.projectType);
        dest.writeString(this.projectTypeName);
        dest.writeString(this.regionName);
        dest.writeString(this.linkUrl);
        dest.writeInt(this.coverWidth);
        dest.writeInt(this.coverHeight);
        dest.writeString(this.coverPath);
        dest.writeString(this.projectTypeUrl);
        dest.writeString(this.landscapeUrl);
        dest.writeString(this.posterUrl);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeInt(this.isPubBarrage);
        dest.writeInt(this.isLive);
        dest.writeString(this.stadiumName);
        dest.writeString(this.typeIcon);
        dest.writeString(this.typeName);
        dest.writeString(this.subTitle);
        dest.writeLong(this.millisUntilFinished);
        dest.writeLong(this.startTime);
        dest.writeLong(this.sellStartTime);
        dest.writeLong(this.sellEndTime);
        dest.writeInt(this.isSelect);
        // barrageNum is the final slot, so a new field appended after it must also be read after
        // barrageNum in the constructor.
        dest.writeInt(this.barrageNum);
    }

    /**
     * Leaves every field at its Java default of 0, 0.0 or null until the setters fill it. At that
     * point status and liveStatus both read 0, which equals STATUS_NOT_STARTED and
     * LIVE_STATUS_PREPARING.
     */
    public LiveShowEntity() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel, reading each slot in the same
     * order and with the same type. Outside this package and its subclasses, code reaches it
     * through CREATOR.
     */
    protected LiveShowEntity(Parcel in) {
        this.id = in.readInt();
        this.sessionId = in.readInt();
        this.regionId = in.readInt();
        this.projectId = in.readInt();
        this.projectName = in.readString();
        this.status = in.readInt();
        this.subtitle = in.readString();
        this.recWord = in.readString();
        this.liveTime = in.readLong();
        this.praiseNum = in.readInt();
        this.browseNum = in.readInt();
        this.followNum = in.readInt();
        this.isSellTicket = in.readInt();
        this.minPrice = in.readFloat();
        this.liveStatus = in.readInt();
        this.isPraise = in.readInt();
        this.pubNode = in.readString();
        this.roomName = in.readString();
        this.roomPassword = in.readString();
        this.projectType = in.readInt();
        this.projectTypeName = in.readString();
        this.regionName = in.readString();
        this.linkUrl = in.readString();
        this.coverWidth = in.readInt();
        this.coverHeight = in.readInt();
        this.coverPath = in.readString();
        this.projectTypeUrl = in.readString();
        this.landscapeUrl = in.readString();
        this.posterUrl = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.isPubBarrage = in.readInt();
        this.isLive = in.readInt();
        this.stadiumName = in.readString();
        this.typeIcon = in.readString();
        this.typeName = in.readString();
        this.subTitle = in.readString();
        this.millisUntilFinished = in.readLong();
        this.startTime = in.readLong();
        this.sellStartTime = in.readLong();
        this.sellEndTime = in.readLong();
        this.isSelect = in.readInt();
        // Matches the final write of barrageNum in writeToParcel.
        this.barrageNum = in.readInt();
    }

    /**
     * The Parcelable contract requires this static CREATOR field; Android looks it up to rebuild
     * LiveShowEntity objects from a Parcel, for example one passed in an Intent extra.
     */
    public static final Parcelable.Creator<LiveShowEntity> CREATOR = new Parcelable.Creator<LiveShowEntity>() {
        @Override
        public LiveShowEntity createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new LiveShowEntity(source);
        }

        @Override
        public LiveShowEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size; Parcel fills in the elements when
            // it reads typed arrays.
            return new LiveShowEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Returns the raw int. Compare it with the STATUS_* constants, not LIVE_STATUS_*: the two sets
     * share the values 0 to 2 but name different states.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getRecWord() {
        return recWord;
    }

    public void setRecWord(String recWord) {
        this.recWord = recWord;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(long liveTime) {
        this.liveTime = liveTime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getIsSellTicket() {
        return isSellTicket;
    }

    public void setIsSellTicket(int isSellTicket) {
        this.isSellTicket = isSellTicket;
    }

    public float getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(float minPrice) {
        this.minPrice = minPrice;
    }

    /**
     * Compare this value with LIVE_STATUS_*. Here 1 means the live has started, while status 1
     * means selling.
     */
    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public String getPubNode() {
        return pubNode;
    }

    public void setPubNode(String pubNode) {
        this.pubNode = pubNode;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }

    public int getProjectType() {
        return projectType;
    }

    public void setProjectType(int projectType) {
        this.projectType = projectType;
    }

    public String getProjectTypeName() {
        return projectTypeName;
    }

    public void setProjectTypeName(String projectTypeName) {
        this.projectTypeName = projectTypeName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getProjectTypeUrl() {
        return projectTypeUrl;
    }

    public void setProjectTypeUrl(String projectTypeUrl) {
        this.projectTypeUrl = projectTypeUrl;
    }

    public String getLandscapeUrl() {
        return landscapeUrl;
    }

    public void setLandscapeUrl(String landscapeUrl) {
        this.landscapeUrl = landscapeUrl;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public int getIsPubBarrage() {
        return isPubBarrage;
    }

    public void setIsPubBarrage(int isPubBarrage) {
        this.isPubBarrage = isPubBarrage;
    }

    public int getIsLive() {
        return isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }

    public String getTypeIcon() {
        return typeIcon;
    }

    public void setTypeIcon(String typeIcon) {
        this.typeIcon = typeIcon;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Returned as stored. Nothing in this class counts it down, so it changes only through the
     * setter or a parcel read.
     */
    public long getMillisUntilFinished() {
        return millisUntilFinished;
    }

    public void setMillisUntilFinished(long millisUntilFinished) {
        this.millisUntilFinished = millisUntilFinished;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getSellStartTime() {
        return sellStartTime;
    }

    /**
     * Stored as given. The class never compares sellStartTime with sellEndTime, so an end time
     * earlier than the start time is kept unchanged.
     */
    public void setSellStartTime(long sellStartTime) {
        this.sellStartTime = sellStartTime;
    }

    public long getSellEndTime() {
        return sellEndTime;
    }

    public void setSellEndTime(long sellEndTime) {
        this.sellEndTime = sellEndTime;
    }

    /**
     * The flag travels through the parcel, so a selection set before the object is passed on is
     * still there on the receiving side.
     */
    public int getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(int isSelect) {
        this.isSelect = isSelect;
    }

    public int getBarrageNum() {
        return barrageNum;
    }

    public void setBarrageNum(int barrageNum) {
        this.barrageNum = barrageNum;
    }
}

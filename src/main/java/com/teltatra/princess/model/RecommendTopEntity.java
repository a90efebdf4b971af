/*
 * Carries the parameters of a recommended topic opened from the discovery screen and passes them
 * between Android components as a Parcelable. Several fields are boxed Integer rather than int so
 * that they can be null. writeToParcel stores those with writeValue and the Parcel constructor
 * reads them back with readValue, which keeps a null as null. Writing and reading must walk the
 * fields in the same order, because a Parcel holds values by position only. The rest of the class
 * is plain accessors and a toString that lists every field.
 */
package com.teltatra.princess.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发现进入推荐话题参数的实体模型
 */

public class RecommendTopEntity implements Parcelable {

    private int id;
    private String name;
    /**
     * position, projectId, imgId, browseNum and followNum are boxed and start as null, unlike id,
     * which starts at 0. Unboxing a null one, as in int p = getPosition(), throws
     * NullPointerException.
     */
    private Integer position;
    private Integer projectId;
    private String subTitle;
    private String word;
    private Integer imgId;
    private String imgPath;
    private String type;
    /**
     * A primitive long that starts at 0 and cannot be null.
     */
    private long createTime;
    /**
     * Kept as a single String; this class never splits or parses it.
     */
    private String sessionIds;
    private Integer browseNum;
    private Integer followNum;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. readValue returns an
     * Object, so each boxed field is cast back to Integer, and a null written with writeValue
     * comes back as null.
     */
    protected RecommendTopEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        position = (Integer) in.readValue(Integer.class.getClassLoader());
        projectId = (Integer) in.readValue(Integer.class.getClassLoader());
        subTitle = in.readString();
        word = in.readString();
        imgId = (Integer) in.readValue(Integer.class.getClassLoader());
        imgPath = in.readString();
        type = in.readString();
        createTime = in.readLong();
        sessionIds = in.readString();
        browseNum = (Integer) in.readValue(Integer.class.getClassLoader());
        followNum = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this static CREATOR; Android finds it by name to rebuild
     * instances from a Parcel.
     */
    public static final Creator<RecommendTopEntity> CREATOR = new Creator<RecommendTopEntity>() {
        @Override
        public RecommendTopEntity createFromParcel(Parcel in) {
            return new RecommendTopEntity(in);
        }

        @Override
        public RecommendTopEntity[] newArray(int size) {
            return new RecommendTopEntity[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed fields go through writeValue, which writes a type tag before the value, so they may be
     * null. id and createTime use writeInt and writeLong, which cannot carry null. The flags
     * argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeValue(position);
        dest.writeValue(projectId);
        dest.writeString(subTitle);
        dest.writeString(word);
        dest.writeValue(imgId);
        dest.writeString(imgPath);
        dest.writeString(type);
        dest.writeLong(createTime);
        dest.writeString(sessionIds);
        dest.writeValue(browseNum);
        dest.writeValue(followNum);
    }

    /**
     * Leaves id and createTime at 0 and every object field null until the setters fill them.
     */
    public RecommendTopEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * May return null; see the note above on the boxed fields.
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Integer getImgId() {
        return imgId;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSessionIds() {
        return sessionIds;
    }

    public void setSessionIds(String sessionIds) {
        this.sessionIds = sessionIds;
    }

    public Integer getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(Integer browseNum) {
        this.browseNum = browseNum;
    }

    public Integer getFollowNum() {
        return followNum;
    }

    public void setFollowNum(Integer followNum) {
        this.followNum = followNum;
    }

    /**
     * Returns the same static CREATOR instance that Android uses to unparcel this class.
     */
    public static Creator<RecommendTopEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * Lists every field, starting with browseNum rather than id. Any boxed or String field that is
     * null prints as the text null.
     */
    @Override
    public String toString() {
        return "RecommendTopEntity{" +
                "browseNum=" + browseNum +
                ", id=" + id +
                ", name='" + name + '\'' +
                ", position=" + position +
                ", projectId=" + projectId +
                ", subTitle='" + subTitle + '\'' +
                ", word='" + word + '\'' +
                ", imgId=" + imgId +
                ", imgPath='" + imgPath + '\'' +
                ", type='" + type + '\'' +
                ", createTime=" + createTime +
                ", sessionIds='" + sessionIds + '\'' +
                ", followNum=" + followNum +
                '}';
    }
}

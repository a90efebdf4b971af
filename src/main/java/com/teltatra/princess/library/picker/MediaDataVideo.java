/*
 * Holds one video file's metadata and an optional thumbnail as a Parcelable value object.
 * Instances come from the no-argument constructor and are filled by setters. Only the path,
 * duration, width and height have getters. writeToParcel and the Parcel constructor must stay in
 * lockstep. CREATOR rebuilds instances from the stream, including the nested MediaDataThumbnail.
 */
package com.teltatra.princess.library.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataVideo implements Parcelable {

    /*
    绝对文件路径
*/
    protected String filePath;
    /*
        文件在媒体库中的唯一ID
    */
    protected int mediaId;

    /*
        视频文件的宽度
    */
    protected int width;

    /*
        视频文件的高度
    */
    protected int height;

    /*
        文件的大小
    */
    protected long mediaSize;

    /*
        文件添加进数据库的时间
    */
    protected int dateAdded;

    /*
        Media files 被修改的最近时间
    */
    protected int dateModified;

    /*
        文件的标题
    */
    protected String title;

    /*
        文件的MIME类型
    */
    protected String mimeType;

    /*
        文件的显示名
    */
    protected String displayName;

    /*
        视频文件的时间总长度
    */
    private int duration;

    /*
        视频的艺术家
    */
    private String artist;

    /*
        视频专辑
    */
    private String album;

    /*
        视频分辨率
    */
    private String resolution;

    /*
        纬度
    */
    private double latitude;

    /*
       经度
    */
    private double longitude;

    /*
        视频拍摄时间
    */
    private long dateTaken;

    /*
        历史播放点
    */
    private int bookmark;

    /*
        视频所在相册的ID
    */
    private String bucketId;

    /*
        视频所在相册的名称
    */

    private String bucketDisplayName;

    /**
     * Optional thumbnail. Null is allowed and survives the Parcel round trip as null.
     */
    private MediaDataThumbnail thumbnail;

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    /**
     * Returns the path as set, or null if setFilePath was never called.
     */
    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setDateAdded(int dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(int dateModified) {
        this.dateModified = dateModified;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Returns the stored value unchanged. Its unit is whatever the caller passed to setDuration.
     */
    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Width and height are returned as set, with 0 when they were never set.
     */
    public int getHeight() {
        return this.height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * Takes a long, unlike the int size in the image and audio types, so a size such as
     * 3,000,000,000 bytes fits. It must stay paired with writeLong and readLong in the Parcel
     * code.
     */
    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setThumbnail(MediaDataThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so 0 is returned.
        return 0;
    }

    /**
     * Write order: the shared id, size (a long) and four ints, the four shared strings, then
     * duration, artist, album, resolution, coordinates, dateTaken, bookmark, the bucket strings and
     * the thumbnail. The Parcel constructor reads the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaId);
        // writeLong here matches readLong in the constructor. Writing an int instead would shift
        // every later read by four bytes and corrupt all following fields.
        dest.writeLong(this.mediaSize);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.dateAdded);
        dest.writeInt(this.dateModified);
        dest.writeString(this.filePath);
        dest.writeString(this.title);
        dest.writeString(this.mimeType);
        dest.writeString(this.displayName);
        dest.writeInt(this.duration);
        dest.writeString(this.artist);
        dest.writeString(this.album);
        dest.writeString(this.resolution);
        // Coordinates go out as doubles and are read back with readDouble at the same step.
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.dateTaken);
        dest.writeInt(this.bookmark);
        dest.writeString(this.bucketId);
        dest.writeString(this.bucketDisplayName);
        // Records the thumbnail's class name and then its own fields, or a null marker when none
        // is set.
        dest.writeParcelable(this.thumbnail, 0);
    }

    /**
     * Required alongside the Parcel constructor. Fields start zero, false or null until the
     * setters fill them.
     */
    public MediaDataVideo() {
    }

    /**
     * Mirrors writeToParcel one item at a time. Adding a field only in one of the two methods
     * would misread every value after it.
     */
    protected MediaDataVideo(Parcel in) {
        this.mediaId = in.readInt();
        this.mediaSize = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.dateAdded = in.readInt();
        this.dateModified = in.readInt();
        this.filePath = in.readString();
        this.title = in.readString();
        this.mimeType = in.readString();
        this.displayName = in.readString();
        this.duration = in.readInt();
        this.artist = in.readString();
        this.album = in.readString();
        this.resolution = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.dateTaken = in.readLong();
        this.bookmark = in.readInt();
        this.bucketId = in.readString();
        this.bucketDisplayName = in.readString();
        // Passing this class loader lets readParcelable locate MediaDataThumbnail.CREATOR. A null
        // marker yields a null thumbnail.
        this.thumbnail = in.readParcelable(MediaDataThumbnail.class.getClassLoader());
    }

    /**
     * Located by name during unmarshalling. createFromParcel delegates to the Parcel constructor,
     * and newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MediaDataVideo> CREATOR = new Parcelable.Creator<MediaDataVideo>() {
        @Override
        public MediaDataVideo createFromParcel(Parcel source) {
            return new MediaDataVideo(source);
        }

        @Override
        public MediaDataVideo[] newArray(int size) {
            return new MediaDataVideo[size];
        }
    };

    @Override
    public String toString() {
        // Lists album first, then the other fields. filePath is labelled data, mediaId id and
        // bookmark bookMark, and the thumbnail prints through its own toString or as null.
        return "MediaDataVideo{" +
                "album='" + album + '\'' +
                ", id=" + mediaId +
                ", size=" + mediaSize +
                ", width=" + width +
                ", height=" + height +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", data='" + filePath + '\'' +
                ", title='" + title + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", displayName='" + displayName + '\'' +
                ", duration=" + duration +
                ", artist='" + artist + '\'' +
                ", resolution='" + resolution + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", dateTaken=" + dateTaken +
                ", bookMark=" + bookmark +
                ", bucketId='" + bucketId + '\'' +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                ", thumbnail=" + thumbnail +
                '}';
    }
}

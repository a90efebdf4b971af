/*
 * Holds one image file's metadata, plus an optional thumbnail and a checked flag, as a Parcelable
 * value object. Instances come from the no-argument constructor and are filled by setters. Only
 * getFilePath and isChecked read data back. writeToParcel and the Parcel constructor share one
 * field order. The nested MediaDataThumbnail is written through its own Parcelable code and read
 * back with that class's class loader, and CREATOR rebuilds instances from the stream.
 */
package com.teltatra.princess.library.picker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 媒体图片数据
 * <p/>
 * <br/>
 */
public class MediaDataImage implements Parcelable {

    /*
        图片文件的高度
    */
    protected int height;

    /*
        图片文件在文件系统中的对应唯一ID
    */
    protected int mediaId;

    /*
        图片文件的宽度
    */
    protected int width;

    /*
        图片的大小，以byte计算
    */
    protected int mediaSize;

    /*
        图片文件添加进数据库的时间
    */
    protected int dateAdded;

    /*
        Media files 被修改的最近时间
    */
    protected int dateModified;

    /*
        绝对文件路径
    */
    protected String filePath;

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
        图片的纬度
    */
    private double latitude;

    /*
        图片的经度
    */
    private double longitude;

    /*
        图片的拍摄时间
    */
    private long dateTaken;

    /*
        图片的方向：0，90，180，270，int类型
    */
    private int orientation;

    /*
        图片描述
    */
    private String description;

    /*
        包含多个相片的相册ID
    */
    private String bucketId;

    /*
        相册名
    */
    private String bucketDisplayName;

    /**
     * Optional thumbnail. It may stay null, which writeParcelable and readParcelable carry through
     * as null.
     */
    private MediaDataThumbnail thumbnail;

    /**
     * Selection flag. It is parceled as the last item, so its state survives a Parcel round trip
     * along with the metadata.
     */
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setDateAdded(int dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setDateModified(int dateModified) {
        this.dateModified = dateModified;
    }

    /**
     * One of only two accessors in this class. Other values are visible only through toString or a
     * parceled copy.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDateTaken(long dateTaken) {
        this.dateTaken = dateTaken;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketDisplayName(String bucketDisplayName) {
        this.bucketDisplayName = bucketDisplayName;
    }

    public void setThumbnail(MediaDataThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so 0 is returned.
        return 0;
    }

    /**
     * Writes six ints, four strings, two doubles, a long, an int, three strings, the thumbnail and
     * the checked byte, in that order. The Parcel constructor must mirror this exactly, because
     * Parcel data carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaId);
        dest.writeInt(this.mediaSize);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.dateAdded);
        dest.writeInt(this.dateModified);
        dest.writeString(this.filePath);
        dest.writeString(this.title);
        dest.writeString(this.mimeType);
        dest.writeString(this.displayName);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.dateTaken);
        dest.writeInt(this.orientation);
        dest.writeString(this.description);
        dest.writeString(this.bucketId);
        dest.writeString(this.bucketDisplayName);
        // writeParcelable records the thumbnail's class name before its fields, or a null marker
        // when no thumbnail was set. The flags value 0 asks for no special write options.
        dest.writeParcelable(this.thumbnail, 0);
        // checked goes out as 1 or 0 and is read back as true for any nonzero byte.
        dest.writeByte(checked ? (byte) 1 : (byte) 0);
    }

    /**
     * Required alongside the Parcel constructor. Fields start at zero, false or null until the
     * setters run.
     */
    public MediaDataImage() {
    }

    /**
     * Reads back in write order. A mismatch in type or position, such as reading width before
     * mediaSize, would put every later value in the wrong field.
     */
    protected MediaDataImage(Parcel in) {
        this.mediaId = in.readInt();
        this.mediaSize = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.dateAdded = in.readInt();
        this.dateModified = in.readInt();
        this.filePath = in.readString();
        this.title = in.readString();
        this.mimeType = in.readString();
        this.displayName = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.dateTaken = in.readLong();
        this.orientation = in.readInt();
        this.description = in.readString();
        this.bucketId = in.readString();
        this.bucketDisplayName = in.readString();
        // The thumbnail's class loader is passed so readParcelable can find
        // MediaDataThumbnail.CREATOR. A null marker in the stream yields a null thumbnail.
        this.thumbnail = in.readParcelable(MediaDataThumbnail.class.getClassLoader());
        this.checked = in.readByte() != 0;
    }

    /**
     * Found by name during unmarshalling and delegates to the Parcel constructor. newArray returns
     * an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MediaDataImage> CREATOR = new Parcelable.Creator<MediaDataImage>() {
        @Override
        public MediaDataImage createFromParcel(Parcel source) {
            return new MediaDataImage(source);
        }

        @Override
        public MediaDataImage[] newArray(int size) {
            return new MediaDataImage[size];
        }
    };

    @Override
    public String toString() {
        // Includes the thumbnail through its own toString, or the text null when none is set. The
        // path is labelled data and the flag isChecked.
        return "MediaDataImage{" +
                "id=" + mediaId +
                ", size=" + mediaSize +
                ", width=" + width +
                ", height=" + height +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", data='" + filePath + '\'' +
                ", title='" + title + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", displayName='" + displayName + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", dateTaken=" + dateTaken +
                ", orientation=" + orientation +
                ", description='" + description + '\'' +
                ", bucketId='" + bucketId + '\'' +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                ", thumbnail=" + thumbnail +
                ", isChecked=" + checked +
                '}';
    }
}

/*
 * Holds a thumbnail's file path, size, kind and the IDs linking it to a media item, an image or a
 * video, and parcels them for transfer. MediaDataImage and MediaDataVideo embed it and write it
 * with writeParcelable, so its writeToParcel runs nested inside theirs. Values are set through
 * setters, and only imageId and videoId can be read back directly.
 */
package com.teltatra.princess.library.picker;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaDataThumbnail implements Parcelable {

    /**
     * Declared first but parceled last, after the six ints.
     */
    private String filePath;
    private int mediaId;
    private int imageId;
    private int videoId;
    private int width;
    private int height;
    private int kind;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMediaId(int mediaId) {
        this.mediaId = mediaId;
    }

    public int getImageId() {
        return this.imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getVideoId() {
        return this.videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes mediaId, imageId, videoId, width, height and kind as ints, then the path string. The
     * Parcel constructor reads them in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaId);
        dest.writeInt(this.imageId);
        dest.writeInt(this.videoId);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.kind);
        dest.writeString(this.filePath);
    }

    /**
     * Needed because the Parcel constructor removes the implicit one. Fields stay zero or null
     * until set.
     */
    public MediaDataThumbnail() {
    }

    protected MediaDataThumbnail(Parcel in) {
        this.mediaId = in.readInt();
        this.imageId = in.readInt();
        this.videoId = in.readInt();
        this.width = in.readInt();
        this.height = in.readInt();
        this.kind = in.readInt();
        this.filePath = in.readString();
    }

    /**
     * Found by readParcelable when an image or video reads its embedded thumbnail using this
     * class's loader.
     */
    public static final Parcelable.Creator<MediaDataThumbnail> CREATOR = new Parcelable.Creator<MediaDataThumbnail>() {
        @Override
        public MediaDataThumbnail createFromParcel(Parcel source) {
            return new MediaDataThumbnail(source);
        }

        @Override
        public MediaDataThumbnail[] newArray(int size) {
            return new MediaDataThumbnail[size];
        }
    };

    @Override
    public String toString() {
        // filePath is printed under the label data and mediaId under id.
        return "MediaDataThumbnail{" +
                "data='" + filePath + '\'' +
                ", id=" + mediaId +
                ", imageId=" + imageId +
                ", videoId=" + videoId +
                ", width=" + width +
                ", height=" + height +
                ", kind=" + kind +
                '}';
    }
}

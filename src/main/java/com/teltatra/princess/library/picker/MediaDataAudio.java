/*
 * Holds one audio file's metadata as a mutable value object that Android can send between
 * components in a Parcel. Callers start from the no-argument constructor and fill it through the
 * setters. The class has no getters, so values come back only through toString or by unparceling a
 * copy. writeToParcel and the Parcel constructor must visit the fields in the same order and with
 * the same types. CREATOR is the hook Android uses to rebuild an instance from that stream.
 */
package com.teltatra.princess.library.picker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 音频媒体数据
 * <p/>
 * <br/>
 */
public class MediaDataAudio implements Parcelable {

    /*
        人类可读的专辑名，String类型
    */
    private String album;

    /*
        音频文件在audio表中的列ID，int类型
    */
    protected int mediaId;

    /*
        音频文件的大小
    */
    protected int mediaSize;

    /*
        音频文件被添加进数据库的日期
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
        艺术家名，String类型
    */
   private String  artist;


    /*
        音频文件ID3标签中的artist_id
    */
    private int artistId;

    /*
        音频文件对应的专辑ID
    */
    private int albumId;

    /*
        历史播放点
    */
    private int bookmark;

    /*
        音频文件的时长
    */
    private int duration;

    /*
        音频文件的媒体类型是否为音乐
    */
    private boolean isMusic;

    /*
        音频文件的媒体类型是否为Podcast
    */
    private boolean isPodcast;

    /*
        音频文件的媒体类型是否为铃声
    */
    private boolean isRingtone;

    /*
        音频文件的媒体类型是否为闹钟
    */
    private boolean isAlarm;

    /*
        音频文件的媒体类型是否为通知音
    */
    private boolean isNotification;

    /**
     * 设置音频文件对应的专辑名
     *
     * @param album 专辑名
     */
    public void setAlbum(String album) {
        // Accepts null. writeString and readString carry a null album through a Parcel as null,
        // and toString prints it as the text null.
        this.album = album;
    }

    /**
     * 设置专辑ID
     *
     * @param albumId 专辑的唯一ID
     */
    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    /**
     * 设置文件对应的艺术家
     *
     * @param artist 艺术家名字
     */
    public void setArtist(String artist) {
        this.artist = artist;
    }

    /**
     * 设置文件对应艺术家的ID
     *
     * @param artistId 艺术家的唯一ID
     */
    public void setArtistId(int artistId) {
        this.artistId = artistId;
    }

    /**
     * 设置音频的历史播放点
     *
     * @param bookmark 历史播放点
     */
    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    /**
     * 设置音频文件的绝对路径
     *
     * @param filePath 绝对路径
     */
    public void setFilePath(String filePath) {
        // The path is stored unchanged. toString labels it data rather than filePath.
        this.filePath = filePath;
    }

    /**
     * 设置媒体被添加时的时间
     *
     * @param dateAdded 添加时间
     */
    public void setDateAdded(int dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * 设置媒体被修改时的时间
     *
     * @param dateModified 修改时间
     */
    public void setDateModified(int dateModified) {
        this.dateModified = dateModified;
    }

    /**
     * 设置媒体显示名字
     *
     * @param displayName 显示名字
     */
    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * 设置音频文件的时长
     *
     * @param duration 时长
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }


    /**
     * 设置媒体的唯一ID
     *
     * @param mediaId 唯一ID
     */
    public void setMediaId(int mediaId) {
        // mediaId is the first int in the Parcel stream, and toString shows it under the label id.
        this.mediaId = mediaId;
    }

    /**
     * 设置媒体类型是否为闹钟
     *
     * @param isAlarm 是否为闹钟
     */
    public void setAlarm(boolean isAlarm) {
        // Each media-type flag is independent. Setting one leaves the other four untouched, so
        // several can be true at once.
        this.isAlarm = isAlarm;
    }

    /**
     * 设置媒体类型是否为音乐
     *
     * @param isMusic 是否音乐
     */
    public void setMusic(boolean isMusic) {
        this.isMusic = isMusic;
    }

    /**
     * 设置媒体类型是否为通知音
     *
     * @param isNotification
     */
    public void setNotification(boolean isNotification) {
        this.isNotification = isNotification;
    }

    /**
     * 设置媒体类型是否为Podcast
     *
     * @param isPodcast
     */
    public void setPodcast(boolean isPodcast) {
        this.isPodcast = isPodcast;
    }

    /**
     * 设置媒体类型是否为铃声
     *
     * @param isRingtone
     */
    public void setRingtone(boolean isRingtone) {
        this.isRingtone = isRingtone;
    }

    /**
     * 设置媒体mime type
     *
     * @param mimeType
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * 媒体文件的大小
     *
     * @param mediaSize
     */
    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    /**
     * 媒体标题
     *
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a one-line dump of every field for logging, with string fields wrapped in single
     * quotes. The labels id, size, data, bookMark and isRingstone differ from the field names, so
     * log searches must use these labels.
     */
    @Override
    public String toString() {
        return "MediaDataAudio{" +
                "album='" + album + '\'' +
                ", id=" + mediaId +
                ", size=" + mediaSize +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", data='" + filePath + '\'' +
                ", title='" + title + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", displayName='" + displayName + '\'' +
                ", duration=" + duration +
                ", bookMark=" + bookmark +
                ", albumId=" + albumId +
                ", artistId=" + artistId +
                ", artist='" + artist + '\'' +
                ", isMusic=" + isMusic +
                ", isPodcast=" + isPodcast +
                ", isRingstone=" + isRingtone +
                ", isAlarm=" + isAlarm +
                ", isNotification=" + isNotification +
                '}';
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR bit is never set.
        return 0;
    }

    /**
     * The write order is not the declaration order: four ints, four strings, four more ints, the
     * album and artist strings, then the five flags. A Parcel carries no field names, so the
     * Parcel constructor must read this same sequence. A new field has to be inserted at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mediaId);
        dest.writeInt(this.mediaSize);
        dest.writeInt(this.dateAdded);
        dest.writeInt(this.dateModified);
        dest.writeString(this.filePath);
        dest.writeString(this.title);
        dest.writeString(this.mimeType);
        dest.writeString(this.displayName);
        dest.writeInt(this.duration);
        dest.writeInt(this.bookmark);
        dest.writeInt(this.albumId);
        dest.writeInt(this.artistId);
        // album and artist are written after the ID ints, even though they are declared first. The
        // reader takes them as strings at the same step.
        dest.writeString(this.album);
        dest.writeString(this.artist);
        // Each boolean goes out as one byte, 1 for true and 0 for false. For example, isMusic true
        // and isPodcast false give the bytes 1 and 0 in that order.
        dest.writeByte(isMusic ? (byte) 1 : (byte) 0);
        dest.writeByte(isPodcast ? (byte) 1 : (byte) 0);
        dest.writeByte(isRingtone ? (byte) 1 : (byte) 0);
        dest.writeByte(isAlarm ? (byte) 1 : (byte) 0);
        dest.writeByte(isNotification ? (byte) 1 : (byte) 0);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one. A
     * new instance starts with zero ints, false flags and null strings until the setters fill it.
     */
    public MediaDataAudio() {
    }

    /**
     * Rebuilds an instance by reading the stream writeToParcel produced, step for step. Reading
     * any item out of order or with the wrong type shifts every later value into the wrong field.
     */
    protected MediaDataAudio(Parcel in) {
        this.mediaId = in.readInt();
        this.mediaSize = in.readInt();
        this.dateAdded = in.readInt();
        this.dateModified = in.readInt();
        this.filePath = in.readString();
        this.title = in.readString();
        this.mimeType = in.readString();
        this.displayName = in.readString();
        this.duration = in.readInt();
        this.bookmark = in.readInt();
        this.albumId = in.readInt();
        this.artistId = in.readInt();
        this.album = in.readString();
        this.artist = in.readString();
        // The comparison with zero turns the stored byte back into a boolean, so any nonzero byte
        // reads as true.
        this.isMusic = in.readByte() != 0;
        this.isPodcast = in.readByte() != 0;
        this.isRingtone = in.readByte() != 0;
        this.isAlarm = in.readByte() != 0;
        this.isNotification = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unmarshalling. Renaming
     * it or making it non-static breaks readParcelable and similar Parcel reads of this type.
     */
    public static final Parcelable.Creator<MediaDataAudio> CREATOR = new Parcelable.Creator<MediaDataAudio>() {
        @Override
        public MediaDataAudio createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which consumes the fields in write order.
            return new MediaDataAudio(source);
        }

        @Override
        public MediaDataAudio[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads
            // typed arrays.
            return new MediaDataAudio[size];
        }
    };
}

/*
 * Reads images, videos and audio from the device MediaStore and groups each kind into MediaData
 * buckets that a picker can show as albums. A single shared instance holds the column projections,
 * which the private constructor builds once. It also holds a SparseArray of thumbnails that
 * loadImages and loadVideos refill through queryThumbnails and cacheThumbnails before they walk
 * their own cursor, so each item can look up its thumbnail by media id. Images and videos are
 * grouped by bucket id and audio by album id; each group counts its rows and appends items in
 * cursor order. scanMedia runs one of the three loaders on a new background thread and reports
 * onStart, then onSuccess or onEmpty, on the activity's UI thread.
 */
package com.teltatra.princess.library.picker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reachable only through getInstance, because the constructor is private. Every caller therefore
 * shares the thumbnail cache this class holds, which is why the image and video loaders that
 * rewrite it are synchronized on this instance.
 */
public class MediaStoreHelper {

    /**
     * MediaStoreHelper用于加载手机中的图片、音频、视频；
     * 使用初始化和加载方法,分别为三者;{@link #loadImages}
     * 回调方法定义在{@link onMediaDataCallBack}
     */

    //缩略图的库
    private String[] thumbnailColumns = null;
    //图片的库
    private String[] imageColumns = null;
    //音频的库
    private String[] audioColumns = null;
    //视频的库
    private String[] videoColumns = null;
    //储存所有缩略图的映射
    private SparseArray<MediaDataThumbnail> thumbnails = new SparseArray<>();

    //枚举设计媒体类型
    public enum MediaMimeType {
        /**
         * scanMedia switches on these three values to pick a loader. Any value added here falls to
         * its default branch, which delivers no callback after onStart.
         */
        AUDIO, IMAGE, VIDEO
    }

    //初始化参数
    private MediaStoreHelper() {
        // These are the five base thumbnail columns. queryThumbnails copies this array and appends
        // the image or video id column, so this array stays the common base for both thumbnail
        // queries.
        thumbnailColumns = new String[]{MediaStore.Images.Thumbnails._ID,
                MediaStore.Images.Thumbnails.KIND, MediaStore.Images.Thumbnails.WIDTH,
                MediaStore.Images.Thumbnails.HEIGHT, MediaStore.Images.Thumbnails.DATA};

        // loadImages looks up every name listed here with getColumnIndexOrThrow. If a column is
        // dropped from this projection, that lookup throws; the loader catches the exception and
        // returns an empty list.
        imageColumns = new String[]{MediaStore.Images.Media._ID,
                MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.TITLE, MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.LATITUDE,
                MediaStore.Images.Media.LONGITUDE, MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.DESCRIPTION,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        // Audio projection. loadAudios reads the ALBUM_ID and ALBUM columns to build its groups
        // and turns the five IS_ flags into booleans.
        audioColumns = new String[]{MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.MIME_TYPE,
                MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.BOOKMARK, MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.ARTIST_ID, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.IS_MUSIC,
                MediaStore.Audio.Media.IS_PODCAST, MediaStore.Audio.Media.IS_RINGTONE,
                MediaStore.Audio.Media.IS_ALARM, MediaStore.Audio.Media.IS_NOTIFICATION};

        // Video projection, read by loadVideos in the same pattern as images. It adds duration,
        // artist, album, resolution and bookmark.
        videoColumns = new String[]{MediaStore.Video.Media._ID,
                MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE, MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.ALBUM,
                MediaStore.Video.Media.RESOLUTION, MediaStore.Video.Media.LATITUDE,
                MediaStore.Video.Media.LONGITUDE, MediaStore.Video.Media.DATE_TAKEN,
                MediaStore.Video.Media.BOOKMARK, MediaStore.Video.Media.BUCKET_ID,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME};
    }

    //创建单例MediaStoreHelper,一般也不再次创建
    private static class MediaStoreHelperHolder {
        /**
         * The JVM initializes the holder class only on first access. The instance is therefore
         * created lazily on the first getInstance call, and only once even with concurrent
         * callers.
         */
        private static MediaStoreHelper INSTANCE = new MediaStoreHelper();
    }

    /**
     * Every call returns the same instance, and so the same thumbnail cache.
     */
    public static MediaStoreHelper getInstance() {
        return MediaStoreHelperHolder.INSTANCE;
    }

    /**
     * Returns one MediaData per image bucket, or null when external storage reports unmounted. The
     * groups are collected through a HashMap, so bucket order is not cursor order. The method is
     * synchronized because it clears and refills the shared thumbnails cache and then reads it
     * while building items.
     */
    public synchronized List<MediaData<MediaDataImage>> loadImages(Context context) {
        final List<MediaData<MediaDataImage>> imageList;

        //公共公式，判断sd卡是否存在
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
            return null;
        }
        //先批量查询出缩略图并缓存
        queryThumbnails(context, 0);
        imageList = new ArrayList<MediaData<MediaDataImage>>();

        // Keyed by the bucket id string. The first row seen for a bucket creates its MediaData and
        // fixes its name and cover.
        Map<String, MediaData<MediaDataImage>> imageAllMedia = new HashMap<>();

        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        // With no selection and no sort order, all external image rows come back in the provider's
        // default order.
        Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                imageColumns, null, null, null);
        try {
            // An empty table skips the whole block. The map stays empty, and the method returns an
            // empty, non-null list.
            if (cursor.moveToFirst()) {
                // Column indexes are resolved once, before the loop, instead of on every row. Each
                // name must be in imageColumns, or getColumnIndexOrThrow throws into the catch
                // below.
                final int mediaIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                final int mediaSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE);
                final int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH);
                final int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT);
                final int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
                final int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                final int filePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                final int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE);
                final int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE);
                final int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                final int latitudeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LATITUDE);
                final int longitudeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.LONGITUDE);
                final int dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN);
                final int orientationColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.ORIENTATION);
                final int descriptionColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DESCRIPTION);
                final int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
                final int bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                do {
                    // Kept as the key for the thumbnail lookup at the end of the row.
                    int mediaId = cursor.getInt(mediaIdColumn);
                    //通过bucketId将数据分组，通过MediaData的形式存在MediaList.
                    String bucketId = cursor.getString(bucketIdColumn);
                    MediaData<MediaDataImage> mediaImage = imageAllMedia.get(bucketId);

                    // Example: rows with bucket ids A, A, B give two groups. A's cover is the file
                    // path of its first row and its count rises twice; B's count rises once.
                    if (mediaImage == null) {
                        mediaImage = new MediaData<MediaDataImage>();
                        mediaImage.mediaName = cursor.getString(bucketDisplayNameColumn);
                        mediaImage.mediaCover = cursor.getString(filePathColumn);
                        mediaImage.mediaList = new ArrayList<MediaDataImage>();
                        imageAllMedia.put(bucketId, mediaImage);
                    }

                    // count rises by one for each row added to this group's mediaList.
                    mediaImage.count++;

                    MediaDataImage image = new MediaDataImage();
                    image.setMediaId(cursor.getInt(mediaIdColumn));
                    image.setMediaSize(cursor.getInt(mediaSizeColumn));
                    image.setWidth(cursor.getInt(widthColumn));
                    image.setHeight(cursor.getInt(heightColumn));
                    image.setDateAdded(cursor.getInt(dateAddedColumn));
                    image.setDateModified(cursor.getInt(dateModifiedColumn));
                    image.setFilePath(cursor.getString(filePathColumn));
                    image.setTitle(cursor.getString(titleColumn));
                    image.setMimeType(cursor.getString(mimeTypeColumn));
                    image.setDisplayName(cursor.getString(displayNameColumn));
                    image.setLatitude(cursor.getDouble(latitudeColumn));
                    image.setLongitude(cursor.getDouble(longitudeColumn));
                    image.setDateTaken(cursor.getLong(dateTakenColumn));
                    image.setOrientation(cursor.getInt(orientationColumn));
                    image.setDescription(cursor.getString(descriptionColumn));
                    image.setBucketId(cursor.getString(bucketIdColumn));
                    image.setBucketDisplayName(cursor.getString(bucketDisplayNameColumn));
                    // Reads the cache filled by queryThumbnails(context, 0). SparseArray.get
                    // returns null when an image has no thumbnail row, so the thumbnail can be
                    // null.
                    image.setThumbnail(thumbnails.get(mediaId));

                    mediaImage.mediaList.add(image);
                } while (cursor.moveToNext());
            }

            // HashMap iteration order decides bucket order in the returned list. Groups are moved
            // only after the loop ends, so an exception part way through the scan leaves imageList
            // empty.
            for (Map.Entry<String, MediaData<MediaDataImage>> val : imageAllMedia.entrySet()) {
                imageList.add(val.getValue());  //结合分组后，放在imageList
            }

        } catch (Exception e) {
            // The exception is printed and swallowed. The method then returns whatever imageList
            // holds, and scanMedia reports an empty list as onEmpty.
            e.printStackTrace();
        } finally {
            // Runs on every path, including after an exception. The null check covers a query that
            // returned no cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return imageList;
    }

    /**
     * Same flow as loadImages, using the video projection and video thumbnails (type 1), grouped
     * by bucket id. Returns null when storage is unmounted; otherwise it returns a list of groups
     * in HashMap order.
     */
    public synchronized List<MediaData<MediaDataVideo>> loadVideos(Context context) {
        List<MediaData<MediaDataVideo>> videoList = null;
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
            return null;
        }

        // Refills the shared cache with video thumbnails keyed by video id. Any image thumbnails
        // left by an earlier loadImages call are discarded first.
        queryThumbnails(context, 1);
        videoList = new ArrayList<MediaData<MediaDataVideo>>();
        Map<String, MediaData<MediaDataVideo>> videoAllMedia = new HashMap<String, MediaData<MediaDataVideo>>();

        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                videoColumns, null, null, null);

        try {
            // For an empty cursor nothing is grouped, and an empty list is returned.
            if (cursor.moveToFirst()) {
                final int mediaIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                final int mediaSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                final int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH);
                final int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT);
                final int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED);
                final int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                final int filePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                final int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                final int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
                final int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME);
                final int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                final int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST);
                final int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ALBUM);
                final int resolutionColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION);
                final int latitudeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LATITUDE);
                final int longitudeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.LONGITUDE);
                final int dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_TAKEN);
                final int bookmarkColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BOOKMARK);
                final int bucketIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_ID);
                final int bucketDisplayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                do {
                    int mediaId = cursor.getInt(mediaIdColumn);
                    String bucketId = cursor.getString(bucketIdColumn);
                    MediaData<MediaDataVideo> mediaVideo = videoAllMedia.get(bucketId);
                    // The first video of a bucket sets the group's display name and supplies its
                    // file path as the cover.
                    if (mediaVideo == null) {
                        mediaVideo = new MediaData<>();
                        mediaVideo.mediaName = cursor.getString(bucketDisplayNameColumn);
                        mediaVideo.mediaCover = cursor.getString(filePathColumn);
                        mediaVideo.mediaList = new ArrayList<>();
                        videoAllMedia.put(bucketId, mediaVideo);
                    }

                    // count rises by one for each video appended to this bucket.
                    mediaVideo.count++;
                    MediaDataVideo video = new MediaDataVideo();
                    video.setMediaId(cursor.getInt(mediaIdColumn));
                    video.setMediaSize(cursor.getLong(mediaSizeColumn));
                    video.setWidth(cursor.getInt(widthColumn));
                    video.setHeight(cursor.getInt(heightColumn));
                    video.setDateAdded(cursor.getInt(dateAddedColumn));
                    video.setDateModified(cursor.getInt(dateModifiedColumn));
                    video.setFilePath(cursor.getString(filePathColumn));
                    video.setTitle(cursor.getString(titleColumn));
                    video.setMimeType(cursor.getString(mimeTypeColumn));
                    video.setDisplayName(cursor.getString(displayNameColumn));
                    video.setDuration(cursor.getInt(durationColumn));
                    video.setArtist(cursor.getString(artistColumn));
                    video.setAlbum(cursor.getString(albumColumn));
                    video.setResolution(cursor.getString(resolutionColumn));
                    video.setLatitude(cursor.getDouble(latitudeColumn));
                    video.setLongitude(cursor.getDouble(longitudeColumn));
                    video.setDateTaken(cursor.getLong(dateTakenColumn));
                    video.setBookmark(cursor.getInt(bookmarkColumn));
                    video.setBucketId(cursor.getString(bucketIdColumn));
                    video.setBucketDisplayName(cursor.getString(bucketDisplayNameColumn));
                    // Null when the video has no entry in the thumbnail cache built for type 1.
                    video.setThumbnail(thumbnails.get(mediaId));

                    mediaVideo.mediaList.add(video);
                } while (cursor.moveToNext());
            }

            // Groups leave the map only after the whole cursor has been read.
            for (Map.Entry<String, MediaData<MediaDataVideo>> val : videoAllMedia.entrySet()) {
                videoList.add(val.getValue());
            }

        } catch (Exception e) {
            // The exception is printed only; the caller gets the list as it stands, which is empty
            // if the failure came before this transfer.
            e.printStackTrace();
        } finally {
            // Closes the cursor whether the scan finished or failed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }


        return videoList;
    }

    /**
     * Groups audio by album id instead of bucket id. It neither touches the thumbnail cache nor
     * synchronizes. Its groups get a name and an item list, but no cover path.
     */
    public List<MediaData<MediaDataAudio>> loadAudios(Context context) {
        List<MediaData<MediaDataAudio>> audioList = null;
        // Same unmounted check as the other loaders, returning null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_UNMOUNTED)) {
            return null;
        }

        audioList = new ArrayList<MediaData<MediaDataAudio>>();
        Map<String, MediaData<MediaDataAudio>> audioAllMedia = new HashMap<String, MediaData<MediaDataAudio>>();

        ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
        Cursor cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                audioColumns, null, null, null);

        try {
            // An empty audio table leaves the map empty and yields an empty list.
            if (cursor.moveToFirst()) {
                final int mediaIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
                final int mediaSizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);
                final int dateAddedColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
                final int dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED);
                final int filePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                final int titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
                final int mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE);
                final int displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME);
                final int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
                final int bookmarkColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BOOKMARK);
                final int albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
                final int artistIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
                final int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
                final int artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);

                final int isMusicColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_MUSIC);
                final int isPodcastColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_PODCAST);
                final int isRingtoneColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_RINGTONE);
                final int isAlarmColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_ALARM);
                final int isNotificationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.IS_NOTIFICATION);

                do {
                    // The int album id becomes a String key; for example, album 7 maps to "7", so
                    // all tracks that share it land in one group.
                    int albumId = cursor.getInt(albumIdColumn);

                    MediaData<MediaDataAudio> mediaAudio = audioAllMedia.get(String.valueOf(albumId));

                    if (mediaAudio == null) {
                        mediaAudio = new MediaData<MediaDataAudio>();
                        // The group takes the album name of its first track; later tracks with the
                        // same album id do not change it.
                        mediaAudio.mediaName = cursor.getString(albumColumn);
                        mediaAudio.mediaList = new ArrayList<MediaDataAudio>();
                        audioAllMedia.put(String.valueOf(albumId), mediaAudio);
                    }

                    mediaAudio.count++;

                    MediaDataAudio audio = new MediaDataAudio();
                    audio.setMediaId(cursor.getInt(mediaIdColumn));
                    audio.setMediaSize(cursor.getInt(mediaSizeColumn));
                    audio.setDateAdded(cursor.getInt(dateAddedColumn));
                    audio.setDateModified(cursor.getInt(dateModifiedColumn));
                    audio.setFilePath(cursor.getString(filePathColumn));
                    audio.setTitle(cursor.getString(titleColumn));
                    audio.setMimeType(cursor.getString(mimeTypeColumn));
                    audio.setDisplayName(cursor.getString(displayNameColumn));
                    audio.setDuration(cursor.getInt(durationColumn));
                    audio.setBookmark(cursor.getInt(bookmarkColumn));
                    audio.setAlbumId(cursor.getInt(albumIdColumn));
                    audio.setArtistId(cursor.getInt(artistIdColumn));
                    audio.setAlbum(cursor.getString(albumColumn));
                    audio.setArtist(cursor.getString(artistColumn));
                    // Each IS_ column holds an int flag. Any non-zero value becomes true, so 1
                    // maps to true and 0 maps to false.
                    audio.setMusic(cursor.getInt(isMusicColumn) != 0);
                    audio.setPodcast(cursor.getInt(isPodcastColumn) != 0);
                    audio.setRingtone(cursor.getInt(isRingtoneColumn) != 0);
                    audio.setAlarm(cursor.getInt(isAlarmColumn) != 0);
                    audio.setNotification(cursor.getInt(isNotificationColumn) != 0);

                    mediaAudio.mediaList.add(audio);
                } while (cursor.moveToNext());
            }

            // Album groups come out in HashMap order, and only after the cursor has been fully
            // read.
            for (Map.Entry<String, MediaData<MediaDataAudio>> val : audioAllMedia.entrySet()) {
                audioList.add(val.getValue());
            }

        } catch (Exception e) {
            // The exception is printed and swallowed, and the method falls through to return
            // audioList.
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return audioList;
    }

    //type: 0为图片缩略图，1为视频缩略图
    private void queryThumbnails(Context context, int type) {
        Uri uri = null;
        String idColumn = null;
        // Any type other than 0 or 1 leaves uri null. Nothing is then queried, and the cache is
        // left as it was.
        switch (type) {
            case 0:
                uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
                idColumn = MediaStore.Images.Thumbnails.IMAGE_ID;
                break;
            case 1:
                uri = MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI;
                idColumn = MediaStore.Video.Thumbnails.VIDEO_ID;
                break;
            default:
                break;
        }
        if (uri != null) {
            ContentResolver contentResolver = context.getContentResolver();
            // Copies the five base columns into a six-slot array and puts the id column in the
            // last slot. For images this gives _ID, KIND, WIDTH, HEIGHT, DATA, IMAGE_ID;
            // thumbnailColumns itself is not modified.
            String[] columns = Arrays.copyOf(thumbnailColumns, thumbnailColumns.length + 1);
            columns[thumbnailColumns.length] = idColumn;
            Cursor cursor = contentResolver.query(uri, columns, null, null, null);
            // The cursor is handed over, and cacheThumbnails is responsible for closing it.
            cacheThumbnails(cursor, type);
        }
    }

    /**
     * Rebuilds the shared thumbnails map from the cursor, keyed by image id for type 0 and by
     * video id for type 1, and closes the cursor when done.
     */
    private void cacheThumbnails(Cursor cursor, int type) {
        // A null cursor returns early and leaves the previous cache in place.
        if (cursor == null)
            return;
        // Clearing happens only once a cursor exists. This keeps an image id and a video id with
        // the same number from resolving to each other's thumbnail.
        if (thumbnails != null && thumbnails.size() > 0) {
            thumbnails.clear();
        }
        try {
            if (cursor.moveToFirst()) {
                // The base columns are looked up by their Images.Thumbnails names for both types,
                // because those same five names make up the projection of the video query too.
                final int mediaIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails._ID);
                // getColumnIndex returns -1 for a column that is not in the projection. For a type
                // 0 query the video id column reads -1, and for type 1 the image id column does.
                final int imageIdColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
                final int videoIdColumn = cursor.getColumnIndex(MediaStore.Video.Thumbnails.VIDEO_ID);
                final int kindColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.KIND);
                final int widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.WIDTH);
                final int heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.HEIGHT);
                final int filePathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);

                do {
                    MediaDataThumbnail thumbnail = new MediaDataThumbnail();
                    thumbnail.setMediaId(cursor.getInt(mediaIdColumn));
                    // Skipping the absent column keeps getInt from being called with index -1.
                    if (imageIdColumn != -1)
                        thumbnail.setImageId(cursor.getInt(imageIdColumn));
                    if (videoIdColumn != -1)
                        thumbnail.setVideoId(cursor.getInt(videoIdColumn));
                    thumbnail.setKind(cursor.getInt(kindColumn));
                    thumbnail.setWidth(cursor.getInt(widthColumn));
                    thumbnail.setHeight(cursor.getInt(heightColumn));
                    thumbnail.setFilePath(cursor.getString(filePathColumn));

                    // Keying by the owning media id is what lets the loaders call
                    // thumbnails.get(mediaId). When one media id has several thumbnail rows, such
                    // as different kinds, put keeps the last one read.
                    switch (type) {
                        case 0:
                            thumbnails.put(thumbnail.getImageId(), thumbnail);
                            break;
                        case 1:
                            thumbnails.put(thumbnail.getVideoId(), thumbnail);
                            break;
                        default:
                            break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // A failure part way keeps the thumbnails cached so far. The loader still runs, and
            // items without an entry get a null thumbnail.
            e.printStackTrace();
        } finally {
            // Closes the cursor passed in by queryThumbnails on both success and failure.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Callbacks that scanMedia invokes on the UI thread. onSuccess receives a raw List whose
     * element type depends on the requested MediaMimeType.
     */
    public interface onMediaDataCallBack {
        /**
         * Posted before loading starts.
         */
        void onStart();

        /**
         * Receives List<MediaData<MediaDataAudio>>, <MediaDataImage> or <MediaDataVideo> for
         * AUDIO, IMAGE or VIDEO respectively. scanMedia calls it only with a non-null, non-empty
         * list.
         */
        void onSuccess(List dataList);

        /**
         * Called when the loader returned null because storage is unmounted, or returned no
         * groups.
         */
        void onEmpty();
    }

    /**
     * @param activity
     * @param mediaType
     * @param callback  回调参数中，可以使用List<MediaData<MediaDataType>>
     */
    public void scanMedia(final Activity activity,
                          final MediaMimeType mediaType,
                          final onMediaDataCallBack callback) {
        // Each call starts its own thread, so the MediaStore queries run off the UI thread.
        // Concurrent IMAGE and VIDEO scans run their loaders one at a time, because both
        // synchronize on this instance.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // runOnUiThread from this background thread posts the runnable. onStart is
                // therefore queued on the UI thread ahead of the onSuccess or onEmpty posted after
                // loading.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every callback use is null-checked. With no callback the load still
                        // runs, and its results are dropped.
                        if (callback != null)
                            callback.onStart();
                    }
                });

                // AUDIO, IMAGE and VIDEO each run one loader and then post one of onEmpty or
                // onSuccess.
                switch (mediaType) {
                    case AUDIO:
                        //音频读取
                        final List<MediaData<MediaDataAudio>> audioList = loadAudios(activity);
                        // Both the null from the unmounted check and an empty list lead to
                        // onEmpty.
                        if (audioList == null || audioList.isEmpty()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onEmpty();
                                }
                            });
                        } else {
                            // audioList is final, which lets the posted runnable capture it.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onSuccess(audioList);
                                }
                            });
                        }
                        break;

                    case IMAGE:
                        //图片读取
                        final List<MediaData<MediaDataImage>> imageList =
                                MediaStoreHelper.this.loadImages(activity);
                        // A null result (storage unmounted) and an empty bucket list are reported
                        // the same way, as onEmpty.
                        if (imageList == null || imageList.isEmpty()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onEmpty();
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onSuccess(imageList);
                                }
                            });
                        }
                        break;

                    case VIDEO:
                        //视频读取
                        final List<MediaData<MediaDataVideo>> videoList =
                                MediaStoreHelper.this.loadVideos(activity);
                        // Same rule as the other branches: a null or empty video list posts
                        // onEmpty, anything else posts onSuccess.
                        if (videoList == null || videoList.isEmpty()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onEmpty();
                                }
                            });
                        } else {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (callback != null)
                                        callback.onSuccess(videoList);
                                }
                            });
                        }
                        break;

                    // No current constant reaches this branch; a new one would receive only
                    // onStart.
                    default:
                        break;
                }
            }
        }).start();
    }
}

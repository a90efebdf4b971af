/*
 * Shows the device's image or video albums as a list, each row with a cover thumbnail and the
 * album name with its item count, and hands the user's selection from the detail screen back to
 * the caller. The media type chosen in initParams drives three things: the MediaScanner started in
 * initListeners, the MediaStoreHelper query in processLogic and how each row's thumbnail loads.
 * processLogic's callback fills mediaDataList and gives it to the adapter. A tap passes that
 * album's items plus the limit, select mode and type to CommonMediaPickerDetailActivity, and an OK
 * result from it is forwarded and ends this screen.
 */
package com.teltatra.princess.app.ui.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.config.Constants;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.picker.MediaData;
import com.teltatra.princess.library.picker.MediaScanner;
import com.teltatra.princess.library.picker.MediaStoreHelper;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.VideoThumbnailLoader;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择器列表
 */
public class CommonMediaPickerListActivity extends BaseSwipeBackActivity {

    @Bind(R.id.common_media_picker_list_view)
    ListView mPickerListView;

    private MediaScanner mediaScanner = null;

    private PickerListAdapter pickerAdapter = null;

    private List<MediaData> mediaDataList = new ArrayList<>();

    /**
     * Defaults for limit and selectMode hold only when the activity starts without extras; both
     * are passed on unchanged to the detail screen.
     */
    private int limit = 9;

    private int selectMode = 65537;

    /**
     * 131073: 视频, 131074: 图片
     */
    private int mediaDataType = 131074;

    /**
     * Created in initListeners before the adapter, which relies on it for video covers.
     */
    private VideoThumbnailLoader videoThumbnailLoader = null;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return "相册";
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void initParams(Bundle argus) {
        // getInt returns 0 for an absent key, so a bundle without the media type matches neither
        // case in initListeners and no scan starts, while processLogic keeps its image default.
        if(argus != null){
            limit = argus.getInt("BUNDLE_KEY_LIMIT");
            selectMode = argus.getInt("BUNDLE_KEY_SELECT_MODE");
            mediaDataType = argus.getInt("BUNDLE_KEY_MEDIA_DATA_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_media_picker_list;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Bottom padding equal to the navigation bar height lets the last rows scroll clear of
            // the bar on Lollipop and later.
            mPickerListView.setPadding(0, 0, 0, DeviceUtils.getNavigationBarHeight(this));
        }
        videoThumbnailLoader = new VideoThumbnailLoader(this);
        mPickerListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Image loading is paused whenever the list is being dragged or flinging, and
                // resumed only at SCROLL_STATE_IDLE.
                if (scrollState == SCROLL_STATE_IDLE) {
                    ImageLoaderProxy.getInstance().resumeRequests();
                } else {
                    ImageLoaderProxy.getInstance().pauseRequests();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        mediaScanner = new MediaScanner(this);
        // Scans the whole external storage root with a MIME filter matching the media type; the
        // scan is stopped in onDestroy.
        switch (mediaDataType){
            case 131074:
                mediaScanner.startScan(Constants.StorageDirConfig.externalStorageRoot, "image/*");
                break;
            case 131073:
                mediaScanner.startScan(Constants.StorageDirConfig.externalStorageRoot, "video/*");
                break;
        }
        pickerAdapter = new PickerListAdapter(getApplicationContext());
        mPickerListView.setAdapter(pickerAdapter);
        mPickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that arrive before the albums have loaded, or at a position past the list's
                // end, are ignored.
                if (mediaDataList != null && !mediaDataList.isEmpty() && position < mediaDataList.size()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("BUNDLE_KEY_PATH_NAME", mediaDataList.get(position).mediaName);
                    bundle.putParcelableArrayList("BUNDLE_KEY_PATH_LIST_DATA", mediaDataList.get(position).mediaList);
                    bundle.putInt("BUNDLE_KEY_LIMIT", limit);
                    bundle.putInt("BUNDLE_KEY_SELECT_MODE", selectMode);
                    bundle.putInt("BUNDLE_KEY_MEDIA_DATA_TYPE", mediaDataType);
                    // 10240 is the request code that onActivityResult checks for.
                    openActivityForResult(CommonMediaPickerDetailActivity.class, 10240, bundle);
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        // IMAGE is preset so that an unrecognised media type still queries images.
        MediaStoreHelper.MediaMimeType type = MediaStoreHelper.MediaMimeType.IMAGE;
        switch (mediaDataType){
            case 131074:
                type = MediaStoreHelper.MediaMimeType.IMAGE;
                break;
            case 131073:
                type = MediaStoreHelper.MediaMimeType.VIDEO;
                break;
        }
        MediaStoreHelper.getInstance().scanMedia(this, type, new MediaStoreHelper.onMediaDataCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List list) {
                // Results are appended rather than replacing earlier entries, and onItemClick
                // reads from this same field.
                mediaDataList.addAll(list);
                pickerAdapter.setItems(mediaDataList);
            }

            @Override
            public void onEmpty() {

            }
        });

    }

    @Override
    protected void onBackAction() {
        // Backing out reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if the activity is destroyed before initListeners has run.
        if (mediaScanner != null) {
            mediaScanner.stopScan();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen is forwarded, with its intent data unchanged; a
        // cancel there leaves this list open.
        if (resultCode == RESULT_OK && (requestCode == 10240)) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Adapter rows read their MediaData from getDataList, which is filled through setItems in
     * processLogic.
     */
    private class PickerListAdapter extends AbsListViewAdapterBase<MediaData> {

        public PickerListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_common_media_picker_list;
        }

        @Override
        public void bindView(View position, final AbsListViewAdapterViewHolder vh, int positionInAdapter) {
            TextView title = (TextView) vh.findView(position, R.id.item_common_media_picker_list_title);
            final ImageView thumbnail = (ImageView) vh.findView(position, R.id.item_common_media_picker_list_thumbnail);
            ImageView videoTag = (ImageView) vh.findView(position, R.id.item_common_media_picker_list_video_tag);
            MediaData data = getDataList().get(positionInAdapter);
            // The 60 dp size is converted to pixels and used for both width and height, so
            // thumbnails are square.
            int targetWidth = DensityUtils.dp2px(getApplicationContext(), 60.0F);
            if(data != null){
                // The cover path is tagged on the image view before any load starts, so the async
                // video callback can tell whether this row still shows the same album.
                thumbnail.setTag(R.id.item_common_media_picker_list_thumbnail, data.mediaCover);
                if (!CommonUtils.isEmpty(data.mediaCover)) {
                    switch (mediaDataType){
                        case 131074:
                            videoTag.setVisibility(View.GONE);
                            ImageLoaderProxy.getInstance().loadImageSized(CommonMediaPickerListActivity.this, thumbnail, "file://" + data.mediaCover, targetWidth, targetWidth);
                            break;
                        case 131073:
                            videoTag.setVisibility(View.VISIBLE);
                            // Clears any bitmap left from the row's previous album so that it is
                            // not shown while the video frame loads.
                            thumbnail.setImageDrawable(null);
                            // Kept final for the callback's comparison against the view's tag.
                            final String cover = data.mediaCover;
                            videoThumbnailLoader.loadThumbnail(data.mediaCover, targetWidth, targetWidth, new VideoThumbnailLoader.onVideoThumbnailLoadedListener() {
                                @Override
                                public void onVideoThumbnailLoaded(String url, Bitmap bitmap) {
                                    // A null bitmap, or one for a row since rebound, leaves the thumbnail as it is.
                                    if(bitmap != null && cover.equals(thumbnail.getTag(R.id.item_common_media_picker_list_thumbnail))){
                                        thumbnail.setImageBitmap(bitmap);
                                    }
                                }
                            });
                            break;
                    }
                }
                // An album named Camera with 12 items shows as "Camera (12) ", trailing space
                // included.
                DisplayUtils.setTextOrEmpty(title, data.mediaName + " (" + data.count + ") ");
            }
        }
    }
}

/*
 * Grid screen for one media folder; the user picks images or a video, and the choice comes back
 * through the activity result. initParams reads the folder name, data type, limit, selection mode
 * and the folder's item list from the launch bundle. For images it also marks items that already
 * sit in the application-wide selected-image list. initListeners then builds one of two adapters
 * based on the data type. The video grid returns a clip's path, size and duration on tap. The
 * image grid either returns one path at once or toggles items in the shared selection up to
 * selectLimit, with a bottom counter and a confirm button.
 */
package com.teltatra.princess.app.ui.picker;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.teltatra.princess.NiceLookApplication;
import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseSwipeBackActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.picker.MediaDataImage;
import com.teltatra.princess.library.picker.MediaDataVideo;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.VideoThumbnailLoader;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

public class CommonMediaPickerDetailActivity extends BaseSwipeBackActivity {
    //=======================可见控件===============================
    @Bind(R.id.common_media_picker_detail_root_container)
    LinearLayout mRootContainer;
    @Bind(R.id.common_media_picker_detail_grid_view)
    GridView mGridView;
    @Bind(R.id.common_media_picker_detail_bottom_bar)
    RelativeLayout mMultiSelectBottomBar;//只有多选的时候才显示
    @Bind(R.id.common_media_picker_detail_select_info)
    TextView mMultiSelectInfo;
    @Bind(R.id.common_media_picker_detail_confirm)
    Button mMultiSelectConfirmBtn;
    //=========================================================================
    private AbsListViewAdapterBase<MediaDataImage> imageAdapter;
    /**
     * Only one of imageAdapter and videoAdapter is created, chosen by mediaDataType in
     * initListeners; the other stays null.
     */
    private AbsListViewAdapterBase<MediaDataVideo> videoAdapter;
    private String pathName = null;
    /**
     * Both lists start empty. initParams replaces the one that matches mediaDataType with the list
     * from the bundle.
     */
    private List<MediaDataImage> imageList = new ArrayList<>();
    private List<MediaDataVideo> videoList = new ArrayList<>();
    /**
     * These defaults hold only when no bundle arrives. With a bundle, initParams overwrites all
     * three through getInt, and a missing key yields 0.
     */
    private int selectLimit = 9;
    private int selectMode = 65537;
    private int mediaDataType = 131074;
    /**
     * Created in initListeners before any adapter is set, and used only by the video grid's
     * bindView.
     */
    private VideoThumbnailLoader thumbnailLoader = null;

    @Override
    protected boolean wrapWithSlidingPane() {
        return false;
    }

    @Override
    protected String getTitleText() {
        // Without a folder name the title falls back to a fixed folder label.
        return CommonUtils.isEmpty(pathName) ? "文件夹" : pathName;
    }

    @Override
    protected boolean isBackHidden() {
        return false;
    }

    @Override
    protected void initParams(Bundle parms) {

        if (null != parms) {

            pathName = parms.getString("BUNDLE_KEY_PATH_NAME");
            mediaDataType = parms.getInt("BUNDLE_KEY_MEDIA_DATA_TYPE");
            selectLimit = parms.getInt("BUNDLE_KEY_LIMIT");
            selectMode = parms.getInt("BUNDLE_KEY_SELECT_MODE");

            // 131074 loads image entries and 131073 loads video entries. Any other value,
            // including 0 from a missing key, leaves both lists empty.
            switch (mediaDataType) {

                case 131074:

                    imageList = parms.getParcelableArrayList("BUNDLE_KEY_PATH_LIST_DATA");

                    // Restores checks for images already in the shared selection. For each checked
                    // entry there, the first folder item whose path matches, ignoring case, is set
                    // checked; a selected /DCIM/a.JPG checks /dcim/a.jpg here. The cost is the
                    // selected count times the folder size.
                    if (null != NiceLookApplication.getInstance().getSelectedImages() && !NiceLookApplication.getInstance().getSelectedImages().isEmpty()) {
                        //注意，一值被选中的照片，当前文件夹中也应该是被选中的。
                        if (null != imageList && !imageList.isEmpty()) {

                            for (int i = 0, size0 = NiceLookApplication.getInstance().getSelectedImages().size(); i < size0; i++) {

                                MediaDataImage mediaDataImage = NiceLookApplication.getInstance().getSelectedImages().get(i);

                                // Entries in the shared list whose flag is cleared are skipped.
                                if (mediaDataImage.isChecked()) {

                                    for (int j = 0; j < imageList.size(); j++) {

                                        if (mediaDataImage.getFilePath().equalsIgnoreCase(imageList.get(j).getFilePath())) {

                                            imageList.get(j).setChecked(true);
                                            // Stops at the first match, so any later duplicate of
                                            // the same path in the folder list stays unchecked.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;

                case 131073:
                    videoList = parms.getParcelableArrayList("BUNDLE_KEY_PATH_LIST_DATA");
                    break;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_media_picker_detail;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void initListeners(Bundle savedInstanceState) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mRootContainer.setPadding(0,0,0, DeviceUtils.getNavigationBarHeight(this));
        }

        // This loader must exist before the video adapter binds rows, because bindView calls it
        // for every thumbnail.
        thumbnailLoader = new VideoThumbnailLoader(this);

        //GridView的滚动状态监听
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                //如果停止了滑动
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {

                    ImageLoaderProxy.getInstance().onTrimMemory(CommonMediaPickerDetailActivity.this);
                }else {

                    ImageLoaderProxy.getInstance().onLowMemory(CommonMediaPickerDetailActivity.this);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Uses the same codes as initParams. With any other value neither grid gets an adapter,
        // and the grid stays empty.
        switch (mediaDataType) {

            case 131074:
                initImageGrid();
                break;

            case 131073:
                initToolbar();
                break;
        }

    }

    /**
     * Sets up the video grid. The bottom bar is hidden, and each row shows a 60 dp square
     * thumbnail with the video tag and no check mark. A tap returns the clip's details and
     * finishes.
     */
    private void initToolbar() {

        mMultiSelectBottomBar.setVisibility(View.GONE);//不需要底部多选Bar

        videoAdapter = new AbsListViewAdapterBase<MediaDataVideo>(this) {

            @Override
            public int getItemLayoutId() {
                return R.layout.item_common_media_picker_detail;
            }

            @Override
            public void bindView(View itemView, AbsListViewAdapterViewHolder holder, final int position) {

                final ImageView imageView = (ImageView) holder.findView(itemView, R.id.item_common_media_picker_detail_image);
                final ImageView checkView = (ImageView) holder.findView(itemView, R.id.item_common_media_picker_detail_image_check);
                ImageView videoTagIv = (ImageView) holder.findView(itemView, R.id.item_common_media_picker_detail_video_tag);

                videoTagIv.setVisibility(View.VISIBLE);

                checkView.setVisibility(View.GONE);

                MediaDataVideo item = dataList.get(position);


                int width = DensityUtils.dip2px(getApplicationContext(), 60.0F);
                int height = width;

                // A null entry gets neither a thumbnail load nor a click listener.
                if (null != item) {

                    String imagePath = item.getFilePath();

                    if (!CommonUtils.isEmpty(imagePath)) {

                        // The tag records which path this view is currently meant to show, and the
                        // load callback compares against it. Clearing the drawable first keeps an
                        // earlier picture from showing while the new thumbnail loads.
                        imageView.setTag(R.id.item_common_media_picker_detail_image, imagePath);
                        imageView.setImageDrawable(null);
                        // A null thumbnail bitmap, or one for a row since rebound, leaves the image
                        // view unchanged.
                        thumbnailLoader.loadThumbnail(imagePath, width, height, new VideoThumbnailLoader.onVideoThumbnailLoadedListener() {
                            @Override
                            public void onVideoThumbnailLoaded(String filePath, Bitmap bitmap) {

                                if(null != bitmap && filePath.equals(imageView.getTag(R.id.item_common_media_picker_detail_image))){

                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }

                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent pickerResultIntent = new Intent();
                            // The tapped clip's path, width, height and duration are read again
                            // from the adapter by position and returned with RESULT_OK before the
                            // activity finishes.
                            pickerResultIntent.putExtra("BUNDLE_KEY_RESULT_VIDEO_PATH", videoAdapter.getDataList().get(position).getFilePath());
                            pickerResultIntent.putExtra("BUNDLE_KEY_RESULT_VIDEO_WIDTH", videoAdapter.getDataList().get(position).getWidth());
                            pickerResultIntent.putExtra("BUNDLE_KEY_RESULT_VIDEO_HEIGHT", videoAdapter.getDataList().get(position).getHeight());
                            pickerResultIntent.putExtra("BUNDLE_KEY_RESULT_VIDEO_DURATION", videoAdapter.getDataList().get(position).getDuration());
                            setResult(RESULT_OK, pickerResultIntent);

                            finish();
                        }
                    });
                }

            }
        };

        mGridView.setAdapter(videoAdapter);
        videoAdapter.setItems(videoList);
    }

    /**
     * Sets up the image grid. With 65537 the bottom bar is hidden and a tap returns one path. With
     * 65538 the bar and check marks show, and taps toggle the selection. Any other mode leaves the
     * bar's visibility unchanged, hides check marks and makes taps do nothing.
     */
    private void initImageGrid() {

        switch (selectMode) {

            case 65537:
                mMultiSelectBottomBar.setVisibility(View.GONE);//单选的时候不显示底部多选栏
                break;

            case 65538:
                mMultiSelectBottomBar.setVisibility(View.VISIBLE);//多选的时候显示底部多选栏

                // The counter starts from the size of the whole shared selection: with 3 already
                // chosen and a limit of 9 it reads 已选(3/9).
                mMultiSelectInfo.setText("已选(" + NiceLookApplication.getInstance().getSelectedImages().size() + "/" + selectLimit + ")");
                break;
        }

        imageAdapter = new AbsListViewAdapterBase<MediaDataImage>(this) {

            @Override
            public int getItemLayoutId() {
                return R.layout.item_common_media_picker_detail;
            }

            @Override
            public void bindView(View itemView, AbsListViewAdapterViewHolder holder, final int position) {

                final ImageView imageView = (ImageView) holder.findView(itemView, R.id.item_common_media_picker_detail_image);
                ImageView videoTagIv = (ImageView) holder.findView(itemView, R.id.item_common_media_picker_detail_video_tag);

                final ImageView checkView = (ImageView) holder.findView(itemView, R.id.item_common_media_picker_detail_image_check);

                videoTagIv.setVisibility(View.GONE);

                // Check marks are visible only in mode 65538.
                if (selectMode == 65538) {

                    checkView.setVisibility(View.VISIBLE);

                } else {

                    checkView.setVisibility(View.GONE);//单选的时候不显示
                }

                final MediaDataImage item = dataList.get(position);

                // Cells are loaded as squares a third of the screen width across: a 1080 px screen
                // gives 360 by 360.
                int width = DensityUtils.getScreenWidth(getApplicationContext()) / 3;
                int height = width;

                if (null != item) {

                    String imagePath = item.getFilePath();

                    if (!CommonUtils.isEmpty(imagePath)) {

                        ImageLoaderProxy.getInstance().loadImageSized(CommonMediaPickerDetailActivity.this, imageView, "file://" + imagePath, width, height);
                    }

                    //判断是否已经选中
                    if (item.isChecked()) {

                        // Checked items get the dark translucent background and others the gray
                        // one. The same pair is applied again after each toggle below.
                        checkView.setBackgroundResource(R.color.color_alpha_85_black);
                    } else {

                        checkView.setBackgroundResource(R.color.app_gray_primary);
                    }

                    // item is captured when the row is bound, so a toggle acts on the same object
                    // this row shows from imageList. The single-pick branch instead reads the
                    // entry again from the adapter by position.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            switch (selectMode) {

                                case 65537:

                                    Intent pickerResultIntent = new Intent();
                                    pickerResultIntent.putExtra("BUNDLE_KEY_RESULT_IMAGE_PATH", imageAdapter.getDataList().get(position).getFilePath());
                                    setResult(RESULT_OK, pickerResultIntent);

                                    finish();
                                    break;

                                case 65538:

                                    // Each toggle keeps the item's checked flag and the shared
                                    // selected list in step: adding sets the flag true, removing
                                    // sets it false.
                                    if (!item.isChecked()) {

                                        //判断是否超出限制
                                        int currentSize = NiceLookApplication.getInstance().getSelectedImages().size();

                                        // When the shared list already holds selectLimit items,
                                        // the toast is shown and break leaves the switch, skipping
                                        // the colour and counter updates. With a limit of 9 and 9
                                        // chosen, a tenth tap changes nothing. A limit of 0 from a
                                        // missing key blocks every add.
                                        if (currentSize >= selectLimit) {

                                            //超出限制
                                            showToast("最多只能选择" + selectLimit + "张");
                                            break;

                                        } else {//没有超出限制

                                            NiceLookApplication.getInstance().addSelectedImage(item);
                                            item.setChecked(!item.isChecked());
                                        }

                                    } else {//如果已经选中

                                        // Deselecting is never limited.
                                        NiceLookApplication.getInstance().removeSelectedImage(item);
                                        item.setChecked(!item.isChecked());
                                    }

                                    //判断是否已经选中
                                    if (item.isChecked()) {

                                        checkView.setBackgroundResource(R.color.color_alpha_85_black);
                                    } else {

                                        checkView.setBackgroundResource(R.color.app_gray_primary);
                                    }

                                    //刷新底部的布局
                                    mMultiSelectInfo.setText("已选(" + NiceLookApplication.getInstance().getSelectedImages().size() + "/" + selectLimit + ")");

                                    break;
                            }

                        }
                    });
                }

            }
        };

        // setItems fills the adapter with the folder's list, including the flags marked in
        // initParams.
        mGridView.setAdapter(imageAdapter);
        imageAdapter.setItems(imageList);

        //底部的确认按钮
        mMultiSelectConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The result carries no extras. The chosen images are whatever the taps added to
                // the application's selected list.
                Intent pickerResultIntent = new Intent();
                setResult(RESULT_OK, pickerResultIntent);

                finish();
            }
        });

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void onBackAction() {

        // Back reports RESULT_CANCELED. Images that taps added to the shared selection stay in
        // that list.
        setResult(RESULT_CANCELED);
    }

}

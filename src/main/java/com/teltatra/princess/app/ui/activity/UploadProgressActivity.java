/*
 * Shows the locally stored upload records in a list and keeps each row in step with the upload
 * service. On the first layout, a circular reveal opens the screen; closing plays the reveal in
 * reverse and then finishes. A background thread loads one record per fileId and chipId pair from
 * the database, hands the records to the adapter on the main thread, and starts the upload
 * service. Broadcasts from the service then replace the matching record: a progress tick patches
 * only a visible row in place, while any other status change rebinds the whole list. Row buttons
 * cancel a waiting or running upload, or queue a failed or cancelled one again.
 */
package com.teltatra.princess.app.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.app.base.BaseRevealActivity;
import com.teltatra.princess.app.view.CommonLoadingContainer;
import com.teltatra.princess.library.eventbus.EventCenter;
import com.teltatra.princess.library.reveal.animation.SupportAnimator;
import com.teltatra.princess.library.reveal.animation.ViewAnimationUtils;
import com.teltatra.princess.library.spring.utils.DensityUtil;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.model.db.OssFileInfoEntity;
import com.teltatra.princess.upload.UploadService;
import com.teltatra.princess.utils.AnimatorUtils;
import com.teltatra.princess.utils.FileSizeUtil;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class UploadProgressActivity extends BaseRevealActivity implements ViewTreeObserver.OnPreDrawListener
{

    /**
     * These views are bound by the generated ViewBinder and set to null by its unbind, which is
     * why later callbacks test them before use.
     */
    @Bind(R.id.common_loading_container)
    CommonLoadingContainer      mCommonLoadingContainer;
    @Bind(R.id.upload_progress_root_container)
    LinearLayout                mUploadProgressRootContainer;
    @Bind(R.id.upload_progress_list_view)
    ListView                    mListView;
    /**
     * Null until the first pre-draw runs initToolbar; onBackAction replaces it with the reversed
     * animator.
     */
    private SupportAnimator     revealAnimator        = null;
    /**
     * Main-thread handler that carries database results from the loader thread back to the UI.
     */
    private Handler             mainHandler           = null;

    /**
     * Created in initParams. Once setItems runs, its item list is the same object as uploadList,
     * so the receiver's replacements show up in both.
     */
    private UploadProgressListAdapter listAdapter        = null;
    private List<OssFileInfoEntity> uploadList           = new ArrayList<>();
    private UploadBroadcastReceiver mBroadcastReceiver = null;

    /**
     * Starts the opening animation and keeps it in revealAnimator so onBackAction can reverse it.
     * It is called from onPreDraw after layout, so the container's edges and size it reads are
     * real, non-zero values.
     */
    protected void initToolbar()
    {
        // circular reveal from the top-right corner of the root container
        revealAnimator = ViewAnimationUtils.createCircularReveal(mUploadProgressRootContainer, mUploadProgressRootContainer.getRight(), mUploadProgressRootContainer.getTop(), 0, AnimatorUtils.vectorLength
                (mUploadProgressRootContainer.getHeight(), mUploadProgressRootContainer.getWidth()), 1);

        // The closing reverse in onBackAction also uses 600 ms, so opening and closing take the
        // same time.
        revealAnimator.setDuration(600);
        revealAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        revealAnimator.start();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Created before super.onCreate so that it already exists if the base class runs
        // initParams or processOnStart from its own onCreate.
        mainHandler = new Handler(getMainLooper());
        super.onCreate(savedInstanceState);

        // 注册广播接收器，当上传成功后，更新 List

        mBroadcastReceiver = new UploadBroadcastReceiver();
        // These four actions must match the ones onReceive tests for; an action registered here
        // but not tested there would be ignored.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("broadcast_action_failed");
        mIntentFilter.addAction("broadcast_action_success");
        mIntentFilter.addAction("broadcast_action_progress");
        mIntentFilter.addAction("broadcast_action_canceled");

        // Because the registration is local, only broadcasts sent through LocalBroadcastManager
        // inside this app's process reach the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, mIntentFilter);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // 注销广播接收器
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
    }


    @Override
    protected boolean isToolbarCustom()
    {
        return false;
    }

    @Override
    protected String getTitleText()
    {
        return "上传列表";
    }

    @Override
    protected boolean isBackHidden()
    {
        // The usual back button is hidden; the right button set up in initParams takes its place
        // and runs the same closing animation.
        return true;
    }

    @Override
    protected void initListeners(Bundle savedInstanceState)
    {

    }

    @Override
    protected boolean isRegisterEventBus()
    {
        // The activity does not register with the event bus, so onEventComing stays empty.
        return false;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_upload_progress;
    }

    /**
     * Needs the bound views, since it touches the root container and the list view. Registering
     * this activity as the root container's pre-draw listener delays the reveal until the first
     * frame is about to draw.
     */
    @Override
    protected void initParams(Bundle bundles)
    {
        // 注册事件
        mUploadProgressRootContainer.getViewTreeObserver().addOnPreDrawListener(this);
        // rightButton belongs to the base class. It is shown with a close label and calls
        // onBackAction, so the button closes through the reverse reveal rather than finishing
        // directly.
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("关闭");
        rightButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackAction();
            }
        });

        // The adapter starts empty; processOnStart fills it once the database read finishes.
        listAdapter = new UploadProgressListAdapter();
        // 绑定适配器
        mListView.setAdapter(listAdapter);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter)
    {

    }

    /**
     * Reads the records off the main thread and posts the outcome back through mainHandler,
     * because the adapter and the loading view may only be changed on the main thread.
     */
    @Override
    protected void processOnStart()
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                // The always-true condition lets the group-by clause travel inside the where
                // string. The result has one row per fileId and chipId pair, newest createTime
                // first.
                uploadList = DataSupport.where("1 == 1 group by fileId,ChipId").order("createTime desc").find(OssFileInfoEntity.class);
                // A null or empty result skips starting the service and shows the no-data message
                // instead.
                if (uploadList != null && !uploadList.isEmpty())
                {
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // Items are set before the service starts, so the first broadcasts it
                            // sends already find their rows. The receiver drops every record while
                            // the adapter is empty.
                            listAdapter.setItems(uploadList);

                            // This check covers the case where unbind cleared the loading view
                            // before this post ran.
                            if (mCommonLoadingContainer != null)
                            {
                                mCommonLoadingContainer.pauseLoading();
                            }

                            // 开始启动上传服务
                            UploadService.startUpload(UploadProgressActivity.this);

                        }
                    });

                }
                else
                {
                    mainHandler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mCommonLoadingContainer != null)
                            {
                                mCommonLoadingContainer.showMessage("未查询到上传数据");
                            }
                        }
                    });
                }

            }
        }).start();
    }

    /**
     * Plays the reveal backwards and finishes when it ends. Nothing happens while an animation is
     * still running, or before the first pre-draw has created one, so a second press cannot stack
     * another reverse.
     */
    @Override
    protected void onBackAction()
    {
        if (mUploadProgressRootContainer != null && revealAnimator != null && !revealAnimator.isRunning())
        {
            // reverse returns a separate animator. Storing it lets the isRunning test see the
            // closing animation, so repeated presses are ignored.
            revealAnimator = revealAnimator.reverse();

            revealAnimator.setDuration(600);

            revealAnimator.addListener(new SupportAnimator.AnimatorListener()
            {
                @Override
                public void onAnimationStart()
                {

                }

                @Override
                public void onAnimationEnd()
                {
                    if (mUploadProgressRootContainer != null)
                    {
                        mUploadProgressRootContainer.setVisibility(View.GONE);
                    }

                    // finish runs only from onAnimationEnd; the cancel callback is empty, so a
                    // cancelled reverse leaves the activity open.
                    finish();

                }

                @Override
                public void onAnimationCancel()
                {

                }

                @Override
                public void onAnimationRepeat()
                {

                }
            });

            revealAnimator.start();
        }

    }


    /**
     * Removes itself first so the reveal starts on the first pre-draw only; otherwise every later
     * frame would restart it. Returning true lets that frame draw.
     */
    @Override
    public boolean onPreDraw()
    {
        mUploadProgressRootContainer.getViewTreeObserver().removeOnPreDrawListener(this);
        initToolbar();
        return true;
    }


    /**
     * Sets the action label, its icon, the size line and the bar from the record's status, using
     * the codes the click handler names. Status 100 (waiting) and 200 (uploading) offer cancel,
     * 300 shows done with a bar at 100, and 400 (failed) and 500 (cancelled) offer re-upload with
     * an empty bar. Any other status value changes none of these views.
     */
    private void bindStatus(UploadProgressListAdapter.ListViewHolder holder, OssFileInfoEntity record)
    {
        switch (record.getStatus())
        {
            case 100:
                holder.result.setText("取消");
                holder.result.setTextColor(getResources().getColor(R.color.black));
                holder.result.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                        .ic_upload_progress_cancel), null);
                holder.currentSize.setText("等待中");
                holder.currentSize.setTextColor(getResources().getColor(R.color.app_gray_primary));
                holder.progressBar.setProgress(0);
                break;
            case 200:
                holder.result.setText("取消");
                holder.result.setTextColor(getResources().getColor(R.color.black));
                holder.result.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                        .ic_upload_progress_cancel), null);
                // Size uploaded so far, formatted by FileSizeUtil with 3 as its second argument;
                // the bar takes getProgress as it is.
                holder.currentSize.setText("已上传" + FileSizeUtil.formatSize(record.getCurrentSize(), 3));
                holder.currentSize.setTextColor(getResources().getColor(R.color.black));
                holder.progressBar.setProgress(record.getProgress());

                break;
            case 300:
                holder.result.setText("上传成功");
                holder.result.setTextColor(getResources().getColor(R.color.upload_progress_success));
                holder.result.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                        .ic_upload_progress_success), null);
                holder.currentSize.setText("已完成");
                holder.currentSize.setTextColor(getResources().getColor(R.color.upload_progress_success));
                holder.progressBar.setProgress(100);
                break;
            case 400:
                holder.result.setText("重新上传");
                holder.result.setTextColor(getResources().getColor(R.color.upload_progress_failed));
                holder.result.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                        .ic_upload_progress_reupload), null);

                holder.currentSize.setText("上传失败");
                holder.currentSize.setTextColor(getResources().getColor(R.color.upload_progress_failed));
                holder.progressBar.setProgress(0);
                break;

            case 500:
                holder.result.setText("重新上传");
                holder.result.setTextColor(getResources().getColor(R.color.upload_progress_failed));
                holder.result.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                        .ic_upload_progress_reupload), null);
                holder.currentSize.setText("已取消");
                holder.currentSize.setTextColor(getResources().getColor(R.color.upload_progress_failed));
                holder.progressBar.setProgress(0);
                break;

        }

    }

    /**
     * Lighter version of the uploading branch of bindStatus, used for progress ticks. It reloads
     * the cancel label, colour and icon only when the row does not already show cancel, so
     * repeated ticks change just the size text and the bar.
     */
    private void updateProgressView(UploadProgressListAdapter.ListViewHolder holder, OssFileInfoEntity record)
    {
        if (!holder.result.getText().toString().trim().equalsIgnoreCase("取消"))
        {
            holder.result.setText("取消");
            holder.result.setTextColor(getResources().getColor(R.color.black));
            holder.result.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable
                    .ic_upload_progress_cancel), null);
        }

        holder.currentSize.setText("已上传" + FileSizeUtil.formatSize(record.getCurrentSize(), 3));
        holder.currentSize.setTextColor(getResources().getColor(R.color.black));
        holder.progressBar.setProgress(record.getProgress());

    }

    /**
     * True when the adapter position lies among the rows the list has on screen, both ends
     * included. For example, with rows 4 to 9 visible, 9 passes and 10 does not.
     */
    private boolean isPositionVisible(int position)
    {
        int firstPosition = mListView.getFirstVisiblePosition();
        int lastPosition = mListView.getLastVisiblePosition();
        return (firstPosition <= position) && (position <= lastPosition);
    }

    /**
     * Turns an adapter position into a child index by subtracting the first visible position: with
     * first visible 5, position 7 is child 2. The position must be on screen, because the list
     * only has children for visible rows. The tag read here is the holder that getView stored.
     */
    private UploadProgressListAdapter.ListViewHolder getHolderAt(int position)
    {
        int wantedChild = position - mListView.getFirstVisiblePosition();
        View wantedView = mListView.getChildAt(wantedChild);

        return (UploadProgressListAdapter.ListViewHolder) wantedView.getTag();
    }

    /**
     * Writes the record's current fields to every stored row with the same fileId and chipId, but
     * only when at least one such row exists. Any exception is printed and swallowed, so callers
     * carry on with the in-memory record either way.
     */
    private void updateUploadRecord(OssFileInfoEntity record)
    {
        try
        {
            List<OssFileInfoEntity> entities = DataSupport.where("fileId = ? and chipId = ?",
                    String.valueOf(record.getFileId()),
                    String.valueOf(record.getChipId())).find(OssFileInfoEntity
                    .class);
            if (entities.size() > 0)
            {
                record.updateAll("fileId = ? and chipId = ?",
                        String.valueOf(record.getFileId()),
                        String.valueOf(record.getChipId()));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Backs the list with the loaded records and uses SectionIndexer to group rows under header
     * titles by groupId. The outer activity's helpers bind the status views, and the receiver
     * reaches the list through getItems and setItemAt.
     */
    private class UploadProgressListAdapter extends BaseAdapter implements SectionIndexer
    {
        protected List<OssFileInfoEntity> items    = new ArrayList<>();
        protected LayoutInflater      inflater = LayoutInflater.from(UploadProgressActivity.this);

        public UploadProgressListAdapter()
        {
        }

        public List<OssFileInfoEntity> getItems()
        {
            return items;
        }

        /**
         * A non-null list is kept by reference, not copied; null empties the current list instead.
         * In both cases the list view is told to rebind.
         */
        public void setItems(List<OssFileInfoEntity> items)
        {
            if (items != null)
            {
                this.items = items;
            }
            else
            {
                this.items.clear();
            }
            this.notifyDataSetChanged();
        }

        /**
         * Replaces one record and rebinds the visible rows; the position must be inside the list
         * or List.set throws.
         */
        public void setItemAt(int position, OssFileInfoEntity item)
        {
            this.items.set(position, item);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount()
        {
            // Zero when the list is null or empty.
            return this.items != null && !this.items.isEmpty() ? this.items.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return getItemAt(position);
        }

        /**
         * Returns null for an empty list or for a position at or past the end; getView checks for
         * this before binding.
         */
        public synchronized OssFileInfoEntity getItemAt(int position)
        {
            return this.items != null && !this.items.isEmpty() && position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position)
        {
            // Ids are positions, so a record's id changes when the list order changes.
            return position;
        }

        /**
         * Reuses a recycled row and its tagged holder when the list passes one in; otherwise it
         * inflates a row and looks up its views once. Each call then rebinds the icon, sizes,
         * header, status and both click listeners for the record at this position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            ListViewHolder holder = null;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_upload_progress, parent, false);
                holder = new ListViewHolder();
                holder.icon = ButterKnife.findById(convertView, R.id.item_upload_progress_data_icon);
                holder.result = ButterKnife.findById(convertView, R.id.item_upload_progress_result);
                holder.progressBar = ButterKnife.findById(convertView, R.id.item_upload_progress_status_progress);
                holder.currentSize = ButterKnife.findById(convertView, R.id.item_upload_progress_status_current_size);
                holder.totalSize = ButterKnife.findById(convertView, R.id.item_upload_progress_status_total_size);
                holder.headerTitle = ButterKnife.findById(convertView, R.id.item_upload_progress_header_title);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ListViewHolder) convertView.getTag();
            }

            final OssFileInfoEntity record = getItemAt(position);
            if (record != null)
            {
                // The mime type picks the icon: audio and video get fixed drawables, and images
                // load the file itself as a 40 dp thumbnail. A missing type, or one matching none
                // of the three, leaves the icon as it was.
                String mimeType = record.getMimeType();
                if (!CommonUtils.isEmpty(mimeType))
                {
                    if (mimeType.toUpperCase().contains("AUDIO"))
                    {
                        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.icon.setImageResource(R.drawable.ic_upload_progress_audio);
                    }
                    else if (mimeType.toUpperCase().contains("IMAGE"))
                    {
                        holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // 绑定图片
                        ImageLoaderProxy.getInstance().loadImageSized(UploadProgressActivity.this, holder.icon, "file://" + record.getOrigin(), DensityUtil.dip2px(UploadProgressActivity.this, 40.0f), DensityUtil.dip2px
                                (UploadProgressActivity.this, 40.0f));
                    }
                    else if (mimeType.toUpperCase().contains("VIDEO"))
                    {
                        holder.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        holder.icon.setImageResource(R.drawable.ic_upload_progress_video);
                    }
                }

                holder.totalSize.setText(FileSizeUtil.formatSize(record.getTotalSize(), 3));

                // A header shows only on the first row of a group: getSectionForPosition gives
                // this row's groupId, and getPositionForSection gives the first index with that
                // groupId. For groupIds 7, 7, 9, rows 0 and 2 show titles and row 1 hides its
                // header.
                int sectionPos = getPositionForSection(getSectionForPosition(position));
                if (position == sectionPos)
                {
                    holder.headerTitle.setVisibility(View.VISIBLE);
                    holder.headerTitle.setText(record.getTitle());
                }
                else
                {
                    holder.headerTitle.setVisibility(View.GONE);
                }

                bindStatus(holder, record);

                // The listeners capture the position, not the record, so a click acts on whatever
                // record sits at that index when the click happens.
                holder.icon.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String mimeType = getItemAt(position).getMimeType();
                        // Only image records open the pager, which receives the single local path
                        // in a one-element list.
                        if (!CommonUtils.isEmpty(mimeType) && mimeType.toUpperCase().contains("IMAGE"))
                        {
                            ArrayList<String> imageUrls = new ArrayList<>();
                            imageUrls.add(getItemAt(position).getOrigin());

                            Bundle data = new Bundle();
                            data.putStringArrayList("KEY_BUNDLE_IMAGE_URLS", imageUrls);

                            openActivity(CommonImagePagerActivity.class, data);

                        }
                    }
                });

                holder.result.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Status 100 or 200 means the label shows cancel, and 400 or 500 means it
                        // shows re-upload. Status 300 has no case, so tapping a finished row does
                        // nothing.
                        switch (getItemAt(position).getStatus())
                        {
                            case 100: // 等待中
                            case 200: // 开始上传

                                logMessage("status: " + getItemAt(position).getStatus());
                                updateUploadRecord(getItemAt(position));
                                // A waiting task is marked cancelled and redrawn here at once,
                                // then the service is told to cancel with the flag false. For a
                                // running task, the service is only asked to cancel with the flag
                                // true, and the row is left as it is here.
                                if(getItemAt(position).getStatus() == 100)
                                {

                                    getItemAt(position).setStatus(500);
                                    bindStatus(getHolderAt(position), getItemAt(position));
                                    // 取消上传任务
                                    UploadService.cancelUpload(UploadProgressActivity.this, getItemAt(position), false);
                                }
                                else if(getItemAt(position).getStatus() == 200)
                                {
                                    // 取消上传任务
                                    UploadService.cancelUpload(UploadProgressActivity.this, getItemAt(position), true);
                                }

                                break;
                            case 400: // 上传失败
                            case 500: // 用户取消

                                // The row is reset to waiting and saved before the service is
                                // asked to upload it again.
                                getItemAt(position).setStatus(100);
                                bindStatus(getHolderAt(position), getItemAt(position));
                                updateUploadRecord(getItemAt(position));

                                // 再执行上传
                                UploadService.startReupload(UploadProgressActivity.this, getItemAt(position));
                                break;
                        }
                    }
                });
            }

            return convertView;
        }

        @Override
        public Object[] getSections()
        {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex)
        {
            // Scans from the start for the first record in the given group and returns its index,
            // or -1 if no record has that groupId. The cost grows with the list length, and
            // getView pays it for every row it binds.
            int size = getCount();
            for (int i = 0; i < size; i++)
            {
                if (getItemAt(i).getGroupId() == sectionIndex)
                {
                    return i;
                }
            }

            return -1;
        }

        @Override
        public int getSectionForPosition(int position)
        {
            // Returns -1 for an empty adapter or a position past the end; otherwise the record's
            // groupId serves as the section number.
            return !isEmpty() && position < getCount() ? getItemAt(position).getGroupId() : -1;
        }

        /**
         * Row views looked up once per inflated row and kept as the row's tag, which getHolderAt
         * reads back.
         */
        class ListViewHolder
        {
            ImageView   icon;
            ProgressBar progressBar;
            TextView result;
            TextView currentSize;
            TextView totalSize;
            TextView headerTitle;
        }
    }

    /**
     * Applies service updates to the matching row, found by fileId and chipId.
     */
    private class UploadBroadcastReceiver extends BroadcastReceiver
    {

        /**
         * 当 只有 Progress 的时候，拿到这个 ListView 的第一个和最后一个 position，进行比较，如果在这个范围里
         * 则进行更新处理，否则不处理
         * @param context
         * @param intent
         */

        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null)
            {
                String action = intent.getAction();
                Bundle data = intent.getExtras();
                // Broadcasts without an action or without extras are ignored.
                if (!CommonUtils.isEmpty(action) && data != null)
                {
                    if ((action.equalsIgnoreCase("broadcast_action_failed")
                            || action.equalsIgnoreCase("broadcast_action_success")
                            || action.equalsIgnoreCase("broadcast_action_progress")
                            || action.equalsIgnoreCase("broadcast_action_canceled")))
                    {
                        // The service sends the whole record serialized under this key. The
                        // receiver swaps it into the list rather than editing the existing object.
                        OssFileInfoEntity record = (OssFileInfoEntity) data.getSerializable("extra_upload_data");
                        if (record != null)
                        {
                            // Updates that arrive while the list is empty are dropped, such as
                            // those sent before the database read finishes.
                            if (listAdapter != null && !listAdapter.isEmpty())
                            {
                                // 找到是第几个的
                                int position = -1;
                                int fileId = record.getFileId();
                                int chipId = record.getChipId();
                                // Finds the first row with the same fileId and chipId; position
                                // stays -1 when none matches, and then the update is ignored.
                                for (int i = 0; i < listAdapter.getCount(); i++)
                                {
                                    OssFileInfoEntity item = listAdapter.getItemAt(i);
                                    if (item != null)
                                    {
                                        if (fileId == item.getFileId() && chipId == item.getChipId())
                                        {
                                            position = i;
                                            break;
                                        }
                                    }
                                }

                                if (position != -1 && listAdapter != null)
                                {
                                    // 只更新 Progress
                                    if (record.getStatus() == 200)
                                    {
                                        // The progress record goes into the list without
                                        // notifyDataSetChanged, and only the on-screen row is
                                        // patched, so a tick does not rebind the whole list.
                                        if (isPositionVisible(position))
                                        {
                                            listAdapter.getItems().set(position, record);
                                            updateProgressView(getHolderAt(position), record);
                                        }
                                    }
                                    else
                                    {
                                        // Any other status replaces the record and rebinds the
                                        // visible rows through notifyDataSetChanged.
                                        listAdapter.setItemAt(position, record);
                                    }

                                }

                            }
                        }
                    }
                }

            }
        }
    }


}

/*
 * Binds each video entry to a row with an embedded JCVideoPlayerStandard player, a name bar and a
 * horizontal strip of products. bindView makes a fresh ItemProductListAdapter per row from the
 * video name, with no URL. It then sets up the player with the video source, loads the thumbnail
 * into the player's thumbImageView and fills the product strip. Row clicks go only to the listener
 * given to the constructor, which can read the video back from the tag_item_data tag; with no
 * listener, no click handler is set here.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.VideoEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * <p/>
 * 视频列表适配器
 */
public class VideoListAdapter extends AbsListViewAdapterBase<VideoEntity> {

    /**
     * Used for nested adapters and image loading; never null after construction.
     */
    private Context context;

    // 绑定到items的事件
    private NoneFastClickListener headerClickListener;
    /**
     * When non-null, attached to every row container, with the bound video stored under
     * tag_item_data.
     */
    private NoneFastClickListener itemClickListener;

    /**
     * Throws IllegalArgumentException on a null context; both listeners may be null.
     */
    public VideoListAdapter(Context context, NoneFastClickListener headerClickListener, NoneFastClickListener itemClickListener) {
        super(context);
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null");
        }
        this.context = context;
        this.headerClickListener = headerClickListener;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_video_list;
    }

    @Override
    public void bindView(View convertView, AbsListViewAdapterViewHolder adapterViewHolder, int position) {

        final VideoEntity video = dataList.get(position);

        LinearLayout searchLayout = (LinearLayout) adapterViewHolder.findView(convertView, R.id.item_subject_container);
        RelativeLayout nameContainer = (RelativeLayout) adapterViewHolder.findView(convertView, R.id.item_name_container);
        JCVideoPlayerStandard videoImg = (JCVideoPlayerStandard) adapterViewHolder.findView(convertView, R.id.item_subject_img);
        ImageView playImg = (ImageView) adapterViewHolder.findView(convertView, R.id.item_img_play);
        TextView nameText = (TextView) adapterViewHolder.findView(convertView, R.id.item_name);
        RecyclerView productList = (RecyclerView) adapterViewHolder.findView(convertView, R.id.item_subject_recycler);

        // Video rows pass no description URL to the product strip, unlike subject and shop rows.
        final ItemProductListAdapter productListAdapter = new ItemProductListAdapter(context, video.getName(), null);
        productList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        productList.setAdapter(productListAdapter);

        if (video != null) {
            // 1: list screen mode of the player
            videoImg.setUp(video.getVideo(), 1, "");
            // When isEmpty reports no picture path, the thumbnail view is loaded with a null URL
            // instead.
            if (!CommonUtils.isEmpty(video.getPic())) {
                String url = video.getPic();
                ImageLoaderProxy.getInstance().loadImage(context, videoImg.thumbImageView, url);
            } else {
                ImageLoaderProxy.getInstance().loadImage(context, videoImg.thumbImageView, null);
            }

            // 项目列表
            productListAdapter.setProducts(video.getProducts());

            // Name bar and text are made visible on each bind, so a reused row always shows them
            // with the current video's name.
            nameContainer.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(video.getName());

            if (itemClickListener != null) {
                searchLayout.setTag(R.id.tag_item_data, video);
                searchLayout.setOnClickListener(itemClickListener);
            }
        }
    }


}

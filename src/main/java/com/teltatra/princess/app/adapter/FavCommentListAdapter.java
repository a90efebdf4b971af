/*
 * Binds favourite product comments into yfw_item_comment rows. Each row shows the commented
 * product's picture and name, a star rating from the comment's score, the comment text, and its
 * time formatted by DateUtils. bindView reads each CommentEntity from the base class's dataList
 * and branches on whether the comment carries a product. Only when it does can tapping the image
 * open the product page in WebActivity through launchActivity.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterBase;
import com.teltatra.princess.library.baseadapter.AbsListViewAdapterViewHolder;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.FlexibleRatingBar;
import com.teltatra.princess.model.CommentEntity;
import com.teltatra.princess.utils.DateUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

public class FavCommentListAdapter extends AbsListViewAdapterBase<CommentEntity>
{
    private Context context;

    public FavCommentListAdapter(Context context)
    {
        // As in the other favourite adapters, the base constructor gets the context before it is
        // checked for null, because Java requires super to come first.
        super(context);
        if(context == null)
        {
            throw new IllegalArgumentException("Context can not be null");
        }

        this.context = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.yfw_item_comment;
    }

    @Override
    public void bindView(View root, AbsListViewAdapterViewHolder viewHolder, int position)
    {
        // These lookups rely on the IDs of yfw_item_comment, including item_stars, which must be a
        // FlexibleRatingBar for the cast to succeed.
        RelativeLayout container = (RelativeLayout) viewHolder.findView(root, R.id.item_container);
        ImageView imageView = (ImageView) viewHolder.findView(root, R.id.item_img);
        TextView itemName = (TextView) viewHolder.findView(root, R.id.item_name);
        FlexibleRatingBar itemStars = (FlexibleRatingBar) viewHolder.findView(root, R.id.item_stars);
        TextView itemDesc = (TextView) viewHolder.findView(root, R.id.item_desc);
        TextView itemTime = (TextView) viewHolder.findView(root, R.id.item_time);
        // A null entry at this position is skipped, so none of the row's views are touched for it.
        final CommentEntity comment = this.dataList.get(position);
        if(comment !=null )
        {
            // Without a product, the image, the name and the tap target are cleared. The rating,
            // content and time are still bound.
            if(comment.getProduct() != null)
            {
                String imgurl = comment.getProduct().getPic();

                // set product image
                ImageLoaderProxy.getInstance().loadImage(context, imageView, imgurl);
                // The image, not the row container, is the tap target. The listener calls
                // getProduct again when tapped and sends the product's URL, name, picture and
                // description as extras.
                imageView.setOnClickListener(new NoneFastClickListener() {
                    @Override
                    public void OnNoneFastClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_BUNDLE_URL", comment.getProduct().getDescUrl());
                        bundle.putString("KEY_BUNDLE_TITLE", comment.getProduct().getName());
                        bundle.putString("KEY_BUNDLE_IMG", comment.getProduct().getPic());
                        bundle.putString("KEY_BUNDLE_DESC", comment.getProduct().getDescription());
                        launchActivity(WebActivity.class, bundle);
                    }
                });

                //set names
                itemName.setText(comment.getProduct().getName());
            }
            else
            {
                ImageLoaderProxy.getInstance().loadImage(context, imageView, null);
                // Removing the listener means tapping the image of a comment without a product
                // opens nothing.
                imageView.setOnClickListener(null);
                itemName.setText(null);
            }

            //set rating value
            itemStars.setVisibility(View.VISIBLE);
            // The rating bar is made visible on every bind before its value is set from the
            // comment's score.
            itemStars.setRating(comment.getScore());

            //set comment desc
            if(comment.getContent() != null)
                itemDesc.setText(comment.getContent());
            else
                itemDesc.setText(null);

            //set time
            itemTime.setText(DateUtils.getInstance(DateUtils.MillisType.UNIX).formatChineseDateTime(comment.getTime()));
        }
    }

    /**
     * LAUNCH ACTIVITY WITH BUNDLE EXTRAS
     * @param cls
     * @param bundle
     */
    protected void launchActivity(Class<?> cls, Bundle bundle)
    {
        // Builds an explicit intent to cls on the stored context, attaches extras only when a
        // bundle is supplied, and starts it.
        Intent intent = new Intent(context, cls);
        if(bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

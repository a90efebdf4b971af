/*
 * Binds SecKillEntity records into rows built from yfw_item_seckill, showing each product's
 * picture, name, seckill price, RMB price and point text. Tapping a row opens WebActivity with the
 * entry's URL and the product's name, description and picture. setItems swaps the data and
 * redraws. onCreateViewHolder and onBindViewHolder only cast and forward to the public
 * createSeckillViewHolder and bindViewHolder, which do the work.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatra.princess.R;
import com.teltatra.princess.app.ui.activity.WebActivity;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.SecKillEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.ArrayList;
import java.util.List;

public class ItemSecKillAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts as an empty list, so getItemCount and the clear() in setItems work before any data
     * arrives.
     */
    private List<SecKillEntity> items = new ArrayList<>();

    public ItemSecKillAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list by reference, so later changes to it show on the next redraw. A
     * null argument clears whichever list is currently held.
     */
    public void setItems(List<SecKillEntity> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSeckillViewHolder(parent, viewType);
    }

    public SeckillViewHolder createSeckillViewHolder(ViewGroup parent, int viewType) {
        SeckillViewHolder viewHolder = new SeckillViewHolder(inflater.inflate(R.layout.yfw_item_seckill, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SeckillViewHolder) holder, position);
    }

    public void bindViewHolder(SeckillViewHolder holder, int position) {
        final SecKillEntity entity = items.get(position);
        // The first row gets 5dp on the left, the last gets 2dp left and 5dp right, and the rest
        // get 2dp left. This gives 5dp at both ends and 2dp between rows. With a single item,
        // position 0 matches first, so that row gets only the 5dp left padding.
        if (position == 0) {
            holder.container.setPadding(DensityUtils.dp2px(context, 5.0F), 0, 0, 0);
        } else if (position == items.size() - 1) {
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, DensityUtils.dp2px(context, 5.0F), 0);
        } else {
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, 0, 0);
        }
        // When the entry or its product is null, the texts, image and click listener are not set,
        // so a recycled holder keeps what it showed for its previous row.
        if (entity != null && entity.getProduct() != null) {
            // 商品图片
            ImageLoaderProxy.getInstance().loadImage(context, holder.productImage, entity.getProduct().getPic());
            // 商品标题
            DisplayUtils.setTextOrEmpty(holder.titleView, entity.getProduct().getName());
            // 秒杀价
            DisplayUtils.setTextOrEmpty(holder.priceView, entity.getSeckillMoney() + "");
            // 原价
            DisplayUtils.setTextOrEmpty(holder.rmbPriceView, entity.getProduct().getRmbPrice() + "");
            // 商品内容
            DisplayUtils.setTextOrEmpty(holder.contentView, entity.getProduct().getPoint());
            holder.container.setOnClickListener(new NoneFastClickListener() {

                @Override
                public void OnNoneFastClick(View v) {
                    Bundle bundle = new Bundle();
                    // These extras keys are what the started WebActivity receives.
                    bundle.putString("KEY_BUNDLE_URL", entity.getUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", entity.getProduct().getName());
                    bundle.putString("KEY_BUNDLE_DESC", entity.getProduct().getDescription());
                    bundle.putString("KEY_BUNDLE_IMG", entity.getProduct().getPic());

                    bundle.putBoolean("KEY_BUNDLE_CART", true);

                    openActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for an empty list as well as a null one.
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }

    /**
     * Starts the activity from the adapter's own context and attaches the bundle only when it is
     * non-null.
     */
    protected void openActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(context, targetActivity);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

}

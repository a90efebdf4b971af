/*
 * Supplies a horizontal RecyclerView with shop tiles that show only the shop picture.
 * onCreateViewHolder inflates a tile into a ShopViewHolder, and onBindViewHolder casts back to
 * that type and calls bindShop. bindShop sets the edge padding and makes the tile open the shop's
 * page in WebActivity. The shop list arrives through setShops, and getItemCount reports zero until
 * then.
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
import com.teltatra.princess.model.ShopEntity;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

public class RecmShopAdapter extends RecyclerView.Adapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, kept by reference; it is null until setShops receives a non-null list.
     */
    private List<ShopEntity> shops;

    public RecmShopAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShopViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShop((ShopViewHolder) holder, position);
    }

    public ShopViewHolder createShopViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the tile the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View recmShopView = this.inflater.inflate(R.layout.yfw_item_recm_shop, parent, false);
        return new ShopViewHolder(recmShopView);
    }

    public void bindShop(ShopViewHolder holder, int position) {
        final ShopEntity shop = this.shops.get(position);

        // Outer tiles get 5dp at their outer edge and the others 2dp on the left. With four shops,
        // positions 0 to 3 get left paddings 5, 2, 2 and 2, and position 3 also gets 5 on the
        // right.
        if(position == 0) holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 5), 0,0, 0);
        else if(position == this.shops.size() - 1) holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        else holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 2), 0,0, 0);

        if(shop != null) {
            ImageLoaderProxy.getInstance().loadImage(context, holder.categoryImage, shop.getPicUrl());

            holder.categoryContainer.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    // Only the link and name go to the page, so it opens without image,
                    // description or cart extras.
                    bundle.putString("KEY_BUNDLE_URL", "" + shop.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", shop.getName());
                    startActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    public void setShops(List<ShopEntity> shops) {
        // Null empties the held list in place instead of dropping it, and then every row is
        // redrawn.
        if(shops != null) this.shops = shops;
        else if(this.shops != null) this.shops.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.shops != null && !this.shops.isEmpty() ? this.shops.size() : 0;
    }

    /**
     * 跳转
     */
    protected void startActivity(Class<?> target, Bundle bundle) {
        Intent intent = new Intent(context, target);
        if(bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

/*
 * Feeds brand tiles into a RecyclerView. The caller sets a list, and each tile shows a thumbnail
 * and a name. A tap opens WebActivity with the brand's description URL, name and description.
 * BrandListAdapter builds one of these per category row in a four-column grid, and every holder is
 * a ChildCategoryViewHolder over the brand item layout.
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
import com.teltatra.princess.model.BrandEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

public class BrandItemAdapter extends RecyclerView.Adapter{

    private List<BrandEntity> brands;
    private Context context;
    private LayoutInflater inflater;

    public BrandItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    /**
     * A non-null list is kept by reference, not copied. A null list clears the list held so far,
     * which is the caller's earlier list, and the count drops to zero. With nothing held yet, null
     * only triggers the refresh.
     */
    public void setBrands(List<BrandEntity> brands) {
        if(brands != null ) {
            this.brands = brands;
        } else if (this.brands != null) {
            this.brands.clear();
        }
        notifyDataSetChanged();
    }

    public ChildCategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ChildCategoryViewHolder(inflater.inflate(R.layout.yfw_item_brand,parent,false));
    }

    public void bindItemViewHolder(ChildCategoryViewHolder holder, int position) {
        final BrandEntity brand = brands.get(position);
        // Edge padding in dp: the first tile gets 5 left, the last gets 2 left and 5 right, and
        // the rest get 2 left. With three tiles that gives 5/0, 2/0, 2/5; with a single tile
        // position 0 wins, so it gets no right padding.
        if (position == 0) {
            holder.container.setPadding(DensityUtils.dip2px(context, 5), 0, 0, 0);
        } else if (position == brands.size() - 1) {
            holder.container.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        } else {
            holder.container.setPadding(DensityUtils.dip2px(context, 2), 0, 0, 0);
        }

        if (brand != null) {
            ImageLoaderProxy.getInstance().loadImage(context, holder.image, brand.getThumbnail());
            DisplayUtils.setTextOrEmpty(holder.nameView, brand.getName());

            holder.container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", brand.getDescUrl());
                    bundle.putString("KEY_BUNDLE_TITLE", brand.getName());
                    bundle.putString("KEY_BUNDLE_DESC", brand.getDescription());
                    startActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // A null list and an empty list both give zero rows, so bindItemViewHolder is never
        // reached without a list.
        return (brands != null && !brands.isEmpty()) ? brands.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder builds a ChildCategoryViewHolder for every
        // viewType.
        bindItemViewHolder((ChildCategoryViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent,viewType);
    }

    protected void startActivity(Class<?> tarActivity, Bundle bundle) {
        Intent intent = new Intent(context, tarActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }


}

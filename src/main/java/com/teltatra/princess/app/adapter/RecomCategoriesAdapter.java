/*
 * Supplies a horizontal RecyclerView with recommended category tiles, each showing an image and a
 * name. Creation inflates the category tile into a CategoryViewHolder, and binding casts back to
 * it and calls bindCategory. bindCategory pads the edge tiles, fills the views and makes the tile
 * open the category's web link in WebActivity. setCategories swaps or clears the list and redraws,
 * and getItemCount is zero while the list is null or empty.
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
import com.teltatra.princess.model.CategoryEntity;
import com.teltatra.princess.utils.DisplayUtils;
import com.teltatra.princess.utils.ImageLoaderProxy;

import java.util.List;

public class RecomCategoriesAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * The caller's list, kept by reference rather than copied.
     */
    private List<CategoryEntity> categories;

    public RecomCategoriesAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createCategoryViewHolder is the only source of holders for this
        // adapter.
        bindCategory((CategoryViewHolder) holder, position);
    }

    public CategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        View recmCategoryView = this.inflater.inflate(R.layout.yfw_item_recm_category, parent, false);
        return new CategoryViewHolder(recmCategoryView);
    }

    public void bindCategory(CategoryViewHolder holder, int position) {
        final CategoryEntity category = this.categories.get(position);

        // With two categories, position 0 gets 5dp on the left, and position 1, being last, gets
        // 2dp on the left and 5dp on the right. A single category matches the first branch and
        // gets only the 5dp left padding.
        if(position == 0) holder.container.setPadding(DensityUtils.dip2px(context, 5), 0,0, 0);
        else if(position == this.categories.size() - 1) holder.container.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        else holder.container.setPadding(DensityUtils.dip2px(context, 2), 0,0, 0);

        if(category != null) {
            ImageLoaderProxy.getInstance().loadImage(context, holder.image, category.getImgUrl());
            DisplayUtils.setTextOrEmpty(holder.nameView, category.getName());

            holder.container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                    Bundle bundle = new Bundle();
                    // Only the web link and the name are passed, so the page gets no image,
                    // description or cart flag.
                    bundle.putString("KEY_BUNDLE_URL", category.getWebLink());
                    bundle.putString("KEY_BUNDLE_TITLE", category.getName());
                    startActivity(WebActivity.class, bundle);
                }
            });
        }
    }

    public void setCategories(List<CategoryEntity> categories) {
        // Null clears the held list in place, which also empties the list object the last caller
        // passed in, then all rows are redrawn.
        if(categories != null) this.categories = categories;
        else if(this.categories != null) this.categories.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.categories != null && !this.categories.isEmpty() ? this.categories.size() : 0;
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

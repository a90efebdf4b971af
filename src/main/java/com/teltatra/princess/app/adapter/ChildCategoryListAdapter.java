/*
 * Shows one row per sub-category: its name, then a four-column grid of its children served by a
 * new ChildCategotyItemAdapter made on each bind. The row layout and SubCategoryHolder are shared
 * with BrandListAdapter, but here the name keeps the layout's own styling.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.SubCategoryEntity;
import com.teltatra.princess.utils.DisplayUtils;

import java.util.List;

public class ChildCategoryListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SubCategoryEntity> subCategories;
    private LayoutInflater inflater;

    public ChildCategoryListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A non-null list is kept by reference. Null clears the held list in place, so a list the
     * caller passed earlier is emptied too, and then every row refreshes.
     */
    public void setSubCategories(List<SubCategoryEntity> subCategories) {
        if(subCategories != null) {
            this.subCategories = subCategories;
        } else if (this.subCategories != null) {
            this.subCategories.clear();
        }
        notifyDataSetChanged();
    }

    public SubCategoryHolder createSubCategoryHolder(ViewGroup parent, int viewType) {
        return new SubCategoryHolder(inflater.inflate(R.layout.yfw_item_category_list, parent,false));
    }

    public void bindSubCategoryHolder(SubCategoryHolder holder, int position) {
        final SubCategoryEntity category = subCategories.get(position);
        // Edge padding in dp: the first row gets 5 left, the last row 2 left and 5 right, and the
        // others 2 left. A single row counts as the first.
        if (position == 0) {
            holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 5), 0, 0, 0);
        } else if (position == subCategories.size() - 1) {
            holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        } else {
            holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 2), 0, 0, 0);
        }

        if (category != null) {
            DisplayUtils.setTextOrEmpty(holder.subCategoryName, category.getName());
            holder.childCategoryList.setLayoutManager(new GridLayoutManager(context,4));
            // A fresh child adapter on each bind, so a recycled row never keeps the previous
            // sub-category's children. Children are passed only when there is at least one, so an
            // empty list leaves the child adapter without data.
            ChildCategotyItemAdapter childCategotyItemAdapter = new ChildCategotyItemAdapter(context);
            holder.childCategoryList.setAdapter(childCategotyItemAdapter);
            if(category.getChildren() != null && category.getChildren().size() > 0) {
                childCategotyItemAdapter.setCategories(category.getChildren());
            }

            holder.categoryContainer.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view) {
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubCategoryHolder((SubCategoryHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubCategoryHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows, so bindSubCategoryHolder never runs
        // without a list.
        return (subCategories != null && !subCategories.isEmpty()) ? subCategories.size() : 0;
    }

}

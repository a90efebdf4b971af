/*
 * Shows one row per brand category: a centred name header and, under it, a four-column grid of
 * brands served by a new BrandItemAdapter. It reuses SubCategoryHolder and the category list
 * layout also used by ChildCategoryListAdapter, and restyles the header in code.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.CatBrandEntity;
import com.teltatra.princess.utils.DisplayUtils;

import java.util.List;

public class BrandListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<CatBrandEntity> categories;
    private LayoutInflater inflater;

    public BrandListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same contract as the other setters here: a non-null list is kept by reference, while null
     * clears the held list in place before the refresh.
     */
    public void setCategories(List<CatBrandEntity> categories) {
        if(categories != null ) {
            this.categories = categories;
        } else if (this.categories != null) {
            this.categories.clear();
        }
        notifyDataSetChanged();
    }

    public SubCategoryHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        return new SubCategoryHolder(inflater.inflate(R.layout.yfw_item_category_list, parent,false));
    }

    public void bindCategoryViewHolder(SubCategoryHolder holder, int position) {
        final CatBrandEntity category = categories.get(position);
        // Same dp edge padding as the brand tiles: 5 left on the first row, 2 left and 5 right on
        // the last, 2 left elsewhere.
        if (position == 0) {
            holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 5), 0, 0, 0);
        } else if (position == categories.size() - 1) {
            holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 2), 0, DensityUtils.dip2px(context, 5), 0);
        } else {
            holder.categoryContainer.setPadding(DensityUtils.dip2px(context, 2), 0, 0, 0);
        }

        if (category != null) {
            DisplayUtils.setTextOrEmpty(holder.subCategoryName, category.getName());
            holder.subCategoryName.setGravity(Gravity.CENTER_HORIZONTAL);
            // setTextSize(float) is in sp, so 18 scales with the user's font setting; the 10 top
            // and bottom padding set next is in raw pixels, not dp.
            holder.subCategoryName.setTextSize(18f);
            holder.subCategoryName.setPadding(0,10,0,10);

            holder.childCategoryList.setLayoutManager(new GridLayoutManager(context,4));
            // A new child adapter on each bind keeps a recycled row from showing another
            // category's brands. A missing or empty brand list is never passed on, so the child
            // adapter holds no list and reports zero items.
            BrandItemAdapter childCategotyItemAdapter = new BrandItemAdapter(context);
            holder.childCategoryList.setAdapter(childCategotyItemAdapter);
            if(category.getBrands()!=null && category.getBrands().size()>0) {
                childCategotyItemAdapter.setBrands(category.getBrands());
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
        bindCategoryViewHolder((SubCategoryHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return (categories != null && !categories.isEmpty()) ? categories.size() : 0;
    }

}

/*
 * Shows a horizontal RecyclerView row of child categories, each cell with an image and a name, and
 * tapping a cell opens the category's web link in WebActivity. setCategories replaces or empties
 * the backing list and calls notifyDataSetChanged. getItemCount and the framework callbacks then
 * drive binding through createItemViewHolder and bindItemViewHolder. The click listener reads the
 * CategoryEntity captured at bind time and hands its link and name to launchActivity.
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

public class ChildCategotyItemAdapter extends RecyclerView.Adapter<ChildCategoryViewHolder>
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until the first non-null setCategories call; getItemCount treats null and empty alike
     * and reports zero.
     */
    private List<CategoryEntity> categories;
    public ChildCategotyItemAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setCategories(List<CategoryEntity> categories)
    {
        // A non-null list is kept by reference, not copied. A null argument empties the list held
        // so far in place, so a list the caller passed earlier is cleared too; if no list was
        // held, the field stays null.
        if(categories != null)
            this.categories = categories;
        else if(this.categories != null)
            this.categories.clear();

        this.notifyDataSetChanged();
    }

    @Override
    public ChildCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ChildCategoryViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }

    /**
     * Create {@link ChildCategoryViewHolder}
     *
     * @param parent
     * @param viewType
     * @return
     */
    public ChildCategoryViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        return new ChildCategoryViewHolder(inflater.inflate(R.layout.yfw_item_child_category, parent, false));
    }

    /**
     * Bind the data to {@link ChildCategoryViewHolder}
     *
     * @param holder
     * @param position
     */
    public void bindItemViewHolder(final ChildCategoryViewHolder holder, final int position)
    {
        // Padding depends on position: the first cell gets 5dp on the left, the last gets 2dp left
        // and 5dp right, and the others get 2dp left. With a single item only the first-cell
        // branch applies, so that cell has no right padding.
        final CategoryEntity category = categories.get(position);

        /**SET CONTAINER PADDING**/
        if(position == 0)
            holder.container.setPadding(DensityUtils.dp2px(context, 5.0F), 0, 0, 0);
        else if(position == categories.size() - 1)
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, DensityUtils.dp2px(context, 5.0F), 0);
        else
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, 0, 0);
        /**SET CONTAINER PADDING**/

        if(category != null)
        {
            // The image, the name and the tap target are bound only when the entity at this
            // position is not null.
            ImageLoaderProxy.getInstance().loadImage(context, holder.image, category.getImgUrl());
            DisplayUtils.setTextOrEmpty(holder.nameView, category.getName());
            /**SET CLICK TO CATEGORY PAGE**/
            holder.container.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View view)
                {
                    // WebActivity receives the category's web link under KEY_BUNDLE_URL and its
                    // name as the page title under KEY_BUNDLE_TITLE.
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_BUNDLE_URL", category.getWebLink());
                    bundle.putString("KEY_BUNDLE_TITLE", category.getName());
                    launchActivity(WebActivity.class, bundle);
                }
            });
            /**SET CLICK TO CATEGORY PAGE**/
        }
    }

    @Override
    public int getItemCount() {

        if(this.categories != null && !this.categories.isEmpty())
            return this.categories.size();

        return 0;
    }

    protected void launchActivity(Class<?> cls, Bundle bundle)
    {
        // Builds an explicit intent for cls from the adapter's context and adds the bundle's
        // entries as extras when one is given.
        Intent intent = new Intent(context, cls);
        if(bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }
}

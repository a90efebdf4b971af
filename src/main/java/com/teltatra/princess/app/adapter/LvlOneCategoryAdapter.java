/*
 * Shows top-level CategoryEntity rows with a 1-based index, a name and a Japanese name, and
 * highlights the selected one. A tap does four things in order: it puts the category id on the
 * tapped view's tag, passes that view to the outer NoneFastClickListener, selects this category,
 * and deselects all the others by index before redrawing. Taps do nothing at all when no outer
 * listener was given. Selection is kept on the entities, so it lasts across rebinds.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.CategoryEntity;
import com.teltatra.princess.utils.DisplayUtils;

import java.util.List;

public class LvlOneCategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setItems receives a list; getItemCount reports 0 while it is null.
     */
    private List<CategoryEntity> items;
    private NoneFastClickListener clickListener;
    public LvlOneCategoryAdapter(Context context,NoneFastClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = listener;
    }

    /**
     * A null argument clears the held list if there is one, and otherwise only triggers a redraw.
     */
    public void setItems(List<CategoryEntity> items) {
        if (items != null) {
            this.items = items;
        } else if (this.items != null) {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryViewHolder(parent, viewType);
    }

    public LvlOneCategoryViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
        LvlOneCategoryViewHolder viewHolder = new LvlOneCategoryViewHolder(inflater.inflate(R.layout.yfw_item_lvlone_category, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((LvlOneCategoryViewHolder) holder, position);
    }

    public void bindViewHolder(final LvlOneCategoryViewHolder holder, final int position) {
        final CategoryEntity category = items.get(position);
        // Same edge padding as the other horizontal item adapters: 5dp outside the first and last
        // rows and 2dp between rows. A single row gets only the left 5dp.
        if (position == 0) {
            holder.container.setPadding(DensityUtils.dp2px(context, 5.0F), 0, 0, 0);
        } else if (position == items.size() - 1) {
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, DensityUtils.dp2px(context, 5.0F), 0);
        } else {
            holder.container.setPadding(DensityUtils.dp2px(context, 2.0F), 0, 0, 0);
        }
        if (category != null) {
            // The index shown is position + 1, so the row at position 0 reads "1". Appending ""
            // means a null name shows as the text "null".
            DisplayUtils.setTextOrEmpty(holder.indexView,(position+1)+"");
            DisplayUtils.setTextOrEmpty(holder.chnNameView,category.getName()+"");
            DisplayUtils.setTextOrEmpty(holder.japNameView,category.getJapName()+"");
            // Selected rows get a white background and light_yellow_pink name text. The others get
            // light_light_gray and black. Both branches run on every bind because holders are
            // recycled.
            if(category.isSelected()){
                holder.container.setBackgroundColor(Color.WHITE);
                holder.chnNameView.setTextColor(context.getResources().getColor(R.color.light_yellow_pink));
            }else{
                holder.container.setBackgroundColor(context.getResources().getColor(R.color.light_light_gray));
                holder.chnNameView.setTextColor(context.getResources().getColor(R.color.black));
            }
            holder.container.setOnClickListener(new NoneFastClickListener() {

                @Override
                public void OnNoneFastClick(View v) {
                    if(clickListener!=null){
                        // The outer listener learns which category was tapped only from this tag,
                        // so it must be set before the call.
                        v.setTag(category.getId());
                        clickListener.OnNoneFastClick(v);
                        category.setSelected(true);
                        // Deselects by index against the position captured at bind time, not by
                        // object identity.
                        for(int i=0;i<items.size();i++){
                            if(i!=position){
                                items.get(i).setSelected(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    @Override
    public int getItemCount() {
        if (items != null && !items.isEmpty()) {
            return items.size();
        }
        return 0;
    }
}

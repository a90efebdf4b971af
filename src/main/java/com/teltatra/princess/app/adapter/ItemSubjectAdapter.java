/*
 * Shows SubjectEntity names as selectable tabs in yfw_item_subject_name rows. Only one tab is
 * selected at a time. A tap marks its entity selected, clears the flag on every other entity in
 * the list, reports the tapped id to the SubjectClickListener and redraws all rows. The selection
 * flag lives on the entity objects themselves, so it survives rebinding and is seen by anyone else
 * holding the same list.
 */
package com.teltatra.princess.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.model.SubjectEntity;
import com.teltatra.princess.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ItemSubjectAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<SubjectEntity> items = new ArrayList<>();
    /**
     * May be null. A click then still changes the selection but reports nothing.
     */
    SubjectClickListener listener;

    public ItemSubjectAdapter(Context context,SubjectClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * Keeps the caller's list by reference, and a null argument clears the held list. Either way
     * the whole list is redrawn.
     */
    public void setItems(List<SubjectEntity> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSubjectViewHolder(parent, viewType);
    }

    public SubjectViewHolder createSubjectViewHolder(ViewGroup parent, int viewType) {
        SubjectViewHolder viewHolder = new SubjectViewHolder(
                inflater.inflate(R.layout.yfw_item_subject_name, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((SubjectViewHolder) holder, position);
    }

    public void bindViewHolder(final SubjectViewHolder holder, final int position) {
        final SubjectEntity entity = items.get(position);
        // Colours are set on every bind, for both states, because a recycled holder may still
        // carry the other state's colours. Selected rows are light_pink with white text, and the
        // others are light_light_gray with app_gray_dark text.
        if(entity.isSelcted()){
            holder.subjectContainer.setBackgroundColor(context.getResources().getColor(R.color.light_pink));
            holder.subjectName.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.subjectContainer.setBackgroundColor(context.getResources().getColor(R.color.light_light_gray));
            holder.subjectName.setTextColor(context.getResources().getColor(R.color.app_gray_dark));
        }
        if (entity != null) {
            DisplayUtils.setTextOrEmpty(holder.subjectName,entity.getName());
            holder.subjectContainer.setOnClickListener(new NoneFastClickListener() {
                @Override
                public void OnNoneFastClick(View v) {
                    entity.setSelcted(true);
                    // Entries are compared by identity, so every other object in the list is
                    // deselected, even one that is equal to the tapped entry.
                    for (SubjectEntity subjectEntity : items) {
                        if(subjectEntity!=entity){
                            subjectEntity.setSelcted(false);
                        }
                    }
                    if(listener!=null){
                        listener.onSubjectClick(entity.getId());
                    }
                    // Redraws every row, because the row that was selected before may be anywhere
                    // in the list.
                    notifyDataSetChanged();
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
    public interface SubjectClickListener{
        void onSubjectClick(int id);
    }
}

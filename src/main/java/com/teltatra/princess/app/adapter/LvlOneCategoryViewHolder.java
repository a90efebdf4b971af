/*
 * Looks up the container and the index, Chinese-name and Japanese-name text views once for each
 * inflated row, so LvlOneCategoryAdapter can rebind them without searching again.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class LvlOneCategoryViewHolder extends RecyclerView.ViewHolder {
    LinearLayout container;
    TextView indexView,chnNameView,japNameView;
    public LvlOneCategoryViewHolder(View itemView) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.category_container);
        indexView = (TextView) itemView.findViewById(R.id.category_index);
        chnNameView = (TextView) itemView.findViewById(R.id.category_chn_name);
        japNameView = (TextView) itemView.findViewById(R.id.category_jap_name);
    }
}

/*
 * Caches the container, image and name views, found by id once per holder. BrandItemAdapter uses
 * it over the brand item layout, so that layout must define these three ids with matching view
 * types.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class ChildCategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView nameView;
        public ChildCategoryViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.category_container);
            image = (ImageView) view.findViewById(R.id.category_img);
            nameView = (TextView) view.findViewById(R.id.category_name);
        }
    }

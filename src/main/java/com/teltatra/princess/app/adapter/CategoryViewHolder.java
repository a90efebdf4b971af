/*
 * Caches a category row's container, image and name views, each found by id once in the
 * constructor. The ids and view types are the same ones ChildCategoryViewHolder looks up.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView image;
        TextView nameView;
        public CategoryViewHolder(View view) {
            super(view);
            container = (LinearLayout) view.findViewById(R.id.category_container);
            image = (ImageView) view.findViewById(R.id.category_img);
            nameView = (TextView) view.findViewById(R.id.category_name);
        }
    }

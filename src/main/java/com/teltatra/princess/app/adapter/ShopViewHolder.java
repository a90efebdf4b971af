/*
 * Holds the category container and image views of one RecyclerView row, looked up once in the
 * constructor so binding code can reuse them without searching again.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltatra.princess.R;

class ShopViewHolder extends RecyclerView.ViewHolder {

    LinearLayout categoryContainer;
    ImageView categoryImage;

    public ShopViewHolder(View itemView) {
        super(itemView);
        categoryContainer = (LinearLayout) itemView.findViewById(R.id.category_container);
        categoryImage = (ImageView) itemView.findViewById(R.id.category_img);
    }
}

/*
 * Holds one category row's views: its container, the sub-category name text and a nested
 * RecyclerView for child categories, all found once in the constructor so later binding can reuse
 * them.
 */
package com.teltatra.princess.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

class SubCategoryHolder extends RecyclerView.ViewHolder {

    LinearLayout categoryContainer;
    TextView subCategoryName;
    RecyclerView childCategoryList;

    public SubCategoryHolder(View itemView) {
        super(itemView);
        categoryContainer = (LinearLayout) itemView.findViewById(R.id.item_category_container);
        subCategoryName = (TextView) itemView.findViewById(R.id.item_sub_category);
        childCategoryList = (RecyclerView) itemView.findViewById(R.id.item_child_category_list);
    }
}

/*
 * A vertical, centered tile with a category icon above its name: initView styles this layout,
 * inflates the tile's children into it and binds them, and the whole tile acts as one click
 * target.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;

public class FindTopCategoryView extends LinearLayout {


    @Bind(R.id.item_home_find_top_category_grid_icon)
    ImageView mItemHomeFindTopCategoryGridIcon;
    @Bind(R.id.item_home_find_top_category_grid_name)
    TextView mItemHomeFindTopCategoryGridName;

    /**
     * Views created in code call onFinishInflate directly, which XML inflation does on its own.
     */
    public FindTopCategoryView(Context context) {
        super(context);
        initView(context);
        onFinishInflate();
    }

    public FindTopCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public void initView(Context context) {
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setBackgroundResource(R.drawable.home_mine_item_menu_bg_selector);
        // Top and bottom padding of 10 dp in pixels; the left and right padding stay 0.
        int padding = DensityUtils.dip2px(context, 10.0F);
        this.setPadding(0, padding, 0, padding);
        inflate(getContext(), R.layout.view_home_find_top_category_grid, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The listener goes on the whole tile, so taps on a child that does not handle clicks itself
     * also reach it.
     */
    public void setOnCategoryClickListener(final NoneFastClickListener listener) {
        this.setOnClickListener(listener);
    }

}

/*
 * Horizontal section header that inflates a title and a category button into itself and pads
 * itself on all sides by base_app_padding. It exposes setters for the title text, the category
 * click handler and the title's visibility.
 */
package com.teltatra.princess.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.library.widgets.DrawableText;

/**
 * 列表头部view
 *
 */

public class FindListSectionView extends LinearLayout {

    @Bind(R.id.view_find_list_section_title)
    TextView titleTv;

    @Bind(R.id.view_find_list_section_category)
    DrawableText mFindListSectionCategoryBtn;

    public FindListSectionView(Context context) {
        super(context);
        initView(context);
        // Called by hand here, since only XML inflation would otherwise trigger onFinishInflate.
        onFinishInflate();
    }

    public FindListSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.section_bg);
        int padding = getResources().getDimensionPixelSize(R.dimen.base_app_padding);
        setPadding(padding, padding, padding, padding);
        inflate(getContext(), R.layout.view_find_list_section, this);
        ButterKnife.bind(this, this);
    }

    public void setText(String text) {
        titleTv.setText(text);
    }

    /**
     * The listener goes on the category button only, not on the whole section.
     */
    public void setOnCategoryClickListener(NoneFastClickListener listener){
        mFindListSectionCategoryBtn.setOnClickListener(listener);
    }

    /**
     * Toggles only the title: false removes it from layout with GONE, while the view itself and
     * its category button stay as they are.
     */
    public void setVisbility(boolean isVisable) {
        if (isVisable) {
            titleTv.setVisibility(VISIBLE);
        } else {
            titleTv.setVisibility(GONE);
        }
    }
}

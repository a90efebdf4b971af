package com.teltatra.princess.library.recyclerpage;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Paging RecyclerView; the served RecyclerViewPager under the project's name. Its nested
 * OnPageChangedListener is inherited.
 */
public class RecyclerViewPager extends com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager {

    public RecyclerViewPager(Context context) {
        super(context);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.teltatra.princess.library.loadmore;

import android.content.Context;
import android.util.AttributeSet;

import com.teltatra.princess.widgets.ObsevrableLoadMoreListView;

/**
 * The list of the screens that page their rows: asks OnLoadMoreListener for more items once a
 * user scroll reaches the end, with a progress footer until onLoadMoreComplete, or a label after
 * setCanLoadMore(false). The same list as ObsevrableLoadMoreListView, whose scroll callbacks these
 * screens leave unset.
 */
public class LoadMoreListView extends ObsevrableLoadMoreListView {

    public LoadMoreListView(Context context) {
        super(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

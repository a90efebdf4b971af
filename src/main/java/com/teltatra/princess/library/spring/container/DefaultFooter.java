package com.teltatra.princess.library.spring.container;

import android.content.Context;

/**
 * Default pull-up footer (load more) of SpringView: a one-line label that follows the drag state.
 */
public class DefaultFooter extends DefaultHeader {

    public DefaultFooter(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
    }
}

package com.teltatra.princess.library.spring.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.teltatra.princess.library.spring.utils.DensityUtil;

/**
 * Default pull-up footer (load more) of SpringView: a one-line label that follows the drag state.
 */
public class DefaultFooter extends TextView {

    public DefaultFooter(Context context) {
        super(context);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        setText("上拉加载更多");
    }

    /**
     * Called while dragging: whether the drag has gone far enough to trigger on release.
     */
    public void onLimitDes(boolean upToLimit) {
        setText(upToLimit ? "释放立即加载" : "上拉加载更多");
    }

    public void onStartAnim() {
        setText("正在加载...");
    }

    public void onFinishAnim() {
        setText("上拉加载更多");
    }
}

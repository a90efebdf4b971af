package com.teltatra.princess.library.spring.container;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.teltatra.princess.library.spring.utils.DensityUtil;

/**
 * Default pull-down header (refresh) of SpringView: a one-line label that follows the drag state.
 */
public class DefaultHeader extends TextView {

    private final String idle, release, busy;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "释放立即刷新", "正在刷新...");
    }

    /** The label's texts: at rest, when a release would trigger, while it works. */
    protected DefaultHeader(Context context, String idle, String release, String busy) {
        super(context);
        this.idle = idle;
        this.release = release;
        this.busy = busy;
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(0, padding, 0, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setTextSize(14);
        setText(idle);
    }

    /**
     * Called while dragging: whether the drag has gone far enough to trigger on release.
     */
    public void onLimitDes(boolean upToLimit) {
        setText(upToLimit ? release : idle);
    }

    public void onStartAnim() {
        setText(busy);
    }

    public void onFinishAnim() {
        setText(idle);
    }
}

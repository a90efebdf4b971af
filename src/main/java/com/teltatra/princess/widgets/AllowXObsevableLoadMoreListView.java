/*
 * Applies the same sideways-gesture rule as the plain list variant, but on top of the load-more
 * list. Its footer and paging logic stay in force while horizontal drags are left uncaptured.
 */
package com.teltatra.princess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class AllowXObsevableLoadMoreListView extends ObsevrableLoadMoreListView {

    public AllowXObsevableLoadMoreListView(Context context) {
        super(context);
    }

    public AllowXObsevableLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AllowXObsevableLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Per-gesture state: reset on each DOWN, then accumulated over MOVE events until the next
     * DOWN.
     */
    private float xDistance, yDistance, xLast, yLast;

    // 横向滑动时不拦截，交给父控件处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDistance = yDistance = 0f;
                xLast = ev.getX();
                yLast = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                final float curX = ev.getX();
                final float curY = ev.getY();

                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                // Ties go to the superclass; e.g. 8 px sideways and 8 px down still let the list
                // intercept.
                if (xDistance > yDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}

/*
 * A list view that keeps vertical drag handling but declines to intercept a gesture once it has
 * moved further sideways than up or down. That leaves the gesture to others, such as a
 * sideways-scrolling parent, instead of claiming it. All other events go through the observable
 * list's own interception.
 */
package com.teltatra.princess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * 横向滑动时不拦截触摸事件，交给父控件处理；只在纵向滑动时拦截
 */

public class AllowXObsevableListView extends ObservableListView {

    public AllowXObsevableListView(Context context) {
        super(context);
    }

    public AllowXObsevableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AllowXObsevableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float xDistance, yDistance, xLast, yLast;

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

                // Absolute step sizes are summed rather than taking the net offset, so a
                // back-and-forth wobble still counts; e.g. x moves of +5 then -5 give xDistance
                // 10.
                xDistance += Math.abs(curX - xLast);
                yDistance += Math.abs(curY - yLast);
                xLast = curX;
                yLast = curY;

                if (xDistance > yDistance) {
                    return false;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

}

/*
 * ScrollView that stops intercepting touches that land inside a registered view group, so that
 * group keeps the gesture, while touches elsewhere scroll as usual.
 */
package com.teltatra.princess.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 可以使用控件覆盖ScrollView,方便ListView放到可以滚动的ScrollView中
 * 首先要设置viewGroup & 再设置不可触摸ListView(RecyclerView & GridView)
 */
public class ScrollViewWrapList extends ScrollView {
    private ViewGroup viewGroup;

    public ScrollViewWrapList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewWrapList(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //不在viewGroup内，才能够滚动
        if(viewGroup != null && checkArea(viewGroup, ev)) {
            // The touch is inside the registered group, so it passes through instead of starting a
            // scroll.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Compares raw screen coordinates with the view's on-screen bounds; the strict comparisons
     * make edge pixels count as outside, so a touch exactly at left is not inside.
     */
    private boolean checkArea(View view, MotionEvent ev) {
        float mx = ev.getRawX();
        float my = ev.getRawY();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int right = left + view.getWidth();
        int top = location[1];
        int bottom = top + view.getHeight();

        return (left < mx && mx < right &&
                top < my && my < bottom);
    }

    /**
     * Until this is called, every touch follows normal ScrollView interception.
     */
    public void setViewGroup(ViewGroup viewGroup){
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup(){
        return viewGroup;
    }
}

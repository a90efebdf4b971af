/*
 * Part of the SwipeRecyclerView stand-in (com.yanzhenjie.recyclerview.swipe is not served; own code).
 * One row of a SwipeMenuRecyclerView: the adapter's content view with the left menu laid out just
 * left of it and the right menu just right of it. Dragging the row sideways scrolls a menu into
 * view; on release the menu snaps open (dragged past half its width) or shut. Tapping a menu item
 * reports it through the row's ItemClick callback.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;
import android.widget.TextView;

public class SwipeMenuLayout extends ViewGroup implements Closeable {

    interface ItemClick {
        void onMenuItemClick(SwipeMenuLayout layout, int menuPosition, int direction);
    }

    private final View mContentView;
    private final LinearLayout mLeftMenuView;
    private final LinearLayout mRightMenuView;
    private final OverScroller mScroller;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private int mDownScrollX;
    private boolean mDragging;

    SwipeMenuLayout(Context context, View contentView, SwipeMenu leftMenu, SwipeMenu rightMenu,
                    ItemClick itemClick) {
        super(context);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mContentView = contentView;
        addView(contentView);
        mLeftMenuView = buildMenu(context, leftMenu, SwipeMenuRecyclerView.LEFT_DIRECTION, itemClick);
        mRightMenuView = buildMenu(context, rightMenu, SwipeMenuRecyclerView.RIGHT_DIRECTION, itemClick);
        if (contentView.getLayoutParams() != null) {
            setLayoutParams(new ViewGroup.LayoutParams(contentView.getLayoutParams()));
        }
    }

    private LinearLayout buildMenu(Context context, SwipeMenu menu, final int direction, final ItemClick itemClick) {
        if (menu.getMenuItems().isEmpty()) {
            return null;
        }
        LinearLayout menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(context);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            button.setBackgroundDrawable(item.getBackground());
            int height = item.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : item.getHeight();
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), height));
            final int menuPosition = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClick.onMenuItemClick(SwipeMenuLayout.this, menuPosition, direction);
                }
            });
        }
        addView(menuView);
        return menuView;
    }

    View getContentView() {
        return mContentView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        int menuWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mLeftMenuView != null) {
            mLeftMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        if (mRightMenuView != null) {
            mRightMenuView.measure(menuWidthSpec, menuHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        mContentView.layout(0, 0, width, height);
        if (mLeftMenuView != null) {
            mLeftMenuView.layout(-mLeftMenuView.getMeasuredWidth(), 0, 0, height);
        }
        if (mRightMenuView != null) {
            mRightMenuView.layout(width, 0, width + mRightMenuView.getMeasuredWidth(), height);
        }
    }

    private int leftMenuWidth() {
        return mLeftMenuView == null ? 0 : mLeftMenuView.getMeasuredWidth();
    }

    private int rightMenuWidth() {
        return mRightMenuView == null ? 0 : mRightMenuView.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                // A tap on the content of an open row closes the menu.
                return getScrollX() != 0 && ev.getX() + getScrollX() >= 0
                        && ev.getX() + getScrollX() < mContentView.getWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownScrollX = getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (!mDragging && Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mDragging) {
                    int x = (int) (mDownScrollX - dx);
                    scrollTo(Math.max(-leftMenuWidth(), Math.min(rightMenuWidth(), x)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Whether the menu opens is decided only by how far the row was dragged, here past
                // half the menu's width. Release speed is not tracked, so a quick short flick
                // snaps shut in this stub, while the library's SwipeMenuLayout also opens or
                // closes a menu on a fast fling.
                if (mDragging) {
                    int x = getScrollX();
                    if (x > 0 && x > rightMenuWidth() / 2) {
                        smoothScrollTo(rightMenuWidth());
                    } else if (x < 0 && -x > leftMenuWidth() / 2) {
                        smoothScrollTo(-leftMenuWidth());
                    } else {
                        smoothCloseMenu();
                    }
                } else if (getScrollX() != 0) {
                    smoothCloseMenu();
                }
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void smoothScrollTo(int x) {
        mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public void smoothCloseMenu() {
        smoothScrollTo(0);
    }
}

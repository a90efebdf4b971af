package com.teltatra.princess.library.spring;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.teltatra.princess.library.spring.container.DefaultFooter;
import com.teltatra.princess.library.spring.container.DefaultHeader;

/**
 * Pull-to-refresh / pull-to-load container around one scrolling child (the first child in the
 * layout). When the child is at its top, pulling down shows the header; when it is at its end,
 * pulling up shows the footer. The whole content follows the finger at half its travel. Released
 * past the header's (footer's) height, the header (footer) stays open and onRefresh (onLoadMore)
 * runs until finishRefreshAndLoad(); released short of it, everything springs back.
 */
public class SpringView extends ViewGroup {

    /**
     * How the content moves while dragging: FOLLOW, it follows the finger together with the
     * header/footer.
     */
    public enum Type {
        FOLLOW
    }

    /**
     * Which edges may be pulled: BOTH, the top (refresh) and the bottom (load more).
     */
    public enum Give {
        BOTH
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadMore();
    }

    private final int mTouchSlop;
    private Type mType = Type.FOLLOW;
    private Give mGive = Give.BOTH;
    private DefaultHeader mHeader;
    private DefaultFooter mFooter;
    private OnFreshListener mListener;
    private View mContent;

    private float mDownY;
    /**
     * 0 while not dragging, 1 while pulling the header down, -1 while pulling the footer up.
     */
    private int mDragDirection;
    private boolean mBusy;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.mType = type;
    }

    public void setGive(Give give) {
        this.mGive = give;
    }

    public void setHeader(DefaultHeader header) {
        if (mHeader != null) {
            removeView(mHeader);
        }
        mHeader = header;
        addView(header);
    }

    public void setFooter(DefaultFooter footer) {
        if (mFooter != null) {
            removeView(mFooter);
        }
        mFooter = footer;
        addView(footer);
    }

    public void setListener(OnFreshListener listener) {
        this.mListener = listener;
    }

    /**
     * Closes the header and footer. Safe to call when neither is open.
     */
    public void finishRefreshAndLoad() {
        mBusy = false;
        if (mHeader != null) {
            mHeader.onFinishAnim();
        }
        if (mFooter != null) {
            mFooter.onFinishAnim();
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int mode = child == mContent ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST;
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, mode));
        }
    }

    /**
     * The content fills the view, the header sits just above it and the footer just below, so
     * both come into sight as the view scrolls.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (mContent != null) {
            mContent.layout(0, 0, width, height);
        }
        if (mHeader != null) {
            mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        }
        if (mFooter != null) {
            mFooter.layout(0, height, width, height + mFooter.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                checkDragStart(ev);
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    checkDragStart(ev);
                }
                if (mDragDirection != 0) {
                    drag(ev.getY() - mDownY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    release();
                }
                mDragDirection = 0;
                break;
        }
        return true;
    }

    private void checkDragStart(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        if (mBusy || mContent == null || Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mHeader != null && !mContent.canScrollVertically(-1)) {
            mDragDirection = 1;
            mDownY = ev.getY();
        } else if (dy < 0 && mFooter != null && !mContent.canScrollVertically(1)) {
            mDragDirection = -1;
            mDownY = ev.getY();
        }
    }

    private void drag(float dy) {
        if (mDragDirection > 0) {
            int offset = (int) Math.min(0, -dy / 2);
            scrollTo(0, offset);
            mHeader.onLimitDes(-offset >= mHeader.getHeight());
        } else {
            int offset = (int) Math.max(0, -dy / 2);
            scrollTo(0, offset);
            mFooter.onLimitDes(offset >= mFooter.getHeight());
        }
    }

    private void release() {
        int offset = getScrollY();
        if (mDragDirection > 0 && -offset >= mHeader.getHeight() && mHeader.getHeight() > 0) {
            scrollTo(0, -mHeader.getHeight());
            mBusy = true;
            mHeader.onStartAnim();
            if (mListener != null) {
                mListener.onRefresh();
            }
        } else if (mDragDirection < 0 && offset >= mFooter.getHeight() && mFooter.getHeight() > 0) {
            scrollTo(0, mFooter.getHeight());
            mBusy = true;
            mFooter.onStartAnim();
            if (mListener != null) {
                mListener.onLoadMore();
            }
        } else {
            finishRefreshAndLoad();
        }
    }
}

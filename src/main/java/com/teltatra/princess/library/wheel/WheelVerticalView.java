/*
 * Draws a vertical picker. onMeasure takes the row height from the adapter's first row view.
 * onDraw draws the rows around the current item, shifted by mScrollOffset. onTouchEvent turns
 * finger travel into that offset and into setCurrentItem calls on AbstractWheel, which notifies
 * the listeners. Row views are cached by index in mItemViews and dropped whenever the adapter
 * changes.
 */
package com.teltatra.princess.library.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical wheel showing five rows, the current one in the middle between two lines. Dragging
 * moves the rows with the finger; each half row of travel moves the current item by one (and
 * tells the listeners). On release the wheel rests on the current item.
 */
public class WheelVerticalView extends AbstractWheel {

    /**
     * The requested height is this many row heights, so five rows fit.
     */
    private static final int VISIBLE_ITEMS = 5;

    /**
     * Row views keyed by item index, built on first use and kept until onAdapterChanged.
     */
    private final SparseArray<View> mItemViews = new SparseArray<>();
    private final Paint mLinePaint = new Paint();
    private final int mDefaultItemHeight;
    /**
     * Height of one row in pixels: 40 dp by default, replaced in onMeasure by item 0's measured
     * height.
     */
    private int mItemHeight;
    /**
     * Pixels the rows are shifted up past the current item's rest position. It grows as the finger
     * moves up and is kept within half a row either way.
     */
    private int mScrollOffset;
    private float mLastY;

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelVerticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 40 dp becomes 120 px at density 3.
        mDefaultItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        mItemHeight = mDefaultItemHeight;
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onAdapterChanged() {
        // Cached views belong to the old adapter. Zeroing the offset makes the new item 0 rest
        // centred.
        mItemViews.clear();
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    /**
     * The row view of an item, built once and laid out at the given width.
     */
    private View getItemView(int index, int width) {
        View view = mItemViews.get(index);
        if (view == null) {
            // The adapter gets no convertView or parent, so each cached row is a fresh view.
            view = getViewAdapter().getItem(index, null, null);
            mItemViews.put(index, view);
        }
        // A new view has width 0, so it is measured on first use, and again only when the width
        // changes. The height is left unconstrained, so the row takes its natural height.
        if (view.getWidth() != width) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, width, view.getMeasuredHeight());
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Reset first, so an empty adapter or a zero width falls back to the default rather than a
        // stale height.
        mItemHeight = mDefaultItemHeight;
        if (getItemsCount() > 0 && width > 0) {
            // Only item 0 decides the row height. Rows of other heights are centred within it in
            // onDraw.
            int height = getItemView(0, width).getMeasuredHeight();
            if (height > 0) {
                mItemHeight = height;
            }
        }
        // For example, a 120 px row asks for 600 px; resolveSize keeps the request within the
        // parent's limit.
        setMeasuredDimension(width, resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float center = getHeight() / 2f;
        int current = getCurrentItem();
        int count = getItemsCount();
        // Runs from current-3 to current+3, one row past each side of the five visible, so rows
        // sliding in during a drag are drawn. Indices outside the adapter are skipped.
        for (int i = current - VISIBLE_ITEMS / 2 - 1; i <= current + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            View view = getItemView(i, width);
            // Centres the current row's band on the view, steps one row height per index away,
            // subtracts the drag offset, then centres a shorter view in its band. For example:
            // height 600, row 120, current 4, i 5, offset 30, view 100 gives 300 - 60 + 120 - 30 +
            // 10 = 340.
            float top = center - mItemHeight / 2f + (i - current) * mItemHeight - mScrollOffset
                    + (mItemHeight - view.getHeight()) / 2f;
            canvas.save();
            canvas.translate(0, top);
            view.draw(canvas);
            canvas.restore();
        }
        // The two lines frame the middle band and stay fixed while the rows scroll.
        canvas.drawLine(0, center - mItemHeight / 2f, width, center - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, center + mItemHeight / 2f, width, center + mItemHeight / 2f, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up lowers y, so the offset grows and the rows move toward the
                // next item.
                mScrollOffset += (int) (mLastY - event.getY());
                mLastY = event.getY();
                int half = mItemHeight / 2;
                // Each time the offset passes half a row, the item steps and a full row is taken
                // off, so the rows stay under the finger. For example, with a 120 px row an offset
                // of 70 moves to the next item and leaves -50. The loop stops at the last item.
                while (mScrollOffset > half && getCurrentItem() < getItemsCount() - 1) {
                    setCurrentItem(getCurrentItem() + 1);
                    mScrollOffset -= mItemHeight;
                }
                while (mScrollOffset < -half && getCurrentItem() > 0) {
                    setCurrentItem(getCurrentItem() - 1);
                    mScrollOffset += mItemHeight;
                }
                // At either end the offset is clamped to half a row, so the first or last row
                // can't be dragged further past the lines.
                mScrollOffset = Math.max(-half, Math.min(mScrollOffset, half));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing drops the offset, so the current row jumps back to the centre without
                // animation.
                mScrollOffset = 0;
                invalidate();
                break;
        }
        // Consuming every event, including ACTION_DOWN, makes the view receive the MOVE and UP
        // events that follow.
        return true;
    }
}

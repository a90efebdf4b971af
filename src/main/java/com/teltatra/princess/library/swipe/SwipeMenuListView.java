/*
 * Wraps the caller's adapter so every row view sits inside a SwipeMenuLayout, built with a fresh
 * SwipeMenu filled by the creator. onDown records the start point and the row under it, and may
 * close the open menu and swallow the rest of that gesture. checkSwipeStart turns a mostly
 * horizontal move past the touch slop into a swipe. From then on onTouchEvent drives the row's
 * offset with the finger until release, when openRow or closeRow snaps it into place. mOpenRow
 * tracks the one row whose menu is open, and a button tap goes through onMenuItemClick.
 */
package com.teltatra.princess.library.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left under a horizontal swipe to show a menu of buttons at their right
 * end. The menu of each row comes from the SwipeMenuCreator. A swipe past half the menu width
 * leaves it open; a shorter one closes it. A touch anywhere but on the open menu closes it. A tap
 * on a button reports the row position, its menu and the button index.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Horizontal travel, in px, that a move must exceed before it counts as a swipe.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private boolean mEnableSwipe = true;

    /**
     * mDownX is reset to the x where a swipe actually starts, so offsets are measured from that
     * point.
     */
    private float mDownX;
    private float mDownY;
    /**
     * The row under the DOWN, or null if there is no row there.
     */
    private SwipeMenuLayout mTouchRow;
    /**
     * The one row whose menu is open, or null.
     */
    private SwipeMenuLayout mOpenRow;
    /**
     * The row's offset when the swipe began; the new offset is this plus how far the finger has
     * moved left since then.
     */
    private int mStartOffset;
    /**
     * True from swipe start until UP or CANCEL; while set, onTouchEvent consumes every event and
     * the list itself gets none.
     */
    private boolean mSwiping;
    /**
     * Set for a gesture whose only effect is closing an open menu.
     */
    private boolean mSwallowGesture;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    /**
     * Turning swipes off also closes any open menu at once; it only blocks new swipes and leaves
     * one already under way running.
     */
    public void setEnableSwipe(boolean enableSwipe) {
        this.mEnableSwipe = enableSwipe;
        if (!enableSwipe && mOpenRow != null) {
            closeRow(mOpenRow);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter stays null; any other adapter is wrapped so that its rows get menus.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Takes the gesture away from the children when the DOWN closed an open menu or a move became
     * a swipe. Otherwise ListView decides as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                if (mSwallowGesture) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (checkSwipeStart(ev)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A swallowed gesture is consumed whole, so the list neither scrolls nor clicks; the flag
        // clears on the gesture's last event.
        if (mSwallowGesture) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mSwallowGesture = false;
            }
            return true;
        }
        // Covers a swipe that starts while the list itself is handling the gesture, when no child
        // took the DOWN.
        if (!mSwiping && action == MotionEvent.ACTION_MOVE && checkSwipeStart(ev)) {
            // The list saw this gesture's DOWN; cancel its press and click.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mSwiping) {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    // Moving left raises the offset. For example, start offset 0 and swipe start
                    // at x 300: the finger at 220 gives 80. setOffset clamps the result.
                    mTouchRow.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // With a 200 px menu the threshold is 100: an offset of 101 opens the menu and
                    // an offset of 100 closes it.
                    if (mTouchRow.getOffset() > mTouchRow.getMenuWidth() / 2) {
                        openRow(mTouchRow);
                    } else {
                        closeRow(mTouchRow);
                    }
                    mSwiping = false;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        mSwallowGesture = false;
        // The row view is found by the position's distance from the first visible position, since
        // only visible rows are children.
        int position = pointToPosition((int) mDownX, (int) mDownY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
        if (mOpenRow != null) {
            // The open menu spans from width minus offset to the right edge; a DOWN there is let
            // through so the button gets the tap.
            boolean onOpenMenu = mOpenRow == mTouchRow && mDownX >= mOpenRow.getWidth() - mOpenRow.getOffset();
            if (!onOpenMenu) {
                // A DOWN anywhere else, including on the open row's own content, closes the menu
                // and marks the whole gesture as swallowed.
                closeRow(mOpenRow);
                mSwallowGesture = true;
            }
        }
    }

    private boolean checkSwipeStart(MotionEvent ev) {
        // Once swiping, or when no swipe may start (swipes disabled, no row, swallowed gesture),
        // this only reports the current state.
        if (mSwiping || !mEnableSwipe || mTouchRow == null || mSwallowGesture) {
            return mSwiping;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Horizontal travel must pass the slop and exceed vertical travel. With slop 8, dx -20 and
        // dy 5 start a swipe, while dx 20 and dy 25 do not.
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mSwiping = true;
            mStartOffset = mTouchRow.getOffset();
            // Without this reset the row would jump by the slop distance as the swipe begins.
            mDownX = ev.getX();
        }
        return mSwiping;
    }

    private void openRow(SwipeMenuLayout row) {
        // Closing a different open row first keeps at most one menu open.
        if (mOpenRow != null && mOpenRow != row) {
            closeRow(mOpenRow);
        }
        row.setOffset(row.getMenuWidth());
        // A row whose menu has zero width (no items, or not yet measured) stays at offset 0 and is
        // not recorded as open.
        mOpenRow = row.getOffset() > 0 ? row : null;
    }

    private void closeRow(SwipeMenuLayout row) {
        row.setOffset(0);
        // mOpenRow is cleared only when it is this row, so closing some other row leaves the
        // record intact.
        if (mOpenRow == row) {
            mOpenRow = null;
        }
    }

    private SwipeMenuLayout createRow(View content) {
        // Each new row gets its own SwipeMenu; with no creator set, the menu stays empty and the
        // row cannot open.
        SwipeMenu menu = new SwipeMenu();
        if (mMenuCreator != null) {
            mMenuCreator.create(menu);
        }
        return new SwipeMenuLayout(getContext(), content, menu);
    }

    private void onMenuItemClick(SwipeMenuLayout row, int index) {
        // The row closes unless a listener returns true; with no listener set, it always closes.
        boolean keepOpen = mOnMenuItemClickListener != null
                && mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
        if (!keepOpen) {
            closeRow(row);
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Passes everything to the caller's adapter and puts each row view into a SwipeMenuLayout.
     */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            this.mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The caller's adapter gets back the content view from inside a recycled row, so its
            // own view recycling keeps working.
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView : null;
            View content = mAdapter.getView(position, row != null ? row.mContent : null, parent);
            // A new wrapper is built whenever the caller returns a view other than the one it was
            // given. A reused row is closed because it now shows a different item.
            if (row == null || row.mContent != content) {
                row = createRow(content);
            } else {
                closeRow(row);
            }
            // Stored so that a button tap reports the item the row currently shows.
            row.mPosition = position;
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers register on the caller's adapter, so its notifyDataSetChanged reaches the
            // list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * A row: the caller's row view, with the menu buttons laid out right after its right edge.
     * The offset shifts both to the left, up to the menu's width.
     */
    private class SwipeMenuLayout extends ViewGroup {

        private final View mContent;
        private final LinearLayout mMenuView;
        private final SwipeMenu mMenu;
        /**
         * List position this row was last bound to.
         */
        private int mPosition;
        /**
         * Pixels the content and menu are shifted left: 0 means closed, the menu width means fully
         * open.
         */
        private int mOffset;

        /**
         * Builds one TextView per menu item, in order, each at the item's width and the row's full
         * height; a button's index is its place in the menu's item list.
         */
        SwipeMenuLayout(Context context, View content, SwipeMenu menu) {
            super(context);
            mContent = content;
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            mMenuView.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundDrawable(item.getBackground());
                button.setText(item.getTitle());
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                button.setTextColor(item.getTitleColor());
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMenuItemClick(SwipeMenuLayout.this, index);
                    }
                });
                mMenuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            // Content is added first and the menu second, so the menu draws above the content.
            addView(content);
            addView(mMenuView);
        }

        /**
         * A row view inflated without a parent spans the list's width.
         */
        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        int getOffset() {
            return mOffset;
        }

        int getMenuWidth() {
            // This is the measured width, so it is 0 before the first measure pass.
            return mMenuView.getMeasuredWidth();
        }

        void setOffset(int offset) {
            // Clamps to the range 0 to menu width: with a 200 px menu, 250 gives 200 and -30 gives
            // 0. Children are laid out again directly, so the row moves without a full layout
            // pass.
            mOffset = Math.max(0, Math.min(offset, getMenuWidth()));
            layoutChildren();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = mContent.getLayoutParams();
            // The content is measured by its own layout params against the list's spec.
            mContent.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
            int height = mContent.getMeasuredHeight();
            // The menu takes its natural width and is forced to the content's height, so the
            // buttons fill the row from top to bottom.
            mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(resolveSize(mContent.getMeasuredWidth(), widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            layoutChildren();
        }

        private void layoutChildren() {
            int width = getWidth();
            int height = getHeight();
            // Both children shift left by the offset. The menu starts at the right edge, so at
            // offset 0 it lies just out of sight, and at an offset equal to its width its right
            // end meets the row's right edge.
            mContent.layout(-mOffset, 0, -mOffset + mContent.getMeasuredWidth(), height);
            mMenuView.layout(width - mOffset, 0, width - mOffset + mMenuView.getMeasuredWidth(), height);
        }
    }
}

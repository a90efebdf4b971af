package com.teltatra.princess.library.recyclerpage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Endless pager: with a LoopRecyclerViewPagerAdapter it starts in the middle of the loop, and
 * again whenever the wrapped adapter's data changes, so it can page on in either direction.
 * smoothScrollToPosition takes any position and moves to the nearest page showing the same item.
 */
public class LoopRecyclerViewPager extends RecyclerViewPager {

    public LoopRecyclerViewPager(Context context) {
        super(context);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopRecyclerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopRecyclerViewPagerAdapter) {
            final LoopRecyclerViewPagerAdapter loopAdapter = (LoopRecyclerViewPagerAdapter) adapter;
            // The loop adapter also registers this observer on the wrapped adapter, so a
            // notifyDataSetChanged there arrives here.
            loopAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    scrollToPosition(loopAdapter.getMiddlePosition());
                }
            });
            scrollToPosition(loopAdapter.getMiddlePosition());
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        super.smoothScrollToPosition(toNearestLoopPosition(position));
    }

    /**
     * For example, with 4 items, current page 1000 and position 1, this gives 1001; with current
     * page 1003 (item 3) and position 0 it gives 1004, the page right after it.
     */
    private int toNearestLoopPosition(int position) {
        if (!(getWrapperAdapter() instanceof LoopRecyclerViewPagerAdapter)) {
            return position;
        }
        LoopRecyclerViewPagerAdapter loopAdapter = (LoopRecyclerViewPagerAdapter) getWrapperAdapter();
        int count = loopAdapter.getActualItemCount();
        if (count <= 0) {
            return position;
        }
        int current = getCurrentPosition();
        if (current < 0) {
            current = loopAdapter.getMiddlePosition();
        }
        int target = current - current % count + ((position % count) + count) % count;
        if (target - current > count / 2) {
            target -= count;
        } else if (current - target > count / 2) {
            target += count;
        }
        return target;
    }
}

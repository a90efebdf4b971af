package com.teltatra.princess.library.recyclerpage;

import android.support.v7.widget.RecyclerView;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPagerAdapter;

/**
 * Wraps a page adapter so the pager loops: it reports a very large item count and maps every
 * position onto the wrapped adapter's items, modulo their real count.
 */
public class LoopRecyclerViewPagerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerViewPagerAdapter<VH> {

    private final RecyclerView.Adapter<VH> mActualAdapter;

    public LoopRecyclerViewPagerAdapter(RecyclerViewPager viewPager, RecyclerView.Adapter<VH> adapter) {
        super(viewPager, adapter);
        mActualAdapter = adapter;
    }

    int getActualItemCount() {
        return mActualAdapter.getItemCount();
    }

    private int getActualPosition(int position) {
        int count = getActualItemCount();
        return count > 0 ? position % count : position;
    }

    /**
     * A position in the middle of the loop that shows the first real item, so the pager can move
     * a long way in both directions.
     */
    int getMiddlePosition() {
        int count = getActualItemCount();
        if (count <= 0) {
            return 0;
        }
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % count;
    }

    @Override
    public int getItemCount() {
        return getActualItemCount() > 0 ? Integer.MAX_VALUE : 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        super.onBindViewHolder(holder, getActualPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(getActualPosition(position));
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(getActualPosition(position));
    }
}

/*
 * Stand-in for com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter (SwipeRecyclerView is not served;
 * own code, written from CartProductAdapter / OrderItemProductListAdapter). Subclasses make the row's
 * content view (onCreateContentView) and its holder (onCompatCreateViewHolder). When the
 * SwipeMenuRecyclerView showing the adapter has a SwipeMenuCreator, the content view is wrapped in a
 * SwipeMenuLayout carrying that row's menus before the holder is made from it.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private SwipeMenuRecyclerView mRecyclerView;

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof SwipeMenuRecyclerView) {
            mRecyclerView = (SwipeMenuRecyclerView) recyclerView;
        }
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        SwipeMenuCreator creator = mRecyclerView == null ? null : mRecyclerView.getSwipeMenuCreator();
        if (creator == null) {
            return onCompatCreateViewHolder(contentView, viewType);
        }
        SwipeMenu leftMenu = new SwipeMenu();
        SwipeMenu rightMenu = new SwipeMenu();
        creator.onCreateMenu(leftMenu, rightMenu, viewType);
        final RecyclerView.ViewHolder[] holder = new RecyclerView.ViewHolder[1];
        SwipeMenuLayout row = new SwipeMenuLayout(parent.getContext(), contentView, leftMenu, rightMenu,
                new SwipeMenuLayout.ItemClick() {
                    @Override
                    public void onMenuItemClick(SwipeMenuLayout layout, int menuPosition, int direction) {
                        OnSwipeMenuItemClickListener listener = mRecyclerView.getSwipeMenuItemClickListener();
                        if (listener != null) {
                            listener.onItemClick(layout, holder[0].getAdapterPosition(), menuPosition, direction);
                        }
                    }
                });
        VH vh = onCompatCreateViewHolder(row, viewType);
        holder[0] = vh;
        return vh;
    }
}

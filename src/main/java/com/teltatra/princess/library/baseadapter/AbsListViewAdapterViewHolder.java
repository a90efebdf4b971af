package com.teltatra.princess.library.baseadapter;

import android.util.SparseArray;
import android.view.View;

/**
 * View cache of one list row; AbsListViewAdapterBase keeps it as the row view's tag.
 */
public class AbsListViewAdapterViewHolder {

    private final SparseArray<View> views = new SparseArray<View>();

    /**
     * The view with this id inside the row (looked up once, then cached), typed as the caller
     * assigns it; null if the row has none.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findView(View root, int id) {
        View view = views.get(id);
        if (view == null) {
            view = root.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }
}

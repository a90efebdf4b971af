package com.teltatra.princess.library.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.teltatra.princess.library.wheel.adapters.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the wheel views: the adapter, the current item (starting at 0) and the listeners told
 * when it changes. Subclasses draw the rows and turn touches into setCurrentItem calls.
 */
public abstract class AbstractWheel extends View {

    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<>();
    private AbstractWheelAdapter mViewAdapter;
    private int mCurrentItem;

    public AbstractWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        this.mViewAdapter = viewAdapter;
        mCurrentItem = 0;
        onAdapterChanged();
    }

    protected AbstractWheelAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    protected int getCurrentItem() {
        return mCurrentItem;
    }

    protected int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    /**
     * Moves to the given item, kept within the adapter's range, and tells the listeners if it
     * changed.
     */
    protected void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            invalidate();
            for (OnWheelChangedListener listener : mChangingListeners) {
                listener.onChanged(this, old, index);
            }
        }
    }

    protected abstract void onAdapterChanged();
}

/*
 * Keeps one Model list and one selected index; onDraw reads both, and setModels, setModelIndex and
 * onTouchEvent change them, each then calling invalidate. Touch and drawing split the width into
 * cells with the same formula, so the cell a finger lifts on is the cell drawn there.
 */
package com.teltatra.princess.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab bar of equal cells, one icon per Model; the selected cell gets a rounded background in its
 * model's colour. A tap on another cell selects it and calls onStartTabSelected then
 * onEndTabSelected. setModelIndex selects from code and calls neither.
 */
public class NavigationTabBar extends View {

    private final List<Model> mModels = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    /**
     * -1 means no cell is highlighted. Any index outside 0 to count-1 has the same effect, because
     * no step of the loop in onDraw matches it.
     */
    private int mIndex = -1;
    private OnTabBarSelectedIndexListener mListener;

    public NavigationTabBar(Context context) {
        super(context);
    }

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The elements are copied into mModels, so later changes to the caller's list are not seen.
     * mIndex is kept, so a shorter new list can leave it out of range and highlight nothing.
     */
    public void setModels(List<Model> models) {
        mModels.clear();
        mModels.addAll(models);
        invalidate();
    }

    /**
     * Selects a tab without calling the listener. force is accepted for callers; the change is
     * always immediate.
     */
    public void setModelIndex(int index, boolean force) {
        mIndex = index;
        invalidate();
    }

    public void setOnTabBarSelectedIndexListener(OnTabBarSelectedIndexListener listener) {
        this.mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mModels.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: a width of 400 with 4 models gives cells of 100, and x=250 gives index 2.
            // The cast truncates toward zero, so x=-30 also gives 0, while x=410 gives 4 and the
            // range check drops it.
            int index = (int) (event.getX() / (getWidth() / (float) mModels.size()));
            // Lifting on the cell that is already selected changes nothing and calls no listener
            // method.
            if (index >= 0 && index < mModels.size() && index != mIndex) {
                Model model = mModels.get(index);
                if (mListener != null) {
                    // This runs before mIndex changes and before the redraw is requested.
                    mListener.onStartTabSelected(model, index);
                }
                mIndex = index;
                invalidate();
                if (mListener != null) {
                    mListener.onEndTabSelected(model, index);
                }
            }
        }
        // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mModels.isEmpty()) {
            return;
        }
        float cellWidth = getWidth() / (float) mModels.size();
        float height = getHeight();
        for (int i = 0; i < mModels.size(); i++) {
            Model model = mModels.get(i);
            float left = i * cellWidth;
            if (i == mIndex) {
                mPaint.setColor(model.color);
                mRect.set(left, 0, left + cellWidth, height);
                canvas.drawRoundRect(mRect, height / 2f, height / 2f, mPaint);
            }
            Drawable icon = model.icon;
            if (icon != null) {
                // The icon is a square half the size of the smaller of cell height and cell width,
                // centred in its cell. A 100 by 60 cell gives size 30 at left+35, top 15.
                int size = (int) Math.min(height / 2f, cellWidth / 2f);
                int iconLeft = (int) (left + (cellWidth - size) / 2f);
                int iconTop = (int) ((height - size) / 2f);
                icon.setBounds(iconLeft, iconTop, iconLeft + size, iconTop + size);
                icon.draw(canvas);
            }
        }
    }

    public static class Model {
        private final Drawable icon;
        private final int color;

        public Model(Drawable icon, int color) {
            this.icon = icon;
            this.color = color;
        }
    }

    public interface OnTabBarSelectedIndexListener {
        void onStartTabSelected(Model model, int index);

        void onEndTabSelected(Model model, int index);
    }
}

/*
 * Draws a divider drawable after each visible child of a RecyclerView and reserves matching space
 * below or to the right of every item. The orientation picks the vertical or horizontal branch in
 * both onDraw and getItemOffsets. The thickness is mSize when it is nonzero and otherwise the
 * drawable's intrinsic height or width, so the drawn band and the reserved gap use the same rule.
 */
package com.teltatra.princess.widgets.recycleerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.teltatra.princess.library.utils.DensityUtils;

/**
 * RecycleView的Divider
 *
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
	public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
	public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

	private Drawable mDivider;
	private int mOrientation;
	/**
	 * Divider thickness in pixels; zero means fall back to the drawable's intrinsic size.
	 */
	private float mSize=0;

	public DividerItemDecoration(int orientation, Drawable divider) {
		mDivider = divider;
		setOrientation(orientation);
	}

	public DividerItemDecoration(Context context, int orientation, Drawable divider, int size) {
		mDivider = divider;
		// Stores whatever DensityUtils.dip2px returns for size; if that is zero, intrinsic sizing
		// is used as in the two-argument constructor.
		mSize= DensityUtils.dip2px(context, size);
		setOrientation(orientation);
	}

	public void setOrientation(int orientation) {
		// Only the two LinearLayoutManager orientation constants pass; anything else throws before
		// mOrientation is changed, so a constructor with a bad value never yields an instance.
		if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
			throw new IllegalArgumentException("invalid orientation");
		}
		mOrientation = orientation;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			drawVertical(c, parent);
		} else {
			drawHorizontal(c, parent);
		}
	}

	/**
	 * Each band spans the parent's width inside its left and right padding and starts below the
	 * child's bottom margin, e.g. child bottom 100, bottom margin 8 and mSize 2 give a band from y
	 * 108 to 110.
	 */
	public void drawVertical(Canvas c, RecyclerView parent) {
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView v = new RecyclerView(parent.getContext());
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			final int top = child.getBottom() + params.bottomMargin;

			final int bottom = mSize==0?top + mDivider.getIntrinsicHeight():(int) (top+mSize);
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	/**
	 * Mirrors drawVertical: the band starts at the child's right edge plus right margin and spans
	 * the parent's height inside its top and bottom padding.
	 */
	public void drawHorizontal(Canvas c, RecyclerView parent) {
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			final int left = child.getRight() + params.rightMargin;
			final int right = mSize==0?left + mDivider.getIntrinsicWidth():(int) (left+mSize);
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(c);
		}
	}

	/**
	 * Reserves exactly the thickness the draw pass paints, below each item for vertical lists and
	 * to its right for horizontal ones, so a divider never overlaps the next item; casting mSize
	 * to int drops any fraction, e.g. 2.7 reserves 2 pixels.
	 */
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (mOrientation == VERTICAL_LIST) {
			if(mSize==0){
				outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
			}else{
				outRect.set(0, 0, 0, (int) mSize);
			}

		} else {
			if(mSize==0){
				outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
			}else{
				outRect.set(0, 0, (int) mSize, 0);
			}
		}
	}
}

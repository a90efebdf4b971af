/*
 * RecyclerView that ignores all touch input, leaving any scrolling to a parent.
 */
package com.teltatra.princess.library.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoneTouchRecyclerView extends RecyclerView {

	public NoneTouchRecyclerView(Context context) {
		super(context);
	}

	public NoneTouchRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoneTouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public boolean onInterceptHoverEvent(MotionEvent event) {
		// Never claims hover events for itself.
		return false;
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev){
		// Returning false without calling super means neither this view nor its items see touches,
		// and the event is reported unhandled to the parent.
		return false;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}

package com.teltatra.princess.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Performs a click on ACTION_UP when the finger stayed within about 3dp of the DOWN point and a
 * child took the touch. Every event still goes through normal dispatch as well, so a touch that
 * no child takes is clicked by the layout's own handling, once.
 */
public class LinearLayoutClickable extends LinearLayout {

    private Context mContext;

    private float mLastX;
    private float mLastY;
    /**
     * 滑动距离长度
     */
    public static final float MOVE_DELTA = 3f;
    private float mMoveDelta = 0;
    private boolean mIsDown = false;
    private boolean mIsMove = false;

    public LinearLayoutClickable(Context context) {
        super(context);
        init(context);
    }

    public LinearLayoutClickable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinearLayoutClickable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        // 3dp converted to px, for example 9px at density 3. MOVE_DELTA is not read here.
        mMoveDelta = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                mIsDown = true;
                mIsMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //计算移动距离，如果是滑动操作则不执行点击事件
                float move_x = Math.abs(event.getX() - mLastX);
                // Measured from the DOWN point, not from the previous MOVE, so slow drift adds up.
                // Each axis is checked on its own.
                float move_y = Math.abs(event.getY() - mLastY);
                if (move_x > mMoveDelta || move_y > mMoveDelta)
                    mIsMove = true;

                break;
            case MotionEvent.ACTION_UP:
                if (!mIsMove && mIsDown)
                    performClick();

                // Both flags are cleared on UP so the next gesture starts fresh.
                mIsDown = false;
                mIsMove = false;
                break;
        }
        // Children and normal handling receive every event, whatever was decided above.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only when no child took the DOWN: the layout then clicks by itself on UP.
        if (event.getAction() == MotionEvent.ACTION_DOWN)
            mIsDown = false;
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}

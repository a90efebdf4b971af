package com.teltatra.princess.library.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Recording / playback level view: a running time ("mm:ss") above a row of rounded bars. While
 * started, a new bar is asked from the listener every 100 ms; its height is a fraction of
 * getMaxElementFractor(). Reaching the maximum time stops the view and calls arrivedMaxTime().
 */
public class VisualizerView extends View {

    private static final int MAX_ELEMENT_FRACTOR = 100;
    private static final long UPDATE_INTERVAL = 100;

    private final List<Integer> mElements = new ArrayList<>();
    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBarRect = new RectF();
    private final float mBarWidth;
    private final float mBarGap;

    private OnVisualizerViewUpdateListener mListener;
    private boolean mRunning;
    private long mStartTime;
    private long mMaxMillis;
    private long mMilliSeconds;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            mMilliSeconds = Math.min(SystemClock.uptimeMillis() - mStartTime, mMaxMillis);
            int height = mListener.getCurrentElementHeight();
            mElements.add(Math.max(0, Math.min(height, MAX_ELEMENT_FRACTOR)));
            int capacity = (int) (getWidth() / (mBarWidth + mBarGap));
            while (capacity > 0 && mElements.size() > capacity) {
                mElements.remove(0);
            }
            invalidate();
            if (mMilliSeconds >= mMaxMillis) {
                mRunning = false;
                mListener.arrivedMaxTime();
            } else {
                postDelayed(this, UPDATE_INTERVAL);
            }
        }
    };

    public VisualizerView(Context context) {
        this(context, null);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mBarGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        mBarPaint.setColor(0xff4bbdf8);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * The value getCurrentElementHeight() returns for a full-height bar.
     */
    public static int getMaxElementFractor() {
        return MAX_ELEMENT_FRACTOR;
    }

    /**
     * Starts a new run from 0 ms with no bars, lasting at most maxMillis.
     */
    public void start(long maxMillis, OnVisualizerViewUpdateListener listener) {
        removeCallbacks(mTick);
        mListener = listener;
        mMaxMillis = maxMillis;
        mMilliSeconds = 0;
        mElements.clear();
        mStartTime = SystemClock.uptimeMillis();
        mRunning = true;
        postDelayed(mTick, UPDATE_INTERVAL);
        invalidate();
    }

    /**
     * Stops the run; the bars and the time stay on screen.
     */
    public void stop() {
        mRunning = false;
        removeCallbacks(mTick);
    }

    public void resetAllViews() {
        mElements.clear();
        mMilliSeconds = 0;
        invalidate();
    }

    /**
     * Shows the given time (for example the recorded length after playback).
     */
    public void setText(long millis) {
        mMilliSeconds = millis;
        invalidate();
    }

    /**
     * Milliseconds of the current or last run, or the value given to setText.
     */
    public long getMilliSeconds() {
        return mMilliSeconds;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long seconds = mMilliSeconds / 1000;
        String time = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
        float textHeight = mTextPaint.getTextSize();
        canvas.drawText(time, getWidth() / 2f, getPaddingTop() + textHeight, mTextPaint);

        float top = getPaddingTop() + textHeight * 1.5f;
        float areaHeight = getHeight() - getPaddingBottom() - top;
        if (areaHeight <= 0) {
            return;
        }
        float centerY = top + areaHeight / 2f;
        float x = getPaddingLeft();
        for (int value : mElements) {
            float barHeight = Math.max(mBarWidth, areaHeight * value / MAX_ELEMENT_FRACTOR);
            mBarRect.set(x, centerY - barHeight / 2f, x + mBarWidth, centerY + barHeight / 2f);
            canvas.drawRoundRect(mBarRect, mBarWidth / 2f, mBarWidth / 2f, mBarPaint);
            x += mBarWidth + mBarGap;
        }
    }

    public interface OnVisualizerViewUpdateListener {
        /**
         * Height of the next bar, from 0 to getMaxElementFractor().
         */
        int getCurrentElementHeight();

        void arrivedMaxTime();
    }
}

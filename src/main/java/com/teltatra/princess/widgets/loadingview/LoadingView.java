package com.teltatra.princess.widgets.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.teltatra.princess.widgets.loadingview.model.Circle;

import io.saeid.supportanimator.animator.SupportAnimator;
import io.saeid.supportanimator.listener.SupportAnimatorListener;

/**
 * Loading indicator: three dots in a row that swell and shrink one after another. Each run is a
 * LoadViewAnimator animation of this view's value from 1 down to 0; a finished run starts the
 * next one until pauseAnimation().
 */
public class LoadingView extends View implements SupportAnimatorListener {

    private static final int DURATION = 900;
    private static final int CIRCLE_COUNT = 3;

    private final Circle[] mCircles = new Circle[CIRCLE_COUNT];
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SupportAnimator mAnimator;
    private float mValue = 1f;
    private boolean mPaused = true;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(0xff4bbdf8);
        for (int i = 0; i < CIRCLE_COUNT; i++) {
            mCircles[i] = new Circle();
        }
    }

    /**
     * Puts the dots back to their resting state before a new start.
     */
    public void prepareShowLoading() {
        for (Circle circle : mCircles) {
            circle.restore();
        }
        mValue = 1f;
        invalidate();
    }

    /**
     * Starts a new run (dropping any running one) and keeps running until pauseAnimation().
     */
    public void startAnimation() {
        cancelRun();
        mPaused = false;
        startRun();
    }

    public void pauseAnimation() {
        mPaused = true;
        cancelRun();
    }

    /**
     * Lets runs go on again; if none is running, one starts.
     */
    public void resumeAnimation() {
        mPaused = false;
        if (mAnimator == null || !mAnimator.isRunning()) {
            startRun();
        }
    }

    private void startRun() {
        // A next run still waiting for its frame would start a second animator beside this one.
        removeCallbacks(mNextRun);
        mValue = 1f;
        mAnimator = LoadViewAnimator.with(this, DURATION);
        mAnimator.start();
    }

    /**
     * Cancelling ends the run through onSupportAnimationEnd, which must not start the next one.
     */
    private void cancelRun() {
        boolean paused = mPaused;
        mPaused = true;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPaused = paused;
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSupportAnimationAttach() {
    }

    @Override
    public float getSupportAnimationValue() {
        return mValue;
    }

    @Override
    public void setSupportAnimationValue(float value) {
        mValue = value;
        invalidate();
    }

    @Override
    public void onSupportAnimationStart() {
    }

    /**
     * The next run starts on the next frame, not inside the frame that ended this one.
     */
    @Override
    public void onSupportAnimationEnd() {
        if (!mPaused) {
            postOnAnimation(mNextRun);
        }
    }

    private final Runnable mNextRun = new Runnable() {
        @Override
        public void run() {
            if (!mPaused) {
                startRun();
            }
        }
    };

    /**
     * Dot i is at its largest when the run's progress (1 - value) is at i / CIRCLE_COUNT.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cell = width / (float) CIRCLE_COUNT;
        float maxRadius = Math.min(cell, height) / 2f * 0.8f;
        float progress = 1f - mValue;
        for (int i = 0; i < CIRCLE_COUNT; i++) {
            Circle circle = mCircles[i];
            float phase = (progress - i / (float) CIRCLE_COUNT + 1f) % 1f;
            circle.x = getPaddingLeft() + cell * i + cell / 2f;
            circle.y = getPaddingTop() + height / 2f;
            circle.radius = maxRadius * (0.4f + 0.6f * (float) Math.abs(Math.cos(Math.PI * phase)));
            canvas.drawCircle(circle.x, circle.y, circle.radius, mPaint);
        }
    }
}

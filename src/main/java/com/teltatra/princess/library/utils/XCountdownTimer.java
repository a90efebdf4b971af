package com.teltatra.princess.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main thread like android.os.CountDownTimer, whose onTick also gets the percent
 * of the time already elapsed (0-100), and which can tell whether it runs and be reset.
 */
public abstract class XCountdownTimer {

    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopTimeInFuture;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                running = false;
                onFinish();
            } else {
                int percent = (int) ((millisInFuture - millisLeft) * 100 / millisInFuture);
                onTick(millisLeft, percent);
                handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
            }
        }
    };

    public XCountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Starts from the full time again, also when already running.
     */
    public synchronized void start() {
        handler.removeCallbacks(tick);
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        running = true;
        handler.post(tick);
    }

    public synchronized void cancel() {
        handler.removeCallbacks(tick);
        running = false;
    }

    /**
     * Stops without onFinish, back to the state before start.
     */
    public synchronized void reset() {
        cancel();
        stopTimeInFuture = 0;
    }

    public boolean isRunning() {
        return running;
    }

    public abstract void onTick(long millisUntilFinished, int percent);

    public abstract void onFinish();
}

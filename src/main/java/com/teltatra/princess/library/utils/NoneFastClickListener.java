package com.teltatra.princess.library.utils;

import android.view.View;

/**
 * Click listener that passes a click on to OnNoneFastClick only when the previous one it passed
 * came at least the interval earlier (500 ms unless given).
 */
public abstract class NoneFastClickListener implements View.OnClickListener {

    private final int intervalMillis;
    private long lastClickTime = 0;

    public NoneFastClickListener() {
        this(500);
    }

    public NoneFastClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = now;
        OnNoneFastClick(v);
    }

    public abstract void OnNoneFastClick(View v);
}

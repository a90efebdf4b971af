/*
 * Stand-in for io.saeid.supportanimator.animator.SupportAnimator (supportanimator is not served; own
 * code, written from LoadViewAnimator): one handle over an android.animation or a nineoldandroids
 * ObjectAnimator that animates a SupportAnimatorListener's value.
 */
package io.saeid.supportanimator.animator;

import android.view.animation.Interpolator;

import io.saeid.supportanimator.listener.SupportAnimatorListener;

public abstract class SupportAnimator {

    protected final SupportAnimatorListener mTarget;

    protected SupportAnimator(SupportAnimatorListener target) {
        mTarget = target;
    }

    public abstract void setDuration(int duration);

    public abstract void setInterpolator(Interpolator interpolator);

    public abstract void start();

    public abstract void cancel();

    public abstract boolean isRunning();
}

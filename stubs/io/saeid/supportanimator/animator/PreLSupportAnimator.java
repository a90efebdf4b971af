/*
 * Stand-in for io.saeid.supportanimator.animator.PreLSupportAnimator (supportanimator is not served;
 * own code): the SupportAnimator over a nineoldandroids ObjectAnimator.
 */
package io.saeid.supportanimator.animator;

import android.view.animation.Interpolator;

import com.nineoldandroids.animation.ObjectAnimator;

import io.saeid.supportanimator.listener.SupportAnimatorListener;

/**
 * Forwards duration, interpolator, start, cancel and the running check straight to the wrapped
 * nineoldandroids ObjectAnimator.
 */
public class PreLSupportAnimator extends SupportAnimator {

    private final ObjectAnimator mAnimator;

    public PreLSupportAnimator(ObjectAnimator animator, SupportAnimatorListener target) {
        super(target);
        mAnimator = animator;
    }

    @Override
    public void setDuration(int duration) {
        mAnimator.setDuration(duration);
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        mAnimator.setInterpolator(interpolator);
    }

    @Override
    public void start() {
        mAnimator.start();
    }

    @Override
    public void cancel() {
        mAnimator.cancel();
    }

    @Override
    public boolean isRunning() {
        return mAnimator.isRunning();
    }
}

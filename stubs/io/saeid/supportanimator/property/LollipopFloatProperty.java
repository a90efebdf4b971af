/*
 * Stand-in for io.saeid.supportanimator.property.LollipopFloatProperty (supportanimator is not served;
 * own code): the framework Property through which an android.animation.ObjectAnimator reads and
 * sets a SupportAnimatorListener's value; values are passed on only while the animation runs.
 */
package io.saeid.supportanimator.property;

import android.util.Property;

import io.saeid.supportanimator.listener.IRunningHandler;
import io.saeid.supportanimator.listener.SupportAnimatorListener;

public class LollipopFloatProperty extends Property<SupportAnimatorListener, Float> {

    private final IRunningHandler mRunningHandler;

    public LollipopFloatProperty(IRunningHandler runningHandler) {
        super(Float.class, "SupportAnimatorProperty");
        mRunningHandler = runningHandler;
    }

    @Override
    public Float get(SupportAnimatorListener target) {
        return target.getSupportAnimationValue();
    }

    @Override
    public void set(SupportAnimatorListener target, Float value) {
        if (mRunningHandler.isRunning()) {
            target.setSupportAnimationValue(value);
        }
    }
}

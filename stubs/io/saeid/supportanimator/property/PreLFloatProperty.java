/*
 * Stand-in for io.saeid.supportanimator.property.PreLFloatProperty (supportanimator is not served; own
 * code): the nineoldandroids Property through which its ObjectAnimator reads and sets a
 * SupportAnimatorListener's value; values are passed on only while the animation runs.
 */
package io.saeid.supportanimator.property;

import com.nineoldandroids.util.Property;

import io.saeid.supportanimator.listener.IRunningHandler;
import io.saeid.supportanimator.listener.SupportAnimatorListener;

public class PreLFloatProperty extends Property<SupportAnimatorListener, Float> {

    private final IRunningHandler mRunningHandler;

    public PreLFloatProperty(IRunningHandler runningHandler) {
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

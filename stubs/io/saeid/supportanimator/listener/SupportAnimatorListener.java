/*
 * Stand-in for io.saeid.supportanimator.listener.SupportAnimatorListener (supportanimator is not
 * served; own code, written from LoadViewAnimator). The animated target (e.g. a loading view): a SupportAnimator
 * drives its float value from getSupportAnimationValue() to the animator's end value through
 * setSupportAnimationValue(float), telling it when the run starts and ends. The nested classes are the
 * start/end listeners LoadViewAnimator attaches (nineoldandroids ones for the three older API
 * levels, which behave the same here, and a framework one), each also the IRunningHandler of the
 * animated property.
 */
package io.saeid.supportanimator.listener;

public interface SupportAnimatorListener {

    /** Called before an animator for this target is built. */
    void onSupportAnimationAttach();

    /** The current value; the animation starts from it. */
    float getSupportAnimationValue();

    /** Each frame's value while the animation runs. */
    void setSupportAnimationValue(float value);

    void onSupportAnimationStart();

    /** After the animation ended or was cancelled. */
    void onSupportAnimationEnd();

    class FinishedGingerbread implements com.nineoldandroids.animation.Animator.AnimatorListener, IRunningHandler {

        private final SupportAnimatorListener mTarget;
        private boolean mRunning;

        public FinishedGingerbread(SupportAnimatorListener target) {
            mTarget = target;
        }

        @Override
        public boolean isRunning() {
            return mRunning;
        }

        @Override
        public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
            mRunning = true;
            mTarget.onSupportAnimationStart();
        }

        @Override
        public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
            if (mRunning) {
                mRunning = false;
                mTarget.onSupportAnimationEnd();
            }
        }

        @Override
        public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
            onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
        }
    }

    class FinishedIceCreamSandwich extends FinishedGingerbread {

        public FinishedIceCreamSandwich(SupportAnimatorListener target) {
            super(target);
        }
    }

    class AnimatorFinishedJellyBeanMr2 extends FinishedIceCreamSandwich {

        public AnimatorFinishedJellyBeanMr2(SupportAnimatorListener target) {
            super(target);
        }
    }

    class FinishedLollipop implements android.animation.Animator.AnimatorListener, IRunningHandler {

        private final SupportAnimatorListener mTarget;
        private boolean mRunning;

        public FinishedLollipop(SupportAnimatorListener target) {
            mTarget = target;
        }

        @Override
        public boolean isRunning() {
            return mRunning;
        }

        @Override
        public void onAnimationStart(android.animation.Animator animation) {
            mRunning = true;
            mTarget.onSupportAnimationStart();
        }

        @Override
        public void onAnimationEnd(android.animation.Animator animation) {
            if (mRunning) {
                mRunning = false;
                mTarget.onSupportAnimationEnd();
            }
        }

        @Override
        public void onAnimationCancel(android.animation.Animator animation) {
            onAnimationEnd(animation);
        }

        @Override
        public void onAnimationRepeat(android.animation.Animator animation) {
        }
    }
}

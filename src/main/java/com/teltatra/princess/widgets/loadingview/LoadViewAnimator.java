/*
 * Builds a SupportAnimator that animates a float property on a SupportAnimatorListener, using the
 * platform android.animation classes or the nineoldandroids classes depending on SDK level. with
 * is the entry point: createAnimator notifies the listener, builds an ObjectAnimator whose
 * property and finish listener both wrap that listener, and wraps the result. with then applies
 * the duration and an accelerate-decelerate curve.
 */
package com.teltatra.princess.widgets.loadingview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

import io.saeid.supportanimator.Animator;
import io.saeid.supportanimator.animator.LollipopSupportAnimator;
import io.saeid.supportanimator.animator.PreLSupportAnimator;
import io.saeid.supportanimator.animator.SupportAnimator;
import io.saeid.supportanimator.listener.IRunningHandler;
import io.saeid.supportanimator.listener.SupportAnimatorListener;
import io.saeid.supportanimator.property.LollipopFloatProperty;
import io.saeid.supportanimator.property.PreLFloatProperty;

public class LoadViewAnimator extends Animator {

	// Native android.animation framework is used from API 14 on, nineoldandroids below that
	private static boolean LOLLIPOP_SUPPORT = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;

	/**
	 * Duration and interpolator are set after creation, so they apply to whichever backend
	 * createAnimator chose.
	 */
	public static SupportAnimator with(SupportAnimatorListener animatorListener, int duration) {
		SupportAnimator animator = createAnimator(animatorListener);
		animator.setDuration(duration);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		return animator;
	}

	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private static SupportAnimator createAnimator(SupportAnimatorListener animatorListener) {
		// The listener is told it is attached before any animator or property wraps it.
		animatorListener.onSupportAnimationAttach();

		SupportAnimator animator;
		if (LOLLIPOP_SUPPORT) {
			// The finish listener must also implement IRunningHandler, or the cast in the property
			// constructor throws ClassCastException; the same object serves as property handler
			// and animator listener.
			android.animation.Animator.AnimatorListener nativeFinishedListener = getLollipopFinishedListener(animatorListener);
			// With a single value, 0f is the end value and the start is read through the property
			// from the listener.
			android.animation.ObjectAnimator nativeAnimation =
					android.animation.ObjectAnimator.ofFloat(animatorListener, new LollipopFloatProperty((IRunningHandler) nativeFinishedListener), 0f);
			nativeAnimation.addListener(nativeFinishedListener);
			animator = new LollipopSupportAnimator(nativeAnimation, animatorListener);
		} else {
			com.nineoldandroids.animation.Animator.AnimatorListener nativeFinishedListener = getFinishListener(animatorListener);
			com.nineoldandroids.animation.ObjectAnimator nativeAnimation =
					com.nineoldandroids.animation.ObjectAnimator.ofFloat(animatorListener, new PreLFloatProperty((IRunningHandler) nativeFinishedListener), 0f);
			nativeAnimation.addListener(nativeFinishedListener);
			animator = new PreLSupportAnimator(nativeAnimation, animatorListener);
		}
		return animator;
	}

	private static com.nineoldandroids.animation.Animator.AnimatorListener getFinishListener(SupportAnimatorListener animatorListener) {
		// Checks the newest SDK level first, so each device gets the highest variant its level
		// reaches.
		return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2 ?
				new SupportAnimatorListener.AnimatorFinishedJellyBeanMr2(animatorListener) :
				android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH ?
						new SupportAnimatorListener.FinishedIceCreamSandwich(animatorListener) :
						new SupportAnimatorListener.FinishedGingerbread(animatorListener);
	}

	private static android.animation.Animator.AnimatorListener getLollipopFinishedListener(SupportAnimatorListener animatorListener) {
		return new SupportAnimatorListener.FinishedLollipop(animatorListener);
	}

	private static final String PROPERTY = "SupportAnimatorProperty";
}

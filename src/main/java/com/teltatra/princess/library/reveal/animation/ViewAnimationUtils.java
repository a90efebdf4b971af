package com.teltatra.princess.library.reveal.animation;

import android.view.View;

/**
 * Circular reveal usable from any API level (see SupportAnimator).
 */
public final class ViewAnimationUtils {

    private ViewAnimationUtils() {
    }

    /**
     * @param layerType layer type asked for by the callers (View.LAYER_TYPE_SOFTWARE); the framework
     *                  reveal draws by itself, so it is not applied
     */
    public static SupportAnimator createCircularReveal(View view, int centerX, int centerY,
                                                       float startRadius, float endRadius, int layerType) {
        return new SupportAnimator(view, centerX, centerY, startRadius, endRadius);
    }
}

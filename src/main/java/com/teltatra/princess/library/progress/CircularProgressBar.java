/*
 * Subclasses the castorflex circular spinner without changing its behaviour; each of the three
 * constructors passes its arguments unchanged to the matching superclass constructor.
 */
package com.teltatra.princess.library.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Indeterminate circular spinner; the served castorflex CircularProgressBar under the project's
 * name.
 */
public class CircularProgressBar extends fr.castorflex.android.circularprogressbar.CircularProgressBar {

    public CircularProgressBar(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument form.
     */
    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.teltatra.princess.library.smartlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab strip bound to a ViewPager; the served SmartTabLayout under the project's name.
 */
public class SmartTabLayout extends com.ogaclejapan.smarttablayout.SmartTabLayout {

    public SmartTabLayout(Context context) {
        super(context);
    }

    public SmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

package com.teltatra.princess.library.badgeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tab button that can show a badge (showCirclePointBadge / hiddenBadge); the served BGABadgeView
 * class under the project's name.
 */
public class BGABadgeRadioButton extends cn.bingoogolapple.badgeview.BGABadgeRadioButton {

    public BGABadgeRadioButton(Context context) {
        super(context);
    }

    public BGABadgeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGABadgeRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

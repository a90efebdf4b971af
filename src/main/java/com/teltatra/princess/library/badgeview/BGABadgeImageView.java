package com.teltatra.princess.library.badgeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image view that can show a badge; the served BGABadgeView class under the project's name.
 */
public class BGABadgeImageView extends cn.bingoogolapple.badgeview.BGABadgeImageView {

    public BGABadgeImageView(Context context) {
        super(context);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Holds the settings of one swipe-menu button as plain fields. The menu creator fills them through
 * the public setters, and SwipeMenuListView reads them through the package-private getters when it
 * builds the button views. No value is checked.
 */
package com.teltatra.princess.library.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: background, width in px, title, title size in sp and colour.
 */
public class SwipeMenuItem {

    private Drawable mBackground;
    private int mWidth;
    private String mTitle;
    /**
     * Applied in sp when the button's text is sized.
     */
    private int mTitleSize;
    private int mTitleColor;

    /**
     * The context is not used. Fields start at null or 0, so a button whose width is never set is
     * laid out with zero width.
     */
    public SwipeMenuItem(Context context) {
    }

    Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        this.mBackground = background;
    }

    int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        this.mWidth = width;
    }

    String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(int titleSize) {
        this.mTitleSize = titleSize;
    }

    int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        this.mTitleColor = titleColor;
    }
}

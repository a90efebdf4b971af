/*
 * Builds a compound LinearLayout holding one ImageView and one TextView, reading styled attributes
 * once in init to set the text, color, size, image, background and spacing. The DtMode attribute
 * picks which child comes first and whether the two sit side by side or stacked. setStyle redoes
 * that arrangement later by removing and re-adding the same two views. Children are added only by
 * the DtMode branch or by setStyle, and both read mDrawablePadding, so the spacing attributes must
 * be parsed before the mode is applied.
 */
package com.teltatra.princess.library.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.library.R;
import com.teltatra.princess.library.utils.DensityUtils;

/**
 * Function: drawable and Text side by side, placed by DTMode
 */
public class DrawableText extends LinearLayout {

    /**
     * Label child, created once in init and reused by every rearrangement.
     */
    private TextView mContent;
    /**
     * Image child; getDrawable hands it out so callers can style it directly.
     */
    private ImageView mDrawable;
    /**
     * Pixel margin put on both sides of the image along the layout axis; stays 0 unless
     * DtdrawablePadding is set.
     */
    private int mDrawablePadding;
    /**
     * Pixel padding on the side of the text away from the image, applied only by the DtMode branch
     * in init; stays 0 unless DtPadding is set.
     */
    private int mPadding;


    public DrawableText(Context context) {
        super(context);
        init(context, null);
    }

    public DrawableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mDrawable = new ImageView(context);
        mContent = new TextView(context);
        mContent.setGravity(Gravity.CENTER);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableText);

        if (typedArray.hasValue(R.styleable.DrawableText_DtText)) {
            String text = typedArray.getString(R.styleable.DrawableText_DtText);
            if (!TextUtils.isEmpty(text)) {
                mContent.setText(text);
            }
        }
        // Any DtSingleLine value, true or false, also turns on end ellipsizing.
        if (typedArray.hasValue(R.styleable.DrawableText_DtSingleLine)) {
            boolean isSingle = typedArray.getBoolean(R.styleable.DrawableText_DtSingleLine, true);
            mContent.setSingleLine(isSingle);
            mContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (typedArray.hasValue(R.styleable.DrawableText_DtMaxLines)) {
            int maxLine = typedArray.getInteger(R.styleable.DrawableText_DtMaxLines, 2);
            mContent.setMaxLines(maxLine);
            mContent.setEllipsize(TextUtils.TruncateAt.END);
        }
        if (typedArray.hasValue(R.styleable.DrawableText_DtTextColor)) {
            ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.DrawableText_DtTextColor);
            if(colorStateList != null) {
                mContent.setTextColor(colorStateList);
            }
        }
        if (typedArray.hasValue(R.styleable.DrawableText_DtTextSize)) {
            int textSize = typedArray.getDimensionPixelSize(R.styleable.DrawableText_DtTextSize, 12);
            // The dimension arrives in pixels and is converted by DensityUtils.px2dp before
            // setTextSize, which reads its argument as scaled pixels.
            int textSizeDP = DensityUtils.px2dp(context,textSize);
            mContent.setTextSize(textSizeDP);
        }
        if (typedArray.hasValue(R.styleable.DrawableText_Dtdrawable)) {
            Drawable drawable = typedArray.getDrawable(R.styleable.DrawableText_Dtdrawable);
            if(drawable != null) {
                mDrawable.setImageDrawable(drawable);
            }
        }
        if (typedArray.hasValue(R.styleable.DrawableText_Dtbackground)) {
            Drawable drawable = typedArray.getDrawable(R.styleable.DrawableText_Dtbackground);
            if (drawable != null) {
                setBackgroundDrawable(drawable);
            } else {
                // A background attribute that is present but resolves to no drawable falls back to
                // a fully transparent color.
                setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
        if (typedArray.hasValue(R.styleable.DrawableText_DtdrawablePadding)) {
            mDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.DrawableText_DtdrawablePadding, 5);
        }
        if (typedArray.hasValue(R.styleable.DrawableText_DtPadding)) {
            mPadding = typedArray.getDimensionPixelSize(R.styleable.DrawableText_DtPadding, 5);
        }
        // Children are added only inside this branch, so a layout with no DtMode attribute shows
        // nothing until setStyle is called.
        if (typedArray.hasValue(R.styleable.DrawableText_DtMode)) {
            if (typedArray.hasValue(R.styleable.DrawableText_DtMode)) {
                // Unmatched integers map to left through mapIntToValue.
                DTMode mode = DTMode.mapIntToValue(typedArray.getInteger(R.styleable.DrawableText_DtMode, 0));
                switch (mode) {
                    case left:
                        setOrientation(HORIZONTAL);
                        leftTop();
                        // The params are read after addView because adding a child without params
                        // gives it default LinearLayout params; before that the cast would get
                        // null.
                        LayoutParams lp1 = (LayoutParams) mDrawable.getLayoutParams();
                        lp1.leftMargin = mDrawablePadding;
                        lp1.rightMargin = mDrawablePadding;
                        mDrawable.setLayoutParams(lp1);
                        // Text padding goes on the side away from the image; e.g. left mode with
                        // DtPadding 10 px gives the text 10 px of right padding.
                        mContent.setPadding(0,0,mPadding,0);
                        break;
                    case right:
                        setOrientation(HORIZONTAL);
                        rightBottom();
                        LayoutParams lp2 = (LayoutParams) mDrawable.getLayoutParams();
                        lp2.leftMargin = mDrawablePadding;
                        lp2.rightMargin = mDrawablePadding;
                        mDrawable.setLayoutParams(lp2);
                        mContent.setPadding(mPadding,0,0,0);
                        break;
                    case top:
                        setOrientation(VERTICAL);
                        leftTop();
                        LayoutParams lp3 = (LayoutParams) mDrawable.getLayoutParams();
                        lp3.topMargin = mDrawablePadding;
                        lp3.bottomMargin = mDrawablePadding;
                        mDrawable.setLayoutParams(lp3);
                        mContent.setPadding(0,0,0,mPadding);
                        break;
                    case bottom:
                        setOrientation(VERTICAL);
                        rightBottom();
                        LayoutParams lp4 = (LayoutParams) mDrawable.getLayoutParams();
                        lp4.topMargin = mDrawablePadding;
                        lp4.bottomMargin = mDrawablePadding;
                        mDrawable.setLayoutParams(lp4);
                        mContent.setPadding(0,mPadding,0,0);
                        break;
                }
            } else {
                setOrientation(HORIZONTAL);
                leftTop();
                LayoutParams lp1 = (LayoutParams) mDrawable.getLayoutParams();
                lp1.leftMargin = mDrawablePadding;
                lp1.rightMargin = mDrawablePadding;
                mDrawable.setLayoutParams(lp1);
                mContent.setPadding(0,0,mPadding,0);
            }
        }

        // Recycled only after every attribute has been read.
        typedArray.recycle();

        // Centers the pair within this layout whichever orientation was chosen.
        setGravity(Gravity.CENTER);
        //set can't get focus
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Image first, then text: the image lands on the left in HORIZONTAL or on top in VERTICAL.
     */
    private void leftTop() {
        addView(mDrawable);
        addView(mContent);
    }

    /**
     * Text first, then image: the image lands on the right in HORIZONTAL or at the bottom in
     * VERTICAL.
     */
    private void rightBottom() {
        addView(mContent);
        addView(mDrawable);
    }

    /**
     * Removing all views first lets the same two children be added again, since a child that still
     * has a parent cannot be added. The image keeps the LayoutParams it already had, so margins
     * set by an earlier mode carry over, and the text padding is left as init set it.
     */
    public void setStyle(DTMode mode) {
        removeAllViews();
        switch (mode) {
            case left:
                setOrientation(HORIZONTAL);
                leftTop();
                LayoutParams lp1 = (LayoutParams) mDrawable.getLayoutParams();
                lp1.leftMargin = mDrawablePadding;
                lp1.rightMargin = mDrawablePadding;
                mDrawable.setLayoutParams(lp1);
                break;
            case right:
                setOrientation(HORIZONTAL);
                rightBottom();
                LayoutParams lp2 = (LayoutParams) mDrawable.getLayoutParams();
                lp2.leftMargin = mDrawablePadding;
                lp2.rightMargin = mDrawablePadding;
                mDrawable.setLayoutParams(lp2);
                break;
            case top:
                setOrientation(VERTICAL);
                leftTop();
                LayoutParams lp3 = (LayoutParams) mDrawable.getLayoutParams();
                lp3.topMargin = mDrawablePadding;
                lp3.bottomMargin = mDrawablePadding;
                mDrawable.setLayoutParams(lp3);
                break;
            case bottom:
                setOrientation(VERTICAL);
                rightBottom();
                LayoutParams lp4 = (LayoutParams) mDrawable.getLayoutParams();
                lp4.topMargin = mDrawablePadding;
                lp4.bottomMargin = mDrawablePadding;
                mDrawable.setLayoutParams(lp4);
                break;
        }
        postInvalidate();
    }

    public void setText(String s) {
        mContent.setText(s);
    }

    /**
     * Trims leading and trailing whitespace, so the result can differ from the string passed to
     * setText.
     */
    public String getText() {
        return mContent.getText().toString().trim();
    }

    public void setTextColorRes(int resId) {
        mContent.setTextColor(getResources().getColorStateList(resId));
    }

    /**
     * The value goes straight to TextView.setTextSize as scaled pixels, with none of the
     * conversion applied to the DtTextSize attribute.
     */
    public void setTextSize(int textSizeDP) {
        mContent.setTextSize(textSizeDP);
    }

    public void setDrawableResource(int resId) {
        mDrawable.setImageResource(resId);
    }

    public void setDrawableBitmap(Bitmap bitmap) {
        mDrawable.setImageBitmap(bitmap);
    }

    public ImageView getDrawable() {
        return mDrawable;
    }

    /**
     * Integer codes are what mapIntToValue matches against the DtMode attribute integer.
     */
    public enum DTMode {
        left(0), right(1), top(2), bottom(3);

        private int mIntValue;

        DTMode(int value) {
            mIntValue = value;
        }

        int getIntValue() {
            return mIntValue;
        }

        /**
         * Linear search over the four constants; an unmatched value such as 7 returns left.
         */
        static DTMode mapIntToValue(final int intValue) {
            for (DTMode value : DTMode.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }

            return left;
        }
    }

}

/*
 * Shows a block of text capped at a set number of lines, with an arrow image below it. When the
 * text runs longer, tapping the whole view animates the text height open to all lines and back.
 * Styled attributes set the text, color, size, line cap, icons and whether the arrow sits centered
 * or at the right. A watcher on the inner TextView re-measures after every change, showing the
 * arrow and installing the tap handler only when the line count exceeds the cap.
 */
package com.teltatra.princess.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.R;

public class ExpandableTextView extends LinearLayout {
    /**
     * Maps the integer read from the attribute at index 4 to the arrow's horizontal placement.
     */
    public enum ExpandLocation {
        ELCenter(0),
        ELRight(1);

        private int mIntValue;

        /**
         * Does a linear search over the constants; an unknown value such as 5 falls back to
         * ELCenter.
         */
        static ExpandLocation mapIntToValue(int i) {
            for (ExpandLocation l : ExpandLocation.values()) {
                if (i == l.getIntValue()) {
                    return l;
                }
            }
            return ELCenter;
        }

        private ExpandLocation(int i) {
            mIntValue = i;
        }

        int getIntValue() {
            return mIntValue;
        }
    }

    protected TextView contentView;
    protected ImageView expandView;
    protected String text;
    protected int textColor;
    protected float textSize;
    /**
     * Read from the attribute at index 3, or set to defaultLine when that attribute is absent.
     * With 0, any non-blank text counts as over the cap.
     */
    protected int maxLine;

    public int defaultTextSize = 12;
    public int defaultLine = 3;

    protected Drawable mExpandDrawable;
    protected Drawable mCollapseDrawable;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Lets a caller supply its own TextView; init keeps it and creates one only when the field is
     * still null.
     */
    public ExpandableTextView(Context context, AttributeSet attrs, TextView contentView) {
        super(context, attrs);
        this.contentView = contentView;
        init(context, attrs);
    }

    public ExpandableTextView(Context context, TextView contentView) {
        super(context);
        this.contentView = contentView;
        init(context, null);
    }

    /**
     * Order matters: the text and image views must exist before initWithAttrs styles them and adds
     * them to this layout.
     */
    protected void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        if (contentView == null) {
            contentView = new TextView(context);
        }
        expandView = new ImageView(context);
        initWithAttrs(context, attrs);
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Attribute text goes through setText, so it reaches the TextView only after the 300 ms
        // delay, by which time the watcher below has been attached.
        if (a.hasValue(0)) {
            text = a.getString(0);
            setText(text);
        }

        if (a.hasValue(1)) {
            ColorStateList colors = a.getColorStateList(1);
            if (colors != null) {
                contentView.setTextColor(colors);
            }
        }

        if (a.hasValue(2)) {
            // The dimension comes back in pixels and goes through px2dip before setTextSize; e.g.
            // 24 px at density 2.0 gives 24 / 2 + 0.5 = 12.5, truncated to 12.
            float size = a.getDimension(2, defaultTextSize);
            int textSizePx = px2dip(context, size);
            contentView.setTextSize(textSizePx);
        } else {
            contentView.setTextSize(defaultTextSize);
        }

        if (a.hasValue(3)) {
            maxLine = a.getInteger(3, defaultLine);
        } else {
            maxLine = defaultLine;
        }

        // A missing attribute and one that yields no drawable both fall back to the built-in
        // expand icon; the collapse icon below follows the same rule.
        if (a.hasValue(5)) {
            Drawable drawable = a.getDrawable(5);
            if (drawable != null) {
                mExpandDrawable = drawable;
            } else {
                mExpandDrawable = getResources().getDrawable(R.drawable.ic_live_detail_expand);
            }
        } else {
            mExpandDrawable = getResources().getDrawable(R.drawable.ic_live_detail_expand);
        }

        expandView.setImageDrawable(mExpandDrawable);

        if (a.hasValue(6)) {
            Drawable drawable = a.getDrawable(6);
            if (drawable != null) {
                mCollapseDrawable = drawable;
            } else {
                mCollapseDrawable = getResources().getDrawable(R.drawable.ic_live_detail_collapse);
            }
        } else {
            mCollapseDrawable = getResources().getDrawable(R.drawable.ic_live_detail_collapse);
        }

        // Every path through this block calls attachViews, so the views are added to the layout
        // exactly once; only the gravity differs.
        if (a.hasValue(4)) {
            if (a.hasValue(4)) {
                ExpandLocation location = ExpandLocation.mapIntToValue(a.getInteger(4, 0));
                switch (location) {
                    case ELCenter:
                        setGravity(Gravity.CENTER_HORIZONTAL);
                        attachViews();
                        break;
                    case ELRight:
                        setGravity(Gravity.RIGHT);
                        attachViews();
                        break;
                }
            }
        } else {
            setGravity(Gravity.CENTER_HORIZONTAL);
            attachViews();
        }

        // The TypedArray must not be read after this call.
        a.recycle();
    }

    protected void attachViews() {
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        // Adds the full-width text, ending in an ellipsis when truncated, then the arrow with 8 dp
        // above and below. The arrow stays hidden until the watcher finds more lines than maxLine.
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView, lp);

        LayoutParams expandViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        expandViewParams.topMargin = dip2px(getContext(), 8);
        expandViewParams.bottomMargin = dip2px(getContext(), 8);
        // 默认不显示
        addView(expandView, expandViewParams);
        expandView.setVisibility(GONE);
        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Lifts any line limits and drops the tap handler first, so each change is
                // measured fresh and short text is left without a toggle. Long text gets a new
                // handler, which starts collapsed.
                contentView.setMinLines(0);
                contentView.setMaxLines(Integer.MAX_VALUE);
                setOnClickListener(null);
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (contentView.getLineCount() > maxLine) {
                        // Collapses by fixing the height rather than the line count; e.g. maxLine
                        // 3 with a 20 px line height gives 60 px.
                        contentView.setHeight(maxLine * contentView.getLineHeight());
                        expandView.setVisibility(VISIBLE);
                        bindListener();
                    } else {
                        expandView.setVisibility(GONE);
                    }
                } else {
                    expandView.setVisibility(GONE);
                }
            }
        });
    }

    protected void bindListener() {
        setOnClickListener(new OnClickListener() {
            // State is per listener, so every rebind from the watcher starts collapsed.
            boolean isExpand = false;
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;
                contentView.clearAnimation();
                // Animates from the current height, so a tap mid-animation reverses from that
                // point. E.g. going from 60 px to 6 lines of 20 px gives a delta of +60, spread
                // over 350 ms.
                final int startValue = contentView.getHeight();
                int end = 0;
                if (isExpand) {
                    end = contentView.getLineHeight() * contentView.getLineCount() - startValue;
                    expandView.setImageDrawable(mCollapseDrawable);
                } else {
                    end = contentView.getLineHeight() * maxLine - startValue;
                    expandView.setImageDrawable(mExpandDrawable);
                }
                final int delta = end;
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Height is recomputed on each frame as start plus the interpolated share
                        // of delta.
                        contentView.setHeight((int) (startValue + delta * interpolatedTime));
                    }
                };
                animation.setDuration(350);
                contentView.startAnimation(animation);
            }
        });
    }

    public TextView getTextView() {
        return contentView;
    }

    public ImageView getExpandView() {
        return expandView;
    }

    /**
     * Posts the update to run 300 ms later on this view's queue, so the inner view keeps its old
     * text until then.
     */
    public void setText(final CharSequence charSequence) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.setText(charSequence);
            }
        }, 300);
    }

    /**
     * Rounds to nearest by adding 0.5 before truncating; e.g. 8 dp at density 1.5 gives 12.5, so
     * 12 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}

/*
 * Shows a TextView collapsed to a fixed number of lines, with a toggle icon beneath it; clicking
 * anywhere on the layout animates the text between its collapsed and full height. init creates the
 * children, and initWithAttrs reads styled attributes and calls attachViews, which adds both
 * children and registers a TextWatcher. Each text change re-measures the text: if it has more
 * lines than maxLine, the watcher fixes the height, shows the icon and binds a fresh click
 * listener; otherwise the icon stays hidden and clicking does nothing. setText posts its change
 * 300 ms later, so the text reaches the TextView after the watcher is registered.
 */
package com.teltatra.princess.library.widgets;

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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltatra.princess.library.R;

public class ExpandableTextView extends LinearLayout {
    /**
     * May be supplied by a constructor; otherwise init creates a plain TextView.
     */
    protected TextView contentView;
    protected ImageView expandView;
    /**
     * Number of lines shown while collapsed; defaultLine unless the maxLines attribute is set.
     */
    protected int maxLine;
    protected String text;
    protected float textSize;
    protected int textColor;

    /**
     * Read during init, which the constructor runs, so changing it after construction does not
     * alter the size already applied.
     */
    public int defaultTextSize = 12;
    public int defaultLine = 3;

    public ExpandableTextView(Context context, TextView contentView) {
        super(context);
        this.contentView = contentView;
        init(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, TextView contentView) {
        super(context, attrs);
        this.contentView = contentView;
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        // A caller-provided TextView is kept, so the settings it already has survive.
        if (contentView == null) {
            contentView = new TextView(context);
        }
        expandView = new ImageView(context);

        initWithAttrs(context, attrs);
    }

    protected void initWithAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        if (typedArray.hasValue(R.styleable.ExpandableTextView_text)) {
            text = typedArray.getString(R.styleable.ExpandableTextView_text);
            // This goes through the delayed setText, so the text arrives only after attachViews
            // below has registered the watcher.
            setText(text);
        }
        if (typedArray.hasValue(R.styleable.ExpandableTextView_textColor)) {
            ColorStateList colorStateList = typedArray.getColorStateList(R.styleable.ExpandableTextView_textColor);
            if(colorStateList != null) {
                contentView.setTextColor(colorStateList);
            }
        }
        if (typedArray.hasValue(R.styleable.ExpandableTextView_textSize)) {
            // The pixel dimension is turned back into dp by px2dip before setTextSize, which takes
            // scaled pixels.
            int size = px2dip(context, typedArray.getDimension(R.styleable.ExpandableTextView_textSize, defaultTextSize));
            contentView.setTextSize(size);
        }else{
            contentView.setTextSize(defaultTextSize);
        }
        if (typedArray.hasValue(R.styleable.ExpandableTextView_maxLines)) {
            maxLine = typedArray.getInteger(R.styleable.ExpandableTextView_maxLines, defaultLine);
        }else{
            maxLine = defaultLine;
        }
        if (typedArray.hasValue(R.styleable.ExpandableTextView_expandDrawable)) {
            Drawable drawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
            if (drawable != null) {
                expandView.setImageDrawable(drawable);
            }else{
                expandView.setImageResource(R.drawable.ic_expand);
            }
        }else{
            expandView.setImageResource(R.drawable.ic_expand);
        }
        // Either location value, or no attribute at all, leads to exactly one attachViews call per
        // init; an unmatched integer maps to ELCenter.
        if (typedArray.hasValue(R.styleable.ExpandableTextView_expandLocation)) {
            if (typedArray.hasValue(R.styleable.ExpandableTextView_expandLocation)) {
                ExpandLocation expandLocation = ExpandLocation.mapIntToValue(typedArray.getInteger(R.styleable.ExpandableTextView_expandLocation, 0));
                switch (expandLocation) {
                    case ELCenter:
                        this.setGravity(Gravity.CENTER_HORIZONTAL);
                        attachViews();
                        break;
                    case ELRight:
                        this.setGravity(Gravity.RIGHT);
                        attachViews();
                        break;
                }
            }
        }else{
            this.setGravity(Gravity.CENTER_HORIZONTAL);
            attachViews();
        }

        typedArray.recycle();
    }

    protected void attachViews(){
        //第一个view
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

        contentView.setEllipsize(TextUtils.TruncateAt.END);
        ExpandableTextView.this.addView(contentView, contentParam);
        //第二个view
        LinearLayout.LayoutParams expandParam = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Puts 8 dp above and below the icon at this view's density; e.g. density 3.0 gives
        // (int)(24 + 0.5) = 24 px.
        expandParam.topMargin = dip2px(getContext(), 8);
        expandParam.bottomMargin = dip2px(getContext(), 8);
        ExpandableTextView.this.addView(expandView, expandParam);
        // Hidden until the watcher finds more lines than maxLine.
        expandView.setVisibility(GONE);


        contentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Resetting min and max lines releases the fixed height left by the previous text,
                // and clearing the click listener drops the old toggle together with its expanded
                // state.
                contentView.setMinLines(0);
                contentView.setMaxLines(Integer.MAX_VALUE);
                ExpandableTextView.this.setOnClickListener(null);
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    if (contentView.getLineCount() > maxLine) {
                        // The collapsed height is exactly maxLine lines; e.g. 3 lines at 40 px
                        // line height gives 120 px.
                        contentView.setHeight((int) contentView.getLineHeight() * maxLine);
                        expandView.setVisibility(VISIBLE);

                        // The new listener starts collapsed, which matches the height just set.
                        bindListener();
                    }else{
                        expandView.setVisibility(GONE);
                    }
                }else{
                    expandView.setVisibility(GONE);
                }

            }
        });
    }

    protected void bindListener(){

        ExpandableTextView.this.setOnClickListener(new View.OnClickListener() {
            // Toggle state kept per listener; false means collapsed, so the first click expands.
            boolean isExpand;
            @Override
            public void onClick(View v) {
                isExpand = !isExpand;

                // Cancels any height animation still running, so the new one starts from the
                // height reached so far.
                contentView.clearAnimation();//清除动画
                final int startValue = contentView.getHeight(); //记录view初始值
                int metaValue;//记录view高度的变化量

                if (isExpand) { //展开
                    //每行view的行高
                    int lineHeight = (int) contentView.getLineHeight();
                    // The target is the full text height; e.g. 6 lines at 40 px starting from 120
                    // px gives a delta of 240 - 120 = 120.
                    metaValue = contentView.getLineCount() * lineHeight - startValue;

                    RotateAnimation icon = new RotateAnimation(0, 180,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    icon.setDuration(350);
                    // Fill-after keeps the icon turned 180 degrees once the rotation ends.
                    icon.setFillAfter(true);
                    expandView.startAnimation(icon);
                }else{ //折叠
                    int lineHeight = (int) contentView.getLineHeight();
                    // The delta is negative when shrinking; going from 240 px back to 3 lines at
                    // 40 px gives 120 - 240 = -120.
                    metaValue = maxLine * lineHeight - startValue;

                    RotateAnimation icon = new RotateAnimation(180, 0,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                    icon.setDuration(350);
                    icon.setFillAfter(true);
                    expandView.startAnimation(icon);
                }

                //临时变量保存变化量
                final int deltaValue = metaValue;
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        //新高度
                        int newHeight = (int) (startValue + deltaValue * interpolatedTime);
                        // interpolatedTime runs from 0 to 1, so the height moves from startValue
                        // to startValue + deltaValue; e.g. expanding 120 by 120 gives 180 at an
                        // interpolatedTime of 0.5.
                        contentView.setHeight(newHeight);
                    }
                };
                animation.setDuration(350);
                contentView.startAnimation(animation);
            }
        });
    }

    public TextView getTextView(){
        return contentView;
    }

    public ImageView getExpandView(){
        return expandView;
    }

    /**
     * The text is applied 300 ms later on the UI thread through postDelayed; until then
     * getTextView().getText() still returns the old text.
     */
    public void setText(final CharSequence charSequence){
        ExpandableTextView.this.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.setText(charSequence);
            }
        }, 300);
    }

    /**
     * Rounds to the nearest whole number; at density 2.0, 25 px gives (int)(12.5 + 0.5) = 13 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Horizontal placement of the icon under the text; mapIntToValue returns ELCenter for any
     * unmatched integer.
     */
    public enum ExpandLocation {ELCenter(0), ELRight(1);

        private int mIntValue;

        ExpandLocation(int value) {
            mIntValue = value;
        }

        int getIntValue() {
            return mIntValue;
        }

        static ExpandLocation mapIntToValue(final int intValue) {
            for (ExpandLocation value : ExpandLocation.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }
            return ELCenter;
        }
    }
}

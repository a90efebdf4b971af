package com.teltatra.princess.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that tells from its own height changes (windowSoftInputMode adjustResize) whether
 * the soft keyboard popped up, closed or changed height. The keyboard height is the tallest height
 * seen minus the current one; a shrink of more than a quarter of that counts as a keyboard.
 */
public class ResizeLayout extends RelativeLayout {

    private OnResizeListener mListener;
    private int mMaxHeight;
    private int mKeyboardHeight;

    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mMaxHeight = Math.max(mMaxHeight, h);
        int keyboardHeight = mMaxHeight - h;
        boolean shown = keyboardHeight > mMaxHeight / 4;
        if (mListener != null) {
            if (shown && mKeyboardHeight == 0) {
                mListener.OnSoftPop(keyboardHeight);
            } else if (!shown && mKeyboardHeight > 0) {
                mListener.OnSoftClose(mKeyboardHeight);
            } else if (shown && keyboardHeight != mKeyboardHeight) {
                mListener.OnSoftChanegHeight(keyboardHeight);
            }
        }
        mKeyboardHeight = shown ? keyboardHeight : 0;
    }

    public interface OnResizeListener {
        void OnSoftPop(int keyboardHeight);

        void OnSoftClose(int keyboardHeight);

        void OnSoftChanegHeight(int keyboardHeight);
    }
}

/*
 * Shows a full-screen search popup at the top of the window, whose single button switches between
 * confirm and cancel as the query is typed. A text watcher stores the trimmed query in mEditStr
 * and relabels the button. The button handler reports the query only when the label is confirm,
 * then clears the field, hides the hover view, dismisses the popup and hides the keyboard.
 * showPopup reveals the hover view and opens the keyboard 300 ms after showing.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DeviceUtils;
import com.teltatra.princess.library.utils.InputMethodUtils;

/**
 * 首页点击发现页面上面的搜索按钮所弹出来的popupwindow
 */
public class PopupHomeFindSearch extends PopupWindow {


    private int mToolBarHeight;
    private int mStatusBarHeight;
    private View mContentView;
    private ImageView mHoverView;
    private EditText mSearchEdit;
    private Button mButton;
    private String mEditStr;
    private onSearchWordsResultListener mOnSearchWordsResultListener;

    public PopupHomeFindSearch(Activity context, onSearchWordsResultListener onSearchWordsResultListener) {
        init(context, onSearchWordsResultListener);

    }

    private void init(final Activity context, onSearchWordsResultListener onSearchWordsResultListener) {
        this.mOnSearchWordsResultListener = onSearchWordsResultListener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.popup_home_find_search, null);
        mSearchEdit = ButterKnife.findById(mContentView, R.id.popup_home_find_search_edit);
        mHoverView = ButterKnife.findById(mContentView, R.id.popup_home_find_search_hover);
        mButton = ButterKnife.findById(mContentView, R.id.popup_home_find_search_btn);

        // 获取屏幕高度和宽度
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // 获取状态栏高度和标题栏高度
        mToolBarHeight = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        mStatusBarHeight = DeviceUtils.getStatusBarHeight(context);

        // 设置弹出窗体的View
        this.setContentView(mContentView);
        // 设置弹出窗体的宽
        this.setWidth(screenWidth);
        // 设置弹出窗体的高
        this.setHeight(screenHeight);
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setAnimationStyle(R.style.PopupWindowTopStyle);

        // Tapping the hover view closes the popup without reporting a query or clearing the field.
        mHoverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHoverView.setVisibility(View.GONE);
                dismiss();
            }
        });

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEditStr = s.toString().trim();

                // A non-empty query makes the button read confirm; an empty or all-space one makes
                // it read cancel. The button handler later decides by this label, not by mEditStr.
                if (!CommonUtils.isEmpty(mEditStr)) {
                    mButton.setText(context.getResources().getString(R.string.btn_confirm));
                } else {
                    mButton.setText(context.getResources().getString(R.string.btn_cancel));
                }

            }
        });
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = mButton.getText().toString().trim();
                // Comparing the label to the confirm string is what separates search from cancel.
                // onResult must be called before setText("") below, because clearing the field
                // runs the watcher and sets mEditStr to an empty string.
                if (text.equalsIgnoreCase(context.getString(R.string.btn_confirm))) {
                    if (mOnSearchWordsResultListener != null) {
                        mOnSearchWordsResultListener.onResult(mEditStr);
                    }
                }
                mSearchEdit.setText("");


                mHoverView.setVisibility(View.GONE);
                dismiss();

                // Hiding the keyboard is posted to the main looper 300 ms after dismiss, so it
                // runs on the UI thread once the popup is already gone.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodUtils.with(context).hideSoftInput(mSearchEdit);
                    }
                }, 300);
            }
        });
    }


    /**
     * Shows the popup anchored to the top of parent's window. After 300 ms it makes the hover view
     * visible and opens the keyboard on the search field; until then the hover view stays hidden.
     */
    public void showPopup(final Activity activity, View parent) {

        this.showAtLocation(parent, Gravity.TOP, 0, 0);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                mHoverView.setVisibility(View.VISIBLE);
                InputMethodUtils.with(activity).showSoftInput(mSearchEdit);
            }
        }, 300);
    }

    /**
     * Receives the trimmed query text, and is called only from the button when its label is
     * confirm.
     */
    public interface onSearchWordsResultListener {
        void onResult(String searchWords);
    }
}

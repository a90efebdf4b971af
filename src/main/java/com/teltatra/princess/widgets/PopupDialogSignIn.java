/*
 * Shows a full-screen sign-in popup with a styled day count and reward line, optional bottom tips
 * and a go button. The constructor does all setup in init: it inflates and binds the layout, sizes
 * the window to the screen, attaches the click and dismiss listeners, then fills the texts from
 * its arguments. showPopup shows the window centred and dims the root container after a delay. A
 * tap on the root container or the go button clears the dim and dismisses 100 ms later, and every
 * dismissal is passed on to the listener's onDismiss.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;

public class PopupDialogSignIn extends PopupWindow {


    @Bind(R.id.dialog_mark_root_container)
    RelativeLayout mRootContainer;
    @Bind(R.id.dialog_sign_in_go)
    ImageButton mSignInGo;
    @Bind(R.id.dialog_sign_in_days)
    TextView mSignInDays;
    @Bind(R.id.dialog_sign_in_bottom_tips)
    TextView mSignInBottomTips;
    /**
     * Optional; a null listener means all callbacks are skipped.
     */
    private onDialogButtonClickListener mOnDialogButtonClickListener;
    private View mContentView;

    /**
     * days and appreciate are used only to build the centre text. When CommonUtils.isEmpty reports
     * bottomTips as empty, the layout's own tips text stays.
     */
    public PopupDialogSignIn(Activity context, onDialogButtonClickListener onDialogButtonClickListener, String bottomTips, int days, int appreciate) {
        super();
        init(context, onDialogButtonClickListener, bottomTips, days, appreciate);
    }


    //处理弹出框按钮点击事件
    public interface onDialogButtonClickListener {

        void onGoButtonClicked();

        void onDismiss();
    }

    /**
     * 初始化弹出窗口
     *
     * @param context
     * @param onDialogButtonClickListener
     */
    private void init(Activity context, onDialogButtonClickListener onDialogButtonClickListener, String bottomTips, int days, int appreciate) {
        this.mOnDialogButtonClickListener = onDialogButtonClickListener;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.dialog_sign_in, null);
        // Must come before any field use below, since it fills all four view fields.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        // The full-screen size puts the root container under every tap around the content, so
        // those taps reach its click listener.
        int width = DensityUtils.getScreenWidth(context);
        int height = DensityUtils.getScreenHeight(context);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.PopupWindowBottomStyle);

        //点击弹出框外面可以直接dismiss当前弹出框;
        mRootContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRootContainer != null) {
                    mRootContainer.setBackgroundResource(R.drawable.transparent);
                    mRootContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PopupDialogSignIn.this.dismiss();
                        }
                    }, 100);
                }
            }
        });
        // The listener is called at once while the dismissal waits 100 ms, so onGoButtonClicked
        // comes before onDismiss.
        mSignInGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRootContainer != null) {
                    mRootContainer.setBackgroundResource(R.drawable.transparent);
                    mRootContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PopupDialogSignIn.this.dismiss();
                        }
                    }, 100);
                }
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onGoButtonClicked();
                }
            }
        });

        // Fires for each dismissal, including the two delayed ones above and any the PopupWindow
        // performs by itself, so onDismiss can arrive without onGoButtonClicked.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnDialogButtonClickListener != null) {
                    mOnDialogButtonClickListener.onDismiss();
                }
            }
        });

        if (!CommonUtils.isEmpty(bottomTips)) {
            mSignInBottomTips.setText(bottomTips);
        }

        // Builds "<days>天\n获得<appreciate>好看点" and styles three ranges: the digits of days, the
        // text after them up to and including the newline, and everything after the newline.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(days).append("天\n获得").append(appreciate).append("好看点");
        String contentText = stringBuffer.toString().trim();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);
        TextAppearanceSpan daysSpan = new TextAppearanceSpan(context, R.style.TextStyleMineSignIn);
        TextAppearanceSpan pointTextSpan = new TextAppearanceSpan(context, R.style.TextStyleLarge);
        TextAppearanceSpan tipsSpan = new TextAppearanceSpan(context, R.style.TextStyleSmall);
        // Example: days 7 and appreciate 5 give "7天\n获得5好看点". The first span covers 0 to 1 ("7")
        // and splitIndex is 2, so the second span covers 1 to 3 ("天" and the newline) and the
        // small span covers 3 to the end ("获得5好看点").
        int splitIndex = contentText.indexOf("\n");
        // The end index is the length of String.valueOf(days), so for a negative value such as -3
        // the minus sign falls inside the first span as well.
        spannableStringBuilder.setSpan(daysSpan, 0, String.valueOf(days).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(pointTextSpan, String.valueOf(days).length(), splitIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(tipsSpan, splitIndex + 1, contentText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSignInDays.setText(spannableStringBuilder);

    }

    /**
     * 显示弹出窗口
     *
     * @param parent 显示在哪一个控件上
     */
    public void showPopup(View parent) {
        //中间展示
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The dim background is applied 400 ms after the window is shown rather than with it.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRootContainer != null) {
                    mRootContainer.setBackgroundResource(R.drawable.drawable_alpha_40_black);
                }
            }
        }, 400);


    }
}

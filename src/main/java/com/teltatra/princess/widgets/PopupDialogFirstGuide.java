/*
 * Shows a full-screen guide popup built from the dialog_first_guide layout and reports taps to an
 * onDialogButtonClickListener. The constructor does all setup. Then showPopup centres the window
 * on a parent view and, 400 ms later, gives the root container a dimmed background. A tap on the
 * root container or the go button clears that background and schedules dismiss 100 ms ahead. The
 * go button also calls onGoButtonClicked straight away, and the dismiss listener then forwards
 * onDismiss.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

public class PopupDialogFirstGuide extends PopupWindow {

    /**
     * Inflated once per instance. It is both the window's content and the view tree ButterKnife
     * searches for the bound fields.
     */
    private View mContentView;
    @Bind(R.id.dialog_mark_root_container)
    RelativeLayout mRootContainer;
    @Bind(R.id.dialog_first_guide_go)
    ImageButton mGuideGo;
    @Bind(R.id.dialog_first_guide_bottom_tips)
    TextView mGuideBottomTips;

    //按钮接口
    private onDialogButtonClickListener mOnDialogButtonClickListener;

    /**
     * The listener may be null, since every callback is null-checked. An empty descTitle leaves
     * the layout's own tip text in place.
     */
    public PopupDialogFirstGuide(Activity context,onDialogButtonClickListener onDialogButtonClickListener,String descTitle) {
        init(context, onDialogButtonClickListener,descTitle);
    }

    private void init(Activity context, onDialogButtonClickListener onDialogButtonClickListener,String descTitle) {
        this.mOnDialogButtonClickListener = onDialogButtonClickListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = inflater.inflate(R.layout.dialog_first_guide, null);

        // Must come before the listener setup below, which uses mRootContainer and mGuideGo
        // without a null check on the first call.
        ButterKnife.bind(this, mContentView);

        setContentView(mContentView);

        setWidth(DensityUtils.getScreenWidth(context));
        setHeight(DensityUtils.getScreenHeight(context));

        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setAnimationStyle(R.style.PopupWindowBottomStyle);

        // Taps on the backdrop land here. The container goes transparent first, so the dim layer
        // is already gone when dismiss runs 100 ms later.
        mRootContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRootContainer != null) {
                    mRootContainer.setBackgroundResource(R.drawable.transparent);
                    mRootContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                }
            }
        });

        mGuideGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRootContainer != null) {
                    mRootContainer.setBackgroundResource(R.drawable.transparent);
                    mRootContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                }
                // Runs synchronously while dismiss is still pending. The listener therefore gets
                // onGoButtonClicked about 100 ms before onDismiss.
                if(mOnDialogButtonClickListener != null){
                    mOnDialogButtonClickListener.onGoButtonClicked();
                }
            }
        });

        // Fires on every dismissal, whether from a tap handler above or from the window itself.
        // onDismiss is the one callback a caller gets on every close.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if(mOnDialogButtonClickListener != null){
                    mOnDialogButtonClickListener.onDismiss();
                }
            }
        });

        // Unless CommonUtils.isEmpty rejects descTitle, the tips read: the title, a blank line, then the
        // fixed tip. Otherwise the layout text stays. trim() cuts only the outer whitespace, so "
        // Hi" gives "Hi\n\n" plus the tip.
        if(!CommonUtils.isEmpty(descTitle)){
            StringBuffer descBuffer = new StringBuffer();
            descBuffer.append(descTitle).append("\n\n").append(context.getResources().getString(R.string.label_first_guide_bottom_tips));
            mGuideBottomTips.setText(descBuffer.toString().trim());
        }
    }

    public void showPopup(final View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The dim background is posted to the parent's queue and applied 400 ms after showing. The
        // null check covers a container cleared by unbind in the meantime.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRootContainer != null){
                    mRootContainer.setBackgroundResource(R.drawable.drawable_alpha_40_black);
                }
            }
        }, 400);
    }

    /**按钮的点击*/
    public interface onDialogButtonClickListener{
        /**
         * Called on each go-button tap, before the window has closed.
         */
        void onGoButtonClicked();
        void onDismiss();//弹框消失的响应
    }
}

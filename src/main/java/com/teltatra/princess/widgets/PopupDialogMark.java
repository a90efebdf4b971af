/*
 * Presents the dialog_mark_points layout as a full-screen centred popup with a go and a leave
 * choice, reported through onMarkDialogButtonClickListener. The constructor does all setup. Then
 * showPopup displays the window and darkens the root container 400 ms later. Taps on the
 * container, go or leave clear that dim background and schedule dismiss 100 ms ahead; go and leave
 * also call the listener at once. No dismiss listener is set, so a close without a button tap
 * reports nothing to the caller.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;

public class PopupDialogMark extends PopupWindow {
    private View mContentView;
    @Bind(R.id.dialog_mark_root_container)
    RelativeLayout mRootContainer;
    @Bind(R.id.dialog_mark_go)
    TextView mMarkGo;
    @Bind(R.id.dialog_mark_leave)
    TextView mMarkLeave;

    //按钮接口
    private onMarkDialogButtonClickListener mOnMarkDialogButtonClickListener;

    /**
     * The listener may be null; both callbacks are null-checked before use.
     */
    public PopupDialogMark(Activity context,onMarkDialogButtonClickListener onMarkDialogButtonClickListener) {
        init(context, onMarkDialogButtonClickListener);
    }

    private void init(Activity context, onMarkDialogButtonClickListener onMarkDialogButtonClickListener) {
        this.mOnMarkDialogButtonClickListener = onMarkDialogButtonClickListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = inflater.inflate(R.layout.dialog_mark_points, null);

        // Binding has to happen here, before the click listeners are attached, because those calls
        // use the bound fields.
        ButterKnife.bind(this, mContentView);

        setContentView(mContentView);

        setWidth(DensityUtils.getScreenWidth(context));
        setHeight(DensityUtils.getScreenHeight(context));

        // The window's own drawable stays transparent; the visible dimming comes only from
        // mRootContainer's background.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setAnimationStyle(R.style.PopupWindowBottomStyle);

        // A tap on the backdrop closes the popup without calling either callback.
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

        mMarkGo.setOnClickListener(new View.OnClickListener() {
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
                // onGo runs immediately, so the caller acts while this window is still showing; it
                // closes about 100 ms later.
                if(mOnMarkDialogButtonClickListener != null){
                    mOnMarkDialogButtonClickListener.onGo();
                }
            }
        });


        mMarkLeave.setOnClickListener(new View.OnClickListener() {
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
                // Same order as go: onLeave is reported first, and dismissal follows after the
                // delay.
                if(mOnMarkDialogButtonClickListener != null){
                    mOnMarkDialogButtonClickListener.onLeave();
                }
            }
        });
    }

    public void showPopup(final View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The dim background is applied 400 ms after showing. The null check covers a container
        // cleared by unbind before then.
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
    public interface onMarkDialogButtonClickListener{
        /**
         * Sent when the go view is tapped. The popup dismisses itself afterwards, so the caller
         * does not need to.
         */
        void onGo();
        void onLeave();
    }
}

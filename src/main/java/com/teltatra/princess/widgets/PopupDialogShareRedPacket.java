/*
 * Shows a full-screen popup asking the user to share a red packet, with a message text and a share
 * button. The constructor inflates the layout, binds the view fields through ButterKnife, sizes
 * the window to the screen and attaches the click listeners. setMsg fills in the message and
 * showPopup shows the window centred. A tap on the root container clears its dim background and
 * dismisses the window after a short delay, while the share button notifies the listener and
 * dismisses at once.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;

/**
 * 分享红包提示框
 */
public class PopupDialogShareRedPacket extends PopupWindow {

    private View mContentView;
    /**
     * Optional; a null listener means a share click only dismisses.
     */
    private OnShareButtonClickListener mOnShareButtonClickListener;
    @Bind(R.id.root_popup_share_red_packet)
    FrameLayout mRootContainer;
    @Bind(R.id.tv_share_message)
    TextView mShareMessageTextView;
    @Bind(R.id.btn_share)
    Button mShareButton;

    public PopupDialogShareRedPacket(Activity activity, OnShareButtonClickListener onShareButtonClickListener) {
        super();
        init(activity, onShareButtonClickListener);
    }

    private void init(Activity activity, OnShareButtonClickListener onShareButtonClickListener) {
        this.mOnShareButtonClickListener = onShareButtonClickListener;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.popup_red_packet_share, null);
        // Must run before the listeners below are attached, since it fills mRootContainer and
        // mShareButton; a layout lacking any of the three ids fails here.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);

        int width = DensityUtils.getScreenWidth(activity);
        int height = DensityUtils.getScreenHeight(activity);
        // The window covers the whole screen, so the root container lies under every tap around
        // the content, and taps that no child view handles reach its click listener.
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.PopupWindowBottomStyle);

        //点击弹出框外面可以直接dismiss当前弹出框;
        mRootContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRootContainer != null) {
                    // The dim background is cleared first and dismissal follows 100 ms later, so
                    // the overlay is gone before the window leaves.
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
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the popup is still showing.
                if (mOnShareButtonClickListener != null) {
                    mOnShareButtonClickListener.onShareButtonClick();
                }
                dismiss();
            }
        });

    }

    //处理弹出框按钮点击事件
    public interface OnShareButtonClickListener {
        void onShareButtonClick();
    }

    /**
     * 设置分享信息
     *
     * @param shareMessage
     */
    public void setMsg(String shareMessage) {
        if (mShareMessageTextView != null) {
            mShareMessageTextView.setText(shareMessage);
        }
    }

    public void showPopup(View parent) {
        //中间展示
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        // The dim background is applied 400 ms after the window is shown rather than with it.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRootContainer != null) {
                    mRootContainer.setBackgroundResource(R.drawable.drawable_alpha_20_black);
                }
            }
        }, 400);
    }
}

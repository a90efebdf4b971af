/*
 * Shows a full-screen share picker built from the dialog_share layout and reports the chosen
 * target as a ShareHelper.ShareTo value. The constructor inflates and binds the views, sizes the
 * window to the screen and attaches a click listener to each view. showPopup centres it on a
 * parent and adds a light dim background 400 ms later. Most taps clear that background and dismiss
 * 100 ms later, passing QQ, WECHAT or WECHAT_CIRCLE to the listener at once. The container and
 * close taps send no callback. The QZONE tap reports first and then dismisses with no delay.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.DensityUtils;

/**
 * Holds no state beyond the bound views and the listener, so each instance is built, shown and
 * dismissed on its own.
 */
public class PopupDialogShare extends PopupWindow {
    private View mContentView;
    /**
     * The full-screen backdrop. Its background carries the dimming, and tapping it closes the
     * picker.
     */
    @Bind(R.id.share_root_container)
    FrameLayout mRootContainer;
    @Bind(R.id.share_wechat_circle)
    TextView mShareWechatCircle;
    @Bind(R.id.share_wechat)
    TextView mShareWechat;
    @Bind(R.id.share_qq)
    TextView mShareQq;
    @Bind(R.id.share_qzone)
    TextView mShareQzone;
    @Bind(R.id.share_close)
    ImageButton mClose;

    //分享回调接口
    private onShareModelSelectedListener mOnShareModelSelectedListener;

    /**
     * The listener may be null; onSelected is null-checked before every call.
     */
    public PopupDialogShare(Activity context,onShareModelSelectedListener onShareModelSelectedListener) {
        init(context, onShareModelSelectedListener);
    }

    private void init(Activity context, onShareModelSelectedListener onShareModelSelectedListener) {
        this.mOnShareModelSelectedListener = onShareModelSelectedListener;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mContentView = inflater.inflate(R.layout.dialog_share, null);

        // Must run before the listeners below, which call methods on each bound field directly.
        ButterKnife.bind(this, mContentView);

        setContentView(mContentView);

        setWidth(DensityUtils.getScreenWidth(context));
        setHeight(DensityUtils.getScreenHeight(context));

        // The window drawable is transparent. The visible shade comes only from mRootContainer's
        // background, set later in showPopup.
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setAnimationStyle(R.style.PopupWindowBottomStyle);

        // Backdrop tap: the shade is cleared first, then dismiss runs 100 ms later. No target is
        // reported.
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

        // The choice is reported synchronously, while dismiss is still 100 ms away, so the caller
        // starts sharing with this window still up.
        mShareQq.setOnClickListener(new View.OnClickListener() {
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
                if(mOnShareModelSelectedListener != null){
                    mOnShareModelSelectedListener.onSelected(com.teltatra.princess.share.ShareHelper.ShareTo.QQ);
                }
            }
        });

        // Unlike the other targets, this handler leaves the background as it is and calls dismiss
        // at once, after reporting QZONE.
        mShareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnShareModelSelectedListener != null){
                    mOnShareModelSelectedListener.onSelected(com.teltatra.princess.share.ShareHelper.ShareTo.QZONE);
                }
                dismiss();
            }
        });

        // Same pattern as the QQ handler: clear the shade, schedule dismiss, then report WECHAT
        // straight away.
        mShareWechat.setOnClickListener(new View.OnClickListener() {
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
                if(mOnShareModelSelectedListener != null){
                    mOnShareModelSelectedListener.onSelected(com.teltatra.princess.share.ShareHelper.ShareTo.WECHAT);
                }
            }
        });
        // Reports WECHAT_CIRCLE immediately; the window closes about 100 ms later.
        mShareWechatCircle.setOnClickListener(new View.OnClickListener() {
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
                if(mOnShareModelSelectedListener != null){
                    mOnShareModelSelectedListener.onSelected(com.teltatra.princess.share.ShareHelper.ShareTo.WECHAT_CIRCLE);
                }
            }
        });

        // Closing by this button matches a backdrop tap: the shade is cleared, dismiss follows
        // after 100 ms, and no target is reported.
        mClose.setOnClickListener(new View.OnClickListener() {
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
    }

    /**
     * Centres the window on parent, then after 400 ms sets drawable_alpha_20_black on the
     * container, not the 40 variant used by the other two popups. The null check covers a
     * container cleared by unbind.
     */
    public void showPopup(final View parent) {
        showAtLocation(parent, Gravity.CENTER, 0, 0);
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mRootContainer != null){
                    mRootContainer.setBackgroundResource(R.drawable.drawable_alpha_20_black);
                }
            }
        }, 400);
    }

    /**分享回调*/
    public interface onShareModelSelectedListener{
        /**
         * Called once per tap on a share target, with the target's ShareTo constant, never from
         * the close button or a backdrop tap.
         */
        void onSelected(com.teltatra.princess.share.ShareHelper.ShareTo shareTo);
    }
}

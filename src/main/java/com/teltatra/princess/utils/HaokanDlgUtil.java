/*
 * Builds three app dialogs from layouts: a confirm/cancel prompt, a progress spinner and a
 * photo-source chooser. Each uses the haokan_dialog style, is centred and is sized to the screen
 * width minus 60 dp. None of them calls show(); the caller shows the returned Dialog. Buttons use
 * NoneFastClickListener, and each click handler notifies the listener before dismissing, so
 * callbacks run while the dialog is still attached. Listeners may be null; every callback is
 * null-checked.
 */
package com.teltatra.princess.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.teltatra.princess.R;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;
import com.teltatra.princess.library.utils.NoneFastClickListener;
import com.teltatra.princess.widgets.loadingview.LoadingView;

public class HaokanDlgUtil {
    /**
     * cancelable controls both back-press and outside-touch cancelling. The confirm button calls
     * onConfirm. The cancel button and a cancel by back or outside touch both call onCancel2.
     * dismiss() does not fire the cancel listener, so onCancel2 runs once on each path.
     */
    public static Dialog showOperationDialog(Context context, String title, String msg, String okStr, String cancelStr,
                                             boolean cancelable, final onDialogButtonClickListener listener) {
        // Inflated with no parent; setContentView then supplies the dialog's own container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_haokan_operation, null, false);
        final Dialog dialog = new Dialog(context, R.style.haokan_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // If the screen is 1080 px wide and dip2px returns 180 for 60 dp, the dialog becomes 900
        // px wide.
        params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 60);
        window.setAttributes(params);
        //标题
        if (CommonUtils.isEmpty(title)) {
            title = context.getString(R.string.operation_hint);
        }
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        ((Button) view.findViewById(R.id.btn_ok)).setText(okStr);
        ((Button) view.findViewById(R.id.btn_cancel)).setText(cancelStr);
        view.findViewById(R.id.btn_ok).setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (null != listener) {
                    listener.onConfirm();
                }
                // The listener runs before dismissing, so a callback that reads or changes the
                // dialog still sees it open.
                dialog.dismiss();
            }
        });
        // Fires only for cancels by back press or outside touch, because the buttons close with
        // dismiss().
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (null != listener) {
                    listener.onCancel2();
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (null != listener) {
                    listener.onCancel2();
                }
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Always cancelable by back or outside touch. An empty msg falls back to the common loading
     * message. The spinner animation resumes on show and pauses on every close: cancel() also
     * dismisses, which runs the dismiss listener. cancelListener is passed straight through and
     * may be null.
     */
    public static Dialog showProgressDialog(Context context, String msg, DialogInterface.OnCancelListener cancelListener) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_haokan_progress, null, false);
        final Dialog dialog = new Dialog(context, R.style.haokan_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 60);
        window.setAttributes(params);
        if (CommonUtils.isEmpty(msg)) {
            msg = context.getString(R.string.common_loading_message);
        }
        // Null-checked below in case the layout has no view with this id.
        final LoadingView loadingView = (LoadingView) view.findViewById(R.id.dialog_progress);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_progress_msg);
        tvMsg.setText(msg);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (null != loadingView) {
                    loadingView.resumeAnimation();
                    // The full animation starts 100 ms after show, once resumeAnimation has run.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.startAnimation();
                        }
                    }, 100);
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != loadingView) {
                    loadingView.pauseAnimation();
                }
            }
        });
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }

    /**
     * Album and take-photo each notify the listener and dismiss. The cancel button calls
     * onSelectCancel. A back-press or outside-touch cancel runs the empty cancel listener, so the
     * listener hears nothing in that case.
     */
    public static Dialog showSelectPhotoDialog(Context context, final onSelectPhotoListener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_haokan_select_photo, null, false);
        final Dialog dialog = new Dialog(context, R.style.haokan_dialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 60);
        window.setAttributes(params);
        view.findViewById(R.id.btn_album).setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (null != listener) {
                    listener.onAlbumSelected();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_take_photo).setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (null != listener) {
                    listener.onTakePhotoSelected();
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(new NoneFastClickListener() {
            @Override
            public void OnNoneFastClick(View v) {
                if (null != listener) {
                    listener.onSelectCancel();;
                }
                dialog.dismiss();
            }
        });
        // This listener does nothing; closing by back or outside touch produces no callback.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        return dialog;
    }

    /**
     * Callbacks for showOperationDialog: onConfirm for the OK button, onCancel2 for the cancel
     * button or a cancel by back or outside touch.
     */
    public interface onDialogButtonClickListener {
        void onConfirm();

        void onCancel2();
    }

    /**
     * Callbacks for showSelectPhotoDialog, one per button; none fires when the dialog is cancelled
     * by back or outside touch.
     */
    public interface onSelectPhotoListener {
        void onAlbumSelected();
        void onTakePhotoSelected();
        void onSelectCancel();
    }
}

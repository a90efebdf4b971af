/*
 * Shows a full-screen withdrawal popup where the user picks WeChat or Alipay, types an amount and,
 * for Alipay, an account, then confirms or cancels. init inflates the layout, binds the view
 * fields and wires every listener. Two text watchers keep accountStr and balanceStr in step with
 * the edit fields, and the confirm handler reads those strings and checks the amount against
 * mMinMoney and mBalance before calling onConfirm. The mode tabs set mPayMode, which decides which
 * fields are required. showPopup darkens the root container shortly after showing, and each close
 * path first clears it back to transparent, then dismisses 100 ms later.
 */
package com.teltatra.princess.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.teltatra.princess.R;
import com.teltatra.princess.api.request.RequestParamsVerifyUtils;
import com.teltatra.princess.library.utils.CommonUtils;
import com.teltatra.princess.library.utils.DensityUtils;

/**
 * 钱包提现弹窗
 */
public class PopupDialogWallet extends PopupWindow {


    /**
     * Mode codes kept in mPayMode and passed unchanged to onConfirm as walletMode; this class
     * relies only on their being distinct.
     */
    public static final int TYPE_WECHAT = 0x1002;
    public static final int TYPE_ALIPAY = 0x1001;
    @Bind(R.id.dialog_wallet_wechat_account)
    TextView mDialogWalletWechatAccount;
    @Bind(R.id.dialog_wallet_alipay_account)
    TextView mDialogWalletAlipayAccount;
    @Bind(R.id.dialog_wallet_account_edit)
    EditText mDialogWalletAccountEdit;
    @Bind(R.id.dialog_wallet_balance_edit)
    EditText mDialogWalletBalanceEdit;
    @Bind(R.id.dialog_wallet_cancel)
    TextView mDialogWalletCancel;
    @Bind(R.id.dialog_wallet_confirm)
    TextView mDialogWalletConfirm;
    @Bind(R.id.dialog_wallet_root_container)
    RelativeLayout mDialogWalletRootContainer;
    @Bind(R.id.dialog_wallet_account_container)
    LinearLayout mDialogWalletAccountContainer;
    private View mContentView;
    private double mBalance;
    /**
     * Starts in WeChat mode, so confirming without touching a tab applies the amount-only check.
     */
    private int mPayMode = TYPE_WECHAT;
    /**
     * Trimmed copies of the two edit fields, written only by the text watchers; both stay null
     * until their field is first edited.
     */
    private String accountStr;
    private String balanceStr;
    private double mMinMoney;
    private onWalletDialogClickListener mOnWalletDialogClickListener;
    /**
     * Padding in pixels, 8 dp converted for the screen, re-applied to both tabs whenever their
     * backgrounds change.
     */
    private int mPadding = 0;

    public PopupDialogWallet(Activity context, double balance, double minMoney, onWalletDialogClickListener onWalletDialogClickListener) {
        init(context, balance, minMoney, onWalletDialogClickListener);

    }

    private void init(final Activity context, double balance, double minMoney, onWalletDialogClickListener onWalletDialogClickListener) {
        this.mOnWalletDialogClickListener = onWalletDialogClickListener;
        this.mBalance = balance;
        this.mMinMoney = minMoney;

        mPadding = DensityUtils.dp2px(context, 8);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mContentView = inflater.inflate(R.layout.dialog_wallet, null);
        ButterKnife.bind(this, mContentView);

        // 设置弹出窗体的View
        this.setContentView(mContentView);
        // 设置弹出窗体的宽
        this.setWidth(DensityUtils.getScreenWidth(context));
        // 设置弹出窗体的高
        this.setHeight(DensityUtils.getScreenHeight(context));
        // A transparent window background together with focusable and outside-touchable lets the
        // popup take keyboard input and close on an outside touch; the visible dimming comes from
        // the root container instead.
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setAnimationStyle(R.style.PopupWindowBottomStyle);

        // 点击背景关闭
        mDialogWalletRootContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the dim first and dismissing 100 ms later makes the dark overlay vanish
                // before the window goes. A tap on the root container that no child handles closes
                // the dialog without calling onCancel or clearing the fields.
                if (mDialogWalletRootContainer != null) {
                    mDialogWalletRootContainer.setBackgroundResource(R.drawable.transparent);
                    mDialogWalletRootContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                }
            }
        });

        mDialogWalletWechatAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights WeChat, greys Alipay, hides the account row and focuses the amount
                // field, since WeChat mode needs only an amount; the confirm button switches to
                // the authorize label.
                mDialogWalletWechatAccount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                mDialogWalletWechatAccount.setBackgroundResource(R.drawable.shape_dialog_indicator_bg);

                mDialogWalletAlipayAccount.setTextColor(context.getResources().getColor(R.color.app_gray_primary));
                mDialogWalletAlipayAccount.setBackgroundResource(R.drawable.transparent);

                // Set after the backgrounds because changing a view's background can replace its
                // padding with the drawable's own.
                mDialogWalletWechatAccount.setPadding(mPadding, mPadding, mPadding, mPadding);
                mDialogWalletAlipayAccount.setPadding(mPadding, mPadding, mPadding, mPadding);

                mDialogWalletAccountContainer.setVisibility(View.GONE);
                mDialogWalletBalanceEdit.requestFocus();
                mDialogWalletConfirm.setText(R.string.btn_authorized);
                mPayMode = TYPE_WECHAT;
            }
        });

        mDialogWalletAlipayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the WeChat tab: it shows the account row and focuses it, because
                // Alipay mode requires both an account and an amount.
                mDialogWalletAlipayAccount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                mDialogWalletAlipayAccount.setBackgroundResource(R.drawable.shape_dialog_indicator_bg);

                mDialogWalletWechatAccount.setTextColor(context.getResources().getColor(R.color.app_gray_primary));
                mDialogWalletWechatAccount.setBackgroundResource(R.drawable.transparent);

                mDialogWalletWechatAccount.setPadding(mPadding, mPadding, mPadding, mPadding);
                mDialogWalletAlipayAccount.setPadding(mPadding, mPadding, mPadding, mPadding);

                mDialogWalletAccountContainer.setVisibility(View.VISIBLE);
                mDialogWalletAccountEdit.requestFocus();
                mDialogWalletConfirm.setText(R.string.btn_confirm);
                mPayMode = TYPE_ALIPAY;
            }
        });

        mDialogWalletConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required fields depend on the mode: WeChat needs only balanceStr, Alipay needs
                // both. A missing value shows the matching tip and leaves the dialog open.
                if (mPayMode == TYPE_WECHAT) {
                    // 微信方式
                    if (RequestParamsVerifyUtils.anyBlank(balanceStr)) {
                        CommonUtils.showToast(context, context.getString(R.string.tips_dialog_wallet_wechat_none_params));
                        return;
                    }
                } else if (mPayMode == TYPE_ALIPAY) {
                    // 支付宝方式
                    if (RequestParamsVerifyUtils.anyBlank(accountStr, balanceStr)) {
                        CommonUtils.showToast(context, context.getString(R.string.tips_dialog_wallet_alipay_none_params));
                        return;
                    }
                }


                try {
                    // Checks run in order: not positive, below minimum, above balance. With
                    // mMinMoney 10 and mBalance 50, an input of 5 shows the minimum tip, 60 shows
                    // the maximum tip and 20 passes. NaN also fails the first check, because !(NaN
                    // > 0) is true.
                    double amount = Double.parseDouble(balanceStr);
                    if (!(amount > 0)) {
                        // 如果小于等于0
                        CommonUtils.showToast(context, "提现金额不能小于0");
                        return;
                    }
                    if (amount < mMinMoney) {
                        // 如果小于最小值
                        CommonUtils.showToast(context, "提现金额" + mMinMoney + "元起");
                        return;
                    }
                    if (amount > mBalance) {
                        // 如果大于最大值
                        CommonUtils.showToast(context, "最多提取" + mBalance + "元");
                        return;
                    }
                } catch (Exception exp) {
                    // Text that does not parse as a number, such as "1.2.3", only prints the stack
                    // trace and returns, so the user sees no tip and the dialog stays open.
                    exp.printStackTrace();
                    return;
                }

                // The listener receives the trimmed strings, not the parsed double. In WeChat mode
                // accountStr is still passed and may be null or whatever was last typed in the
                // hidden account field.
                hidePopup();
                if (mOnWalletDialogClickListener != null) {
                    mOnWalletDialogClickListener.onConfirm(accountStr, balanceStr, mPayMode);
                }

                // Clearing the fields runs the text watchers, which reset accountStr and
                // balanceStr to empty strings, so this must come after the onConfirm call that
                // reads them.
                mDialogWalletAccountEdit.setText("");
                mDialogWalletBalanceEdit.setText("");
            }
        });

        mDialogWalletCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same delayed close as a background tap, but cancel also clears both fields and
                // calls onCancel at once, before the dismiss runs.
                if (mDialogWalletRootContainer != null) {
                    mDialogWalletRootContainer.setBackgroundResource(R.drawable.transparent);
                    mDialogWalletRootContainer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                }
                mDialogWalletAccountEdit.setText("");
                mDialogWalletBalanceEdit.setText("");

                if (mOnWalletDialogClickListener != null) {
                    mOnWalletDialogClickListener.onCancel();
                }
            }
        });

        mDialogWalletAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                accountStr = s.toString().trim();
            }
        });

        mDialogWalletBalanceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts a third decimal digit as it is typed. For "12.345", dotIndex is 2 and 6 - 2
                // - 1 = 3 exceeds 2, so delete(5, 6) removes the 5 and leaves "12.34". Deleting
                // edits s, which runs this watcher again and stores the shortened text in
                // balanceStr; a leading dot (dotIndex 0) is not limited.
                balanceStr = s.toString().trim();
                // 最多保留两位小数
                int dotIndex = balanceStr.indexOf(".");
                if (dotIndex > 0) {
                    if (balanceStr.length() - dotIndex - 1 > 2) {
                        s.delete(dotIndex + 3, dotIndex + 4);
                    }
                }
            }
        });
    }


    /**
     * Shows the popup centred over parent's window and darkens the root container 400 ms later, so
     * the dim appears only once the entry animation has had time to run; the null check skips the
     * dim if the field has been cleared.
     */
    public void showPopup(View parent) {
        // 将布局文件中最外层布局设置为透明颜色，当弹出时设置为半透明颜色
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);

        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDialogWalletRootContainer != null) {
                    mDialogWalletRootContainer.setBackgroundResource(R.drawable.drawable_alpha_40_black);
                }
            }
        }, 400);
    }

    /**
     * Closes the popup the same way as the background and cancel taps: clear the dim, then dismiss
     * 100 ms later. If the root container field is null, nothing happens and the popup stays open.
     */
    public void hidePopup() {
        if (mDialogWalletRootContainer != null) {
            mDialogWalletRootContainer.setBackgroundResource(R.drawable.transparent);
            mDialogWalletRootContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 100);
        }
    }

    /**
     * 修改余额数值
     *
     * @param balance
     */
    public void setBalance(double balance) {
        // Only later confirm checks see the new value; nothing on screen is refreshed.
        this.mBalance = balance;
    }

    /**
     * 修改最低提现金额
     *
     * @param minMoney
     */
    public void setMinMoney(double minMoney) {
        this.mMinMoney = minMoney;
    }

    /**
     * onConfirm gets the account and amount text plus TYPE_WECHAT or TYPE_ALIPAY, only after
     * validation passes. onCancel is called only from the cancel button.
     */
    public interface onWalletDialogClickListener {
        void onConfirm(String account, String balance, int walletMode);

        void onCancel();
    }
}

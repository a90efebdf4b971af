/*
 * Connects the wallet dialog's eight view fields to the views in its inflated layout, and releases
 * them again. bind looks up each view by resource id in source through the finder, casts it to the
 * field's declared type and stores it on the target. unbind sets every one of those fields back to
 * null, so the target no longer holds the views.
 */
package com.teltatra.princess.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PopupDialogWallet$$ViewBinder<T extends PopupDialogWallet> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, so every id here must exist in the layout passed in. castView likewise names the
    // field if the view's type does not match.
    view = finder.findRequiredView(source, R.id.dialog_wallet_wechat_account, "field 'mDialogWalletWechatAccount'");
    target.mDialogWalletWechatAccount = finder.castView(view, R.id.dialog_wallet_wechat_account, "field 'mDialogWalletWechatAccount'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_alipay_account, "field 'mDialogWalletAlipayAccount'");
    target.mDialogWalletAlipayAccount = finder.castView(view, R.id.dialog_wallet_alipay_account, "field 'mDialogWalletAlipayAccount'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_account_edit, "field 'mDialogWalletAccountEdit'");
    target.mDialogWalletAccountEdit = finder.castView(view, R.id.dialog_wallet_account_edit, "field 'mDialogWalletAccountEdit'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_balance_edit, "field 'mDialogWalletBalanceEdit'");
    target.mDialogWalletBalanceEdit = finder.castView(view, R.id.dialog_wallet_balance_edit, "field 'mDialogWalletBalanceEdit'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_cancel, "field 'mDialogWalletCancel'");
    target.mDialogWalletCancel = finder.castView(view, R.id.dialog_wallet_cancel, "field 'mDialogWalletCancel'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_confirm, "field 'mDialogWalletConfirm'");
    target.mDialogWalletConfirm = finder.castView(view, R.id.dialog_wallet_confirm, "field 'mDialogWalletConfirm'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_root_container, "field 'mDialogWalletRootContainer'");
    target.mDialogWalletRootContainer = finder.castView(view, R.id.dialog_wallet_root_container, "field 'mDialogWalletRootContainer'");
    view = finder.findRequiredView(source, R.id.dialog_wallet_account_container, "field 'mDialogWalletAccountContainer'");
    target.mDialogWalletAccountContainer = finder.castView(view, R.id.dialog_wallet_account_container, "field 'mDialogWalletAccountContainer'");
  }

  /**
   * Meant to follow bind. After it runs, any code in the dialog that reads these fields sees null,
   * which is why the dialog guards its root container with null checks.
   */
  @Override public void unbind(T target) {
    target.mDialogWalletWechatAccount = null;
    target.mDialogWalletAlipayAccount = null;
    target.mDialogWalletAccountEdit = null;
    target.mDialogWalletBalanceEdit = null;
    target.mDialogWalletCancel = null;
    target.mDialogWalletConfirm = null;
    target.mDialogWalletRootContainer = null;
    target.mDialogWalletAccountContainer = null;
  }
}

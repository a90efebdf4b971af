/*
 * Binds PopupDialogShare's root FrameLayout, four share-target text views and the close button
 * from the inflated dialog_share layout. On unbind it sets all six references to null.
 */
package com.teltatra.princess.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PopupDialogShare$$ViewBinder<T extends PopupDialogShare> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every lookup here is required. If an id is absent from source, or castView meets a view
        // of another type, bind throws with the quoted field name. A successful bind therefore
        // leaves all six fields set.
        view = finder.findRequiredView(source, R.id.share_root_container, "field 'mRootContainer'");
        target.mRootContainer = finder.castView(view, R.id.share_root_container, "field 'mRootContainer'");
        view = finder.findRequiredView(source, R.id.share_wechat_circle, "field 'mShareWechatCircle'");
        target.mShareWechatCircle = finder.castView(view, R.id.share_wechat_circle, "field 'mShareWechatCircle'");
        view = finder.findRequiredView(source, R.id.share_wechat, "field 'mShareWechat'");
        target.mShareWechat = finder.castView(view, R.id.share_wechat, "field 'mShareWechat'");
        view = finder.findRequiredView(source, R.id.share_qq, "field 'mShareQq'");
        target.mShareQq = finder.castView(view, R.id.share_qq, "field 'mShareQq'");
        view = finder.findRequiredView(source, R.id.share_qzone, "field 'mShareQzone'");
        target.mShareQzone = finder.castView(view, R.id.share_qzone, "field 'mShareQzone'");
        // castView returns the field's type, here an ImageButton, so a layout that changes this
        // view's class fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.share_close, "field 'mClose'");
        target.mClose = finder.castView(view, R.id.share_close, "field 'mClose'");
    }

    @Override public void unbind(T target) {
        // The popup's handlers check only mRootContainer for null; the other fields are used just
        // while listeners are attached in init.
        target.mRootContainer = null;
        target.mShareWechatCircle = null;
        target.mShareWechat = null;
        target.mShareQq = null;
        target.mShareQzone = null;
        target.mClose = null;
    }
}

/*
 * Binds the six pay-result views of WXPayEntryActivity to its fields and later clears them. bind
 * looks each view up by id in source through the finder and casts it to the field's type, and
 * unbind sets the same six fields back to null, which is why the activity's showPayResult checks
 * them for null before use.
 */
package com.teltatra.princess.wxapi;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

/**
 * Generic over the target type so a subclass of WXPayEntryActivity can use the same binder.
 */
public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The field name passed with each lookup is only used to describe the view in the error
        // ButterKnife raises when a required id is missing from the layout.
        view = finder.findRequiredView(source, R.id.pay_result_success_image, "field 'mPayResultSuccessImage'");
        target.mPayResultSuccessImage = finder.castView(view, R.id.pay_result_success_image, "field 'mPayResultSuccessImage'");
        view = finder.findRequiredView(source, R.id.pay_result_failed_image, "field 'mPayResultFailedImage'");
        target.mPayResultFailedImage = finder.castView(view, R.id.pay_result_failed_image, "field 'mPayResultFailedImage'");
        view = finder.findRequiredView(source, R.id.pay_result_title, "field 'mPayResultTitle'");
        target.mPayResultTitle = finder.castView(view, R.id.pay_result_title, "field 'mPayResultTitle'");
        view = finder.findRequiredView(source, R.id.pay_result_top_tips, "field 'mPayResultTopTips'");
        target.mPayResultTopTips = finder.castView(view, R.id.pay_result_top_tips, "field 'mPayResultTopTips'");
        view = finder.findRequiredView(source, R.id.pay_result_bottom_tips, "field 'mPayResultBottomTips'");
        target.mPayResultBottomTips = finder.castView(view, R.id.pay_result_bottom_tips, "field 'mPayResultBottomTips'");
        view = finder.findRequiredView(source, R.id.pay_result_button, "field 'mPayResultButton'");
        target.mPayResultButton = finder.castView(view, R.id.pay_result_button, "field 'mPayResultButton'");
    }

    @Override
    public void unbind(T target) {
        // Once unbound the fields stay null, so any UI update posted to run later must test them
        // first.
        target.mPayResultSuccessImage = null;
        target.mPayResultFailedImage = null;
        target.mPayResultTitle = null;
        target.mPayResultTopTips = null;
        target.mPayResultBottomTips = null;
        target.mPayResultButton = null;
    }
}

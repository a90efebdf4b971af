/*
 * Fills the header view's title and subtitle fields from the views with the matching ids in
 * source, and nulls both on unbind so the view no longer holds them.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CommonDialogHeaderView$$ViewBinder<T extends com.teltatra.princess.app.view.CommonDialogHeaderView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: an absent id stops binding with an error naming the field.
        view = finder.findRequiredView(source, R.id.common_dialog_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.common_dialog_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.common_dialog_sub_title, "field 'mSubTitle'");
        target.mSubTitle = finder.castView(view, R.id.common_dialog_sub_title, "field 'mSubTitle'");
    }

    @Override
    public void unbind(T target) {
        target.mTitle = null;
        target.mSubTitle = null;
    }
}

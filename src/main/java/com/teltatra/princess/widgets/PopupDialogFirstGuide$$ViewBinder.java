/*
 * Binds PopupDialogFirstGuide's three @Bind fields to views in its inflated content view when the
 * popup calls ButterKnife.bind, and sets them back to null on unbind.
 */
package com.teltatra.princess.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PopupDialogFirstGuide$$ViewBinder<T extends PopupDialogFirstGuide> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required. If the id is missing from source, or castView finds the wrong
        // view type, binding throws with the quoted field name in the message. After a successful
        // bind, no field is null.
        view = finder.findRequiredView(source, R.id.dialog_mark_root_container, "field 'mRootContainer'");
        target.mRootContainer = finder.castView(view, R.id.dialog_mark_root_container, "field 'mRootContainer'");
        view = finder.findRequiredView(source, R.id.dialog_first_guide_go, "field 'mGuideGo'");
        target.mGuideGo = finder.castView(view, R.id.dialog_first_guide_go, "field 'mGuideGo'");
        view = finder.findRequiredView(source, R.id.dialog_first_guide_bottom_tips, "field 'mGuideBottomTips'");
        target.mGuideBottomTips = finder.castView(view, R.id.dialog_first_guide_bottom_tips, "field 'mGuideBottomTips'");
    }

    @Override public void unbind(T target) {
        // After this runs, the popup's click handlers see a null mRootContainer, which their null
        // checks allow for.
        target.mRootContainer = null;
        target.mGuideGo = null;
        target.mGuideBottomTips = null;
    }
}

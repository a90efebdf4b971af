/*
 * Binds the toolbar title, the toolbar's right button and the edit field into ModifyInfoActivity's
 * fields, each as a required view cast to the field's type. unbind nulls all three. The activity's
 * delayed keyboard task checks the edit field for null because of this.
 */
package com.teltatra.princess.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class ModifyInfoActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.activity.ModifyInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_primary_title, "field 'mToolbarPrimaryTitle'");
        target.mToolbarPrimaryTitle = finder.castView(view, R.id.toolbar_primary_title, "field 'mToolbarPrimaryTitle'");
        view = finder.findRequiredView(source, R.id.toolbar_primary_right_btn, "field 'mToolbarPrimaryRightBtn'");
        target.mToolbarPrimaryRightBtn = finder.castView(view, R.id.toolbar_primary_right_btn, "field 'mToolbarPrimaryRightBtn'");
        view = finder.findRequiredView(source, R.id.modify_info_edit, "field 'mModifyInfoEdit'");
        target.mModifyInfoEdit = finder.castView(view, R.id.modify_info_edit, "field 'mModifyInfoEdit'");
    }

    @Override
    public void unbind(T target) {
        // Once this runs, a still-pending delayed task in the activity finds mModifyInfoEdit null
        // and does nothing.
        target.mToolbarPrimaryTitle = null;
        target.mToolbarPrimaryRightBtn = null;
        target.mModifyInfoEdit = null;
    }
}

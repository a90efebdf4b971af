/*
 * Binds the activity's mPickerListView field to the list view with id
 * common_media_picker_list_view when bind runs, and clears it on unbind; the quoted field text is
 * used in the error raised when that view is absent.
 */
package com.teltatra.princess.app.ui.picker;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class CommonMediaPickerListActivity$$ViewBinder<T extends com.teltatra.princess.app.ui.picker.CommonMediaPickerListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_media_picker_list_view, "field 'mPickerListView'");
        target.mPickerListView = finder.castView(view, R.id.common_media_picker_list_view, "field 'mPickerListView'");
    }

    @Override
    public void unbind(T target) {
        target.mPickerListView = null;
    }
}

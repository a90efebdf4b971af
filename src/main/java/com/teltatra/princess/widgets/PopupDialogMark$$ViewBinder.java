/*
 * Binds PopupDialogMark's root container and its go and leave views from the inflated
 * dialog_mark_points content, and clears all three references on unbind.
 */
package com.teltatra.princess.widgets;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class PopupDialogMark$$ViewBinder<T extends PopupDialogMark> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookup: a missing id or a view of the wrong type makes bind throw, naming the
        // quoted field, so none of the three fields is left null.
        view = finder.findRequiredView(source, R.id.dialog_mark_root_container, "field 'mRootContainer'");
        target.mRootContainer = finder.castView(view, R.id.dialog_mark_root_container, "field 'mRootContainer'");
        view = finder.findRequiredView(source, R.id.dialog_mark_go, "field 'mMarkGo'");
        target.mMarkGo = finder.castView(view, R.id.dialog_mark_go, "field 'mMarkGo'");
        view = finder.findRequiredView(source, R.id.dialog_mark_leave, "field 'mMarkLeave'");
        target.mMarkLeave = finder.castView(view, R.id.dialog_mark_leave, "field 'mMarkLeave'");
    }

    @Override public void unbind(T target) {
        // Afterwards the popup's handlers find mRootContainer null and skip the background change
        // and delayed dismiss.
        target.mRootContainer = null;
        target.mMarkGo = null;
        target.mMarkLeave = null;
    }
}

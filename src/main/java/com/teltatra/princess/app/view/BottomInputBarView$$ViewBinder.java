/*
 * Looks up the bar's five child views by id (the confirm, add, emoji and voice buttons and the
 * edit text), casts each one to its field's type and stores it on the target; unbind sets all five
 * back to null.
 */
package com.teltatra.princess.app.view;

import android.view.View;

import butterknife.ButterKnife;

import com.teltatra.princess.R;

public class BottomInputBarView$$ViewBinder<T extends com.teltatra.princess.app.view.BottomInputBarView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description if the layout lacks the id, so a
        // renamed id surfaces at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.bottom_input_bar_confirm_btn, "field 'confirmBtn'");
        target.confirmBtn = finder.castView(view, R.id.bottom_input_bar_confirm_btn, "field 'confirmBtn'");
        view = finder.findRequiredView(source, R.id.bottom_input_bar_add_btn, "field 'addBtn'");
        target.addBtn = finder.castView(view, R.id.bottom_input_bar_add_btn, "field 'addBtn'");
        view = finder.findRequiredView(source, R.id.bottom_input_bar_emoji_btn, "field 'emojiBtn'");
        target.emojiBtn = finder.castView(view, R.id.bottom_input_bar_emoji_btn, "field 'emojiBtn'");
        view = finder.findRequiredView(source, R.id.bottom_input_bar_voice_btn, "field 'voiceBtn'");
        target.voiceBtn = finder.castView(view, R.id.bottom_input_bar_voice_btn, "field 'voiceBtn'");
        view = finder.findRequiredView(source, R.id.bottom_input_bar_edit, "field 'editText'");
        target.editText = finder.castView(view, R.id.bottom_input_bar_edit, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        target.confirmBtn = null;
        target.addBtn = null;
        target.emojiBtn = null;
        target.voiceBtn = null;
        target.editText = null;
    }
}

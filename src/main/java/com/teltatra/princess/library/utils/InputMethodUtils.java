/*
 * Wraps the InputMethodManager of one activity to hide, show or toggle its soft keyboard. with
 * creates a new wrapper on each call, so nothing is shared between calls.
 */
package com.teltatra.princess.library.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard of one activity.
 */
public class InputMethodUtils {

    private final Activity activity;
    private final InputMethodManager inputMethodManager;

    private InputMethodUtils(Activity activity) {
        this.activity = activity;
        // The manager is looked up once per wrapper and reused by every method below.
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static InputMethodUtils with(Activity activity) {
        return new InputMethodUtils(activity);
    }

    /**
     * Hides the keyboard of the focused view, or of the window when nothing has focus.
     */
    public void hideSoftInput() {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // The decor view always has the window's token, so hiding still works when no view
            // holds focus.
            view = activity.getWindow().getDecorView();
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void hideSoftInput(EditText editText) {
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showSoftInput(EditText editText) {
        // Focus is requested first because the input method shows for the focused view.
        // SHOW_IMPLICIT lets the system decline when the user has not asked for the keyboard.
        editText.requestFocus();
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void toggleSoftInput() {
        // Shows the keyboard when hidden and hides it when shown. HIDE_NOT_ALWAYS keeps a keyboard
        // that was shown with SHOW_FORCED.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

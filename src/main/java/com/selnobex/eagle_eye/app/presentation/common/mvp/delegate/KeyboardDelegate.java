/*
 * Wraps the activity's InputMethodManager. hideKeyboard closes the keyboard for the focused view.
 * toggleKeyboard either focuses a given view and opens the keyboard for it, or flips the keyboard
 * state.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.selnobex.eagle_eye.app.presentation.common.mvp.view.BaseView;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardDelegate implements BaseView {

    private final Activity activity;

    public KeyboardDelegate(Activity activity) {
        this.activity = activity;
    }

    public void hideKeyboard() {
        View view = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (view != null) {
            getInputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void toggleKeyboard(Object focusable) {
        // For a View, focusing and showing are posted to the view's queue so they run after the
        // current UI work. Anything else, including null, forces a toggle instead.
        if (focusable instanceof View) {
            ((View) focusable).post(() -> focusAndShowKeyboard(focusable));
        } else {
            getInputMethodManager().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void focusAndShowKeyboard(Object view) {
        ((View) view).requestFocus();
        getInputMethodManager().showSoftInput(((View) view), InputMethodManager.SHOW_IMPLICIT);
    }

    private InputMethodManager getInputMethodManager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

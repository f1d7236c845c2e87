package com.selnobex.eagle_eye.app.presentation.common.tool.listener;

import android.text.Editable;
import android.text.TextWatcher;

import rx.functions.Action1;

/**
 * Every callback is an empty no-op, so subclasses override only the ones they care about.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    /**
     * Hands the whole text to the listener after each change.
     */
    public static TextWatcher create(final Action1<String> listener) {
        return new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.call(s.toString());
            }
        };
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new CloneViewState on every call.
 */
public class CloneViewStateProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new CloneViewState();
    }
}

package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new AboutViewState on every call. No instance is shared.
 */
public class AboutViewStateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new AboutViewState();
    }
}

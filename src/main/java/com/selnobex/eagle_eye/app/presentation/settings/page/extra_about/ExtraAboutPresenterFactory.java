package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.registry.i;
import com.registry.m;

public class ExtraAboutPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Each call returns a new view state; nothing is shared between calls.
        return new ExtraAboutViewState();
    }
}

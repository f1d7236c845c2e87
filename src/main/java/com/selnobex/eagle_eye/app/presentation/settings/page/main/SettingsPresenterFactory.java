package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import com.registry.i;
import com.registry.m;

/**
 * a() returns a new SettingsViewState on every call.
 */
public class SettingsPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SettingsViewState();
    }

}

package com.selnobex.eagle_eye.app.presentation.settings;

import com.registry.i;
import com.registry.m;

/**
 * Each call returns a new SettingsViewProxy.
 */
public class SettingsPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SettingsViewProxy();
    }
}

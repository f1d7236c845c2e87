package com.selnobex.eagle_eye.app.presentation.settings.part.toolbar;

import com.registry.i;
import com.registry.m;

public class SettingsToolbarProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a ToolbarMulticaster on every call.
        return new ToolbarMulticaster();
    }
}

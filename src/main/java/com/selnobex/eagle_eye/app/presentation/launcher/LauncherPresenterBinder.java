package com.selnobex.eagle_eye.app.presentation.launcher;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new LauncherViewProxy on each call.
 */
public class LauncherPresenterBinder extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new LauncherViewProxy();
    }
}

package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

/**
 * Returns a new proxy on each call, like the cancel-operation module.
 */
public class ClonePowerModule extends m {
    @Override
    public a_2<? extends i> a() {

        return new ClonePowerViewProxy();
    }
}

package com.selnobex.eagle_eye.app.presentation.info;

import com.registry.i;
import com.registry.m;

public class InfoActivityDelegateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new InfoViewState on every call.
        return new InfoViewState();
    }
}

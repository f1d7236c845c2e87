package com.selnobex.eagle_eye.app.presentation.sharing;

import com.registry.i;
import com.registry.m;

public class SharingPresenterFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Supplies a SharingViewState for this screen.
        return new SharingViewState();
    }
}

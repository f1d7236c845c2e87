package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.registry.i;
import com.registry.m;

/**
 * Each call returns a new SharingToolbarViewState.
 */
public class SharingToolbarViewFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SharingToolbarViewState();
    }
}

package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.registry.i;
import com.registry.m;

public class SupportedFileToolbarPresenterProvider extends m {
    /**
     * Supplies a new SupportedFileToolbarViewState on each call.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SupportedFileToolbarViewState();
    }
}

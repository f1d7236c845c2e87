package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import com.registry.m;

/**
 * Each call to a() returns a new ToolbarViewCommandProxy; no instance is shared.
 */
public class ToolbarPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new ToolbarViewCommandProxy();
    }
}

package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.registry.i;
import com.registry.m;

/**
 * Provides the view state for the info toolbar. Every call returns a new instance.
 */
public class InfoToolbarViewStateProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new InfoToolbarViewState();
    }
}

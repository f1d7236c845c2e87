package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.registry.i;
import com.registry.m;

/**
 * Each call to a() returns a new BottomPanelsViewState.
 */
public class BottomViewsPresenterProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new BottomPanelsViewState();
    }
}

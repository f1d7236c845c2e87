package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new SortViewState on every call.
 */
public class SortPresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new SortViewState();
    }
}

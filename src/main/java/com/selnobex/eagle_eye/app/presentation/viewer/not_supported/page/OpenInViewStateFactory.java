package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.registry.i;
import com.registry.m;

public class OpenInViewStateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Returns a new view state on every call; none is shared.
        return new OpenInViewState();
    }
}

package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.registry.i;
import com.registry.m;

public class CloneInfoViewProvider extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // A new view instance is returned on every call.
        return new CloneInfoViewImpl();
    }
}

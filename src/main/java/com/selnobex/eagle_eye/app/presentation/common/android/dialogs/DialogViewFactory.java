package com.selnobex.eagle_eye.app.presentation.common.android.dialogs;

import com.b.a.b.a_2;
import com.registry.i;
import com.registry.m;

/**
 * Each call to a() builds a new DialogViewImpl; nothing is cached.
 */
public class DialogViewFactory extends m {
    @Override
    public a_2<? extends i> a() {
        return new DialogViewImpl();
    }
}

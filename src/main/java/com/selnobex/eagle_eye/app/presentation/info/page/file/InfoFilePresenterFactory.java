package com.selnobex.eagle_eye.app.presentation.info.page.file;

import com.registry.i;
import com.registry.m;

public class InfoFilePresenterFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Each call returns a new FileInfoViewBroadcaster.
        return new FileInfoViewBroadcaster();
    }
}

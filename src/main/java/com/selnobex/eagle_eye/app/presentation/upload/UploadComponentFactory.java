package com.selnobex.eagle_eye.app.presentation.upload;

import com.registry.i;
import com.registry.m;

public class UploadComponentFactory extends m {
    /**
     * Returns a fresh UploadViewBroadcaster on each call, so no instance is shared.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new UploadViewBroadcaster();
    }
}

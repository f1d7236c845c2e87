package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import com.registry.i;
import com.registry.m;

public class ImageViewerFragmentFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        // Each call returns a new view state instance.
        return new ImageViewerViewState();
    }
}

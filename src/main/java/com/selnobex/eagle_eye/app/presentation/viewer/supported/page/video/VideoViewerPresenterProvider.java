package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.video;

import com.registry.i;
import com.registry.m;

/**
 * Each call to a() creates a new VideoViewerViewState.
 */
public class VideoViewerPresenterProvider extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new VideoViewerViewState();
    }
}

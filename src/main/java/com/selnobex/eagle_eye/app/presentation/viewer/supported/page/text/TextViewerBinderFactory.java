package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.registry.i;
import com.registry.m;

public class TextViewerBinderFactory extends m {

    /**
     * Each call returns a new TextViewerViewState.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new TextViewerViewState();
    }
}

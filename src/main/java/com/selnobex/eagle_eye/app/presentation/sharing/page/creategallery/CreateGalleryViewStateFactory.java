package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.registry.i;
import com.registry.m;

/**
 * Each call to a() returns a new CreateGalleryViewState.
 */
public class CreateGalleryViewStateFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new CreateGalleryViewState();
    }
}

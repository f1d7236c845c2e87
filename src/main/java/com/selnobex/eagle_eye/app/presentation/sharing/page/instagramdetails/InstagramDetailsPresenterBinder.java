package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.registry.i;
import com.registry.m;

public class InstagramDetailsPresenterBinder extends m {

    /**
     * Each call returns a new InstagramDetailsViewState instead of a shared one.
     */
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new InstagramDetailsViewState();
    }
}

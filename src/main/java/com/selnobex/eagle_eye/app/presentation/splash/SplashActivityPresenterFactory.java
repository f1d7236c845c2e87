package com.selnobex.eagle_eye.app.presentation.splash;

import com.registry.i;
import com.registry.m;
import com.b.a.b.a_2;

public class SplashActivityPresenterFactory extends m {

    @Override
    public a_2<? extends i> a() {
        // Returns a new dispatcher on every call.
        return new SplashViewStateDispatcher();
    }
}

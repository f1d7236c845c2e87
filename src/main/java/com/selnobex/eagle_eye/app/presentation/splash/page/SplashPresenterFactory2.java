package com.selnobex.eagle_eye.app.presentation.splash.page;

import com.registry.i;
import com.registry.m;

/**
 * Each call returns a new SplashViewBroadcaster instance.
 */
public class SplashPresenterFactory2 extends m {

    @Override

    public com.b.a.b.a_2<? extends i> a() {

        return new SplashViewBroadcaster();

    }

}

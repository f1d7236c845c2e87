package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.registry.m;

/**
 * Each call to a() returns a new HomePresenter instance.
 */
public class HomePageFactory extends m {

    @Override
    public com.b.a.b.a_2<? extends com.b.a.i> a() {
        return new HomePresenter();
    }

}

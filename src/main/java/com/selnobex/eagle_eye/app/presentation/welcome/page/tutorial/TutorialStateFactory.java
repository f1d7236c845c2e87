package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.registry.i;
import com.registry.m;

/**
 * Returns a new TutorialViewState on each call of a().
 */
public class TutorialStateFactory extends m {
    @Override
    public com.b.a.b.a_2<? extends i> a() {
        return new TutorialViewState();
    }
}

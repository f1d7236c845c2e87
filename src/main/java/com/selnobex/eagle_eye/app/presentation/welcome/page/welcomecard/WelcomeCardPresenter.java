package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

/**
 * Presenter for the welcome card, with no view commands of its own; it only supplies dependency
 * injection from the shared component through the base class hook.
 */
public class WelcomeCardPresenter extends BasePresenter2<WelcomeCardView> {

    public WelcomeCardPresenter() {
        super();
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getSharedComponent().inject(this);
    }

}

/*
 * Supplies the tutorial screen's view state, building a new TutorialViewState on every
 * getViewState call instead of sharing one.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class TutorialStateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new TutorialViewState();
    }
}

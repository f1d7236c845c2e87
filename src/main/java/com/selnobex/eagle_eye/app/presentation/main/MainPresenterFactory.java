package com.selnobex.eagle_eye.app.presentation.main;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Each call returns a new view state for MainView.
 */
public class MainPresenterFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new LeftMenuFragmentPresenter();
    }
}

package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

/**
 * Each call to getViewState() returns a new BottomPanelsPresenter, the bottom panels' view state.
 */
public class BottomViewsPresenterProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new BottomPanelsPresenter();
    }
}

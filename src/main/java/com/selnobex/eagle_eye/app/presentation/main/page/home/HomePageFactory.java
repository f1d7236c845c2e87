/*
 * Hands the Moxy framework a new HomePresenter whenever it asks this provider for a view state.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.ViewStateProvider;

public class HomePageFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new HomePresenter();
    }

}

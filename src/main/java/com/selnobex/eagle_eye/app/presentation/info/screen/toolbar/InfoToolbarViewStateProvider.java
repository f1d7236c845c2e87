/*
 * Lets Moxy create the toolbar's view state: each call to getViewState returns a new
 * InfoToolbarViewState.
 */
package com.selnobex.eagle_eye.app.presentation.info.screen.toolbar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class InfoToolbarViewStateProvider extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new InfoToolbarViewState();
    }
}

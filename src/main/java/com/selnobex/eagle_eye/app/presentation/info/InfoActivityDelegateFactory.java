/*
 * Gives the MVP framework a new InfoViewState each time a view state is requested for this screen.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class InfoActivityDelegateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new InfoViewState();
    }
}

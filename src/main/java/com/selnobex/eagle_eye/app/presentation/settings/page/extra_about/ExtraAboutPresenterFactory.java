/*
 * Returns a new ExtraAboutViewState each time the library asks for the view state.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class ExtraAboutPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ExtraAboutViewState();
    }
}

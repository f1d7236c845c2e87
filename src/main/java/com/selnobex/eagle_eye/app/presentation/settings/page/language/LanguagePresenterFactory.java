/*
 * Supplies the view-state object for LanguagePresenter, a new LanguageViewProxy on each call.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.language;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class LanguagePresenterFactory extends ViewStateProvider {

    @Override public MvpViewState<? extends MvpView> getViewState() {
        return new LanguageViewProxy();
    }

}

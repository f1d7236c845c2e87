/*
 * Returns a new AboutViewState on each getViewState call, so no two callers share one view state.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class AboutViewStateFactory extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new AboutViewState();
    }
}

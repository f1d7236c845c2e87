/*
 * Supplies the Moxy view state for the toolbar presenter, returning a new
 * SupportedFileToolbarViewState on every getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SupportedFileToolbarPresenterProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SupportedFileToolbarViewState();
    }
}

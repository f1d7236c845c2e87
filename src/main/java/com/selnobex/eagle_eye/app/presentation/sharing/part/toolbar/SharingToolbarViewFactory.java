/*
 * Gives Moxy the view state for the sharing toolbar: each getViewState call returns a new
 * SharingToolbarViewState.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.part.toolbar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SharingToolbarViewFactory extends ViewStateProvider {

    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new SharingToolbarViewState();
    }
}

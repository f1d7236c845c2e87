/*
 * Returns a fresh CloneViewState on each call; this provider holds no state of its own.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CloneViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CloneViewState();
    }
}

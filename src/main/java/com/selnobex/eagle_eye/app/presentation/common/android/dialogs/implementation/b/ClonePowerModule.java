/*
 * Supplies ClonePowerViewProxy as the view state, so each dismissDialog call from the presenter
 * goes through that proxy.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class ClonePowerModule extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {

        return new ClonePowerViewProxy();
    }
}

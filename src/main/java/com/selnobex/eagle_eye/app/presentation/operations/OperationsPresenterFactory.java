/*
 * Supplies Moxy with the view state for this screen: each call returns a new
 * ViewOperationsDispatcher.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class OperationsPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ViewOperationsDispatcher();
    }
}

/*
 * Supplies the view state for the list presenter; every getViewState call returns a new
 * OperationsListViewImpl, so nothing is shared between calls.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.ViewStateProvider;

public class OperationsListPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OperationsListViewImpl();
    }
}

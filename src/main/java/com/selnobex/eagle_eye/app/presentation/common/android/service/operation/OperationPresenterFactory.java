/*
 * Supplies the view state for operation services; every getViewState call builds a new
 * OperationStatusPresenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class OperationPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OperationStatusPresenter();
    }
}

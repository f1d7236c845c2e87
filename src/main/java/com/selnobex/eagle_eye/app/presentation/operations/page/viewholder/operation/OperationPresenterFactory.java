/*
 * Gives Moxy the view state for OperationPresenter. Each call returns a new OperationPresenter2,
 * so two presenters never share one.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class OperationPresenterFactory extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new OperationPresenter2();
    }
}

/*
 * Supplies a new SortViewState each time the MVP library asks for the sort dialog's view state.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class SortPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SortViewState();
    }
}

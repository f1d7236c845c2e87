/*
 * Supplies the sheet's MVP view state: getViewState returns a new SheetPresenter object on every
 * call.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class FileActionsSheetPresenterProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SheetPresenter();
    }
}

/*
 * Supplies the MVP library with a new ToolbarViewCommandProxy as the view state on every
 * getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.ViewStateProvider;

public class ToolbarPresenterFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ToolbarViewCommandProxy();
    }
}

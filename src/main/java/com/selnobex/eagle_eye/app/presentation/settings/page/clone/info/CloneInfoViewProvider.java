/*
 * Supplies the clone info screen's view state. Each getViewState call returns a new
 * CloneInfoViewImpl, so this provider never hands out the same instance twice.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CloneInfoViewProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CloneInfoViewImpl();
    }
}

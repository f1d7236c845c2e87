/*
 * Supplies the view state for the copies settings screen, creating a new CopiesViewBroadcaster on
 * every getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class CopiesSettingsController extends ViewStateProvider {
    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new CopiesViewBroadcaster();
    }
}

/*
 * Supplies the view state for the notifications screen. Each getViewState call returns a new
 * NotificationsViewState.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class NotificationsViewStateFactory extends ViewStateProvider {


    @Override
    public com.arellomobile.mvp.viewstate.MvpViewState<? extends MvpView> getViewState() {
        return new NotificationsViewState();
    }
}

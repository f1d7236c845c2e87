/*
 * Supplies a new NotificationsFilterViewState on each getViewState call, returned under the
 * MvpViewState supertype that Moxy's ViewStateProvider declares.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;

public class NotificationsFilterViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new NotificationsFilterViewState();
    }
}

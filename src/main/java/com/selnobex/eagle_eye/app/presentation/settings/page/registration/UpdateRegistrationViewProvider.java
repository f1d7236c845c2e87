/*
 * Gives Moxy the view state for the update-registration screen, returning a new
 * RegistrationViewState on every getViewState call.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class UpdateRegistrationViewProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationViewState();
    }
}

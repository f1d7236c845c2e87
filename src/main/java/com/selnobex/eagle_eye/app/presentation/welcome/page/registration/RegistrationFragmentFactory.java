/*
 * Gives the MVP framework a new RegistrationViewState each time it asks for the registration
 * view's state.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class RegistrationFragmentFactory extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RegistrationViewState();
    }

}

package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import com.arellomobile.mvp.MvpView;

/**
 * The update-registration screen. RegistrationViewState records and replays these calls.
 */
interface UpdateRegistrationView extends MvpView {
    void showFirstNameErrorState();

    void showFirstNameError();

    void showLastNameErrorState();

    void showLastNameError();

    void hideEmailError();

    void setEmailErrorText();

    void setEmailErrorVisible();

    void setRegisterButtonDisabled();

    void setRegisterButtonEnabled();

    void clearFields();
}

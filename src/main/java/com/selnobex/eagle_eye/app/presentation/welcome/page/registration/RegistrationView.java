/*
 * The presenter shows or hides an error for each of the first name, last name and e-mail fields,
 * marks the e-mail valid, switches the register button, progress bar and fields while a
 * registration runs, and finally moves on to the tutorial page.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.arellomobile.mvp.MvpView;

/**
 * The welcome registration page. RegistrationViewState records and replays these calls.
 */
interface RegistrationView extends MvpView {
    void showFirstNameError();

    void hideFirstNameError();

    void showLastNameError();

    void hideLastNameError();

    void showEmailError();

    void hideEmailError();

    void showEmailValid();

    void showRegisterButtonEnabled();

    void hideRegisterButtonEnabled();

    void setProgressBarVisible(boolean visible);

    void setRegisterButtonEnabled(boolean enabled);

    void setFieldsEnabled(boolean enabled);

    void showTutorialPage();
}

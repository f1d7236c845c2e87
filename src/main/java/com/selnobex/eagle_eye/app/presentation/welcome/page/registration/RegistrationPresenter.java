/*
 * Keeps the registration form in one UserInfoDto that is updated field by field from the fragment,
 * and drives the view through getViewState(). Each text setter trims its input, enables the
 * register button only while all three fields are non-empty, and clears that field's error.
 * submitRegistration checks all three fields and shows each result. Only when all of them pass
 * does it add device identifiers, save and hand on the data, and then move to the tutorial page.
 * skipRegistration leaves by the same exit without saving and marks registration as skipped.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import android.text.TextUtils;
import android.util.Patterns;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.regex.Pattern;

public class RegistrationPresenter extends BasePresenter2<RegistrationView> {

    UserInfoCache userInfoStore;
    HummingBirdDeviceStateModel deviceState;
    PolicyStateHolder registrationUseCase;

    /**
     * The single record that collects the form. sendRegistration adds the serial number and
     * product id to it before saving.
     */
    private final UserInfoDto userInfo = new UserInfoDto();

    @Override
    protected void injectDependencies() {
        ComponentHolder.getSharedComponent().inject(this);
    }

    void setFirstName(String firstName) {
        // Text is trimmed before storing, so input made only of spaces counts as empty and keeps
        // the button disabled.
        userInfo.setFirstName(firstName.trim());
        showRegistrationProgress(hasAllFields(userInfo));
        getViewState().hideFirstNameError();
    }

    void setLastName(String lastName) {
        userInfo.setLastName(lastName.trim());
        showRegistrationProgress(hasAllFields(userInfo));
        getViewState().hideLastNameError();
    }

    void setEmail(String email) {
        userInfo.setEmail(email.trim());
        showRegistrationProgress(hasAllFields(userInfo));
        getViewState().hideEmailError();
    }

    void setOptIn(boolean optIn) {
        // The opt-in does not change whether the button is enabled.
        userInfo.setOptIn(optIn);
    }

    void submitRegistration() {
        if (validateInput(userInfo)) {
            sendRegistration(userInfo);
        }
    }

    private boolean validateInput(UserInfoDto userInfoDto) {

        // A name is one run of letters followed by at most four more runs, each joined by one
        // space or hyphen. "Anne-Marie" passes, while "Jean  Luc" (two spaces), "R2" and a sixth
        // word all fail.
        boolean isValidFirstName = matchesPattern(userInfoDto.getFirstName(),
                Pattern.compile("^[\\p{L}]+([ -][\\p{L}]+){0,4}$"));
        showFirstNameValidation(!isValidFirstName);

        boolean isValidLastName = matchesPattern(userInfoDto.getLastName(),
                Pattern.compile("^[\\p{L}]+([ -][\\p{L}]+){0,4}$"));
        showLastNameValidation(!isValidLastName);

        boolean isValidEmail = matchesPattern(userInfoDto.getEmail(), Patterns.EMAIL_ADDRESS);
        // The two flags are always opposite, so the email field shows either the error or the
        // green tick.
        showEmailValidation(!isValidEmail, isValidEmail);

        // All three checks run before this return, so every field shows its result even when the
        // first one fails.
        return isValidEmail && isValidFirstName && isValidLastName;
    }

    private void sendRegistration(UserInfoDto userInfo) {
        getViewState().setProgressBarVisible(true);
        getViewState().setFieldsEnabled(false);

        DeviceInfo deviceInfo = deviceState.getDeviceInfo();
        // With no device info, the serial number and product id stay as they were before the
        // record is saved.
        if (deviceInfo != null) {
            userInfo.setSerialNumber(deviceInfo.getSerialNumber());
            userInfo.setProductId(deviceInfo.getProductId());
        }

        userInfoStore.saveUserInfo(userInfo);
        deviceState.handleRegistration(userInfo);

        // Runs right after the hand-off in the same call, so the progress state turned on above is
        // switched off again before this method returns.
        resetAndNavigateNext();
    }

    private boolean matchesPattern(String string, Pattern pattern) {
        // A null or empty string fails without reaching the pattern.
        return !TextUtils.isEmpty(string) && pattern.matcher(string).matches();
    }

    private void showFirstNameValidation(boolean error) {
        if (error) {
            getViewState().showFirstNameError();
        } else {
            getViewState().hideFirstNameError();
        }
    }

    private void showLastNameValidation(boolean error) {
        if (error) {
            getViewState().showLastNameError();
        } else {
            getViewState().hideLastNameError();
        }
    }

    private void showEmailValidation(boolean errorFirst, boolean validFirst) {
        if (errorFirst) {
            getViewState().showEmailError();
        } else if (validFirst) {
            getViewState().showEmailValid();
        } else {
            getViewState().hideEmailError();
        }
    }

    private boolean hasAllFields(UserInfoDto userInfo) {
        return !TextUtils.isEmpty(userInfo.getFirstName()) && !TextUtils.isEmpty(userInfo.getLastName())
                && !TextUtils.isEmpty(userInfo.getEmail());
    }

    /**
     * Despite the name, this only switches the register button on or off.
     */
    private void showRegistrationProgress(boolean controlsEnabled) {
        if (controlsEnabled) {
            getViewState().showRegisterButtonEnabled();
        } else {
            getViewState().hideRegisterButtonEnabled();
        }
    }

    void skipRegistration() {
        getViewState().setFieldsEnabled(false);
        resetAndNavigateNext();
        // The skip flag is set after navigation has been requested.
        deviceState.setSkipRegistration(true);
    }

    private void resetAndNavigateNext() {
        // Shared exit for submit and skip. It resets the progress UI, disables the button and
        // shows the tutorial page.
        getViewState().setProgressBarVisible(false);
        getViewState().setRegisterButtonEnabled(false);
        getViewState().showTutorialPage();
    }

}

/*
 * Holds the registration draft and the form rules for the update-registration screen. Each edit
 * arrives through updateFirstName, updateLastName, updateEmail or setOptIn, which store trimmed
 * values in one UserInfoDto. They reply with view-state commands: the register button is enabled
 * once all three text fields are non-empty, and the edited field's error marking is cleared.
 * register then checks name and email format and marks each field valid or invalid. On success it
 * adds device identifiers, saves the info, hands it to the device state model and tells the view
 * to clear the form.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import android.text.TextUtils;
import android.util.Patterns;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.regex.Pattern;

public class UpdateRegistrationPresenter extends BasePresenter2<UpdateRegistrationView> {

    /**
     * The single draft shared by every update method; it is never replaced, only filled in.
     */
    private final UserInfoDto userInfo = new UserInfoDto();

    HummingBirdDeviceStateModel deviceState;

    UserInfoCache userStore;

    ResourceProvider systemInfo;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void attachView(UpdateRegistrationView view) {
        super.attachView(view);
        // The toolbar is posted on every attach, so returning to the screen restores its back
        // button and title.
        setupToolbar();
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.ABOUT_UPDATE_REGISTRATION;
    }

    void updateFirstName(String value) {
        // Stored trimmed, so "  Anna " is kept as "Anna" and a field of only spaces counts as
        // empty.
        userInfo.setFirstName(value.trim());
        updateRegistrationButton(hasRequiredFields(userInfo));
        getViewState().showFirstNameErrorState();
    }

    void updateLastName(String value) {
        userInfo.setLastName(value.trim());
        updateRegistrationButton(hasRequiredFields(userInfo));
        getViewState().showLastNameErrorState();
    }

    void updateEmail(String value) {
        userInfo.setEmail(value.trim());
        updateRegistrationButton(hasRequiredFields(userInfo));
        getViewState().hideEmailError();
    }

    void setOptIn(boolean value) {
        userInfo.setOptIn(value);
    }

    void register() {
        // Validation and submission work on the object clone returns, not on the draft field.
        UserInfoDto userInfo = this.userInfo.clone();
        if (validateForm(userInfo)) {
            submitRegistration(userInfo);
        }
    }

    private boolean validateForm(UserInfoDto userInfo) {
        // Letters only, up to five words separated by a space or a hyphen
        boolean isFirstNameValid = matchesPattern(userInfo.getFirstName(),
                Pattern.compile("^[\\p{L}]+([ -][\\p{L}]+){0,4}$"));
        updateFirstNameError(!isFirstNameValid);

        // "Smith-Jones" matches as two hyphen-joined words, while "A B C D E F" has six words and
        // fails.
        boolean isLastNameValid = matchesPattern(userInfo.getLastName(),
                Pattern.compile("^[\\p{L}]+([ -][\\p{L}]+){0,4}$"));
        updateLastNameError(!isLastNameValid);

        boolean isEmailValid = matchesPattern(userInfo.getEmail(), Patterns.EMAIL_ADDRESS);
        updateEmailError(!isEmailValid, isEmailValid);

        // Each check and its error update run before this line, so all three fields are marked
        // even when an earlier one fails.
        return isEmailValid & isFirstNameValid & isLastNameValid;
    }

    private void submitRegistration(UserInfoDto userInfo) {
        DeviceInfo deviceInfo = deviceState.getDeviceInfo();
        // Without device info, the serial number and product id on the submitted object are left
        // as they were.
        if (deviceInfo != null) {
            userInfo.setSerialNumber(deviceInfo.getSerialNumber());
            userInfo.setProductId(deviceInfo.getProductId());
        }

        // Saved to the user store before the device state model handles it; the form is cleared
        // last.
        userStore.saveUserInfo(userInfo);
        deviceState.handleRegistration(userInfo);

        getViewState().clearFields();
    }

    private boolean matchesPattern(String value, Pattern pattern) {
        // Null and empty strings fail before the pattern is tried.
        return !TextUtils.isEmpty(value) && pattern.matcher(value).matches();
    }

    private void updateFirstNameError(boolean hasError) {
        if (hasError) {
            getViewState().showFirstNameError();
        } else {
            getViewState().showFirstNameErrorState();
        }
    }

    private void updateLastNameError(boolean hasError) {
        if (hasError) {
            getViewState().showLastNameError();
        } else {
            getViewState().showLastNameErrorState();
        }
    }

    private void updateEmailError(boolean hasError, boolean isEmailValid) {
        if (hasError) {
            getViewState().setEmailErrorText();
        } else if (isEmailValid) {
            getViewState().setEmailErrorVisible();
        } else {
            getViewState().hideEmailError();
        }
    }

    private boolean hasRequiredFields(UserInfoDto userInfo) {
        // Only checks that each field is present; validateForm checks the format when register is
        // called.
        return !TextUtils.isEmpty(userInfo.getFirstName())
                && !TextUtils.isEmpty(userInfo.getLastName())
                && !TextUtils.isEmpty(userInfo.getEmail());
    }

    private void updateRegistrationButton(boolean enabled) {
        if (enabled) {
            getViewState().setRegisterButtonEnabled();
        } else {
            getViewState().setRegisterButtonDisabled();
        }
    }

    private void setupToolbar() {
        eventBus.post(buildToolbar());
    }

    private ToolbarAppearance buildToolbar() {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(systemInfo.getString(R.string.update_registration_title))
                .build();
    }
}

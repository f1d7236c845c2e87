package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;

/**
 * Screen contract that SettingsPresenter calls through getViewState().
 */
interface SettingsView extends MvpView {

    void setConnected(boolean isConnected);

    void setLetterBoxMode(LetterBoxMode letterBoxMode);

    void showResetProgress();

    void openDeviceSettingsScreen();

    void openStorageScreen();

    void openLanguageScreen();

    void setHelpEnabled(boolean isHbConnected, boolean isWebConnection);

    void showHelpWebDialog();

    void showHelpProgress();

    void hideHelpProgress();

    void showHelpFallback(String deviceName);

    void openDocument(Uri uri, String contentType);

    /**
     * The presenter passes a string resource id here (R.string.help_url) together with
     * "text/html".
     */
    void showHelpPage(int textFileId, String contentType);

    void showKeepScreenOnWarning();

    void openSplashScreen();

    void showDeviceName(String deviceName);

    void showDeviceInfo(String firmwareVersion, String updatedDate);

    void showFirmwareStatus(String firmwareVersionNew, String firmwareVersion, String updatedDate);

    void showFirmwareDetails(String firmwareVersionNew, String firmwareVersion, String updatedDate);

    void showFirmwareReady();

    void showHelpError(int titleId, int messageId);

    void showAppUpdate(AppUpdateDto appUpdateDto);

    /**
     * Receives a drawable resource id taken from LetterBoxMode.getImageId().
     */
    void showToolbarTitle(int drawableResId);

    /**
     * Receives a LanguageItem ordinal, so it depends on the declaration order of those constants.
     */
    void showLanguageSelected(int ordinal);

    void setKeepScreenOnState(boolean isKeepScreenOnEnabled);

    void setKeepScreenOnEnabled(boolean isKeepScreenOnEnabled);

    void setFirmwareButtonEnabled(boolean isFirmwareButtonEnabled);

    void setFileOperationsEnabled(boolean isFileOperationsEnabled);

    void showDeviceBound();

    void showFirstOptionEnabled();

    void showFirstOptionDisabled();

    void showSecondOptionEnabled();

    void showSecondOptionDisabled();

    void showThirdOptionEnabled();

    void showThirdOptionDisabled();

    void showUpdateInProgress();

    void showUpdateToggleOn();

    void showUpdateToggleOff();

    void setProgressVisible(boolean isVisible);
}

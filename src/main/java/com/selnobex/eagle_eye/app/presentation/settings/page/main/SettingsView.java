/*
 * Declares the commands SettingsPresenter sends to the settings screen: dialogs to open, labels to
 * fill and enabled flags for switches and buttons. The presenter calls them through
 * getViewState(), and SettingsPresenterFactory supplies a SettingsViewState in that role.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.net.Uri;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;

interface SettingsView extends MvpView {

    void showHbState(boolean isConnected);

    void showLetterboxDialog(LetterBoxMode letterBoxMode);

    void openReportProblem();

    void openRenameDialog();

    void openResetDialog();

    void openResetInputDialog();

    void showPermissionDialog(boolean isHbConnected, boolean isWebConnection);

    void showHelpDialog();

    void showProgressBar();

    void hideProgressBar();

    void showHelpRemovedDialog(String deviceName);

    /**
     * Two overloads: a content Uri for the PDF found from the device, or a string resource id for
     * web help, each with its MIME type.
     */
    void openHelpFile(Uri uri, String contentType);

    void openHelpFile(int textFileId, String contentType);

    void showKeepScreenOnDialog();

    void openSplashScreen();

    void showDeviceName(String deviceName);

    void showFirmwareUpdated(String firmwareVersion, String updatedDate);

    void showFirmwareAvailable(String firmwareVersionNew, String firmwareVersion, String updatedDate);

    void showFirmwareReady(String firmwareVersionNew, String firmwareVersion, String updatedDate);

    void checkLocationPermission();

    void showErrorMessage(int titleId, int messageId);

    void showAppUpdateState(AppUpdateDto appUpdateDto);

    void showLetterboxColor(int drawableResId);

    /**
     * Receives the LanguageItem ordinal, not the item itself.
     */
    void changeLanguage(int ordinal);

    void changeSendTelemetryState(boolean isKeepScreenOnEnabled);

    void changeKeepScreenOn(boolean isKeepScreenOnEnabled);

    /**
     * true enables the button; the presenter sends false while firmware download or upgrade work
     * is running and when a FwUpdateReadyPositiveEvent arrives.
     */
    void changeFirmwareButtonState(boolean isFirmwareButtonEnabled);

    /**
     * Receives false while any ingest or clone operation is running.
     */
    void changeIngestRelativeButtonsState(boolean isFileOperationsEnabled);

    void closeSettings();

    void setIncrementalFeatureEnabled();

    void setIncrementalFeatureDisabled();

    void setBackupFeatureEnabled();

    void setBackupFeatureDisabled();

    void setSocialMediaFeatureEnabled();

    void setSocialMediaFeatureDisabled();

    void openSystemSettings();

    void showSendUsageDataEnabledDialog();

    void showSendUsageDataDisabledDialog();

    /**
     * Receives true when a factory reset starts and false only after it fails.
     */
    void changeResetState(boolean isVisible);
}

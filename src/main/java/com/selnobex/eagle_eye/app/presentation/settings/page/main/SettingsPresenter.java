/*
 * Drives the settings screen: the constructor subscribes to the language, connection, device name,
 * keep-screen-on, device info, firmware, app update and file operation streams, and each handler
 * turns an emission into a SettingsView call. Handlers for user actions mostly open dialogs, and
 * the confirmation handlers that follow write preferences or start device work. The factory reset
 * path is the longest chain: confirm, then resetConfig on the device, then local labels and
 * settings, then preferences and UI caches, and finally the splash screen. Firmware and
 * ingest-related buttons are enabled or disabled from folds over the current list of file
 * operations.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.net.Uri;
import android.os.Build;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.network.request.DeviceNameRequest;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceName;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.HelpManager;
import com.selnobex.eagle_eye.app.domain.cache.NotificationsManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.ScreenName;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.FwUpdateReadyPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.LogUtils;

import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class SettingsPresenter extends BasePresenter2<SettingsView> {

    /**
     * Package-private so the static setters in SettingsPresenter_MembersInjector, in the same
     * package, can assign them; none is final, and each is null until injected.
     */
    HelpManager helpManager;
    AppPreferences preferences;
    FileExplorerModel fileExplorerModel;
    RateAppManager appCache;
    FileOperationsModel fileOperationsModel;
    FirmwareUpgradeManager firmwareModel;
    HummingBirdDeviceStateModel deviceStateModel;
    LanguageModel languageModel;
    KeepScreenOnModel keepScreenOnModel;
    NotificationsManager storageCleaner;
    FirmwareLabelsInteractor firmwareLabelsInteractor;
    AppSettings appSettings;
    AppUpdateManager appUpdateModel;
    FileExplorerAppearanceInteractor sessionCache;
    FileBrowsingInteractor hummingBirdConfig;

    /**
     * Every subscribe method below dereferences injected fields, so injection must already have
     * filled them when this body runs; the order here only fixes which stream is subscribed first.
     */
    SettingsPresenter() {
        subscribeToLanguage();
        subscribeToConnectionState();
        subscribeToDeviceName();
        subscribeToKeepScreenOn();
        subscribeToDeviceInfo();
        subscribeToFirmwareState();
        subscribeToAppUpdate();
        subscribeToUpgradeProgress();
        subscribeToFileOperations();
    }

    @Override
    protected void initialize() {
        super.initialize();
        // Seeds the letterbox color and telemetry switch from stored preferences; the social media
        // toggle depends only on its preference, unlike the incremental and backup toggles, which
        // also need a live connection.
        getViewState().showLetterboxColor(preferences.getLetterBoxMode().getImageId());
        getViewState().changeSendTelemetryState(preferences.isSendTelemetry());
        updateNotificationToggle(preferences.isSocialMediaFeatureEnabled());
    }

    @Override
    protected void injectDependencies() {
        com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected ScreenName getAnalyticsEvent() {
        return ScreenName.SETTINGS;
    }

    void updateToolbar(ToolbarAppearance event) {
        eventBus.post(event);
    }

    void onRenameClick() {
        getViewState().openRenameDialog();
    }

    void onFactoryResetClick() {
        getViewState().openResetDialog();
    }

    void onFactoryResetConfirmed() {
        getViewState().openResetInputDialog();
    }

    void onLetterBoxClick() {
        LetterBoxMode letterBoxMode = preferences.getLetterBoxMode();
        getViewState().showLetterboxDialog(letterBoxMode);
    }

    void onReportClick() {
        getViewState().openReportProblem();
    }

    void setKeepScreenOn(boolean state) {
        keepScreenOnModel.saveKeepScreenOn(state);

        // The setting is saved on every toggle, but the extra dialog appears only when turning it
        // on and only on Android 8.0 (API 26) and newer.
        if (state && android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getViewState().showKeepScreenOnDialog();
        }
    }

    void onLocationPermissionsRequested() {
        preferences.setPermissionRequested(true);
    }

    void onFirmwareClick() {
        // Nothing happens in the NONE state; any other state asks the firmware manager to upgrade,
        // passing true and the BUTTON trigger.
        if (firmwareModel.getState() != FirmwareUpgradeManager.UpgradeState.NONE) {
            firmwareModel.requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
        }
    }

    void onHelpClick(boolean isWebConnection) {
        // Connected means a non-null connection state whose state is INITIATED, so a null state
        // counts as disconnected.
        boolean isHbConnected = deviceStateModel.getConnectionState() != null &&
                deviceStateModel.getConnectionState().getState() ==
                        HbConnectionStateDto.State.INITIATED;

        logger.debug("handleHelpClick, isHbConnected: {}; hasWebConnection: {}",
                isHbConnected, isWebConnection);

        // Four cases: connected with web shows the help dialog; connected without web loads the
        // help Uri from the device behind a progress bar; disconnected with web shows the help
        // dialog; disconnected without web shows an error.
        if (isHbConnected) {
            // Read before the async call so both callbacks name the device as it was when the user
            // clicked.
            final String deviceName = deviceStateModel.getDeviceName();
            if (isWebConnection) {
                getViewState().showHelpDialog();
            } else {
                getViewState().showProgressBar();
                getHelper().subscribe(helpManager.getHelpUri(),
                        uri -> openHelpPdf(deviceName, uri),
                        e -> onHelpDirectoryError(deviceName, e));
            }

        } else {
            if (isWebConnection) {
                getViewState().showHelpDialog();

            } else {
                getViewState().showErrorMessage(R.string.dialog_help_web_error_title, R.string.dialog_help_web_error_message);
            }
        }
    }

    private void openHelpPdf(String deviceName, Uri uri) {
        getViewState().hideProgressBar();

        // A null Uri is handled like a lookup error: the help-removed dialog names the device.
        if (uri != null) {
            getViewState().openHelpFile(uri, "application/pdf");
        } else {
            getViewState().showHelpRemovedDialog(deviceName);
        }
    }

    private void onHelpDirectoryError(String deviceName, Throwable e) {
        logger.warn("Error while check 'Help' directory: ", e);
        getViewState().hideProgressBar();
        getViewState().showHelpRemovedDialog(deviceName);
    }

    void onHelpConfirmed() {
        // Reached after the help dialog is accepted; opens the web help from the help_url string
        // resource as HTML.
        getViewState().openHelpFile(R.string.help_url, "text/html");
    }

    void onAppUpdateClick() {
        logger.debug("appUpdateClicked()");
        appUpdateModel.requestUpdate(true);
        analytics.trackClick(UiElement.SETTINGS_ABOUT_UPDATE);
    }

    void onPermissionSettingsClicked() {
        getViewState().openSystemSettings();
    }

    void onSendTelemetryChanged(boolean isDemoMode) {
        // Only shows the confirmation dialog for the new switch position; the preference is
        // written once that dialog is confirmed, or the switch is reverted by
        // onTelemetryDialogCancelled.
        if (isDemoMode) {
            getViewState().showSendUsageDataEnabledDialog();
        } else {
            getViewState().showSendUsageDataDisabledDialog();
        }
    }

    void onTelemetryAllowConfirmed() {
        setFirmwareDownloadAllowed(true);
        // After enabling, the permission dialog gets true and whether location permission was
        // already requested, as recorded by onLocationPermissionsRequested.
        getViewState().showPermissionDialog(true, preferences.isPermissionRequested());
    }

    void onTelemetryDisableConfirmed() {
        setFirmwareDownloadAllowed(false);
    }

    void onTelemetryDialogCancelled() {
        boolean autoBackupEnabled = preferences.isSendTelemetry();
        // Resets the switch to the stored value, undoing the position the user moved it to before
        // cancelling.
        getViewState().changeSendTelemetryState(autoBackupEnabled);
    }

    void setLetterBoxMode(LetterBoxMode mode) {
        getViewState().showLetterboxColor(mode.getImageId());
        preferences.setLetterBoxMode(mode);
    }

    void renameDevice(String deviceName) {
        // Leading and trailing whitespace is trimmed, so a name of only spaces is sent as an empty
        // string; deviceName must not be null.
        deviceStateModel.updateDeviceName(new DeviceNameRequest(deviceName.trim()));
    }

    void onFactoryResetInputConfirmed() {
        // Puts the view into its resetting state before the request; onResetFailed takes it out
        // again, while on success the screen moves to the splash instead.
        getViewState().changeResetState(true);
        // doOnNext clears firmware labels and app settings before the success callback receives
        // the same response, so device-related local data goes first and preferences and UI caches
        // follow in onResetCompleted.
        getHelper().subscribe(deviceStateModel
                        .resetConfig()
                        .doOnNext(this::onResetDataCleared),
                this::onResetCompleted,
                this::onResetFailed);
    }

    private void onResetDataCleared(ResponseBody completable) {
        firmwareLabelsInteractor.clearLabels();
        appSettings.reset();
    }

    private void onResetCompleted(ResponseBody completable) {
        // Restores each local store to its defaults; the reset start time below is written after
        // clearAll so it is not among the values cleared, and only then is the splash opened.
        appCache.resetRateData();
        preferences.clearAll();
        storageCleaner.resetFilters();
        sessionCache.setDefaultSortMode();
        sessionCache.switchToListView();
        keepScreenOnModel.resetKeepScreenOn();
        languageModel.resetLanguage();
        // The splash shows the device's reset progress from this moment
        preferences.setResetStartTime(System.currentTimeMillis());

        logger.debug("Reset, splash opened");

        getViewState().openSplashScreen();
    }

    private void onResetFailed(Throwable e) {
        // Only the view's resetting state is undone; if the error came after a response, the
        // labels and app settings cleared in onResetDataCleared stay cleared.
        getViewState().changeResetState(false);
        logger.error("Error occurred while resetting device", e);
    }

    @Subscribe
    public void onFwUpdateReady(FwUpdateReadyPositiveEvent event) {
        // When a FwUpdateReadyPositiveEvent is delivered the firmware button is disabled; the
        // progress stream in subscribeToUpgradeProgress can enable it again later.
        getViewState().changeFirmwareButtonState(false);
    }

    public void onLocationEnabled() {
        getViewState().checkLocationPermission();
    }

    private void subscribeToConnectionState() {
        getHelper().subscribe(deviceStateModel.subscribeToConnectionState(), this::onConnectionStateChanged,
                this::onDeviceInfoLoadError);
    }

    private void onConnectionStateChanged(HbConnectionStateDto state) {
        // Null or any state other than INITIATED counts as disconnected, and both feature toggles
        // need a connection: incremental enabled in preferences while disconnected gives true &&
        // false, so the view shows it disabled.
        final boolean isConnected = state != null && state.getState() == HbConnectionStateDto.State.INITIATED;
        getViewState().showHbState(isConnected);

        updateSwitchState(preferences.isIncrementalFeatureEnabled() && isConnected);
        updateDisplayToggle(preferences.isBackupFeatureEnabled() && isConnected);
    }

    private void onDeviceInfoLoadError(Throwable e) {
        logger.error("Error occurred while loading device info: ", e);
    }

    private void subscribeToDeviceName() {
        getHelper().subscribe(deviceStateModel.subscribeToDeviceName(), this::onDeviceNameChanged,
                this::onDeviceNameError);
    }

    private void onDeviceNameChanged(DeviceName deviceNameDto) {
        getViewState().showDeviceName(deviceNameDto.getDeviceName());
    }

    private void onDeviceNameError(Throwable e) {
        logger.error("Error occurred while observe device name: ", e);
    }

    private void subscribeToKeepScreenOn() {
        getHelper().subscribe(keepScreenOnModel.observeKeepScreenOnChanged(), this::onKeepScreenOnChanged,
                this::onKeepScreenOnError);
    }

    private void onKeepScreenOnChanged(Boolean isKeepScreenOn) {
        getViewState().changeKeepScreenOn(isKeepScreenOn);
    }

    private void onKeepScreenOnError(Throwable e) {
        logger.error("Error occurred while observe keep screen changed: ", e);
    }

    private void subscribeToDeviceInfo() {
        getHelper().subscribe(deviceStateModel.subscribeToDeviceInfo(), this::onDeviceInfoChanged,
                this::onDeviceInfoObserveError);
    }

    private void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        // A null device info shows an empty version, and the date is today's in
        // month/day/four-digit-year form rather than a stored date. The updated label is drawn
        // only in NONE, so it cannot replace the available or ready labels from
        // onFirmwareStateChanged.
        String firmwareVersion = deviceInfo != null ? deviceInfo.getFirmwareVersion() : "";
        String updatedDate = DateTime.now().toString("MM/dd/yyyy");
        FirmwareUpgradeManager.UpgradeState state = firmwareModel.getState();
        if (state == FirmwareUpgradeManager.UpgradeState.NONE) {
            getViewState().showFirmwareUpdated(firmwareVersion, updatedDate);
        }
    }

    private void onDeviceInfoObserveError(Throwable e) {
        logger.error("Error occurred while observe device info: ", e);
    }

    private void subscribeToFirmwareState() {
        getHelper().subscribe(firmwareModel.observeState(), this::onFirmwareStateChanged,
                this::onFirmwareStateError);
    }

    private void onFirmwareStateChanged(FirmwareUpgradeManager.UpgradeState state) {
        logger.debug("Firmware state: {}", state);
        // Uses the last device info cached in the model instead of waiting for an emission; null
        // again gives an empty current version.
        DeviceInfo deviceInfo = deviceStateModel.getDeviceInfo();
        String firmwareVersion = deviceInfo != null ? deviceInfo.getFirmwareVersion() : "";
        String updatedDate = DateTime.now().toString("MM/dd/yyyy");
        String firmwareVersionNew = firmwareModel.getVersion2();
        // AVAILABLE and READY show both the new version from getVersion2 and the current one;
        // every other state, NONE included, falls back to the updated label.
        switch (state) {
            case AVAILABLE:
                getViewState().showFirmwareAvailable(firmwareVersionNew,
                        firmwareVersion,
                        updatedDate);
                break;
            case READY:
                getViewState().showFirmwareReady(firmwareVersionNew,
                        firmwareVersion,
                        updatedDate);
                break;
            default:
                getViewState().showFirmwareUpdated(firmwareVersion, updatedDate);
        }
    }

    private void onFirmwareStateError(Throwable e) {
        logger.error("Error occurred while observe firmware state: ", e);
    }

    private void subscribeToAppUpdate() {
        // Pushes the current state at once, so the view has a value regardless of when
        // observeUpdateState first emits.
        getViewState().showAppUpdateState(appUpdateModel.getUpdateState());

        helper.subscribe(appUpdateModel.observeUpdateState(),
                this::onAppUpdateStateChanged,
                this::onAppUpdateError);
    }

    private void onAppUpdateStateChanged(AppUpdateDto update) {
        getViewState().showAppUpdateState(update);
    }

    private void onAppUpdateError(Throwable e) {
        logger.warn("Error while watching app update state", e);
    }

    // The firmware button stays disabled while a firmware download or upgrade is running
    private void subscribeToUpgradeProgress() {
        // Each file operations list collapses to a single flag that is true if any operation is a
        // firmware operation.
        Observable<Boolean> fileOperationsStream = fileOperationsModel
                .getFileOperationsObservable().flatMap(this::foldFileOperationsInProgress);

        Observable<Boolean> upgradeStatusStream = deviceStateModel
                .observeFirmwareUpgradeStatus().map(SettingsPresenter::isUpgradeInProgress);

        // combineLatest emits only after both streams have produced a value, then on each new
        // value from either, using the latest value of the other; downloads false with an
        // IN_PROGRESS upgrade gives false || true = true.
        getHelper().subscribe(Observable.combineLatest(fileOperationsStream, upgradeStatusStream, this::combineProgressFlags),
                this::onProgressChanged,
                this::onProgressError);
    }

    private Observable<Boolean> foldFileOperationsInProgress(List<FileOperation> fileOperations) {
        // reduce starts from false and emits once when the list is exhausted, so an empty list
        // gives false; for [non-firmware, firmware] the steps are false || false = false, then
        // false || true = true.
        return Observable.from(fileOperations).reduce(false, this::combineOperationInProgress);
    }

    private Boolean combineOperationInProgress(Boolean previous, FileOperation operation) {
        // Once previous is true, || skips isFirmwareOperation for the rest of the list.
        return previous || firmwareModel.isFirmwareOperation(operation);
    }

    private static Boolean isUpgradeInProgress(UpgradeStatus status) {
        // Only IN_PROGRESS counts; any other upgrade state yields false.
        return status.getState() == UpgradeStatus.UpgradeState.IN_PROGRESS;
    }

    private Boolean combineProgressFlags(Boolean downloadInProgress, Boolean upgradeInProgress) {
        logger.debug("Firmware downloadInProgress: {}, upgradeInProgress: {}",
                downloadInProgress, upgradeInProgress);
        return downloadInProgress || upgradeInProgress;
    }

    private void onProgressChanged(Boolean firmwareProgressInProgress) {
        // Inverted because the view takes true to enable the button.
        getViewState().changeFirmwareButtonState(!firmwareProgressInProgress);
    }

    private void onProgressError(Throwable e) {
        logger.error("Error while observe fw download/upgrade progress: ", e);
    }

    // File operation controls are disabled while any matching file operation is running
    private void subscribeToFileOperations() {
        getHelper().subscribe(fileOperationsModel
                        .getFileOperationsObservable()
                        .flatMap(SettingsPresenter::foldFileOperations),
                this::onFileOperationsChanged, this::onFileOperationsError);
    }

    private static Observable<Boolean> foldFileOperations(List<FileOperation> fileOperations) {
        // Same fold as the firmware one, but static and testing
        // FileOperationUtils.isIngestOrClone; an empty list yields false, which enables the
        // controls.
        return Observable.from(fileOperations).reduce(false, SettingsPresenter::combineFileOperation);
    }

    private static Boolean combineFileOperation(Boolean previous, FileOperation operation) {
        return previous || FileOperationUtils.isIngestOrClone(operation);
    }

    private void onFileOperationsChanged(Boolean fileOperationInProgress) {
        getViewState().changeIngestRelativeButtonsState(!fileOperationInProgress);
    }

    private void onFileOperationsError(Throwable e) {
        logger.error("Error while observe file operations: ", e);
    }

    private void subscribeToLanguage() {
        getHelper().subscribe(languageModel.observeLanguageChanged(),
                this::onLanguageChanged,
                this::onLanguageError);
    }

    private void onLanguageChanged(LanguageItem item) {
        // Passes the enum ordinal, so reordering the LanguageItem constants changes the number the
        // view receives.
        getViewState().changeLanguage(item.ordinal());
    }

    private void onLanguageError(Throwable e) {
        logger.error("Error occurred while observing language: ", e);
    }

    private void updateSwitchState(boolean isFirstOptionEnabled) {
        // Hands the flag and both view calls to CallbackUtils.runIfElse; the next two toggles
        // follow the same pattern.
        CallbackUtils.runIfElse(isFirstOptionEnabled,
                () -> showFirstOptionEnabled(),
                () -> showFirstOptionDisabled());
    }

    private void showFirstOptionEnabled(){
        getViewState().setIncrementalFeatureEnabled();
    }

    private void showFirstOptionDisabled(){
        getViewState().setIncrementalFeatureDisabled();
    }

    private void updateDisplayToggle(boolean isBackupEnabled) {
        CallbackUtils.runIfElse(isBackupEnabled,
                () -> showSecondOptionEnabled(),
                () -> showSecondOptionDisabled());
    }

    private void showSecondOptionEnabled(){
        getViewState().setBackupFeatureEnabled();
    }

    private void showSecondOptionDisabled(){
        getViewState().setBackupFeatureDisabled();
    }

    private void updateNotificationToggle(boolean isShareSocialEnabled) {
        CallbackUtils.runIfElse(isShareSocialEnabled,
                () -> showThirdOptionEnabled(),
                () -> showThirdOptionDisabled());
    }

    private void showThirdOptionEnabled(){
        getViewState().setSocialMediaFeatureEnabled();
    }

    private void showThirdOptionDisabled(){
        getViewState().setSocialMediaFeatureDisabled();
    }


    private void setFirmwareDownloadAllowed(boolean isAllowed) {
        // Writes the send-telemetry preference and sets the switch to match; both telemetry
        // confirmation handlers call it.
        preferences.setSendTelemetry(isAllowed);
        getViewState().changeSendTelemetryState(isAllowed);
    }

    void onSendReportLongClick() {
        // Without a root logs directory the long press does nothing; otherwise the logs folder
        // item goes to FileBrowsingInteractor.openFolder and settings close.
        if (LogUtils.getRootLogsDirectory() == null) {
            return;
        }
        hummingBirdConfig.openFolder(LogUtils.getLogsFolderItem());
        getViewState().closeSettings();
    }
}

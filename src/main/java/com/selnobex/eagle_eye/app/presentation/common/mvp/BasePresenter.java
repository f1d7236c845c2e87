/*
 * Base presenter for content screens. It subscribes at construction to device connection state,
 * firmware upgrade status, language, keep-screen-on, rate prompts and merge requests, and,
 * depending on the subclass, to dialog errors and to firmware and app update events. Each emission
 * becomes view calls. Dialog buttons post event-bus events, and the @Subscribe handlers turn these
 * into disconnects, store navigation or a firmware install. The concrete subclass decides which
 * screens get rate prompts, registration checks and update observers. Shared state is the current
 * language, the shown flag on each DialogError, and flags kept in firmwareUpdate and
 * connectionHelper.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ConnectivityChecker;
import com.selnobex.eagle_eye.app.data.android.system.KeepScreenOnManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.common.files.UserInfoValidator;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.NoDataAccessDialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.ConnectionFailedPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.DisconnectEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.FwUpdateReadyPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.IncorrectDatePositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.OpenStoreEvent;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.KeepScreenOnModel;
import com.selnobex.eagle_eye.app.domain.model.state.LanguageModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherPresenter;
import com.selnobex.eagle_eye.app.presentation.info.InfoPresenter;
import com.selnobex.eagle_eye.app.presentation.main.MainPresenter;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsPresenter;
import com.selnobex.eagle_eye.app.presentation.splash.SplashPresenter;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomePresenter;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

public abstract class BasePresenter<View extends ContentView> extends BasePresenter2<View> {
    protected HummingBirdDeviceStateModel deviceState;

    protected FileExplorerModel fileExplorerModel;

    protected FileOperationsModel fileOperations;

    protected FileBrowsingInteractor browsingInteractor;

    protected FileExplorerAppearanceInteractor appearanceInteractor;

    /**
     * Holds the connected-message flag: cleared on DISCONNECTED and set once showConnectedDevice
     * has shown its dialog.
     */
    protected DeviceInfoHelper connectionHelper;

    protected AppUpdateManager appUpdate;

    FileOperationServiceRunner jobsProcessor;

    /**
     * Gives localized strings for dialogs and applies the locale when the language changes.
     */
    protected ResourceProvider systemHelper;

    protected ErrorInteractor errorsModel;

    /**
     * Last language applied. It stays null until the first language emission, which lets
     * onLanguageChanged tell the initial value apart from a real change.
     */
    private LanguageItem language;
    /**
     * Besides starting upgrades, it holds the canceled flag, the version and the file size that
     * the firmware dialogs read.
     */
    protected FirmwareUpgradeManager firmwareUpdate;
    protected RateAppManager rateAppManager;
    protected UserInfoCache userInfo;
    protected LanguageModel languageModel;
    protected KeepScreenOnModel keepScreenOnModel;
    protected KeepScreenOnManager screenController;
    protected AppPreferences settings;
    protected ConnectivityChecker networkMonitor;

    /**
     * The overridable hooks needsInitialRequests and shouldCheckRegistration are called here,
     * before any subclass constructor body runs, so an override must not read subclass fields set
     * in that body.
     */
    public BasePresenter() {
        observeLanguage();
        subscribeConnectionState();
        observeFirmwareStatus();
        observeKeepScreen();
        observeDeviceRequests();
        observeMergeRequests();
        if (needsInitialRequests()) {
            observeDialogErrors();
        }
        if (shouldCheckRegistration()) {
            observeFirmwareUpdates();
            observeAppUpdates();
        }
    }

    /**
     * Returning false only stops live observation of dialog errors; attachView still shows the
     * pending errors once.
     */
    protected boolean needsInitialRequests() {
        return true;
    }

    protected boolean isSettingEnabled() {
        return settings.isFirstRun();
    }

    private void setScreenAwake(boolean screenAwake) {
        screenController.setKeepScreenOn(screenAwake);
    }

    public void setLanguage(LanguageItem language) {
        this.language = language;
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so losing the device while the screen was in the background
        // sends the user to the launcher on return.
        showNoConnection();
    }

    protected void showNoConnection() {
        // The launcher opens only when there is no connection state at all and upload mode is off.
        if (! deviceState.hasConnectionState()
                && !fileExplorerModel.isUploadMode()) {
            getView().tryOpenLauncherScreen();
        }
    }

    @Override
    public void attachView(View view) {
        super.attachView(view);
        // Errors that arrived while no view was attached were left unshown by the empty-view guard
        // in showDialogErrors, so they are shown here.
        showDialogErrors(errorsModel.getErrors());
        // The rate prompt is offered only on the main, settings, info and operations screens.
        if (isMainOrSettingsScreen()
                && rateAppManager.shouldShowRatePrompt()) {
            getView().showRateAppDialog();
        }
    }

    private boolean isMainOrSettingsScreen() {
        return this instanceof MainPresenter
                || this instanceof SettingsPresenter
                || this instanceof InfoPresenter
                || this instanceof OperationsPresenter;
    }

    protected void handleConnectionState(HbConnectionStateDto connectionState) {
        logger.debug("Handle connection state from BaseActivity: {}", connectionState);

        HbConnectionStateDto.State state = connectionState.getState();

        // The screen is kept awake only when the setting is on and the device is INITIATED. For
        // example, setting on with CONNECTED turns it off, and setting on with INITIATED turns it
        // on.
        setScreenAwake(keepScreenOnModel.getValue() && state == HbConnectionStateDto.State.INITIATED);

        switch (state) {
            case INITIATED:
                checkUserRegistration();

                // Only the main screen presenter starts the background firmware upgrade on
                // connection.
                if (this instanceof MainPresenter) {
                    firmwareUpdate.startUpgrade(FirmwareUpgradeManager.UpgradeTrigger.BACKGROUND);
                }
                showConnectedDevice();

                // Clearing the flag means a later INVALID_HASH_SUM shows the retry dialog again
                // rather than the dismiss-only one.
                firmwareUpdate.setCanceled(false);

                getView().disableIncorrectDateDialog();
                getView().disableIncorrectVersionDialog();

                deviceState.checkFirmwareUpdate();
            // INITIATED has no break, so it also runs this branch and hides the USB permission
            // dialog.
            case CONNECTED:
                getView().hideUsbPermissionDialog();
                break;
            case DISCONNECTED:
                getView().disableIncorrectVersionDialog();
                // Clearing this lets showConnectedDevice show its dialog again on the next
                // connection.
                connectionHelper.setConnectedMessageShown(false);
                firmwareUpdate.reset();
                break;
            case WRONG_API_VERSION:
                // The dialog buttons post OpenStoreEvent or DisconnectEvent, which onOpenStore and
                // onDisconnect below handle.
                getView().showIncorrectVersionDialog(this::postOpenStore, this::postDisconnect);
                break;
            case WRONG_API_DATE:
                getView().showIncorrectDateDialog(this::postIncorrectDate);
                break;
            default:
                logger.warn("Unknown connection state!");
                break;
        }
    }

    /**
     * Dialog callbacks go through the event bus instead of calling the handlers directly.
     */
    private void postOpenStore() {
        eventBus.post(new OpenStoreEvent());
    }

    private void postDisconnect() {
        eventBus.post(new DisconnectEvent());
    }

    private void postIncorrectDate() {
        eventBus.post(new IncorrectDatePositiveEvent());
    }

    @Subscribe
    public void onOpenStore(OpenStoreEvent event) {
        // The device is disconnected before the store page opens.
        deviceState.disconnect();

        getView().disableIncorrectVersionDialog();
        getView().openStore("https://play.google.com/store/apps/details?id=com.selnobex.eagle_eye.app");
    }

    @Subscribe
    public void onDisconnect(DisconnectEvent event) {
        deviceState.disconnect();
        getView().disableIncorrectVersionDialog();
    }

    /**
     * This overload of onDisconnect is chosen by the event type and closes the date dialog instead
     * of the version dialog.
     */
    @Subscribe
    public void onDisconnect(IncorrectDatePositiveEvent event) {
        deviceState.disconnect();
        getView().disableIncorrectDateDialog();
    }

    @Subscribe
    public void onConnectionFailedDialogClosed(ConnectionFailedPositiveEvent event) {
        deviceState.disconnect();
        getView().disableConnectionFailedDialog();
    }

    @Subscribe
    public void onFwUpdateReady(FwUpdateReadyPositiveEvent event) {
        // Without an attached view, the click is neither tracked nor acted on.
        if (getAttachedViews().isEmpty()) return;

        analytics.trackClick(UiElement.UPDATE_INSTALL_NOW);

        // External operations are cancelled first. The filter lets through only a true result, so
        // a false result ends the chain without starting the upgrade, and an error is only logged.
        helper.subscribe(
                fileOperations
                        .cancelExternalOperations()
                        .filter(BasePresenter::isTrue),
                this::startUpgrade, this::logCancelError
        );
    }

    private void startUpgrade(Boolean is) {
        deviceState.startUpgrade();
    }

    private void logCancelError(Throwable e) {
        logger.error("Error occurred while canceling operations: ", e);
    }

    private void trackInstallLater() {
        if (getAttachedViews().isEmpty()) return;

        analytics.trackClick(UiElement.UPDATE_INSTALL_LATER);
    }

    public void startAppUpdate() {
        if (getAttachedViews().isEmpty()) return;

        appUpdate.startUpdate();
    }

    /**
     * Finds the first source whose device id equals deviceId. TextUtils.equals handles null, so a
     * null id matches a source whose id is also null.
     */
    public void ingestDeviceFiles(String deviceId) {
        FileSource fs = null;
        for (FileSource item : deviceState.getFileSources()) {
            if (TextUtils.equals(deviceId, item.getDeviceId())) {
                fs = item;
                break;
            }
        }

        if (fs != null) {
            JobFileOperation op = JobFileOperation.Companion.createIngestOperation(
                    fs.getDeviceId(), fs.getAnyName(),
                    fs.getType(), true);

            fileOperations.propagateOperation(op);
        } else {
            // An unknown id only logs a warning; no operation is queued.
            logger.warn("Device '{}' not found", deviceId);
        }
    }

    public void checkFirmwareUpdate(FirmwareUpgradeManager.UpgradeTrigger trigger) {
        // With network, the user's agreement is recorded and a background upgrade starts. Without
        // it, a NO_CONNECTION event is built and fed to handleFirmwareState, so the same dialog
        // path reports the error.
        if (networkMonitor.isConnected()) {
            settings.setUpgradeUserAgreed(true);
            firmwareUpdate.startBackgroundUpgrade(trigger);
        } else {
            handleFirmwareState(new FirmwareUpgradeManager.FirmwareEvent(trigger,
                    FirmwareUpgradeManager.UpgradeStatus2.NO_CONNECTION));
        }
    }

    @Subscribe
    public void onUsbPermissionConfirmed() {
        logger.debug("User is agreed to request USB accessory permission");
        deviceState.requestUsbPermission();
    }

    public void updateDialogState(int code) {
        // onDialogErrorConfirmed passes the dialog's id here.
        errorsModel.dismissError(code);
    }

    private void subscribeConnectionState() {
        // Any error on this stream is logged as "Device not found", whatever its cause.
        helper.subscribe(
                deviceState.subscribeToConnectionState(),
                this::handleConnectionState,
                this::logDeviceNotFound
        );
    }

    private void logDeviceNotFound(Throwable e) {
        logger.warn("Device not found");
    }

    private void observeDialogErrors() {
        // observe takes no error callback, unlike the subscribe calls nearby.
        helper.observe(
                errorsModel.observeErrors(),
                this::showDialogErrors
        );
    }

    private void observeFirmwareStatus() {
        helper.subscribe(
                deviceState.observeFirmwareUpgradeStatus(),
                this::onUpgradeStatus,
                this::logUpgradeStatusError
        );
    }

    private void onUpgradeStatus(UpgradeStatus upgradeStatus) {
        logger.debug("Upgrade status: {}", upgradeStatus);

        applyUpgradeStatus(upgradeStatus);
        getView().updateUpgradeStatus(upgradeStatus, firmwareUpdate.getVersion2());
    }

    private void logUpgradeStatusError(Throwable e) {
        logger.warn("Error occurred while observe upgrade status: ", e);
    }

    private void observeLanguage() {
        helper.subscribe(
                languageModel.observeLanguageChanged(),
                this::onLanguageChanged,
                this::logLanguageError
        );
    }

    private void logLanguageError(Throwable e) {
        logger.error("Error while observe language change: ", e);
    }

    private void observeKeepScreen() {
        helper.subscribe(
                keepScreenOnModel.observeKeepScreenOnChanged(),
                this::updateKeepScreen,
                this::logKeepScreenError
        );
    }

    private void updateKeepScreen(Boolean enable) {
        // A null connection state counts as not initiated.
        boolean connectionInitiated = deviceState.getConnectionState() != null &&
                deviceState.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED;

        setScreenAwake(enable && connectionInitiated);
    }

    private void logKeepScreenError(Throwable e) {
        logger.error("Error while observe language change: ", e);
    }

    private void observeDeviceRequests() {
        // Rate prompts reach the view only on a qualifying screen with a view attached.
        helper.observe(
                rateAppManager
                        .observeRatePrompt()
                        .filter(this::shouldShowOperations),
                this::refreshView
        );
    }

    private Boolean shouldShowOperations(Void aVoid) {
        return isMainOrSettingsScreen() && !getAttachedViews().isEmpty();
    }

    private void refreshView(Void aVoid) {
        getView().showRateAppDialog();
    }

    private void observeFirmwareUpdates() {
        helper.observe(
                firmwareUpdate.observeEvents(),
                this::handleFirmwareState
        );
    }

    private void observeMergeRequests() {
        getHelper().subscribe(
                fileOperations.observerMergeFilesRequests(),
                this::onMergeFilesRequest,
                this::logMergeRequestError
        );
    }

    private void onMergeFilesRequest(MergeFilesRequest mergeFilesRequest) {
        getView().showMergeFilesDialog(mergeFilesRequest);
    }

    private void logMergeRequestError(Throwable e) {
        logger.warn("Error while waiting for files merge requests");
    }

    private void observeAppUpdates() {
        helper.observe(
                appUpdate.observeUpdateState(),
                this::handleAppUpdate,
                this::logAppUpdateError
        );
    }

    private void handleAppUpdate(AppUpdateDto appUpdateDto) {
        logger.debug("App update info: {}", appUpdateDto);

        // Only AVAILABLE reaches the view; the other states are logged or ignored.
        switch (appUpdateDto.getState()) {
            case NO_UPDATE:
                break;
            case AVAILABLE:
                logger.debug("App update is available");

                // startAppUpdate is the confirm action, and null is passed as the second callback.
                getView().showAppUpdateReadyDialog(appUpdateDto.getVersionName(),
                        appUpdateDto.getSize(),
                        this::startAppUpdate, null);

                break;
            case IN_PROGRESS:
                logger.debug("App update is in progress");
                break;
            case ERROR:
                logger.warn("Error in app update mechanism");
                break;
            case NOT_APPLICABLE:
                break;
            default:
                logger.warn("Unknown app update state");
        }
    }

    private void logAppUpdateError(Throwable t) {
        logger.warn("Error while watching app update state", t);
    }

    private void showDialogErrors(Set<DialogError> errors) {
        // Returning here leaves the shown flags untouched, so attachView can show these errors
        // later.
        if (getAttachedViews().isEmpty()) return;

        for (DialogError dialog : errors) {
            // Entries already shown are skipped, so repeated emissions of the same set do not show
            // them again.
            if (dialog.getShown()) continue;

            switch (dialog.getCode()) {
                // no data access error
                case 100002:
                    // Entries with this code must be NoDataAccessDialogError instances, or the
                    // cast throws.
                    NoDataAccessDialogError naError = (NoDataAccessDialogError) dialog;
                    // Confirming queues an ingest of the files from the error's source device.
                    getView().showNoDataAccessDialog(dialog, () -> onNoDataAccess(naError));
                    break;
                default:
                    // Non-DIALOG errors become toasts with no callback, so dismissError is never
                    // called for them from here.
                    if (dialog.getType() == DialogError.Type.DIALOG) {
                        getView().showErrorDialog(dialog, () -> onDialogErrorConfirmed(dialog));
                    } else {
                        getView().showToast(dialog.getMessage());
                    }
            }

            // Marked after dispatch, whichever branch ran.
            dialog.setShown(true);
        }
    }

    private void onNoDataAccess(NoDataAccessDialogError item) {
        ingestDeviceFiles(item.getSourceDeviceId());
    }

    private void onDialogErrorConfirmed(DialogError dialog) {
        updateDialogState(dialog.getId());
    }

    private void applyUpgradeStatus(UpgradeStatus upgradeStatus) {
        // An upgrade in progress keeps the screen awake whatever the setting is. Otherwise the
        // rule is the same as in updateKeepScreen.
        if (upgradeStatus.getState() == UpgradeStatus.UpgradeState.IN_PROGRESS) {
            setScreenAwake(true);
        } else {
            boolean connectionInitiated = deviceState.getConnectionState() != null &&
                    deviceState.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED;

            setScreenAwake(keepScreenOnModel.getValue() && connectionInitiated);
        }
    }

    void showConnectedDevice() {
        if (getAttachedViews().isEmpty()) return;

        // Every condition must hold. Setting the connected-message flag afterwards limits the
        // dialog to once per connection, until DISCONNECTED clears the flag.
        if (shouldCheckRegistration()
                && ! settings.isHuaweiBatteryDialogDismissed()
                && settings.isSwipeHintShown()
                && ! deviceState.isDisconnected()
                && connectionHelper.canShowConnectedMessage()
                && ! connectionHelper.isConnectedMessageShown()
                && deviceState.getDeviceName() != null) {
            getView().showHuaweiBatterySaveDialog(deviceState.getDeviceName());
            connectionHelper.setConnectedMessageShown(true);
        }
    }

    private void handleFirmwareState(FirmwareUpgradeManager.FirmwareEvent event) {
        // Read before the switch; AVAILABLE uses both values and READY uses the version.
        String version = firmwareUpdate.getVersion2();
        long fileSize = firmwareUpdate.getFileSize();

        switch (event.getStatus()) {
            case IN_PROGRESS:
                getView().showToast(R.string.settings_upgrade_load_process);
                break;
            case AVAILABLE:
                getView().showUpdateDialog(event.getTrigger(), version, fileSize);
                break;
            case NO_FIRMWARE:
                // The no-firmware and server-error dialogs appear only for the CHANGING_LABELS
                // trigger; other triggers stay silent.
                if (event.getTrigger() == FirmwareUpgradeManager.UpgradeTrigger.CHANGING_LABELS) {
                    getView().showErrorDismissDialog(
                            systemHelper.getString(R.string.dialog_firmware_no_updates_title),
                            systemHelper.getString(R.string.dialog_firmware_no_updates_message));
                }
                break;
            case SERVER_NOT_AVAILABLE:
                if (event.getTrigger() == FirmwareUpgradeManager.UpgradeTrigger.CHANGING_LABELS) {
                    getView().showErrorDismissDialog(
                            systemHelper.getString(R.string.dialog_firmware_no_updates_title),
                            systemHelper.getString(R.string.dialog_firmware_no_updates_server_message));
                }
                break;
            case INVALID_HASH_SUM:
                // The first failure shows a retry dialog and sets the canceled flag. A second
                // failure before INITIATED clears the flag shows the dismiss-only dialog instead.
                if (firmwareUpdate.getCanceled()) {
                    getView().showDismissDialog(systemHelper.getString(R.string.dialog_fw_incorrect_hash_second_title),
                            systemHelper.getString(R.string.dialog_fw_incorrect_hash_second_message));
                } else {
                    getView().showInvalidHashSumDialog(() -> retryFirmwareState(event));
                }

                // The flag is set only with a view attached, so a failure with no view does not
                // count as a first failure.
                if (!getAttachedViews().isEmpty()) {
                    firmwareUpdate.setCanceled(true);
                }
                break;
            case READY:
                // Install now posts FwUpdateReadyPositiveEvent, which onFwUpdateReady handles;
                // later only tracks the click.
                getView().showFirmwareUpdateReadyDialog(version, this::postFwUpdateReady, this::trackInstallLater);
                break;
            case NO_CONNECTION:
                String title;
                String message;
                // CHANGING_LABELS gets the no-updates wording; every other trigger gets the
                // web-error wording.
                if (event.getTrigger() == FirmwareUpgradeManager.UpgradeTrigger.CHANGING_LABELS) {
                    title = systemHelper.getString(R.string.dialog_firmware_no_updates_title);
                    message = systemHelper.getString(R.string.dialog_firmware_no_updates_connection_message);
                } else {
                    title = systemHelper.getString(R.string.dialog_firmware_web_error_title);
                    message = systemHelper.getString(R.string.dialog_firmware_web_error_message);
                }

                getView().showErrorDismissDialog(title, message);
                break;
            default: //nothing
        }
    }

    private void postFwUpdateReady() {
        eventBus.post(new FwUpdateReadyPositiveEvent());
    }

    private void retryFirmwareState(FirmwareUpgradeManager.FirmwareEvent event) {
        // The retry reuses the original trigger and goes through the network check again.
        checkFirmwareUpdate(event.getTrigger());
    }

    private void onLanguageChanged(LanguageItem languageItem) {
        logger.debug("Language has been updated: current: {}, new: {}", language, languageItem);

        // The first emission only sets the locale. After that, an item that differs by reference,
        // for example a change from one language to another, also updates the view, the device
        // languages and the file-source appearance. The same item again does nothing.
        if (language == null) {
            language = languageItem;
            systemHelper.setLocale(languageItem.getLocale());
        } else if (language != languageItem) {
            language = languageItem;
            getView().updateLanguage(languageItem);
            systemHelper.setLocale(languageItem.getLocale());

            deviceState.updateDevicesLanguage();
            appearanceInteractor.checkLanguageChange(deviceState.getFileSources());
        }
    }

    private void checkUserRegistration() {

        // Registration is not checked without an attached view, or when the device state asks to
        // skip it.
        if (getAttachedViews().isEmpty()) return;

        if (deviceState.isSkipRegistration()) return;

        if (shouldCheckRegistration()) {
            helper.subscribe(
                    userInfo
                            .getUserInfo()
                            .filter(this::isRegistrationSkipped),
                    this::onUserNotRegistered, this::logUserInfoError
            );
        }
    }

    private Boolean isRegistrationSkipped(UserInfoDto userInfoDto) {
        // True when the user info is incomplete or the follow-up tutorials are unwatched; only
        // then is the user sent to the welcome screen.
        return UserInfoValidator.isIncomplete(userInfoDto) || !settings.areFollowUpTutorialsWatched();
    }

    private void onUserNotRegistered(UserInfoDto ui) {
        logger.debug("Device seems to be not registered. Open welcome screen and disable select mode if enabled");

        getView().openWelcomeScreen();
        // Select mode is turned off as the user leaves for the welcome screen.
        appearanceInteractor.setSelectMode(false);
    }

    private void logUserInfoError(Throwable e) {
        logger.warn("Error while getting user information", e);
    }

    private boolean shouldCheckRegistration() {
        // The splash, welcome and launcher screens skip registration checks, the firmware and app
        // update observers, and the connected-device dialog.
        return ! (this instanceof SplashPresenter)
                && ! (this instanceof WelcomePresenter)
                && ! (this instanceof LauncherPresenter);
    }

    /**
     * Serves as the filter predicate above; a null value would throw NullPointerException on
     * unboxing.
     */
    private static Boolean isTrue(Boolean value) {
        return value;
    }
}

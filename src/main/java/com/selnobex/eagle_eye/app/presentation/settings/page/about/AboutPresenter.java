/*
 * Drives the About settings page: on start it checks the device connection state and, only when
 * that is INITIATED, subscribes to user info, device info, HUMMINGBIRD storage, firmware state,
 * firmware upgrade status and file operations, each feeding one AboutView call; otherwise it calls
 * showEmptyInfo. The app update state is shown and watched in every case. Two streams plus the
 * FwUpdateReadyPositiveEvent handler all set the same firmware button, so whichever call comes
 * last decides whether it is enabled. Clicks on the version and license rows go to the firmware,
 * app update and license collaborators.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.FwUpdateReadyPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.toolbar.ToolbarButton;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import rx.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class AboutPresenter extends BasePresenter2<AboutView> {

    /**
     * Package-private so AboutPresenterInjector in the same package can assign them; attachView
     * reads androidSystemUtils and onStart reads deviceStateModel, so these must be set before
     * either runs.
     */
    StoreManager userInfoRepository;
    HummingBirdDeviceStateModel deviceStateModel;
    FileOperationsModel fileOperationsModel;
    FirmwareUpgradeManager firmwareUpdateInteractor;
    LicenseInteractor licenseInteractor;
    ResourceProvider androidSystemUtils;
    AppUpdateManager appUpdateInteractor;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }


    @Override
    protected void onStart() {
        super.onStart();

        // A null state, or any state other than INITIATED, calls showEmptyInfo and subscribes none
        // of the device streams.
        HbConnectionStateDto connectionState = deviceStateModel.getConnectionState();
        if (connectionState != null && connectionState.getState() == HbConnectionStateDto.State.INITIATED) {
            loadUserInfo();
            loadCurrentUser();
            loadDeviceInfo();
            loadStorageInfo();
            observeFirmwareState();
            observeFirmwareUpgrade();
            observeFileOperations();
        } else {
            getView().showEmptyInfo();
        }

        // Sits outside the if, so the app version field is filled whether or not the device
        // connection is INITIATED.
        observeAppUpdate();
    }

    @Override
    public void attachView(AboutView view) {
        super.attachView(view);
        // Runs on each attach, posting a toolbar appearance with the back toggle and the
        // about_title string.
        showToolbar(buildToolbarAppearance(androidSystemUtils.getString(R.string.about_title)));
    }

    @Subscribe
    public void onFwUpdateReady(FwUpdateReadyPositiveEvent event) {
        // Disables the firmware button; a later emission from the file-operation or upgrade-status
        // stream can enable it again.
        getView().changeFirmwareButtonState(false);
    }

    /**
     * Handle update button pressed event.
     */
    void handleFirmwareClick() {
        // In the NONE state the click does nothing; otherwise an upgrade is requested with a true
        // flag and the BUTTON trigger.
        if (firmwareUpdateInteractor.getState() != FirmwareUpgradeManager.UpgradeState.NONE) {
            firmwareUpdateInteractor.requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
        }
    }

    /**
     * Handle update button pressed event.
     */
    void handleAppVersionClick() {
        logger.debug("handleAppVersionClick()");
        // A click while an update is IN_PROGRESS starts no new check; showAppUpdateState also
        // disables the button in that state.
        if (appUpdateInteractor.getAppUpdate().getState() != AppUpdateDto.State.IN_PROGRESS) {
            appUpdateInteractor.checkForUpdate(true);
        }
    }

    void handleAppLicenseClick() {
        logger.debug("handleAppLicenseClick");
        getView().openLicenseViewer(licenseInteractor.getLocalLicense());
    }

    void handleDeviceLicenseClick() {
        logger.debug("handleDeviceLicenseClick");

        getView().openLicenseViewer(licenseInteractor.getHummingBirdLicense());

    }

    /**
     * loadUserInfo and loadCurrentUser both end in view showUserInfo, one from getUserInfo and one
     * from observeUserInfo, so the user shown is whichever result arrived last.
     */
    private void loadUserInfo() {
        getHelper().subscribe(userInfoRepository.getUserInfo(), this::showUserInfo, this::onUserInfoError);
    }

    private void showUserInfo(UserInfoDto userInfoDto) {
        getView().showUserInfo(userInfoDto);
    }

    private void onUserInfoError(final Throwable error) {
        logger.error("Error occurred while loading user info: ", error);
    }

    private void loadCurrentUser() {
        getHelper().subscribe(userInfoRepository.observeUserInfo(), this::showCurrentUser, this::onCurrentUserError);
    }

    private void showCurrentUser(UserInfoDto userInfoDto) {
        getView().showUserInfo(userInfoDto);
    }

    private void onCurrentUserError(final Throwable error) {
        logger.error("Error occurred while loading user info: ", error);
    }

    private void loadDeviceInfo() {
        getHelper().subscribe(deviceStateModel.subscribeToDeviceInfo(), this::showDeviceInfo, this::onDeviceInfoError);
    }

    private void showDeviceInfo(DeviceInfo deviceInfo) {
        // Overwrites the name on the received DeviceInfo object itself with the model's device
        // name before it is shown.
        deviceInfo.setDeviceName(deviceStateModel.getDeviceName());

        getView().showDeviceInfo(deviceInfo);
    }

    private void onDeviceInfoError(final Throwable error) {
        logger.error("Error occurred while loading device info: ", error);
    }

    private void loadStorageInfo() {
        // Each emitted collection of sources is flattened into single items, and only
        // HUMMINGBIRD-typed ones reach showStorageInfo, one view call per match; a collection with
        // no match calls nothing.
        getHelper().subscribe(deviceStateModel.subscribeToDevicesUpdates()
                        .flatMap(Observable::from)
                        .filter(AboutPresenter::isHummingBirdSource),
                this::showStorageInfo,
                this::onStorageInfoError
        );
    }

    private static Boolean isHummingBirdSource(FileSource source) {
        return source.getType() == OpenableSource.Type.HUMMINGBIRD;
    }

    private void showStorageInfo(FileSource source) {
        getView().showStorageInfo(source);
    }

    private void onStorageInfoError(final Throwable error) {
        logger.error("Error occurred while loading storage info: ", error);
    }

    private void observeFileOperations() {
        // Each emitted list of operations becomes one Boolean, and the firmware button is enabled
        // only when it is false.
        getHelper().subscribe(fileOperationsModel.getFileOperationsObservable()
                        .flatMap(this::reduceFileOperations),
                this::updateFirmwareButtonForOperations,
                this::onFileOperationsError
        );
    }

    // Emits true when any of the operations is a firmware operation.
    private Observable<Boolean> reduceFileOperations(final List<FileOperation> fileOperations) {
        // An empty list emits the FALSE seed, so the button is enabled. Example: [non-firmware,
        // firmware] gives false||false = false, then false||true = true, so the button is
        // disabled.
        return Observable.from(fileOperations)
                .reduce(Boolean.FALSE, this::combineFileOperationStates);
    }

    private Boolean combineFileOperationStates(final Boolean accumulator, final FileOperation fileOperation) {
        // The || short-circuits, so isFirmwareOperation is not called for items after the first
        // match.
        return accumulator || firmwareUpdateInteractor.isFirmwareOperation(fileOperation);
    }

    private void updateFirmwareButtonForOperations(final Boolean isBusy) {
        getView().changeFirmwareButtonState(!isBusy);
    }

    private void onFileOperationsError(final Throwable error) {
        logger.error("Error while observe file operations: ", error);
    }

    private void observeFirmwareState() {
        getHelper().subscribe(firmwareUpdateInteractor.observeState(),
                this::showFirmwareState, this::onFirmwareStateError);
    }

    /**
     * Builds the firmware row from three strings, passed in this order: today's date as
     * MM/dd/yyyy, the device firmware version (empty when the model has no DeviceInfo), and
     * getVersion2 from the upgrade manager. AVAILABLE and READY choose their own title and a
     * download or upload icon; every other state uses the already-updated title, icon 0 and a null
     * third string.
     */
    private void showFirmwareState(FirmwareUpgradeManager.UpgradeState state) {
        DeviceInfo deviceInfo = deviceStateModel.getDeviceInfo();
        String version2 = deviceInfo != null ? deviceInfo.getFirmwareVersion() : "";
        String version = DateTime.now().toString("MM/dd/yyyy");
        String version1 = firmwareUpdateInteractor.getVersion2();
        int title = 0;
        int buttonImage = 0;

        switch (state) {
            case AVAILABLE:
                title = R.string.settings_upgrade_available;
                buttonImage = R.drawable.ic_settings_download;
                break;
            case READY:
                title = R.string.settings_upgrade_ready;
                buttonImage = R.drawable.ic_settings_upload;
                break;
            default:
                title = R.string.info_version_already_updated;
                version1 = null;
                break;
        }
        // By position, version2 lands in the view's version1 parameter and version1 in its
        // version2 parameter.
        getView().showVersionField(version, version2, version1, title, buttonImage);
    }

    private void onFirmwareStateError(final Throwable error) {
        logger.error("Error occurred while observe firmware state: ", error);
    }

    private void observeFirmwareUpgrade() {
        // Each upgrade status maps to whether it is IN_PROGRESS, and the button is enabled only
        // when it is not.
        this.getHelper().subscribeLatest(deviceStateModel.observeFirmwareUpgradeStatus()
                        .map(AboutPresenter::isUpgradeInProgress),
                this::updateFirmwareButtonForUpgrade);
    }

    private static Boolean isUpgradeInProgress(UpgradeStatus upgradeStatus) {
        return upgradeStatus.getState() == UpgradeStatus.UpgradeState.IN_PROGRESS;
    }

    private void updateFirmwareButtonForUpgrade(Boolean isInProgress) {
        getView().changeFirmwareButtonState(!isInProgress);
    }

    private void observeAppUpdate() {
        // The current state is shown before subscribing, so the field is filled without waiting
        // for the first emission.
        AppUpdateDto initialValue = appUpdateInteractor.getAppUpdate();
        showAppUpdateState(initialValue);
        getHelper().subscribe(appUpdateInteractor.observeAppUpdate(),
                this::showAppUpdateState, this::onAppUpdateError);
    }

    private void onAppUpdateError(final Throwable error) {
        logger.warn("Error while watching the app update state");
    }

    private void showAppUpdateState(AppUpdateDto state) {
        // state and its date must be non-null, as both are dereferenced. Example: AVAILABLE,
        // IN_PROGRESS or ERROR with a versionName other than the literal below gives the available
        // title and download icon; NOT_APPLICABLE leaves title and icon at 0; any other state
        // shows already-updated with no icon and a null version.
        String appVersionButtonText = state.getDate().toString();
        String version = state.getVersionName();
        int startButtonIcon = 0;

        int title = 0;
        switch (state.getState()) {
            case AVAILABLE:
            case IN_PROGRESS:
            case ERROR:
                title = R.string.settings_upgrade_available;
                startButtonIcon = R.drawable.ic_settings_download;
                break;
            case NOT_APPLICABLE:
                title = 0;
                version = null;
                break;
            default:
                title = R.string.info_version_already_updated;
                version = null;
        }

        // The offered version is the installed one: nothing to update.
        if (TextUtils.equals(version, "01.00.22.12")) {
            title = R.string.info_version_already_updated;
            startButtonIcon = 0;
            version = null;
        }

        // Enabled in every state but IN_PROGRESS, including ERROR, where a click reaches
        // checkForUpdate again.
        getView().changeAppUpdateButtonState(state.getState() != AppUpdateDto.State.IN_PROGRESS);
        // The literal goes in as the second string in every state.
        getView().showAppVersionField(appVersionButtonText, "01.00.22.12", version, title, startButtonIcon);
    }

    private void showToolbar(ToolbarAppearance appearance) {
        this.eventBus.post(appearance);
    }

    private ToolbarAppearance buildToolbarAppearance(String title) {
        return ToolbarAppearance.Companion.builder()
                .toggleState(ToolbarButton.BACK)
                .title(title)
                .build();
    }
}

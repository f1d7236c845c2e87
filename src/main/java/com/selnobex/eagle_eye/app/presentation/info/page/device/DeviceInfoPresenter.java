/*
 * Drives the device information page. loadSource stores the opened source, shows its details,
 * toolbar and battery level, then subscribes to streams chosen by the source type. A HUMMINGBIRD
 * source follows device info, firmware upgrade state, file operations and job errors. A LOCAL
 * source polls for devices every five seconds and follows updates to its own device. Every type
 * follows the device list to drive the clone controls. All callbacks share the source field, so
 * loadSource must run before any other method that reads it.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.JobError;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.FwUpdateReadyPositiveEvent;
import com.selnobex.eagle_eye.app.domain.model.event.toolbar.ToolbarAppearance;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

public class DeviceInfoPresenter extends BasePresenter2<DeviceInfoView> {

    @Inject
    AppPreferences settings;

    @Inject
    FileOperationsModel fileOperations;

    @Inject
    HummingBirdDeviceStateModel deviceState;

    @Inject
    FirmwareUpgradeManager firmwareUpdate;

    @Inject
    ErrorInteractor jobErrors;

    /**
     * The source shown on this page. loadSource sets it, onDeviceUpdated replaces it, and the
     * battery, clone and disable-clone logic reads it.
     */
    private FileSource source;

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Subscribe
    public void onFwUpdateReady(FwUpdateReadyPositiveEvent e) {
        getViewState().changeVersionState(false);
    }

    void loadSource(FileSource source) {
        // Assigned first because updateBatteryInfo and the clone logic read this field instead of
        // the parameter.
        this.source = source;
        getViewState().showDeviceInfo(source);
        updateBatteryInfo();
        getViewState().updateToolbar(source);
        // Types other than HUMMINGBIRD and LOCAL get only the device-list subscription below.
        if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
            subscribeDeviceInfo();
            subscribeFirmwareState();
            subscribeFileOperations();
            subscribeJobErrors();
        } else if (source.getType() == OpenableSource.Type.LOCAL) {
            subscribeDevices();
        }
        // Runs for every source type. For LOCAL this is a second subscription to the same
        // device-updates stream used in subscribeDevices.
        subscribeDevicesUpdates();
    }

    void applyToolbarAppearance(ToolbarAppearance toolbar) {
        eventBus.post(toolbar);
    }

    void onUpdateClicked() {
        // Does nothing while the state is NONE, the state that shows the already-updated text.
        // Otherwise the upgrade is requested with the flag true and tagged as coming from the
        // button.
        if (firmwareUpdate.getState() != FirmwareUpgradeManager.UpgradeState.NONE) {
            firmwareUpdate.requestUpgrade(true, FirmwareUpgradeManager.UpgradeTrigger.BUTTON);
        }
    }

    void showDevices(List<FileSource> devices) {
        // With exactly one device the plain clone button is also shown. The device dialog is shown
        // for any list size, including an empty one.
        if (devices.size() == 1) {
            getViewState().showCloneButton();
        }
        getViewState().showCloneDialog(devices);
    }

    void onDisableCloneClicked() {
        getViewState().showDisableCloneSingleDialog();
    }

    void disableCloneDevice() {
        // Needs the deviceId of the current source, so loadSource must have run. The disable
        // button is turned off at once, without waiting for the device list to report the change.
        deviceState.disableCloneDevice(source.getDeviceId());
        getViewState().disableCloneDisableButton();
    }

    private void updateBatteryInfo() {
        switch (source.getType()) {
            case LOCAL:
                getViewState().showLocalBatteryLevel();
                break;

            case HUMMINGBIRD:
                subscribeBatteryLevel();
                break;

            // Any other type has no battery source, so the view gets null.
            default:
                getViewState().showBatteryLevel(null);
                break;
        }
    }

    private void subscribeBatteryLevel() {
        // take(1) reads the level once per loadSource, so the battery value does not follow later
        // device-info emissions.
        getHelper().subscribe(deviceState.subscribeToDeviceInfo().take(1),
                this::showBatteryLevel, this::logBatteryLevelError);
    }

    private void showBatteryLevel(DeviceInfo info) {
        getViewState().showBatteryLevel(info.getBatteryLevel());
    }

    private void logBatteryLevelError(Throwable throwable) {
        logger.error("Error occurred while loading device info: ", throwable);
    }

    private void subscribeDeviceInfo() {
        getHelper().subscribe(deviceState.subscribeToDeviceInfo(),
                this::showDeviceInfo, this::logDeviceInfoError);
    }

    private void showDeviceInfo(DeviceInfo deviceInfo) {
        // Null info gives an empty version string, and the date comes from the phone's clock as
        // month/day/year, not from the device.
        String version = ((deviceInfo != null) ? deviceInfo.getFirmwareVersion() : "");
        String date = DateTime.now().toString("MM/dd/yyyy");
        // Only writes the version field while the state is NONE. In other states showFirmwareState
        // owns the field and this emission is skipped.
        if (firmwareUpdate.getState() == FirmwareUpgradeManager.UpgradeState.NONE) {
            getViewState().showVersionField(date, version, null, R.string.info_version_already_updated, 0);
        }
    }

    private void logDeviceInfoError(Throwable throwable) {
        logger.error("Error occurred while observe device info: ", throwable);
    }

    private void subscribeFirmwareState() {
        getHelper().subscribe(firmwareUpdate.observeState(),
                this::showFirmwareState, this::logFirmwareStateError);
    }

    private void showFirmwareState(FirmwareUpgradeManager.UpgradeState state) {
        // Reads the last cached device info, because a state change does not carry a version.
        // Example: READY with getVersion2 returning a version gives the upgrade-ready text, the
        // upload icon and that version as the new one.
        DeviceInfo info = deviceState.getDeviceInfo();
        String version = ((info != null) ? info.getFirmwareVersion() : "");
        String date = DateTime.now().toString("MM/dd/yyyy");
        String versionNew = firmwareUpdate.getVersion2();

        int statusTextRes = 0;
        int statusIconRes = 0;

        switch (state) {
            // Listed first but still only matches NONE and other unlisted states. It clears the
            // new version and leaves the icon at 0.
            default:
                statusTextRes = R.string.info_version_already_updated;
                versionNew = null;
                break;

            case AVAILABLE:
                statusTextRes = R.string.settings_upgrade_available;
                statusIconRes = R.drawable.ic_settings_download;
                break;

            case READY:
                statusTextRes = R.string.settings_upgrade_ready;
                statusIconRes = R.drawable.ic_settings_upload;
                break;
        }

        getViewState().showVersionField(date, version, versionNew, statusTextRes, statusIconRes);
    }

    private void logFirmwareStateError(Throwable throwable) {
        logger.error("Error occurred while observe firmware state: ", throwable);
    }

    private void subscribeFileOperations() {
        // flatMap turns each list of operations into one Boolean through checkFileOperations, so
        // showUpgradeAvailability runs once per list.
        getHelper().subscribe(fileOperations.getFileOperationsObservable()
                .flatMap(this::checkFileOperations),
                this::showUpgradeAvailability, this::logFileOperationsError);
    }

    // Emits true when any of the operations blocks a firmware upgrade
    private rx.Observable checkFileOperations(List<FileOperation> operations) {
        return rx.Observable.from(operations).reduce(Boolean.FALSE, this::accumulateBlocking);
    }

    /**
     * Once blocking is true, || short-circuits, so isFirmwareOperation is not called for the remaining
     * operations. The FALSE seed means an empty list never blocks.
     */
    private Boolean accumulateBlocking(Boolean blocking, FileOperation operation) {
        return blocking || firmwareUpdate.isFirmwareOperation(operation);
    }

    private void showUpgradeAvailability(Boolean blocking) {
        // Example: blocking false with no upgrade in progress enables the control. Blocking true,
        // or an upgrade in progress, disables it.
        getViewState().changeVersionState(!blocking.booleanValue() && !deviceState.isUpgradeInProgress());
    }

    private void logFileOperationsError(Throwable throwable) {
        logger.error("Error while observe file operations: ", throwable);
    }

    private void subscribeJobErrors() {
        getHelper().observe(jobErrors.observeJobErrors(),
                this::onJobError, this::logJobErrorsError);
    }

    private void onJobError(JobError error) {
        // Any job error hides the clone button, whatever the error.
        getViewState().hideCloneButton();
    }

    private void logJobErrorsError(Throwable throwable) {
        logger.warn("Error while observing job errors: ", throwable);
    }
    private void subscribeDevices() {
        // Ticks every 5 seconds under the key devices_refresh. onBackpressureDrop drops ticks that
        // the subscriber cannot yet take, so they do not queue up.
        getHelper().subscribeKeyed("devices_refresh", rx.Observable.interval(5L, TimeUnit.SECONDS).onBackpressureDrop(),
                this::onRefreshTick, this::logDeviceRefreshError);
        // Each emitted list is flattened into single devices, and only those with the same device
        // id as source reach onDeviceUpdated.
        getHelper().observe(deviceState.subscribeToDevicesUpdates()
                .flatMap(rx.Observable::from)
                .filter(this::isSameDevice), this::onDeviceUpdated, this::logDeviceWatchError);
    }

    private void onRefreshTick(Long tick) {
        deviceState.refreshDevices();
    }

    private void logDeviceRefreshError(Throwable th) {
        logger.warn("Error while updating devices", th);
    }

    private Boolean isSameDevice(FileSource fileSource) {
        // TextUtils.equals treats two null ids as equal and a single null as unequal.
        return TextUtils.equals(source.getDeviceId(), fileSource.getDeviceId());
    }

    private void onDeviceUpdated(FileSource deviceInfo) {
        logger.debug("Got updated device: {}", deviceInfo);
        // Later clone checks and disableCloneDevice then use this updated entry.
        source = deviceInfo.copy();
        getViewState().showDeviceInfo(source);
    }

    private void logDeviceWatchError(Throwable th) {
        logger.warn("Error while watching devices", th);
    }

    private void subscribeDevicesUpdates() {
        getHelper().observe(deviceState.subscribeToDevicesUpdates(),
                this::onDevicesUpdated, this::logDevicesError);
    }

    private void onDevicesUpdated(List<FileSource> devices) {
        // showCloneTargets runs before updateCloneTargetState, and both read the current source.
        showCloneTargets(devices);
        updateCloneTargetState(devices);
    }

    private void logDevicesError(Throwable th) {
        logger.warn("Error while observing devices: ", th);
    }

    private void showCloneTargets(List<FileSource> devices) {
        List<FileSource> targets = new ArrayList<>();
        // A device becomes a clone target only when backup is enabled, the source is HUMMINGBIRD,
        // the device has a USB volume for the source, its used size is known (not -1) and no CLONE
        // operation is active on it. For a LOCAL source the list stays empty.
        if (settings.isBackupFeatureEnabled() && source.getType() == OpenableSource.Type.HUMMINGBIRD) {
            for (FileSource device : devices) {
                if (FileOperationUtils.hasUsbVolumeFor(device, source)
                        && device.getTotalUsed() != -1L
                        && !FileOperationUtils.hasActiveOperation(fileOperations, device, FileOperation.Type.CLONE)) {
                    targets.add(device);
                }
            }
        }
        // A pending executing operation forces the plain button even when targets exist.
        if (targets.isEmpty() || FileOperationUtils.hasPendingOperation(fileOperations.getExecutingOperations())) {
            getViewState().showCloneButton();
        } else {
            getViewState().showCloneTargets(targets);
        }
    }

    private void updateCloneTargetState(List<FileSource> devices) {
        if (!settings.isBackupFeatureEnabled()) {
            return;
        }
        for (FileSource device : devices) {
            // Matches by getId, not deviceId, and copies the matched entry's clone-target flag
            // onto source. Example: a clone target with no active clone enables the disable-clone
            // button, and a running clone disables it. Every match is applied, so with duplicates
            // the last one decides.
            if (source.getId().equals(device.getId())) {
                source.setCloneTarget(device.isCloneTarget());
                boolean activeClone = FileOperationUtils.hasActiveOperation(fileOperations, source, FileOperation.Type.CLONE);
                boolean showDisableClone = device.isCloneTarget() && !activeClone;
                setCloneButtonVisible(showDisableClone);
            }
        }
    }

    private void setCloneButtonVisible(boolean visible) {
        if (visible) {
            getViewState().enableCloneDisableButton();
        } else {
            getViewState().disableCloneDisableButton();
        }
    }
}

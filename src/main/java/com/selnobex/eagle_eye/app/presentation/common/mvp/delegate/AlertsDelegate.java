/*
 * Turns device, storage, file-operation and settings events into alert dialogs and a battery-alert
 * stream. Each dialog is shown on the registered activity, or held until an activity registers.
 * The constructor wires every source through rxHelper. The battery, temperature and free-space
 * checks keep the last reading in fields, so an alert fires on a change rather than on every
 * update, and they show a dialog only when the cached user info is complete. Dialogs built with no
 * activity wait in a FIFO queue, and the unformatted-device dialog waits in a separate single
 * slot; register drains both. Ingest offers go to the job alerts delegate, which is attached only
 * outside the selection modes.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.network.request.IngestConfig;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo.TemperatureStatus;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.files.FileOperationUtils;
import com.selnobex.eagle_eye.app.domain.common.files.UserInfoValidator;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.BatteryAlert;
import com.selnobex.eagle_eye.app.domain.model.entities.DebugDeviceInfo;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks.CompletedTasksDialog;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CollectionUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;
import com.selnobex.eagle_eye.app.presentation.operations.OperationsActivity;
import com.selnobex.eagle_eye.app.presentation.settings.page.main.SettingsItem;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlertsDelegate {

    private static final Logger LOG = LoggerFactory.getLogger("AlertsDelegate");
    /**
     * A new reading that lands exactly on one of these levels raises a critical alert; for example
     * 10 and 5 alert, but 9 does not.
     */
    private static final List<Integer> criticalLevels = Arrays.asList(10, 5, 1, 0);
    /**
     * While an ingest operation is present, these exact levels also raise a critical alert; the
     * list adds 20 to the critical levels.
     */
    private static final List<Integer> batteryLevels = Arrays.asList(20, 10, 5, 1, 0);
    @NonNull
    private final HummingBirdDeviceStateModel deviceStateModel;
    @NonNull
    private final ResourceProvider resources;
    @NonNull
    private final UserInfoCache userRepository;
    @NonNull
    private final JobAlertsDelegate dialogManager;
    @NonNull
    private final AppPreferences deviceSettings;
    @NonNull
    private final RxHelper rxHelper;
    /**
     * Holds dialogs built while no activity is registered, and register shows them in arrival
     * order; a completed-tasks summary meant for the operations screen is dropped instead.
     */
    private Queue<BaseDialogFragment> pendingDialogs = new LinkedList<>();
    /**
     * Single slot for the unformatted-device dialog: a newer dialog replaces it, and it is cleared
     * once a hummingbird source reports volumes.
     */
    private BaseDialogFragment pendingDialog;
    private AppCompatActivity activity;
    /**
     * Free-space percent from the last update, or -1 when no hummingbird source was present, which
     * lets the next low reading alert again.
     */
    private float lastFreeSpacePercent = -1;
    /**
     * Battery level of the previous reading, -1 before the first; both battery checks compare
     * against it before it is overwritten.
     */
    private int lastBatteryLevel = -1;
    @NonNull
    private final FileOperationsModel fileOperationsModel;
    @NonNull
    private final FileExplorerModel fileExplorerModel;
    /**
     * Carries major battery alerts; as a BehaviorSubject it replays the latest one to new
     * subscribers and keeps it for getLastBatteryAlert.
     */
    private rx.subjects.BehaviorSubject<BatteryAlert> batteryAlertSubject = rx.subjects.BehaviorSubject.create();

    public AlertsDelegate(@NonNull final RxHelper rxHelper,
                          @NonNull final HummingBirdDeviceStateModel deviceStateModel,
                          @NonNull final FileExplorerModel fileExplorerModel,
                          @NonNull final FileOperationsModel fileOperationsModel,
                          @NonNull final ResourceProvider resources,
                          @NonNull final UserInfoCache userRepository,
                          @NonNull final JobAlertsDelegate dialogManager,
                          @NonNull final AppPreferences deviceSettings) {
        this.rxHelper = rxHelper;
        this.deviceStateModel = deviceStateModel;
        this.fileExplorerModel = fileExplorerModel;
        this.fileOperationsModel = fileOperationsModel;
        this.resources = resources;
        this.userRepository = userRepository;
        this.dialogManager = dialogManager;
        this.deviceSettings = deviceSettings;
        // Each device-info update drives both the battery check and the temperature check.
        rxHelper.subscribe("battery_level", deviceStateModel.subscribeToDeviceInfo(), this::checkBattery);
        rxHelper.subscribe("free_space", deviceStateModel.subscribeToDevicesUpdates(), this::checkFreeSpace);
        rxHelper.subscribe("unsafe_device_eject", deviceStateModel.subscribeToEjectedDevices(), this::showUnsafeEjectWarning);
        // Fires on any device update where no hummingbird source has volumes and the connection
        // state is INITIATED; the first filter also clears a held dialog as a side effect.
        rxHelper.subscribe("disk_formatted", deviceStateModel
                .subscribeToDevicesUpdates()
                .filter(this::noHummingbirdVolumes)
                .filter(deviceListUpdate -> isConnectionInitiated()), this::showNotFormattedDialog);
        // Flattens each operation list into single operations; every ingest or clone that is ready
        // to be queued re-checks the battery with allowOnDisconnect set.
        rxHelper.subscribe("ingest_operations", fileOperationsModel
                .getFileOperationsObservable()
                .flatMap((rx.functions.Func1<List<FileOperation>, rx.Observable<FileOperation>>) rx.Observable::from)
                .filter(fileOperation -> FileOperationUtils.isIngestOrClone(fileOperation) && fileOperation.getState() == FileOperation.State.READY_TO_BE_QUEUED), this::onIngestOperation);
        rxHelper.subscribe(deviceStateModel.observeIngestConfig(), this::showIncrementalDialog);
        // Each selection stream reads the other flag from the model, so the job alerts delegate
        // always sees the combined state.
        rxHelper.subscribe(fileExplorerModel.observeSelectDestinationMode(), (selectDestinationMode) -> updateSelectionDialogs(fileExplorerModel.isSelectMode(), selectDestinationMode));
        rxHelper.subscribe(fileExplorerModel.observeSelectMode(), (selectMode) -> updateSelectionDialogs(selectMode, fileExplorerModel.isSelectDestinationMode()));
        // When the operation list becomes empty and the session holds more than one operation, a
        // completed-tasks summary is offered; errors are only logged.
        rxHelper.subscribe(fileOperationsModel
                .getFileOperationsObservable()
                .filter(List::isEmpty)
                .map(next -> fileOperationsModel.getSessionFileOperations())
                .filter(fileOperations -> fileOperations.size() > 1), this::showCompletedTasks, e -> LOG.warn("Error while observing file operations: ", e));
    }

    public void dispose() {
        rxHelper.unsubscribeAll();
    }

    public void register(@NonNull final AppCompatActivity activity) {
        LOG.debug("Alerts delegate registered");
        this.activity = activity;
        // Each queued dialog is either shown here or dropped (completed tasks on the operations screen)
        for (final Iterator<BaseDialogFragment> iterator = pendingDialogs.iterator(); iterator.hasNext(); ) {
            // The two checks below are exact opposites, so each pass removes the queue head,
            // either by dropping it or by showing it through loadUserInfo.
            final BaseDialogFragment dialog = pendingDialogs.peek();
            if (isCompletedTasksOnOperations(activity, dialog)) {
                pendingDialogs.remove();
                continue;
            }
            if (isDialogAllowed(activity, dialog)) {
                loadUserInfo(dialog);
                pendingDialogs.remove();
            }
        }
        // The unformatted-device dialog skips the queue and the user-info check, and it is shown
        // after all queued dialogs.
        if (pendingDialog != null) {
            pendingDialog.showWithTag(activity);
            pendingDialog = null;
        }
        // Job alerts attach only when neither selection mode is active; updateSelectionDialogs
        // handles later mode changes.
        if (!fileExplorerModel.isSelectDestinationMode() && !fileExplorerModel.isSelectMode()) {
            dialogManager.attachActivity(activity);
        }
    }

    public void unregister(@NonNull final AppCompatActivity activity) {
        LOG.debug("unregister request");
        // Only the registered activity clears the field, so a late unregister from an earlier
        // activity does not drop a newer registration; the job alerts delegate is detached in
        // either case.
        if (activity.equals(this.activity)) {
            this.activity = null;
            LOG.debug("unregistered");
        }
        dialogManager.detachActivity(activity);
    }

    @NonNull
    public rx.Observable<BatteryAlert> getBatteryAlerts() {
        return batteryAlertSubject.asObservable();
    }

    @Nullable
    public BatteryAlert getLastBatteryAlert() {
        // Null until the first major battery alert; critical alerts are dialogs and never reach
        // this subject.
        return batteryAlertSubject.getValue();
    }

    public void enqueueSourceAlert(@NonNull final FileSource source) {
        // Ingest offers bypass the dialog queue here and are handled by the job alerts delegate.
        dialogManager.offerIngest(source);
    }

    public void enqueueSourceAlerts(@NonNull final List<FileSource> sources) {
        dialogManager.offerIngestSources(sources);
    }

    private void updateSelectionDialogs(final boolean selectMode, final boolean selectDestinationMode) {
        // For example, leaving select mode while destination mode is still on keeps the job alerts
        // detached.
        if (!selectMode && !selectDestinationMode) {
            if (activity != null) {
                dialogManager.attachActivity(activity);
            }
        } else {
            dialogManager.detachActivity(activity);
        }
    }

    private void showCompletedTasks(final List<FileOperation> fileOperations) {
        // The tag lookup returns null when no activity is registered, so in that case a new dialog
        // is built and queued even if an earlier one is already waiting.
        if (findDialogByTag(activity, CompletedTasksDialog.class.getSimpleName()) != null) {
            LOG.warn("Completed tasks dialog already shown");
            return;
        }
        final CompletedTasksDialog dialog = CompletedTasksDialog.Factory.newInstance(fileOperations);
        // Details opens the operations screen. Close marks the session operations as read and
        // clears them, but only when none is still active.
        dialog.setDetailsListener(this::dismissCompletedTasks);
        dialog.setCloseListener(this::clearCompletedOperations);
        loadUserInfo(dialog);
    }

    private void dismissCompletedTasks() {
        ActivityNavigator.startOperations(activity);
    }

    private void clearCompletedOperations() {
        if (!fileOperationsModel.hasActiveSessionFileOperation()) {
            fileOperationsModel.markReadSessionFileOperations();
            fileOperationsModel.clearSessionFileOperations();
        }
    }

    private void checkBattery(final DeviceInfo deviceInfo) {
        // Null device info skips both checks and leaves lastBatteryLevel unchanged.
        if (deviceInfo == null) {
            LOG.warn("Device info unavailable (is null)");
            return;
        }
        checkBatteryLevel(deviceInfo, false);
        checkTemperature(deviceInfo);
    }

    private void checkBatteryLevel(@NonNull final DeviceInfo deviceInfo, final boolean allowOnDisconnect) {
        LOG.debug("Check battery level: {}, is charging: {}", deviceInfo.getBatteryLevel(), deviceInfo.getCharging());
        final int batteryLevel = deviceInfo.getBatteryLevel();
        // Both decisions must be computed before lastBatteryLevel is overwritten, because they
        // compare the new level with the previous one.
        final boolean shouldShowCriticalAlert = shouldShowBatteryAlert(batteryLevel, deviceInfo.getCharging(), allowOnDisconnect);
        final boolean shouldShowMajorAlert = shouldShowMajorBatteryAlert(batteryLevel, deviceInfo.getCharging());
        lastBatteryLevel = batteryLevel;
        // A critical alert takes precedence; a major alert is only published to the subject and is
        // never shown as a dialog.
        if (shouldShowCriticalAlert) {
            final BaseDialogFragment dialog = createCriticalBatteryDialog(
                    resources.getFormattedString(R.string.dialog_critical_battery_title, batteryLevel),
                    getBatteryAlertText(deviceStateModel.getDeviceName(), batteryLevel), getBatteryColor(batteryLevel));
            // The dialog is built now but shown only if the cached user info is complete;
            // otherwise it is discarded, not queued.
            subscribeNotRestricted(isRestricted -> CallbackUtils.callIfTrue(isRestricted, () -> showCriticalBattery(dialog)));
        } else if (shouldShowMajorAlert) {
            batteryAlertSubject.onNext(new BatteryAlert(BatteryAlert.Type.MAJOR, batteryLevel, false));
        }
    }

    private void showCriticalBattery(@NonNull final BaseDialogFragment dialog) {
        loadUserInfo(dialog);
    }

    private void checkTemperature(@NonNull final DeviceInfo deviceInfo) {
        final TemperatureStatus status = deviceInfo.getTemperatureStatus();
        LOG.debug("Check temperature status: {}", status);
        if (status == null) {
            LOG.debug("Temperature status is not available");
            return;
        }
        String title = null;
        String message = null;
        // Any status other than WARNING or CRITICAL leaves title and message null, so no dialog
        // follows.
        switch (status) {
            case WARNING:
                title = resources.getString(R.string.dialog_temperature_high_title);
                message = resources.getString(R.string.dialog_temperature_high_message);
                break;
            case CRITICAL:
                title = resources.getString(R.string.dialog_temperature_critical_title);
                message = resources.getString(R.string.dialog_temperature_critical_message);
                break;
            default:
                LOG.debug("Temperature status is normal");
                break;
        }
        // The stored status, saved when the user cancels or presses the negative button, stops the
        // same status from alerting again, unless the reading is debug device info. For example, a
        // dismissed WARNING followed by another WARNING shows nothing, while CRITICAL shows.
        final TemperatureStatus alertedStatus = deviceSettings.getAlertTemperatureShown();
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message) &&
                (alertedStatus != status ||
                        deviceInfo instanceof DebugDeviceInfo)) {
            final BaseDialogFragment dialog = createTemperatureDialog(status, title, message);
            subscribeNotRestricted(isRestricted -> CallbackUtils.callIfTrue(isRestricted, () -> showTemperature(dialog)));
        }
    }

    private void showTemperature(@NonNull final BaseDialogFragment dialog) {
        loadUserInfo(dialog);
    }

    /**
     * Example without an ingest: readings of 11, 10 and 10 give no alert, then an alert, then
     * none, because the second 10 repeats the last level. With an ingest starting at 15, the check
     * passes even if the last reading was also 15.
     */
    private boolean shouldShowBatteryAlert(final int batteryLevel, final boolean isCharging, final boolean allowOnDisconnect) {
        // A first reading at 10 or below always qualifies; for example, a first reading of 7
        // alerts even though 7 is not a critical level.
        final boolean is10percentChecked = lastBatteryLevel == -1 && batteryLevel <= 10;
        // True when an ingest operation is present and the level is one of the ingest levels, or,
        // when allowOnDisconnect is set, any level from 1 to 20.
        final boolean isDeviceDisconnected = fileOperationsModel.hasOperationByType(FileOperation.Type.INGEST) &&
                (batteryLevels.contains(batteryLevel) ||
                        allowOnDisconnect && batteryLevel > 0 && batteryLevel <= 20);
        // Alerts never fire while charging or for negative levels.
        // A repeated reading of the level last seen is no new event; only an ingest's start
        // (allowOnDisconnect) alerts on it again.
        return (is10percentChecked || criticalLevels.contains(batteryLevel) || isDeviceDisconnected) && !isCharging && batteryLevel >= 0
                && (batteryLevel != lastBatteryLevel || allowOnDisconnect);
    }

    private boolean shouldShowMajorBatteryAlert(final int batteryLevel, final boolean isCharging) {
        // A first reading between 11 and 20 counts, as does a drop from above 20 into that range.
        // For example, 25 then 18 alerts, but 18 then 17 does not. An ingest operation suppresses
        // the alert.
        final boolean is20percentChecked = lastBatteryLevel == -1 && batteryLevel > 10 && batteryLevel <= 20;
        return (is20percentChecked || lastBatteryLevel > 20 &&
                batteryLevel > 10 && batteryLevel <= 20) && !isCharging &&
                !fileOperationsModel.hasOperationByType(FileOperation.Type.INGEST);
    }

    private void checkFreeSpace(final List<FileSource> sources) {
        // Only the first hummingbird source is checked.
        final FileSource hummingBirdSource = CollectionUtils.findFirst(sources, AlertsDelegate::isHummingbirdSource);
        if (hummingBirdSource != null) {
            final float freeSpaceRatio = hummingBirdSource.getFreeSpacePercent();
            // Alerts only on a crossing: the previous percent was unknown or above 10, the new one
            // is 10 or less, and the free space is known. For example, 12 then 9 alerts, 9 then 8
            // does not, and 15 then 9 alerts again.
            final boolean isLowFreeSpaceAfterWarning = lastFreeSpacePercent == -1 || lastFreeSpacePercent > 10;
            final boolean shouldNotifyAboutLowFreeSpace = isLowFreeSpaceAfterWarning && freeSpaceRatio <= 10 && hummingBirdSource.getFreeSpace() != -1;
            lastFreeSpacePercent = freeSpaceRatio;
            if (shouldNotifyAboutLowFreeSpace) {
                final String message = String.format(resources.getString(R.string.dialog_storage_almost_full_text),
                        FormatUtils.formatSize(resources.getResources(), hummingBirdSource.getTotalSize() - hummingBirdSource.getTotalUsed()),
                        deviceStateModel.getDeviceName());
                final BaseDialogFragment dialog = createStorageFullDialog(message);
                subscribeNotRestricted(isRestricted -> CallbackUtils.callIfTrue(isRestricted, () -> showFreeSpace(dialog)));
            }
        } else {
            // Losing the source resets the tracker, so a reconnect with low space alerts again.
            lastFreeSpacePercent = -1;
        }
    }

    private static Boolean isHummingbirdSource(final FileSource src) {
        return src.getType() == OpenableSource.Type.HUMMINGBIRD;
    }

    private void showFreeSpace(@NonNull final BaseDialogFragment dialog) {
        loadUserInfo(dialog);
    }

    private void showUnsafeEjectWarning(@NonNull final FileSource deviceInfo) {
        // Only sources marked as used raise the warning.
        if (deviceInfo.isUsed()) {
            LOG.warn("Unsafe device eject: {}", deviceInfo);
            final String title = resources.getString(R.string.dialog_unsafe_eject_title);
            final String negativeText = resources.getString(R.string.ok);
            final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                    AlertFragmentDialog.InitData.builder()
                            .title(title)
                            .titleColor(resources.getColor(R.color.red))
                            .message(resources.getString(R.string.dialog_unsafe_eject_message))
                            .positiveText(negativeText)
                            .tag("unsafe_device_eject" + deviceInfo.getDeviceId())
                            .build()
            );
            // The dialog is not cancelable, so only its button dismisses it.
            dialog.setCancelable(false);
            loadUserInfo(dialog);
        } else {
            LOG.debug("Device seems to be ejected safely. Ignore...");
        }
    }

    private void onIngestOperation(final FileOperation operation) {
        // Uses the current device info rather than the operation. allowOnDisconnect lets a
        // repeated level, and any level from 1 to 20, alert.
        checkBatteryLevel(deviceStateModel.getDeviceInfo(), true);
    }

    private void showIncrementalDialog(@NonNull final IngestConfig config) {
        // A null incremental flag counts as off.
        final boolean isIncremental = config.getIncremental() != null ? config.getIncremental() : false;
        // Shown until the flag is set. Only the negative button and cancel set it; the positive
        // button opens copies settings without setting it.
        if (isIncremental && !deviceSettings.isIncrementalUpdatedShown()) {
            final String title = resources.getString(R.string.dialog_incremental_enabled_title);
            final String negativeText = resources.getString(R.string.dialog_incremental_enabled_negative);
            final String positiveText = resources.getString(R.string.dialog_incremental_enabled_positive);
            final String message = resources.getString(R.string.dialog_incremental_enabled_message);
            final AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                    .title(title)
                    .message(message)
                    .positiveText(positiveText)
                    .negativeText(negativeText)
                    .build());
            dialog.setCancelable(false);
            dialog.setPositiveListener(this::openCopiesSettings);
            dialog.setNegativeListener(this::onIncrementalPositive);
            dialog.setCancelListener(this::onIncrementalNegative);
            loadUserInfo(dialog);
        }
    }

    private void openCopiesSettings() {
        ActivityNavigator.startSettingsPage(activity, SettingsItem.COPIES);
    }

    private void onIncrementalPositive() {
        deviceSettings.setIncrementalUpdatedShown(true);
    }

    private void onIncrementalNegative() {
        deviceSettings.setIncrementalUpdatedShown(true);
    }

    private boolean noHummingbirdVolumes(final List<FileSource> deviceList) {
        // Returns true for an empty list, or when every hummingbird source has no volumes.
        for (final FileSource deviceInfo : deviceList) {
            if (deviceInfo.getType() == OpenableSource.Type.HUMMINGBIRD) {
                if (!deviceInfo.getVolumes().isEmpty()) {
                    // Volumes mean the device is formatted, so a held unformatted-device dialog is
                    // discarded.
                    pendingDialog = null;
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isConnectionInitiated() {
        return this.deviceStateModel.getConnectionState() != null &&
                this.deviceStateModel.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED;
    }

    private void showNotFormattedDialog(@NonNull final List<FileSource> deviceList) {
        final BaseDialogFragment dialog = createNotFormattedDialog();
        // This dialog is not routed through loadUserInfo, so it skips the user-info check and the
        // queue.
        if (activity != null) {
            dialog.showWithTag(activity);
        } else {
            pendingDialog = dialog;
        }
    }

    @NonNull
    private BaseDialogFragment createStorageFullDialog(@NonNull final String message) {
        final String title = resources.getString(R.string.dialog_storage_almost_full_title);
        final String button = resources.getString(R.string.ok);
        return AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
                .builder()
                .title(title)
                .message(message)
                .positiveText(button)
                .build());
    }

    @ColorRes
    private int getBatteryColor(final int currentLevel) {
        // Levels of 10 and below get a red title.
        if (currentLevel <= 10) {
            return R.color.red;
        }
        return R.color.explorer_enabled_text;
    }

    @NonNull
    private BaseDialogFragment createCriticalBatteryDialog(@NonNull final String title, @NonNull final String message,
                                                           @ColorRes final int color) {
        final String buttonTextId = resources.getString(R.string.dialog_critical_battery_button);
        return AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData
                .builder()
                .title(title)
                .titleColor(resources.getColor(color))
                .message(message)
                .positiveText(buttonTextId)
                .build());
    }

    @NonNull
    private BaseDialogFragment createTemperatureDialog(@NonNull final TemperatureStatus status,
                                                       @NonNull final String title,
                                                       @NonNull final String message) {
        final AlertFragmentDialog fragment = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(title)
                .message(message)
                .positiveText(resources.getString(R.string.ok))
                .titleColor(resources.getColor(R.color.red))
                .build());
        // Cancel and the negative button both store the status, which suppresses repeats of it in
        // checkTemperature.
        fragment.setCancelListener(() -> dismissTemperature(status));
        fragment.setNegativeListener(() -> ignoreTemperature(status));
        return fragment;
    }

    private void dismissTemperature(@NonNull final TemperatureStatus status) {
        deviceSettings.setAlertTemperatureShown(status);
    }

    private void ignoreTemperature(@NonNull final TemperatureStatus status) {
        deviceSettings.setAlertTemperatureShown(status);
    }

    @NonNull
    private BaseDialogFragment createNotFormattedDialog() {
        final String title = resources.getString(R.string.dialog_device_not_formatted_title);
        final String message = String.format(resources.getString(R.string.dialog_device_not_formatted_message),
                deviceStateModel.getDeviceName());
        final String button = resources.getString(R.string.dialog_device_not_formatted_button);
        return AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder().title(title).message(message).positiveText(button).build());
    }

    @NonNull
    private String getBatteryAlertText(@NonNull final String deviceName, final int batteryLevel) {
        // Text bands are 11 to 20, 6 to 10 and 1 to 5; any other level, such as 0, uses the last
        // text. A critical alert at 20 during an ingest therefore uses the first band.
        if (batteryLevel <= 20 && batteryLevel > 10) {
            return resources.getFormattedString(R.string.dialog_critical_battery_20_10_text, deviceName);
        } else if (batteryLevel <= 10 && batteryLevel > 5) {
            return resources.getFormattedString(R.string.dialog_critical_battery_10_5_text, deviceName);
        } else if (batteryLevel <= 5 && batteryLevel >= 1) {
            return resources.getFormattedString(R.string.dialog_critical_battery_4_1_text, deviceName);
        }
        return resources.getFormattedString(R.string.dialog_critical_battery_0_text, deviceName);
    }

    private void subscribeNotRestricted(@NonNull final rx.functions.Action1<Boolean> notRestrictedAction) {
        // The action receives true only when UserInfoValidator finds the cached user info
        // complete.
        rxHelper.subscribeOnce(userRepository.getUserInfo()
                        .map(AlertsDelegate::isNotRestricted),
                notRestrictedAction);
    }

    private static Boolean isNotRestricted(UserInfoDto user) {
        return !UserInfoValidator.isIncomplete(user);
    }

    // Shows the dialog right away when possible, otherwise queues it until an activity registers
    private void loadUserInfo(@NonNull final BaseDialogFragment fragment) {
        // A dialog is shown only when an activity is registered and the dialog is not a
        // completed-tasks summary on the operations screen.
        if (activity != null && isDialogAllowed(activity, fragment)) {
            fragment.showWithTag(activity);
        } else if (activity == null || !isCompletedTasksOnOperations(activity, fragment)) {
            pendingDialogs.add(fragment);
        }
    }

    private boolean isDialogAllowed(final Activity activity, final BaseDialogFragment fragment) {
        // Refuses only the completed-tasks summary while the operations screen is the activity;
        // every other dialog is allowed.
        return !fragment.getDialogTag().equals(CompletedTasksDialog.class.getSimpleName()) ||
                !(activity instanceof OperationsActivity);
    }

    private boolean isCompletedTasksOnOperations(final Activity activity, final BaseDialogFragment fragment) {
        return fragment.getDialogTag().equals(CompletedTasksDialog.class.getSimpleName()) &&
                activity instanceof OperationsActivity;
    }

    @Nullable
    private android.support.v4.app.Fragment findDialogByTag(@Nullable final AppCompatActivity activity, @NonNull final String tag) {
        if (activity == null) {
            return null;
        }
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}

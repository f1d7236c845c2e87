/*
 * Keeps the app's live view of the connected device and its storage by subscribing, in the
 * constructor, to the device manager, the USB and connection managers and its own connection
 * state, and republishing what it learns through Rx subjects that screens observe. Connection
 * state is a small state machine held in connectionSubject: USB events give CONNECTED or
 * DISCONNECTED, the first device-list update promotes CONNECTED to INITIATED, and permission and
 * init-error paths add their own states. Each device-list update is merged with the local storage
 * entry, compared with the previous list in fileSources, and drives eject tracking, job offers,
 * temp-file cleanup and the devices subject. Other methods wrap device calls for thumbnails and
 * metadata, ejection, firmware upgrade polling, diagnostic logs and registration. A disconnect
 * resets the shared state back to local storage only.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.store.HummingbirdDeviceManager;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.ThumbnailsCache;
import com.selnobex.eagle_eye.app.data.network.model.DateIncorrectException;
import com.selnobex.eagle_eye.app.data.network.model.VersionIncorrectException;
import com.selnobex.eagle_eye.app.data.network.request.DeviceNameRequest;
import com.selnobex.eagle_eye.app.data.network.request.IngestConfig;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.ProgressResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.Thumbnail;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.ThumbnailResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceName;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.TelemetryResponse;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.interactor.RegistrationInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.interactor.JobOfferInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.OobeInteractor;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.MetadataConverter;
import com.selnobex.eagle_eye.app.domain.model.converter.ThumbnailConverter;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.dto.EjectDeviceDto;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.dto.MetadataDto;
import com.selnobex.eagle_eye.app.domain.model.dto.TempFileListDto;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.LogsResponse;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.exception.ApiErrorException;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.LogUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Response;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class HummingBirdDeviceStateModel {
    private static final Logger LOGGER = LoggerFactory.getLogger(HummingBirdDeviceStateModel.class.getSimpleName());
    private static final String TAG_TEST_BATTERY = "test_battery";
    /**
     * Used by startStopTestBatteryLevel: with the maximum below, the emitted level steps down 12,
     * 10, 8, 6, 4, 2 and then wraps back to 12.
     */
    private static final int TEST_STEP_BATTERY_LEVEL = 2;
    private static final int TEST_MAX_BATTERY_LEVEL = 12;
    private static final String TAG_WATCH_CONNECTION_STATE = "watch connection state";
    /**
     * Hidden folder created under the first device source by getTempFolderPath; clearTempFiles can
     * add its path to the list of files it deletes.
     */
    private static final String TEMP_FOLDER_NAME = ".android_temp";

    private static final String CHECK_UPDATE_TAG = "CHECK_UPDATE_TAG";
    /**
     * Serves both as the point at which the progress timer in checkFirmwareUpdate stops and as the
     * divisor that turns elapsed time into a percentage.
     */
    private static final long UPDATE_TIMEOUT_MILLIS = 1000 * 60 * 10; //10 minutes
    private static final String UPDATE_TIMER_TAG = "UPDATE_TIMER_TAG";

    /**
     * A single worker thread, so loadMetadata calls run one after another; each call blocks this
     * thread while it waits for the device's metadata response.
     */
    private final Scheduler metadataScheduler = Schedulers.from(Executors.newSingleThreadExecutor());

    @Inject
    HummingbirdDeviceManager hummingbirdDeviceManager;

    @Inject
    ConnectionStateManager connectionManager;

    @Inject
    RegistrationInteractor registrationInteractor;

    @Inject
    UserInfoCache userInfoInteractor;

    @Inject
    OobeInteractor oobeInteractor;

    @Inject
    JobOfferInteractor jobOfferInteractor;

    @Inject
    WarningIndicatorModel warningIndicatorModel;

    @Inject
    USBConnectionModel usbConnectionModel;

    @Inject
    LocalDeviceStateModel localDeviceStateModel;

    @Inject
    WebDAVFileManager webDAVFileManager;

    @Inject
    StoreManager storeManager;

    @Inject
    AppPreferences preferencesManager;

    @Inject
    RxHelper rxHelper;

    @Inject
    ResourceProvider resourceManager;
    @Inject
    ThumbnailsCache thumbnailsCache;

    /**
     * Built in the constructor from the injected resources and the 24-hour setting, so it can only
     * exist after injection has run.
     */
    private final MetadataConverter metadataConverter;

    /**
     * Holds the current source list, local storage first; getFileSources, getTempFolderPath and
     * getDefaultSourceForOpening read its latest value.
     */
    private BehaviorSubject<List<FileSource>> devicesListSubject = BehaviorSubject.create();
    private BehaviorSubject<Void> ingestEventSubject = BehaviorSubject.create();
    private BehaviorSubject<DeviceInfo> deviceInfoSubject = BehaviorSubject.create();
    private BehaviorSubject<HbConnectionStateDto> connectionSubject = BehaviorSubject.create();
    private BehaviorSubject<DeviceName> deviceNameSubject = BehaviorSubject.create();
    /**
     * A PublishSubject, so observers only get errors raised after they subscribe; nothing is
     * replayed.
     */
    private PublishSubject<ApiErrorDto> apiErrorsSubject = PublishSubject.create();
    /**
     * Ejection state per device id, seeded with an empty map so getValue never returns null for
     * the eject helpers. emitEjectValue publishes copies, while checkEjectDevices and
     * resetEjectedDevices change the current map in place without emitting.
     */
    private BehaviorSubject<Map<String, EjectDeviceDto>> ejectEventSubject = BehaviorSubject.create(new HashMap<>());
    /**
     * Seeded with idle so checkFirmwareUpdate and isUpgradeInProgress can read
     * getValue().getState() before any upgrade has run.
     */
    private BehaviorSubject<UpgradeStatus> upgradeStateSubject = BehaviorSubject.create(UpgradeStatus.Companion.idle());
    /**
     * Fed by checkIngestibleDevicesChanges whenever a removable device seen in the previous list
     * is gone from the new one.
     */
    private PublishSubject<FileSource> ejectedDevicesSubject = PublishSubject.create();
    /**
     * Set while getLogs is running; device-list updates are ignored during that time, and a
     * DISCONNECTED state clears it.
     */
    private boolean isCollectingDiagnostic;

    /**
     * True after construction, resetConfig completion and shutdown; watchConnectionState sets it
     * to false on every CONNECTED state.
     */
    private boolean isSafeToDisconnect;

    // true - if registration skipped
    private boolean skipRegistration;

    /**
     * Last source list seen by the device-update handler, used as the "old" side of its diff.
     * propagateLocalResources clears and refills this same object and emits it, so the subject can
     * hold this exact list rather than a copy.
     */
    private List<FileSource> fileSources = new ArrayList<>();

    private static final String TAG_MODEL_EVENT_INGEST = "model_ingest_events";
    private static final String TAG_MODEL_UPDATE_DEVICES = "model_update_devices";
    private static final String TAG_MODEL_DEVICE_INFO = "model_device_info";
    private static final String TAG_MODEL_DEVICE_NAME = "model_device_name";
    private static final String TAG_API_INIT_ERROR = "api_init_error";
    private static final String TAG_API_ERROR = "api_error";
    private static final String TAG_LONG_POLL_TICKS = "long_poll_ticks";
    private static final String TAG_UPGRADE = "upgrade";
    private static final String TAG_TEMP_FILES_REMOVING = "temp_files_removing";
    /**
     * Prefix of the per-file id from generateId, which also serves as the subscription tag and the
     * request id to cancel.
     */
    private static final String TAG_THUMBNAIL_PREFIX = "api_thumbnail_";
    private static final String TAG_MODEL_USB_CONNECTION = "model_usb_connection";
    private static final String TAG_MODEL_PERMISSION_REQUEST = "model_premisison_request";
    /**
     * Joined with a device id to tag each ejection subscription, so every device has at most one
     * tagged eject call tracked by rxHelper.
     */
    private static final String TAG_EJECT_DEVICE_PREFIX = "eject_device_";

    public boolean isSafeToDisconnect() {
        return isSafeToDisconnect;
    }

    public void setSafeToDisconnect(boolean isSafeToDisconnect) {
        this.isSafeToDisconnect = isSafeToDisconnect;
    }

    public boolean isSkipRegistration() {
        return skipRegistration;
    }

    public void setSkipRegistration(boolean skipRegistration) {
        this.skipRegistration = skipRegistration;
    }

    /**
     * Injection must run first: the converter and the local storage entry both read injected
     * fields. The list is seeded with local storage before any subscription, so observers see at
     * least that one source even when no device is attached.
     */
    public HummingBirdDeviceStateModel() {
        ComponentHolder.getAppComponent().inject(this);
        metadataConverter = new MetadataConverter(resourceManager.getResources(), resourceManager.is24HourFormat());
        fileSources.add(localDeviceStateModel.getLocalFileStorage());
        devicesListSubject.onNext(fileSources);
        setSafeToDisconnect(true);
        // The subscriptions are wired after the initial list is emitted; watchConnectionState
        // comes last and watches the subject the earlier handlers feed.
        subscribeToApiDevicesUpdates();
        subscribeToApiIngestEvents();
        subscribeToApiDeviceInfo();
        subscribeToUSBConnectionState();
        subscribeToApiDeviceName();
        subscribeToApiInitError();
        subscribeToNetworkApiErrors();
        subscribeToLongPollTicks();
        watchConnectionState();
    }

    public Observable<List<FileSource>> subscribeToDevicesUpdates() {
        return devicesListSubject.asObservable();
    }

    public Observable<FileSource> subscribeToEjectedDevices() {
        return ejectedDevicesSubject.asObservable();
    }

    public Observable<JobState> subscribeToIngestUpdates() {
        return jobOfferInteractor.observeJobState();
    }

    public Observable<List<JobState>> observeActiveJobStates() {
        return jobOfferInteractor.observeJobStates();
    }

    public List<JobState> getCurrentActiveIngestStates() {
        return jobOfferInteractor.getJobStates();
    }

    public Observable<HbConnectionStateDto> subscribeToConnectionState() {
        return connectionSubject.asObservable();
    }

    public Observable<Void> subscribeToIngestEvents() {
        return ingestEventSubject.asObservable();
    }

    public Observable<DeviceInfo> subscribeToDeviceInfo() {
        return deviceInfoSubject.asObservable();
    }

    public Observable<DeviceName> subscribeToDeviceName() {
        return deviceNameSubject.asObservable();
    }

    public Observable<ApiErrorDto> observeApiErrors() {
        return apiErrorsSubject.asObservable();
    }

    public Observable<UpgradeStatus> observeFirmwareUpgradeStatus() {
        return upgradeStateSubject.asObservable();
    }

    public Observable<TelemetryResponse> observeHbTelemetry() {
        return hummingbirdDeviceManager.observeTelemetry();
    }

    public Observable<Map<String, EjectDeviceDto>> observeEjectDevice() {
        return ejectEventSubject.asObservable();
    }

    public Observable<IngestConfig> observeIngestConfig() {
        return hummingbirdDeviceManager.observeIngestConfig();
    }

    /**
     * Null until the first state is emitted, which only happens after a USB, permission or
     * init-error event.
     */
    public HbConnectionStateDto getConnectionState() {
        return connectionSubject.getValue();
    }

    public boolean isDisconnected() {
        // A missing state counts as disconnected, so callers treat "never connected" the same as
        // DISCONNECTED.
        return getConnectionState() == null || getConnectionState().getState() == HbConnectionStateDto.State.DISCONNECTED;
    }

    public boolean isUpgradeInProgress() {
        return upgradeStateSubject.getValue() != null && upgradeStateSubject.getValue().getState() == UpgradeStatus.UpgradeState.IN_PROGRESS;
    }

    /**
     * Marks diagnostic collection as running, which pauses device-list handling until
     * onDiagnosticCollectingDone runs.
     */
    public Observable<File> getLogs() {
        LOGGER.debug("Start collecting diagnostic");
        isCollectingDiagnostic = true;
        // share() lets the internal subscription below and the caller's subscription use one
        // device request instead of issuing two.
        Observable<ResponseBody> stream = hummingbirdDeviceManager.getLogs()
                .share();
        // This internal subscriber ends collection mode on the response or on an error, and
        // onDiagnosticCollectingDone then calls refreshDevices to catch up on device updates
        // skipped meanwhile.
        rxHelper.subscribe(stream,
                responseBody -> this.onDiagnosticCollectingDone(),
                throwable -> this.onDiagnosticCollectingDone());
        return stream
                .flatMap(responseBody -> Observable.just(LogUtils.saveHummingbirdLog(responseBody)));
    }

    public String getWebDavPrefix() {
        // Returns an empty string until device info has arrived, so loadMetadata then strips
        // nothing from paths.
        return deviceInfoSubject.hasValue() ? deviceInfoSubject.getValue().getWebDavRootPath() : "";
    }

    public List<FileSource> getFileSources() {
        // Falls back to a new empty list when no value has been emitted; the constructor emits
        // one, so in practice this returns the subject's current list.
        return devicesListSubject.hasValue() ? devicesListSubject.getValue() : new ArrayList<>();
    }

    /**
     * Uses the first source of device type, creates the hidden temp folder under it through WebDAV
     * if needed, and returns its absolute path. It throws IOException when only local storage is
     * listed, which clearTempFiles catches and logs.
     */
    public String getTempFolderPath() throws IOException {
        for (FileSource source : getFileSources()) {
            if (source.getType() == OpenableSource.Type.HUMMINGBIRD) {
                String path = new File(source.getAbsolutePath(), TEMP_FOLDER_NAME).getAbsolutePath();
                webDAVFileManager.ensureDirectory(path);
                return path;
            }
        }
        throw new IOException("Hummingbird device not connected");
    }

    public String getDeviceName() {
        // Prefers a non-empty name from the device-name stream, then the name in device info, else
        // null; after a disconnect the name is reset to "", so this falls through to the cleared
        // device info.
        return deviceNameSubject.hasValue() && !TextUtils.isEmpty(deviceNameSubject.getValue().getDeviceName()) ? deviceNameSubject.getValue().getDeviceName()
                : deviceInfoSubject.hasValue() ? deviceInfoSubject.getValue().getDeviceName() : null;
    }

    /**
     * Returns null when device info or its MCU platform is missing; otherwise a case-insensitive
     * match on the platform string picks one of two fixed brand strings.
     */
    public String getDeviceBrand() {
        DeviceInfo deviceInfo = deviceInfoSubject.getValue();
        if (deviceInfo == null) {
            return null;
        }
        final String mcuPlatform = deviceInfo.getMcuPlatform();
        if (mcuPlatform == null) {
            return null;
        }
        return mcuPlatform.equalsIgnoreCase("Odonata") ? "Northwind" : "Contoso";
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfoSubject.getValue();
    }

    /**
     * Picks the first source of device type; with none, it takes the second volume of local
     * storage when there are at least two, else local storage itself. Example: no device and local
     * storage with volumes [internal, card] gives the card volume.
     */
    public OpenableSource getDefaultSourceForOpening() {
        OpenableSource defaultSourceForOpening = null;
        for (FileSource fileSource : getFileSources()) {
            if (fileSource.getType() == OpenableSource.Type.HUMMINGBIRD) {
                defaultSourceForOpening = fileSource;
                break;
            }
        }
        FileSource localFs = localDeviceStateModel.getLocalFileStorage();
        // Index 1 is used only after checking that the list has two or more entries; with fewer
        // volumes the whole local source is used.
        if(defaultSourceForOpening == null && localFs!=null && localFs.getVolumes().size() >= 2) {
            defaultSourceForOpening = localFs.getVolumes().get(1);
        } else if (defaultSourceForOpening == null) {
            defaultSourceForOpening = localFs;
        }
        return defaultSourceForOpening;
    }

    public String getCurrentDomain() {
        return connectionManager.getDomain();
    }

    public void checkIfUsbPermissionNeeded() {
        LOGGER.debug("checkIfUsbPermissionNeeded()");
        // A dialog already requested or rejected, or a state that just came from
        // PERMISSION_REQUESTED, means the prompt is not raised again here.
        if (getConnectionState() != null && (getCurrentState() == HbConnectionStateDto.State.PERMISSION_REJECTED
                || getCurrentState() == HbConnectionStateDto.State.PERMISSION_REJECTED_AGAIN
                || getCurrentState() == HbConnectionStateDto.State.PERMISSION_REQUESTED
                || getConnectionState().getPreviousState() == HbConnectionStateDto.State.PERMISSION_REQUESTED)) {
            LOGGER.debug("Permission is already requested, so skip it for now");
            return;
        }
        if (usbConnectionModel.isUsbPermissionNeeded()) {
            usbConnectionModel.onAccessoryPermissionNeeded();
        }
    }

    public void requestUsbPermission() {
        // Ignores repeated calls while a request is pending, so the system permission dialog is
        // requested once per PERMISSION_REQUESTED phase.
        if (getCurrentState() != null && getCurrentState() == HbConnectionStateDto.State.PERMISSION_REQUESTED) {
            LOGGER.debug("permission is already requested, ignore");
            return;
        }
        LOGGER.debug("requestUsbPermission()");
        usbConnectionModel.requestAccessoryPermission();
        // Emitting PERMISSION_REQUESTED, with the current state recorded as previous, is what
        // later makes checkIfUsbPermissionNeeded skip its prompt.
        connectionSubject.onNext(new HbConnectionStateDto(null,
                HbConnectionStateDto.State.PERMISSION_REQUESTED, getCurrentState()));
    }

    public void onPermissionRejected() {
        LOGGER.debug("onPermissionRejected(), current state: {}", getConnectionState());
        HbConnectionStateDto.State state;
        // A rejection counts as repeated if either the current or the previous state is
        // PERMISSION_REJECTED. Example: state REJECTED gives REJECTED_AGAIN, and a further
        // rejection then sees previous REJECTED and gives REJECTED_AGAIN again.
        boolean isPermissionRejectedBefore = getConnectionState() != null
                && (getConnectionState().getPreviousState() == HbConnectionStateDto.State.PERMISSION_REJECTED
                    || getCurrentState() == HbConnectionStateDto.State.PERMISSION_REJECTED);

        if (isPermissionRejectedBefore) {
            state = HbConnectionStateDto.State.PERMISSION_REJECTED_AGAIN;
        } else {
            state = HbConnectionStateDto.State.PERMISSION_REJECTED;
        }
        connectionSubject.onNext(new HbConnectionStateDto(null, state, getCurrentState()));
    }

    public Observable<ResponseBody> resetConfig() {
        // The flag is set only when the reset stream completes; an error leaves it unchanged.
        return hummingbirdDeviceManager.resetConfig()
                .doOnCompleted(() -> setSafeToDisconnect(true));
    }

    public void shutdown() {
        setSafeToDisconnect(true);
        hummingbirdDeviceManager.shutdown();
    }

    public void updateDeviceName(DeviceNameRequest deviceName) {
        hummingbirdDeviceManager.updateDeviceName(deviceName);
    }

    /**
     * Serial number and product id are copied in only when device info is present, so registration
     * without a connected device sends the values already in userInfo.
     */
    public void handleRegistration(UserInfoDto userInfo) {
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo != null) {
            userInfo.setSerialNumber(deviceInfo.getSerialNumber());
            userInfo.setProductId(deviceInfo.getProductId());
        }

        // register is asynchronous through the interactor, and its success callback itself calls
        // sendOobe; the check below covers users registered earlier whose OOBE send never
        // succeeded.
        if (!userInfo.getRegistered()) {
            register(userInfo);
        }

        if (userInfo.getRegistered() && !userInfo.getOobeSent()) {
            sendOobe(userInfo);
        }
    }

    /**
     * On success the flag is saved before OOBE is sent, so a failed OOBE send still leaves the
     * user recorded as registered; failures are only logged.
     */
    private void register(final UserInfoDto userInfo) {
        registrationInteractor.execute(userInfo, aVoid -> {
            userInfo.setRegistered(true);
            userInfoInteractor.saveUserInfo(userInfo);
            LOGGER.debug("Registration successful. Userinfo: {}", userInfo);
            sendOobe(userInfo);
        }, throwable -> LOGGER.warn("Error occurred while registration: ", throwable));
    }

    /**
     * oobeSent is saved only on success, so a failed send is tried again by the next
     * handleRegistration call.
     */
    private void sendOobe(final UserInfoDto userInfo) {
        oobeInteractor.sendOobe(userInfo, aVoid -> {
            userInfo.setOobeSent(true);
            userInfoInteractor.saveUserInfo(userInfo);
            LOGGER.debug("Oobe has been sent successful. Userinfo: {}", userInfo);
        }, throwable -> LOGGER.warn("Error occurred while sending oobe: ", throwable));
    }

    /**
     * Logs are requested only in the INITIATED state; in any other state, and on any failure while
     * fetching or saving, the result is the UNDEFINED response instead of an error.
     */
    public Single<LogsResponse> loadHbLog(final String filePrefix) {
        HbConnectionStateDto connectionStateDto = getConnectionState();
        if (connectionStateDto != null && connectionStateDto.getState() == HbConnectionStateDto.State.INITIATED) {
            return getLogs()
                    .toSingle()
                    .map(new Func1<File, LogsResponse>() {
                        @Override
                        public LogsResponse call(File file) {
                            // Reads device info at the time the file arrives; the serial number
                            // and firmware version logged come from that snapshot.
                            DeviceInfo deviceInfo = getDeviceInfo();
                            String serialNumber = deviceInfo.getSerialNumber();
                            LogUtils.logDeviceInfo(deviceInfo.getFirmwareVersion(), serialNumber, filePrefix);
                            return new LogsResponse(file, deviceInfo.getSerialNumber());
                        }
                    })
                    .onErrorResumeNext(throwable -> Single.just(LogsResponse.Companion.getUNDEFINED()));
        } else {
            return Single.just(LogsResponse.Companion.getUNDEFINED());
        }
    }

    public void loadThumbnail(FileEntity fileEntity, Action1<FileEntityMeta> metaCallback) {
        // The id serves as the subscribeIfAbsent tag, so a second request for the same file while
        // one is running does not start another load; cancelThumbnail and thumbnailInProgress look
        // it up by the same id.
        final String id = generateId(fileEntity);
        Observable<FileEntityMeta> flow = Observable
                .just(fileEntity)
                .flatMap(file -> {
                    FileEntityMeta meta = file.getFileEntityMeta();
                    boolean isEmpty = meta.isEmpty();

                    // Only metadata with an empty FileEntityMeta is fetched from the device,
                    // always at BIG size, and the result is also written to the thumbnail cache;
                    // otherwise the existing meta is passed straight on.
                    if (isEmpty) {
                        return loadMetadata(file, FileEntityMeta.ThumbnailSize.BIG)
                                .map(MetadataDto::getFileEntityMeta)
                                .doOnNext(fileEntityMeta -> thumbnailsCache.saveThumbnail(file, fileEntityMeta));

                    } else {
                        return Observable.just(meta);
                    }
                })
                .filter(CallbackUtils::isNotNull)
                .doOnNext(meta -> fileEntity.getFileEntityMeta().replace(meta));

        // Both subscription and delivery happen on the main thread; the metadata fetch itself
        // still runs on metadataScheduler inside loadMetadata.
        rxHelper.subscribeIfAbsent(id, flow
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread()),
                metaCallback,
                throwable -> {
                    LOGGER.warn("Error occurred while loading thumbnail for " + fileEntity.getName(), throwable);
                    // On any error the caller still gets a callback, with a new empty
                    // FileEntityMeta, so its loading state can end.
                    metaCallback.call(new FileEntityMeta());
                }
        );
    }

    /**
     * Resolves the entity's path relative to the WebDAV root, fetches metadata for it, converts
     * it, and attaches thumbnail info of the requested size together with duration, orientation
     * and image size.
     */
    public Observable<MetadataDto> loadMetadata(final FileEntity fileEntity, final FileEntityMeta.ThumbnailSize thumbnailSize) {
        final String webDavPrefix = getWebDavPrefix();
        // Every occurrence of the prefix is removed. Example: prefix "/root" and path
        // "/root/media/a.jpg" give "/media/a.jpg".
        final String relativePath = fileEntity.getAbsolutePath().replace(webDavPrefix, "");
        return Observable.just(generateId(fileEntity))
                .map(id -> hummingbirdDeviceManager.getMetadata(id, relativePath).toBlocking().first())
                .map(metadata -> {
                    MetadataDto dest = metadataConverter.fromBusiness(metadata);
                    ThumbnailResponse thumbnailResponse = metadata.getThumbnails();
                    // Thumbnail URLs are resolved against the current domain plus the WebDAV root.
                    ThumbnailConverter thumbnailConverter = new ThumbnailConverter(getCurrentDomain() + webDavPrefix);
                    FileEntityMeta fileEntityMeta = null;
                    // The first thumbnail whose size matches the requested size is used; if none
                    // matches, no FileEntityMeta is attached to the result.
                    for (Thumbnail thumbnail : thumbnailResponse.getThumbnails()) {
                        if (thumbnail.getSize() == Thumbnail.Size.SMALL && thumbnailSize == FileEntityMeta.ThumbnailSize.SMALL) {
                            fileEntityMeta = thumbnailConverter.fromBusiness(thumbnail);
                            break;
                        } else if (thumbnail.getSize() == Thumbnail.Size.BIG && thumbnailSize == FileEntityMeta.ThumbnailSize.BIG) {
                            fileEntityMeta = thumbnailConverter.fromBusiness(thumbnail);
                            break;
                        }
                    }
                    if (fileEntityMeta != null) {
                        String videoDuration = metadata.getMediaDuration();
                        // The duration string is read as seconds and rounded. Example: "12.6"
                        // rounds to 13 and becomes 13000 ms.
                        if (!TextUtils.isEmpty(videoDuration)){
                            fileEntityMeta.setVideoDuration(TimeUnit.SECONDS.toMillis
                                    (Math.round(Double.parseDouble(videoDuration))));
                        }
                        fileEntityMeta.setOrientation(metadata.getExifOrientationText());
                        fileEntityMeta.setImageWidth(metadata.getWidth());
                        fileEntityMeta.setImageHeight(metadata.getHeight());
                        // The thumbnail meta can only be attached when the converter produced a
                        // DTO; a null DTO is returned as is.
                        if (dest != null) {
                            dest.setFileEntityMeta(fileEntityMeta);
                        }
                    }
                    return dest;
                })
                .subscribeOn(metadataScheduler);
    }

    /**
     * Stops the local subscription and cancels the matching device request, using the same
     * generated id for both.
     */
    public void cancelThumbnail(FileEntity fileEntity) {
        String id = generateId(fileEntity);
        Subscription rxSubscription = rxHelper.removeSubscription(id);
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        hummingbirdDeviceManager.cancelRequest(id);
    }

    public boolean thumbnailInProgress(FileEntity fileEntity) {
        String id = generateId(fileEntity);
        return rxHelper.isSubscribed(id);
    }

    /**
     * The entry is reset to NONE before the call, so a later READY always comes from this request.
     * On success the device's job offer is hidden and the entry becomes READY, which
     * checkEjectDevices later turns into IN_PROGRESS or DONE as volumes stop being used. Errors
     * are only logged, and the entry stays NONE.
     */
    public void ejectDevice(final FileSource fileSource) {
        String tag = TAG_EJECT_DEVICE_PREFIX + fileSource.getDeviceId();
        emitEjectValue(fileSource, EjectDeviceDto.State.NONE);
        rxHelper.subscribe(tag, hummingbirdDeviceManager.ejectDevice(fileSource.getDeviceId()),
                result -> {
                    LOGGER.debug("Device {} ejected!", fileSource.getDeviceId());
                    disappearJobOffer(new JobState(fileSource, JobState.State.HIDE));
                    emitEjectValue(fileSource, EjectDeviceDto.State.READY);
                },
                throwable -> LOGGER.error("Error occurred while ejecting device: ", throwable));
    }

    public void disableCloneDevice(final String deviceId) {
        rxHelper.subscribe(hummingbirdDeviceManager.disableCloneDevice(deviceId),
                result -> LOGGER.debug("Cloning for device {} disabled!", deviceId),
                throwable -> LOGGER.error("Error occurred while disable device: ", throwable));
    }

    public boolean ejectionInProgress(FileSource fileSource) {
        String tag = TAG_EJECT_DEVICE_PREFIX + fileSource.getDeviceId();
        EjectDeviceDto ejectDevice = ejectEventSubject.getValue().get(fileSource.getDeviceId());
        // && binds tighter than ||, so this is true while the tagged eject call is still
        // subscribed, or when the entry is READY or IN_PROGRESS.
        return rxHelper.isSubscribed(tag) || CallbackUtils.isNotNull(ejectDevice)
                && (ejectDevice.getState() == EjectDeviceDto.State.READY
                ||  ejectDevice.getState() == EjectDeviceDto.State.IN_PROGRESS);
    }

    public boolean isSafelyEjected(FileSource fileSource) {
        EjectDeviceDto ejectDevice = ejectEventSubject.getValue().get(fileSource.getDeviceId());
        // Any entry other than IN_PROGRESS counts, so NONE, READY and DONE all return true; a
        // device with no entry returns false.
        return ejectDevice != null && ejectDevice.getState() != EjectDeviceDto.State.IN_PROGRESS;
    }

    /**
     * Only acts when ejectionInProgress is true; the entry goes back to NONE and the tagged
     * subscription is taken out of rxHelper.
     */
    public void cancelEjectingDevice(FileSource fileSource) {
        if (ejectionInProgress(fileSource)) {
            LOGGER.debug("Ejection of {} is canceled", fileSource.getAnyName());
            String tag = TAG_EJECT_DEVICE_PREFIX + fileSource.getDeviceId();
            emitEjectValue(fileSource, EjectDeviceDto.State.NONE);
            rxHelper.removeSubscription(tag);
        }
    }

    /**
     * For testing purposes only!
     */
    public void startStopTestBatteryLevel() {
        if (rxHelper.isSubscribed(TAG_TEST_BATTERY)) {
            LOGGER.debug("stop battery debugging");
            rxHelper.removeSubscription(TAG_TEST_BATTERY).unsubscribe();
        } else {
            LOGGER.debug("start battery debugging");
            // Every 3 seconds emits 12 − (tick × 2 mod 12). Example: tick 3 gives 12 − 6 = 6, and
            // tick 6 gives 12 − 0 = 12, so the level wraps.
            rxHelper.subscribe(TAG_TEST_BATTERY, Observable.interval(3, TimeUnit.SECONDS),
                    tick -> emitTestBatteryLevel(TEST_MAX_BATTERY_LEVEL - tick.intValue() * TEST_STEP_BATTERY_LEVEL % TEST_MAX_BATTERY_LEVEL),
                    throwable -> LOGGER.error("Error occurred while testing battery: ", throwable));
        }
    }

    /**
     * Changes the current DeviceInfo object in place when one exists, otherwise a new one, and
     * re-emits it with charging off so observers redraw the battery.
     */
    public void emitTestBatteryLevel(int level) {
        DeviceInfo dev = null;
        if (deviceInfoSubject.hasValue()) {
            dev = deviceInfoSubject.getValue();
        } else {
            dev = new DeviceInfo();
        }
        dev.setBatteryLevel(level);
        dev.setCharging(false);
        deviceInfoSubject.onNext(dev);
    }

    /**
     * Asks the device for a fresh list only in the INITIATED state; otherwise it publishes local
     * storage alone.
     */
    public void refreshDevices() {
        HbConnectionStateDto state = getConnectionState();
        if (state != null && state.getState() == HbConnectionStateDto.State.INITIATED) {
            hummingbirdDeviceManager.refreshDevices();
        } else {
            propagateLocalResources();
        }
    }

    public void disconnect() {
        // Emitting DISCONNECTED also triggers the watchConnectionState handler, which resets data
        // and disconnects the manager as well, unless the previous state was a wrong-API state.
        connectionSubject.onNext(new HbConnectionStateDto(null,
                HbConnectionStateDto.State.DISCONNECTED, getCurrentState()));
        hummingbirdDeviceManager.disconnect();
        resetDataOnDisconnect();
        usbConnectionModel.stopConnectionService();
    }

    /**
     * True only in IP mode with no stored device IP.
     */
    public boolean needFakeConnect() {
        return preferencesManager.isIpMode() && TextUtils.isEmpty(preferencesManager.getHbIp());
    }

    public Observable<Response<Void>> format() {
        return hummingbirdDeviceManager.format();
    }

    public void fakeConnect() {
        fakeConnect(preferencesManager.getHbIp());
    }

    /**
     * Points the connection manager at the given IP; the resulting connection events arrive
     * through subscribeToUSBConnectionState.
     */
    public void fakeConnect(String ip) {
        connectionManager.updateDomain(true, ip);
    }

    /**
     * reconnect(false) is used to leave the IP-based connection; init-error handling calls this
     * before disconnect in IP mode.
     */
    public void clearFakeIp() {
        connectionManager.reconnect(false);
    }

    public boolean hasConnectionState() {
        return connectionSubject.hasValue();
    }

    public void disappearJobOffer(JobState jobState) {
        jobOfferInteractor.onJobDisappeared(jobState);
    }

    public void ignoreJobOffer(OpenableSource openableSource) {
        jobOfferInteractor.addSource(openableSource);
    }

    public void markNotShowDialogForClone(String uuid) {
        storeManager.addSuppressedDrive(uuid);
    }

    public void markShowNoAskAgainForClone(String uuid) {
        storeManager.addRejectedDrive(uuid);
    }

    /**
     * The stored drives are copied into a new ArrayList for each emission.
     */
    public Observable<List<String>> loadDrivesRejectedForClone() {
        return storeManager.getRejectedDrives()
                .map(ArrayList::new);
    }

    public Observable<Void> getMarkIngestReadObservable(final String sourceId) {
        return hummingbirdDeviceManager.markIngestRead(sourceId);
    }

    /**
     * At most one upgrade stream runs at a time, keyed by TAG_UPGRADE.
     */
    public void startUpgrade() {
        if (rxHelper.isSubscribed(TAG_UPGRADE)) {
            return;
        }
        // The start time is stored before the request, so checkFirmwareUpdate's timer measures
        // from here, and it survives restarts because it is kept in preferences.
        preferencesManager.setUpgradeStartTime(System.currentTimeMillis());
        Observable<ProgressResponse> stream = storeManager.getFirmwareInfo()
                .flatMap(firmwareInfoModel -> {
                    // Every "/dav" occurrence is removed from the stored firmware path to form the
                    // path the device expects.
                    String firmwarePath = firmwareInfoModel.getPath()
                            .replace("/dav", "");
                    return hummingbirdDeviceManager.startUpgrade(firmwarePath);
                })
                .doOnNext(response -> storeManager.clearFirmwareInfo());
        rxHelper.subscribe(TAG_UPGRADE, stream, response -> {
            // RUNNING or PENDING hands over to checkFirmwareUpdate polling; a final status with a
            // non-zero error code is mapped to an API error type and published; any other final
            // status just returns to idle.
            if(response.getStatus() == ProgressResponse.Status.RUNNING || response.getStatus() == ProgressResponse.Status.PENDING) {
                preferencesManager.setUpgradeUserAgreed(false);
                checkFirmwareUpdate();
            } else if (response.getErrorCode() != 0) {
                ApiErrorDto.Type errorType = ApiErrorDto.Type.getTypeByCode(response.getErrorCode());
                apiErrorsSubject.onNext(new ApiErrorDto(errorType));
                upgradeStateSubject.onNext(UpgradeStatus.Companion.idle());
            } else {
                upgradeStateSubject.onNext(UpgradeStatus.Companion.idle());
            }
        }, throwable -> {
            LOGGER.warn("Error occurred while upgrading device: ", throwable);
            // On a stream error the start time is cleared so checkFirmwareUpdate no longer sees an
            // upgrade in progress, and ApiErrorException payloads are passed to error observers.
            preferencesManager.clearUpgradeStartTime();
            upgradeStateSubject.onNext(UpgradeStatus.Companion.idle());
            if (throwable instanceof ApiErrorException) {
                apiErrorsSubject.onNext(((ApiErrorException)throwable).getApiErrorDto());
            }

        });
    }

    /**
     * Runs two independent subscriptions: a one-second timer that publishes time-based progress
     * until the timeout, and a status poll that ends both when the device reports a final state.
     */
    public void checkFirmwareUpdate() {
        // Without a stored upgrade, any non-idle status is reset to idle and no polling starts.
        if (!preferencesManager.isUpgradeStarted()) {
            if(upgradeStateSubject.getValue().getState() != UpgradeStatus.UpgradeState.IDLE)
                upgradeStateSubject.onNext(UpgradeStatus.Companion.idle());
            return;
        }
        if (!rxHelper.isSubscribed(UPDATE_TIMER_TAG)) { //timer handling
            // takeUntil also passes on the tick that meets the condition and then completes, so
            // the last progress value can be 100.
            Observable<Long> timerStream = Observable
                    .interval(1000, TimeUnit.MILLISECONDS)
                    .takeUntil(tick -> System.currentTimeMillis() - preferencesManager.getUpgradeStartTime() >= UPDATE_TIMEOUT_MILLIS);
            rxHelper.subscribe(UPDATE_TIMER_TAG, timerStream, tick -> {
                // Progress is elapsed time as a share of the timeout. Example: 180000 ms elapsed
                // gives 180000 × 100 / 600000 = 30.
                int progress = (int)((System.currentTimeMillis() - preferencesManager.getUpgradeStartTime()) * 100L / UPDATE_TIMEOUT_MILLIS);
                upgradeStateSubject.onNext(new UpgradeStatus(UpgradeStatus.UpgradeState.IN_PROGRESS, progress));
            }, throwable -> LOGGER.error("Error while timer: ", throwable), () -> {
                LOGGER.debug("Firmware update progress completed");
                upgradeStateSubject.onNext(UpgradeStatus.Companion.idle());
                rxHelper.remove(CHECK_UPDATE_TAG);
                preferencesManager.clearUpgradeStartTime();
            });
        }
        if (!rxHelper.isSubscribed(CHECK_UPDATE_TAG)) { //status check handling
            // The status request is repeated each time device info is emitted, starting with the
            // current value held by the BehaviorSubject.
            Observable<ProgressResponse> stream = subscribeToDeviceInfo()
                    .flatMap(deviceInfo -> hummingbirdDeviceManager.getUpgradeStatus());
            rxHelper.subscribe(CHECK_UPDATE_TAG, stream, response -> {
                LOGGER.debug("Check firmware update status: {}", response);
                        // Any status other than RUNNING or PENDING is final: it gives DONE while
                        // the upgrade is still recorded as started, else idle, then removes both
                        // subscriptions and clears the start time.
                        if (response.getStatus() != ProgressResponse.Status.RUNNING
                                && response.getStatus() != ProgressResponse.Status.PENDING) {
                            if (preferencesManager.isUpgradeStarted()) {
                                upgradeStateSubject.onNext(UpgradeStatus.Companion.done());
                            } else {
                                upgradeStateSubject.onNext(UpgradeStatus.Companion.idle());
                            }
                            rxHelper.remove(CHECK_UPDATE_TAG);
                            rxHelper.remove(UPDATE_TIMER_TAG);
                            preferencesManager.clearUpgradeStartTime();
                            if (response.getErrorCode() != 0) {
                                ApiErrorDto.Type errorType = ApiErrorDto.Type.getTypeByCode(response.getErrorCode());
                                apiErrorsSubject.onNext(new ApiErrorDto(errorType));
                            }
                        }
            }, throwable -> LOGGER.error("Error while check update: ", throwable));
        }
    }

    /**
     * Replaces the published list, but fileSources is left as it is, so the next device update
     * still diffs against the last list it stored.
     */
    public void notifyFileSourcesChanged(List<FileSource> sourceList) {
        devicesListSubject.onNext(sourceList);
    }

    public Observable<Boolean> updateVerification(boolean verification) {
        return hummingbirdDeviceManager.updateVerification(verification);
    }

    public Observable<Boolean> updateShowLogs(boolean isShow) {
        return hummingbirdDeviceManager.updateShowLogs(isShow);
    }

    public Observable<Boolean> updateOptimizeCopies(boolean optimize) {
        return hummingbirdDeviceManager.updateOptimizeCopies(optimize);
    }

    public Observable<Boolean> updateIngestIncremental(boolean incrementalIngest) {
        return hummingbirdDeviceManager.updateIngestIncremental(incrementalIngest);
    }

    /**
     * Rebuilds the local storage entry so its labels follow the new language and swaps it in for
     * every LOCAL entry in a copy of fileSources.
     */
    public void updateDevicesLanguage() {
        List<FileSource> newFileSourceList = new ArrayList<>(fileSources);
        localDeviceStateModel.updateLocalDevice();
        for (int i = 0; i < newFileSourceList.size(); i++) {
            FileSource item = newFileSourceList.get(i);
            if (item.getType() == OpenableSource.Type.LOCAL) {
                FileSource newOpenableSource = localDeviceStateModel.getLocalFileStorage();
                LOGGER.debug("Update local file sources when language changed");
                newFileSourceList.set(i, newOpenableSource);
            }
        }
        // A fresh list is emitted so observers comparing by reference see a change.
        devicesListSubject.onNext(new ArrayList<>(newFileSourceList));
    }

    /**
     * Turns each device-list update into the published source list: local storage first, then
     * device sources, sorted. Unchanged sources keep their old instances, and the list is emitted
     * only when something changed.
     */
    private void subscribeToApiDevicesUpdates() {
        rxHelper.subscribe(TAG_MODEL_UPDATE_DEVICES,
                hummingbirdDeviceManager.observeDevices(),
                devices -> {
                    LOGGER.debug("Get devices update from manager");
                    // Updates arriving while diagnostics are collected are dropped rather than
                    // queued; onDiagnosticCollectingDone refreshes afterwards.
                    if (isCollectingDiagnostic) {
                        LOGGER.warn("Diagnostic file is being collected right now. Ignore devices update.");
                        return;
                    }
                    // Copied before any change so the diff below compares against the list as it
                    // was when this update arrived.
                    final List<FileSource> oldList = new ArrayList<>(fileSources);
                    final List<FileSource> newFileSources = new ArrayList<>();
                    boolean connectionWasRestored = false;

                    // The first device list after a USB connect promotes CONNECTED to INITIATED,
                    // keeping the domain, and marks the connection as restored for temp-file
                    // cleanup.
                    if (connectionSubject.hasValue() && connectionSubject.getValue().getState() == HbConnectionStateDto.State.CONNECTED) {
                        HbConnectionStateDto newStateDto = new HbConnectionStateDto(
                                connectionSubject.getValue().getDomain(),
                                HbConnectionStateDto.State.INITIATED, getCurrentState());
                        connectionSubject.onNext(newStateDto);
                        connectionWasRestored = true;
                    } else if (connectionSubject.hasValue() && connectionSubject.getValue().getState() == HbConnectionStateDto.State.DISCONNECTED) {
                        LOGGER.warn("Phantom update of devices, HB is disconnected, ignore");
                        return;
                    }

                    // Job offers are reloaded only while connected and only when removable devices
                    // were added or removed or a volume's used space became known; that check also
                    // emits removed devices on ejectedDevicesSubject.
                    boolean needToUpdateJobOffers = false;

                    //virtual connection state check
                    if(!isDisconnected() && checkIngestibleDevicesChanges(oldList, devices)) {
                        //some device list were changed
                        needToUpdateJobOffers = true;
                    }

                    // Any old source missing from the new list, as decided by equals, counts as a
                    // change even if no new source differs.
                    boolean deviceListWasRemoved = false;
                    for (FileSource oldItem : oldList) {
                        if (!devices.contains(oldItem)) {
                            deviceListWasRemoved = true;
                            break;
                        }
                    }
                    boolean devicesListChanged = deviceListWasRemoved;
                    //add local devices
                    localDeviceStateModel.updateLocalDevice();
                    // Local storage is refreshed and placed first on each update, so the list
                    // always holds a local entry.
                    FileSource localDevice = localDeviceStateModel.getLocalFileStorage();
                    newFileSources.add(localDevice);

                    //add hb devices
                    for (FileSource newFileSource : devices) {
                        FileSource fileSource = newFileSource;
                        // Both flags start true: a source with no equal old entry is new and
                        // changed, and it stays changed unless an equal old source also has the
                        // same used flag and total used value.
                        boolean newVolume = true;
                        boolean sourceChanged = true;
                        for (FileSource oldFileSource : oldList) {
                            if (oldFileSource.equals(newFileSource)) {
                                newVolume = false;
                                // When equals, used flag and totalUsed all match, the old instance
                                // is reused so observers keep the same object; an equal source
                                // whose usage differs keeps the new instance.
                                if (oldFileSource.isUsed() == newFileSource.isUsed() && oldFileSource.getTotalUsed() == newFileSource.getTotalUsed()) {
                                    sourceChanged = false;
                                    fileSource = oldFileSource;
                                    break;
                                }
                            }
                        }

                        //something changed
                        if (sourceChanged) {
                            devicesListChanged = true;
                        }

                        // Sources not seen before are marked as used before they are stored.
                        if (newVolume) {
                            fileSource.setUsed(true);
                        }
                        newFileSources.add(fileSource);
                        // Only a newly seen removable source triggers cleanup; after a restored
                        // connection the temp folder path is added to the files to delete.
                        if (newFileSource.isRemovable() && newVolume) {
                            LOGGER.debug("Try to clear temp folder and files");
                            clearTempFiles(connectionWasRestored);
                        }
                    }
                    // Sorting uses FileSource's natural order, so the local entry need not stay
                    // first after this.
                    Collections.sort(newFileSources);
                    checkEjectDevices(newFileSources);
                    // Ejection states are updated on every update, even when the list itself is
                    // not re-emitted.
                    if (devicesListChanged) {
                        devicesListSubject.onNext(newFileSources);
                    }
                    if(needToUpdateJobOffers) {
                        jobOfferInteractor.loadSources(newFileSources);
                    }
                    // A copy is stored so later changes to the emitted list do not change the next
                    // diff's old list.
                    fileSources = new ArrayList<>(newFileSources);
                }, throwable -> LOGGER.warn("Error while updating device list", throwable));
    }

    /**
     * subscribeIfAbsent keeps a single subscription under this tag; each ingest event is passed on
     * as a null item.
     */
    private void subscribeToApiIngestEvents() {
        rxHelper.subscribeIfAbsent(TAG_MODEL_EVENT_INGEST,
                hummingbirdDeviceManager.observeIngestEvents(),
                aVoid -> ingestEventSubject.onNext(null),
                throwable -> LOGGER.warn("Error while sending ingest event"));
    }

    private void subscribeToApiDeviceInfo() {
        rxHelper.subscribeIfAbsent(TAG_MODEL_DEVICE_INFO,
                hummingbirdDeviceManager.observeDeviceInfo(),
                deviceInfo -> deviceInfoSubject.onNext(deviceInfo),
                throwable -> LOGGER.warn("Error while getting device info"));
    }

    /**
     * Turns connection-manager events into CONNECTED or DISCONNECTED with the current state
     * recorded as previous.
     */
    private void subscribeToUSBConnectionState() {
        rxHelper.subscribe(TAG_MODEL_USB_CONNECTION,
                connectionManager.observeState(),
                connectionState -> {
                    LOGGER.debug("USB connection event received: {}", connectionState);
                    HbConnectionStateDto dto = new HbConnectionStateDto(connectionState.getDomain(),
                            (connectionState.getConnected() ? HbConnectionStateDto.State.CONNECTED : HbConnectionStateDto.State.DISCONNECTED),
                            getCurrentState());
                    // A repeat of the current state is not emitted, except DISCONNECTED, which is
                    // always passed on; a connected event while INITIATED differs from the current
                    // state and so moves back to CONNECTED.
                    if (dto.getState() == dto.getPreviousState() && dto.getState() != HbConnectionStateDto.State.DISCONNECTED) {
                        LOGGER.debug("USB connection state is not changed. Will not be sent. State: {}", dto);
                    } else {
                        connectionSubject.onNext(dto);
                    }
                },
                throwable -> LOGGER.warn("Error while obtaining USB connection event", throwable));
        rxHelper.subscribe(TAG_MODEL_PERMISSION_REQUEST, usbConnectionModel.subscribeToPermissionRequests(), aVoid -> {
            LOGGER.debug("Got USB permission request from USBConnectionModel");
            HbConnectionStateDto dto = new HbConnectionStateDto(null, HbConnectionStateDto.State.PERMISSION_NEEDED, getCurrentState());
            // PERMISSION_NEEDED is emitted only when it is not already the current state.
            if (getCurrentState() != dto.getState()) {
                connectionSubject.onNext(dto);
            }
        }, e -> LOGGER.warn("Error while getting usb permission request", e));
    }

    private void subscribeToApiDeviceName() {
        rxHelper.subscribe(TAG_MODEL_DEVICE_NAME,
                hummingbirdDeviceManager.observeDeviceName(),
                deviceName -> deviceNameSubject.onNext(deviceName),
                throwable -> LOGGER.error("Error occurred while getting device name: ", throwable));
    }

    /**
     * Maps device init failures to connection states: a wrong version or wrong date gets its own
     * state, and any other failure disconnects.
     */
    private void subscribeToApiInitError() {
        rxHelper.subscribe(TAG_API_INIT_ERROR, hummingbirdDeviceManager.observeInitErrors(), throwable -> {
            if (throwable instanceof VersionIncorrectException) {
                LOGGER.warn("Incorrect API version detected");
                connectionSubject.onNext(new HbConnectionStateDto(null,
                        HbConnectionStateDto.State.WRONG_API_VERSION, getCurrentState()));
            } else if (throwable instanceof DateIncorrectException) {
                LOGGER.warn("Incorrect API date detected");
                connectionSubject.onNext(new HbConnectionStateDto(null,
                        HbConnectionStateDto.State.WRONG_API_DATE, getCurrentState()));
            } else if (throwable != null) {
                LOGGER.warn("Error while API init detected", throwable);
                if (preferencesManager.isIpMode()) {
                    clearFakeIp();
                    disconnect();
                } else {
                    connectionSubject.onNext(new HbConnectionStateDto(null,
                            HbConnectionStateDto.State.DISCONNECTED, getCurrentState()));
                    resetDataOnDisconnect();
                }
            }
        }, throwable -> LOGGER.error("Error occurred while obtaining api init error: ", throwable));
    }

    private void subscribeToNetworkApiErrors() {
        rxHelper.subscribe(TAG_API_ERROR, hummingbirdDeviceManager.observeApiErrors(),
                apiErrorDto -> apiErrorsSubject.onNext(apiErrorDto),
                throwable -> LOGGER.error("Error occurred while obtaining api error: ", throwable));
    }

    /**
     * Each poll tick runs a temp-file cleanup without adding the temp folder path; the subscriber
     * itself does nothing.
     */
    private void subscribeToLongPollTicks() {
        rxHelper.subscribe(TAG_LONG_POLL_TICKS,
                hummingbirdDeviceManager.observeLongPollTicks().doOnNext(aVoid -> clearTempFiles(false)),
                aVoid -> {},
                throwable -> LOGGER.warn("Error while watching long poll ticks"));
    }

    /**
     * Reacts to DISCONNECTED by ending diagnostic mode and resetting data and the manager, and to
     * CONNECTED by clearing the safe-to-disconnect flag; other states are ignored.
     */
    private void watchConnectionState() {
        rxHelper.subscribe(TAG_WATCH_CONNECTION_STATE,
                subscribeToConnectionState(),
                connectionState -> {
                    switch (connectionState.getState()) {
                        case DISCONNECTED:
                            if (isCollectingDiagnostic) {
                                isCollectingDiagnostic = false;
                                LOGGER.debug("isCollectingDiagnostic = false since HB is disconnected");
                            }
                            // After a wrong-API state the reset is skipped, so a disconnect that
                            // follows a version or date error leaves the current data in place.
                            if (connectionState.getPreviousState() != HbConnectionStateDto.State.WRONG_API_DATE
                                    && connectionState.getPreviousState() != HbConnectionStateDto.State.WRONG_API_VERSION) {
                                resetDataOnDisconnect();
                                hummingbirdDeviceManager.disconnect();
                                warningIndicatorModel.resetWarning();
                            }

                            break;
                        case CONNECTED:
                            setSafeToDisconnect(false);
                            break;
                    }
                },
                throwable -> LOGGER.warn("Error while watchinf connection state:", throwable));
    }

    /**
     * Device info is replaced with a new object rather than changed in place; its battery level is
     * set to -1.
     */
    private void clearDeviceInfo() {
        DeviceInfo deviceInfo = new DeviceInfo();
        // -1 replaces whatever default a new DeviceInfo holds; the test battery helper above emits
        // levels from 2 to 12.
        deviceInfo.setBatteryLevel(-1);
        deviceInfoSubject.onNext(deviceInfo);
    }

    /**
     * Deletes stored temp files that lie under any listed volume, then saves the stored list again
     * without the paths it deleted. A read error gives an empty list, so cleanup goes on with
     * nothing to delete.
     */
    private void clearTempFiles(boolean obtainPath) {
        Observable<TempFileListDto> tempFilesCleaning = storeManager
                .getTempFiles()
                .onErrorResumeNext(throwable -> Observable.just(new TempFileListDto()))
                .map(tempFileListDto -> {
                    // getTempFolderPath also creates the folder when it is missing, and its path
                    // is then passed to deleteFile along with the listed files.
                    if (obtainPath) {
                        try {
                            String path = getTempFolderPath();
                            tempFileListDto.addPath(path);
                        } catch (IOException e) {
                            LOGGER.warn("Failed to get temp folder path");
                        }
                    }
                    return tempFileListDto;
                })
                .flatMap(tempFileListDto -> Observable.from(tempFileListDto.getTempFiles()))
                .map(filePath -> {
                    // A path is deleted only when it starts with a volume path of a listed source;
                    // a failed or thrown delete maps to null and is filtered out, so only removed
                    // paths are taken off the stored list.
                    for (FileSource fileSource : getFileSources()) {
                        for (final VolumeDto volume : fileSource.getVolumes()) {
                            if (filePath.startsWith(volume.getAbsolutePath())) {
                                try {
                                    return webDAVFileManager.deleteFile(filePath) ? filePath : null;
                                } catch (Exception e) {
                                    return null;
                                }
                            }
                        }
                    }
                    LOGGER.debug("No source found for: {}", filePath);
                    return null;
                })
                .filter(CallbackUtils::isNotNull)
                .doOnNext(filePath -> LOGGER.debug("Temp file '{}' is successfully removed", filePath))
                .toList()
                .flatMap(paths -> storeManager.getTempFiles()
                        .doOnNext(tempFileListDto -> {
                            // The stored list is read again rather than reusing the first read,
                            // and only the deleted paths are removed before saving.
                            tempFileListDto.removePaths(paths);
                            storeManager.saveTempFiles(tempFileListDto);
                        }));

        // All cleanup runs share one tag; errors after the first read are only logged.
        rxHelper.subscribe(TAG_TEMP_FILES_REMOVING,
                tempFilesCleaning,
                tempFileListDto -> LOGGER.debug("All possible temp files removed"),
                throwable -> LOGGER.warn("Error while removing temp files: ", throwable));
    }

    /**
     * Returns null until the first connection state has been emitted.
     */
    private HbConnectionStateDto.State getCurrentState() {
        if(null != connectionSubject && connectionSubject.hasValue())
            return connectionSubject.getValue().getState();
        else
            return null;
    }

    /**
     * For each source with volumes, an ejection counts as finished only when an entry exists and
     * every volume is unused; READY or IN_PROGRESS entries move to DONE or IN_PROGRESS from that.
     */
    private void checkEjectDevices(List<FileSource> newFileSources) {
        Map<String, EjectDeviceDto> ejectedDevices = ejectEventSubject.getValue();
        for (FileSource fileSource : newFileSources) {
            EjectDeviceDto ejectDevice = ejectedDevices.get(fileSource.getDeviceId());
            // Sources without a volume list are skipped, so their entries are neither moved on nor
            // removed.
            if(null == fileSource.getVolumes()) {
                continue;
            }
            // Starts true and is ANDed per volume, so a source with an empty volume list counts as
            // ejected. Example: two unused volumes and an entry give true; one used volume gives
            // false.
            boolean isEjected = true;
            for (final VolumeDto volumeDto : fileSource.getVolumes()) {
                isEjected = isEjected && (!volumeDto.isUsed() && ejectDevice != null);
            }
            // a device that is in use again drops its finished or cancelled ejection entry
            if (!isEjected && ejectDevice != null && (
                    ejectDevice.getState() == EjectDeviceDto.State.DONE ||
                            ejectDevice.getState() == EjectDeviceDto.State.NONE)
                ) {
                ejectedDevices.remove(fileSource.getDeviceId());
            }
            // Only requested ejections move on: once the last volume is released READY or
            // IN_PROGRESS becomes DONE, otherwise it is set to IN_PROGRESS.
            if (ejectDevice != null && (ejectDevice.getState() == EjectDeviceDto.State.READY ||
                    ejectDevice.getState() == EjectDeviceDto.State.IN_PROGRESS)) {
                emitEjectValue(fileSource, isEjected ? EjectDeviceDto.State.DONE : EjectDeviceDto.State.IN_PROGRESS);
            }
        }
    }

    /**
     * Writes the entry into the current map and then emits a copy, so the subject's new value is a
     * separate map from the one just changed.
     */
    private void emitEjectValue(FileSource fileSource, EjectDeviceDto.State state) {
        Map<String, EjectDeviceDto> ejectedDevices = ejectEventSubject.getValue();
        ejectedDevices.put(fileSource.getDeviceId(), new EjectDeviceDto(fileSource.getType(), state));
        ejectEventSubject.onNext(new HashMap<>(ejectedDevices));
        LOGGER.debug("Eject values are emitted: {}", ejectEventSubject.getValue());
    }

    /**
     * Reports whether removable devices changed in a way that affects job offers: a new device id,
     * an old device id gone, or a volume whose used space was -1 and now has another known value.
     * Removed devices are also emitted on ejectedDevicesSubject.
     */
    private boolean checkIngestibleDevicesChanges(List<FileSource> oldFileSourceList, List<FileSource> newFileSourceList) {
        boolean ingestibleDeviceStateChanged = false;
        List<String> oldDeviceIdList = Observable.from(oldFileSourceList)
                .filter(SourceUtils::isRemovableSource)
                .map(FileSource::getDeviceId)
                .toList()
                .toBlocking()
                .first();
        List<String> newDeviceIdList = Observable.from(newFileSourceList)
                .filter(SourceUtils::isRemovableSource)
                .map(FileSource::getDeviceId)
                .toList()
                .toBlocking()
                .first();
        // Maps volume id to used space; sources without volumes are skipped, and if two volumes
        // share an id the later one wins.
        Map<String, Long> oldGroupedByDeviceId = Observable.from(oldFileSourceList)
                .filter(SourceUtils::isRemovableSource)
                .filter(fileSource -> fileSource.getVolumes() != null)
                .flatMap(fileSource -> Observable.from(fileSource.getVolumes()))
                .toMap(VolumeDto::getId, VolumeDto::getUsedSpace)
                .toBlocking()
                .first();
        Map<String, Long> newGroupedByDeviceId = Observable.from(newFileSourceList)
                .filter(SourceUtils::isRemovableSource)
                .filter(fileSource -> fileSource.getVolumes() != null)
                .flatMap(fileSource -> Observable.from(fileSource.getVolumes()))
                .toMap(VolumeDto::getId, VolumeDto::getUsedSpace)
                .toBlocking()
                .first();

        for (FileSource newFileSource : newFileSourceList) {
            if (SourceUtils.isRemovableSource(newFileSource) && !oldDeviceIdList.contains(newFileSource.getDeviceId())) {
                LOGGER.debug("New ingestable device is added: {}", newFileSource);
                ingestibleDeviceStateChanged = true;
            }
        }

        // Example: volume "v1" had -1 in the old list and 2048 in the new one, so it counts as a
        // change; a volume missing from the new list or still at -1 does not.
        for (Map.Entry<String, Long> entry : oldGroupedByDeviceId.entrySet()) {
            if (entry.getValue() == -1L && newGroupedByDeviceId.get(entry.getKey()) != null && newGroupedByDeviceId.get(entry.getKey()) != -1L) {
                LOGGER.debug("Used space of ingestable device is changed: {}", entry.getKey());
                ingestibleDeviceStateChanged = true;
            }
        }

        // This is where removed removable devices are announced, so the announcement only happens
        // when the caller runs this check while connected.
        for (FileSource oldFileSource : oldFileSourceList) {
            if (SourceUtils.isRemovableSource(oldFileSource) && !newDeviceIdList.contains(oldFileSource.getDeviceId())) {
                LOGGER.debug("Ingestable device was removed: {}", oldFileSource);
                ejectedDevicesSubject.onNext(oldFileSource);
                ingestibleDeviceStateChanged = true;
            }
        }
        return ingestibleDeviceStateChanged;
    }

    /**
     * Builds the id from the prefix, file name and the file date in epoch milliseconds. Example:
     * name "a.jpg" and time 1000 give "api_thumbnail_a.jpg1000".
     */
    private String generateId(FileEntity fileEntity) {
        LOGGER.debug("generateId: {}", fileEntity.getAbsolutePath());
        return TAG_THUMBNAIL_PREFIX + fileEntity.getName() + fileEntity.getDate().toDate().getTime();
    }

    /**
     * Brings the model back to a local-only state: local sources, no eject tracking, hidden job
     * offers, empty device name and info, cleared user cache and temperature-alert flag.
     */
    private void resetDataOnDisconnect() {
        propagateLocalResources();
        resetEjectedDevices();
        jobOfferInteractor.hideAll();
        deviceNameSubject.onNext(new DeviceName(""));
        clearDeviceInfo();
        userInfoInteractor.clearCache();
        preferencesManager.clearAlertTemperatureShown();
    }

    private void propagateLocalResources() {
        LOGGER.debug("propagateLocalResources()");
        // Clears the shared list in place and refills it with the refreshed local storage entry.
        fileSources.clear();
        localDeviceStateModel.updateLocalDevice();
        FileSource localFileSource = localDeviceStateModel.getLocalFileStorage();
        fileSources.add(localFileSource);
        // The emitted value is the fileSources object itself, so the subject and the field hold
        // the same list.
        devicesListSubject.onNext(fileSources);
    }

    /**
     * Drops each device's tagged eject subscription and then empties the current eject map in
     * place without emitting.
     */
    private void resetEjectedDevices() {
        Map<String, EjectDeviceDto>  deviceIds = ejectEventSubject.getValue();
        LOGGER.debug("Reset ejected devices: {}", deviceIds.size());
        for (String key : deviceIds.keySet()) {
            String tag = TAG_EJECT_DEVICE_PREFIX + key;
            rxHelper.removeSubscription(tag);
        }
        deviceIds.clear();
    }

    /**
     * Refreshes straight away so device updates ignored during collection are requested again, or
     * local sources are republished when not initiated.
     */
    private void onDiagnosticCollectingDone() {
        isCollectingDiagnostic = false;
        LOGGER.debug("Diagnostic info collecting is done");
        refreshDevices();
    }
}

/*
 * Serves the app's view of one connected device, with the session started by the first call to any
 * observe method. Device info and volumes sit in behavior subjects, so late subscribers get the
 * last value. Name, ingest config, telemetry, ingest events and poll ticks are publish subjects
 * that reach only current subscribers. Long-lived loads run under string tags on the shared
 * RxHelper, and disconnect removes the poll and load tags. Metadata reads, their polling and
 * cancelRequest share the id-to-generation map, while the upgrade and config methods return
 * observables that the caller subscribes to.
 */
package com.selnobex.eagle_eye.app.data.store;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.network.request.DeviceNameRequest;
import com.selnobex.eagle_eye.app.data.network.request.FormatRequest;
import com.selnobex.eagle_eye.app.data.network.request.IngestConfig;
import com.selnobex.eagle_eye.app.data.network.response.control_api.long_poll.EventInformation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.Metadata;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.ProgressResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceName;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.TelemetryResponse;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.converter.FileSourceConverter;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.exception.ApiErrorException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * The device session's client. Once ApiHolder has validated the control API it loads device info,
 * name, volumes, ingest config and telemetry, then keeps a /api/v1/waitForEvent long-poll running
 * whose events reload the volumes, device info or ingest state. Its fields are assigned by
 * DataRepository_MembersInjector after the no-argument constructor, so the session starts on the
 * first observe call.
 */
public class HummingbirdDeviceManager {
    private static final Logger LOG = LoggerFactory.getLogger("HummingbirdDeviceManager");
    /**
     * Tags under which RxHelper keeps the session's long-lived subscriptions; disconnect removes
     * all of them except TAG_API_READY.
     */
    private static final String TAG_API_READY = "hdm_api_ready";
    private static final String TAG_LONG_POLL = "hdm_long_poll";
    private static final String TAG_DEVICES = "hdm_devices";
    private static final String TAG_DEVICE_INFO = "hdm_device_info";
    /**
     * Used both as the wait before a failed long poll is resubscribed and as the pause between two
     * metadata progress requests.
     */
    private static final long RETRY_DELAY_MILLIS = 1000;

    /**
     * Assigned from outside after construction, so any method that reaches apiHolder or rxHelper
     * before that throws a NullPointerException.
     */
    RxHelper rxHelper;
    ApiHolder apiHolder;
    AppPreferences appPreferences;
    StoreManager storeManager;
    Context context;

    /**
     * refreshDevices also reads the current value of the info subject to find the WebDAV root, so
     * the info must be published before the devices are refreshed.
     */
    private final BehaviorSubject<List<FileSource>> devicesSubject = BehaviorSubject.create();
    private final BehaviorSubject<DeviceInfo> deviceInfoSubject = BehaviorSubject.create();
    /**
     * An item emitted here before a subscriber subscribes is lost to that subscriber.
     */
    private final PublishSubject<DeviceName> deviceNameSubject = PublishSubject.create();
    /**
     * The Void subjects carry no value; onNext(null) is the whole signal.
     */
    private final PublishSubject<Void> ingestEventsSubject = PublishSubject.create();
    private final PublishSubject<Void> longPollTicksSubject = PublishSubject.create();
    private final PublishSubject<IngestConfig> ingestConfigSubject = PublishSubject.create();
    private final PublishSubject<TelemetryResponse> telemetrySubject = PublishSubject.create();
    /**
     * Each cancelRequest pushes its id here, and a getMetadata chain waiting on the same id stops
     * on it.
     */
    private final PublishSubject<String> cancelledRequests = PublishSubject.create();
    /**
     * Filled when polling of a running metadata job starts. Removed when that chain terminates or
     * is cancelled, and cleared on disconnect.
     */
    private final Map<String, String> metadataGenIds = new ConcurrentHashMap<>();
    /**
     * Read and set only inside the synchronized start, so the API-ready listener is subscribed
     * once per instance.
     */
    private boolean started;

    /**
     * Each observe method calls start before returning its subject, so subscribing to any one of
     * them starts the session, in whatever order they are called.
     */
    public Observable<List<FileSource>> observeDevices() {
        start();
        return devicesSubject.asObservable();
    }

    public Observable<DeviceInfo> observeDeviceInfo() {
        start();
        return deviceInfoSubject.asObservable();
    }

    public Observable<DeviceName> observeDeviceName() {
        start();
        return deviceNameSubject.asObservable();
    }

    public Observable<Void> observeIngestEvents() {
        start();
        return ingestEventsSubject.asObservable();
    }

    public Observable<Void> observeLongPollTicks() {
        start();
        return longPollTicksSubject.asObservable();
    }

    public Observable<IngestConfig> observeIngestConfig() {
        start();
        return ingestConfigSubject.asObservable();
    }

    public Observable<TelemetryResponse> observeTelemetry() {
        start();
        return telemetrySubject.asObservable();
    }

    /**
     * Init errors as ApiHolder publishes them; the null that marks a ready API is dropped.
     */
    public Observable<Throwable> observeInitErrors() {
        return apiHolder.getInitErrors().filter(error -> error != null);
    }

    public Observable<ApiErrorDto> observeApiErrors() {
        return apiHolder.getApiErrors();
    }

    /**
     * Every null on the init stream is a freshly validated API, so the session is loaded again.
     */
    private synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        // Errors are filtered away here and reach callers through observeInitErrors; if the init
        // stream itself fails, this listener ends and only logs.
        rxHelper.subscribe(TAG_API_READY, apiHolder.getInitErrors().filter(error -> error == null),
                ready -> onApiReady(),
                throwable -> LOG.warn("Error while waiting for the API: ", throwable));
    }

    private void onApiReady() {
        LOG.debug("API is ready, load the device session");
        // Device info goes first because the device list needs its WebDAV root. The other loads
        // are started without waiting for it.
        loadDeviceInfoAndDevices();
        loadDeviceName();
        loadIngestConfig();
        loadTelemetry();
        // The long poll starts at once rather than after the loads; events it reports trigger
        // their own reloads.
        startLongPoll();
    }

    /**
     * Volumes are reported below the WebDAV root of the device info, so the info comes first.
     */
    private void loadDeviceInfoAndDevices() {
        // Runs under the device-info tag so that onEvents can tell whether this combined load is
        // still pending.
        rxHelper.subscribe(TAG_DEVICE_INFO, apiHolder.getDeviceInfo(),
                deviceInfo -> {
                    deviceInfoSubject.onNext(deviceInfo);
                    // Called after the info is published, so refreshDevices finds a value and does
                    // not loop back here.
                    refreshDevices();
                },
                throwable -> LOG.warn("Error while loading device info: ", throwable));
    }

    /**
     * Info only, without the device list; onEvents uses it when no combined load is pending.
     */
    private void loadDeviceInfo() {
        rxHelper.subscribe(TAG_DEVICE_INFO, apiHolder.getDeviceInfo(), deviceInfoSubject::onNext,
                throwable -> LOG.warn("Error while loading device info: ", throwable));
    }

    private void loadDeviceName() {
        // Untagged, so disconnect does not stop it.
        rxHelper.subscribe(apiHolder.getDeviceName(), deviceNameSubject::onNext,
                throwable -> LOG.warn("Error while loading device name: ", throwable));
    }

    private void loadIngestConfig() {
        rxHelper.subscribe(apiHolder.getIngestConfig(), ingestConfigSubject::onNext,
                throwable -> LOG.warn("Error while loading ingest config: ", throwable));
    }

    /**
     * Telemetry read from the device is cleared there once it has been handed on.
     */
    private void loadTelemetry() {
        rxHelper.subscribe(apiHolder.getTelemetry()
                        .doOnNext(telemetrySubject::onNext)
                        .flatMap(response -> apiHolder.getSupportBundle()),
                response -> LOG.debug("Device telemetry read and cleared"),
                throwable -> LOG.warn("Error while loading telemetry: ", throwable));
    }

    public void refreshDevices() {
        // A null value means no info has arrived yet on this instance. The combined load is then
        // started instead, and it calls back here once the info is published.
        DeviceInfo deviceInfo = deviceInfoSubject.getValue();
        if (deviceInfo == null) {
            loadDeviceInfoAndDevices();
            return;
        }
        // The converter is built from the WebDAV root of the current info, so each refresh uses
        // the latest root when turning the device DTOs into the published list.
        FileSourceConverter converter = new FileSourceConverter(deviceInfo.getWebDavRootPath());
        rxHelper.subscribe(TAG_DEVICES, apiHolder.getDevices().map(devices -> converter.fromDto(devices)),
                devicesSubject::onNext,
                throwable -> LOG.warn("Error while loading devices: ", throwable));
    }

    /**
     * One request at a time; each answer is a tick, its events reload what they name, and the next
     * request follows. A failed request is retried after a second until disconnect.
     */
    private void startLongPoll() {
        // Read once here, so every request of this poll, including the retried ones, sends the
        // same id.
        String clientId = DeviceInfoHelper.getClientId(context).toString();
        // defer builds a fresh getEvents request on each resubscription, so repeat and retryWhen
        // start a new call each time instead of reusing a finished one.
        Observable<EventInformation> poll = Observable.defer(() -> apiHolder.getEvents(clientId))
                .doOnNext(this::onEvents)
                .repeat()
                .retryWhen(errors -> errors.delay(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS));
        // Events are handled in doOnNext, so the subscriber does nothing and only a terminal error
        // reaches it.
        rxHelper.subscribe(TAG_LONG_POLL, poll, events -> {
        }, throwable -> LOG.warn("Long poll stopped: ", throwable));
    }

    private void onEvents(EventInformation events) {
        LOG.debug("Got events: {}", events);
        // A tick goes out for every answer, even one that names nothing.
        longPollTicksSubject.onNext(null);
        // The flags are checked independently, so one answer can trigger several reloads.
        if (events.containsDevices()) {
            refreshDevices();
        }
        if (events.containsDeviceInfo()) {
            // A load still running under the tag may be the session's first, which is yet to
            // refresh the devices; its replacement then does so too.
            if (rxHelper.isRunning(TAG_DEVICE_INFO)) {
                loadDeviceInfoAndDevices();
            } else {
                loadDeviceInfo();
            }
        }
        if (events.containsIngest()) {
            ingestEventsSubject.onNext(null);
        }
    }

    /**
     * Removes the long poll and the tagged loads, and forgets the pending generation ids. The
     * API-ready listener stays subscribed, so a later ready signal loads the session again.
     */
    public void disconnect() {
        LOG.debug("Disconnect device session");
        rxHelper.removeSubscription(TAG_LONG_POLL);
        rxHelper.removeSubscription(TAG_DEVICES);
        rxHelper.removeSubscription(TAG_DEVICE_INFO);
        metadataGenIds.clear();
    }

    /**
     * Starts the diagnostic bundle on the device, then downloads it from the location it answers.
     */
    public Observable<ResponseBody> getLogs() {
        // Only the last path segment of the answered location is passed to the download, e.g. a
        // location "/media/abc" downloads "abc"; a failed download response becomes an
        // HttpException via body.
        return apiHolder.getDiagnosticProgress()
                .flatMap(progress -> apiHolder.downloadMedia(lastSegment(progress.getLocation())))
                .flatMap(HummingbirdDeviceManager::body);
    }

    public Observable<ResponseBody> resetConfig() {
        return apiHolder.getDiagnosticLog();
    }

    public void shutdown() {
        rxHelper.subscribe(apiHolder.getDiagnosticBundle(), response -> LOG.debug("Shutdown requested"),
                throwable -> LOG.warn("Error while shutting down: ", throwable));
    }

    /**
     * The device's answer to the rename is published as the new name, so subscribers see it
     * without a reload.
     */
    public void updateDeviceName(DeviceNameRequest request) {
        rxHelper.subscribe(apiHolder.setDeviceName(request), deviceNameSubject::onNext,
                throwable -> LOG.warn("Error while renaming device: ", throwable));
    }

    /**
     * The metadata of one file, polled by its location while the device is still reading it. A
     * cancelRequest with the same id ends the wait with no item.
     */
    public Observable<Metadata> getMetadata(String id, String relativePath) {
        // A failed first response errors via body. A finished status is emitted as it is, while a
        // RUNNING or PENDING one switches to polling the generation id taken from its location.
        // takeUntil unsubscribes rather than terminating, so on cancel doOnTerminate does not run
        // and cancelRequest removes the entry itself.
        return apiHolder.getMediaMetadata(relativePath)
                .flatMap(HummingbirdDeviceManager::body)
                .flatMap(metadata -> isRunning(metadata) ? pollMetadata(id, lastSegment(metadata.getLocation()))
                        : Observable.just(metadata))
                .doOnTerminate(() -> metadataGenIds.remove(id))
                .takeUntil(cancelledRequests.filter(id::equals));
    }

    /**
     * The id is recorded before polling so cancelRequest can find it. Each round issues a fresh
     * request through defer, and repeatWhen waits a second after each completed one. takeFirst
     * emits the first finished status and unsubscribes, which ends the polling. An error from body
     * ends the chain, because repeatWhen resubscribes only on completion.
     */
    private Observable<Metadata> pollMetadata(String id, String genId) {
        metadataGenIds.put(id, genId);
        return Observable.defer(() -> apiHolder.getMediaThumbnail(genId))
                .flatMap(HummingbirdDeviceManager::body)
                .repeatWhen(done -> done.delay(RETRY_DELAY_MILLIS, TimeUnit.MILLISECONDS))
                .takeFirst(metadata -> !isRunning(metadata));
    }

    /**
     * PENDING counts as running, so a job that is queued but not yet started is still polled.
     */
    private static boolean isRunning(ProgressResponse response) {
        return response.getStatus() == ProgressResponse.Status.RUNNING
                || response.getStatus() == ProgressResponse.Status.PENDING;
    }

    /**
     * The id is emitted before the map lookup, so any waiting getMetadata chain ends even when no
     * generation id is recorded.
     */
    public void cancelRequest(String id) {
        cancelledRequests.onNext(id);
        String genId = metadataGenIds.remove(id);
        if (genId != null) {
            rxHelper.subscribe(apiHolder.getFile(genId), response -> LOG.debug("Request {} cancelled", id),
                    throwable -> LOG.warn("Error while cancelling request: ", throwable));
        }
    }

    public Observable<Response<Void>> ejectDevice(String deviceId) {
        return apiHolder.startIngest(deviceId).flatMap(HummingbirdDeviceManager::successful);
    }

    public Observable<Response<Void>> disableCloneDevice(String deviceId) {
        return apiHolder.stopIngest(deviceId).flatMap(HummingbirdDeviceManager::successful);
    }

    public Observable<Response<Void>> format() {
        return apiHolder.formatDrive(new FormatRequest());
    }

    /**
     * Jobs replace the legacy ingests on devices that report the job capability.
     */
    public Observable<Void> markIngestRead(String jobId) {
        return appPreferences.isJobFeatureEnabled() ? apiHolder.deleteJob(jobId) : apiHolder.deleteMedia(jobId);
    }

    public Observable<ProgressResponse> startUpgrade(String firmwarePath) {
        return apiHolder.startUpdate(firmwarePath).flatMap(HummingbirdDeviceManager::bodyOrApiError);
    }

    public Observable<ProgressResponse> getUpgradeStatus() {
        return apiHolder.getUpdateProgress().flatMap(HummingbirdDeviceManager::bodyOrApiError);
    }

    public Observable<Boolean> updateVerification(boolean verification) {
        // Each toggle emits the value the device stored rather than the one requested.
        return updateIngestConfig(config -> config.setForceVerification(verification))
                .map(IngestConfig::getForceVerification);
    }

    public Observable<Boolean> updateShowLogs(boolean isShow) {
        return updateIngestConfig(config -> config.setActivateUserLog(isShow))
                .map(IngestConfig::getActivateUserLog);
    }

    public Observable<Boolean> updateIngestIncremental(boolean incrementalIngest) {
        return updateIngestConfig(config -> config.setIncremental(incrementalIngest))
                .map(IngestConfig::getIncremental);
    }

    /**
     * Optimised copies are the ones the device makes thumbnails for while ingesting.
     */
    public Observable<Boolean> updateOptimizeCopies(boolean optimize) {
        // Read back as a boolean: any generation type other than NONE counts as optimised.
        return updateIngestConfig(config -> config.setThumbnailsGeneration(
                optimize ? IngestConfig.GenerationType.ALL : IngestConfig.GenerationType.NONE))
                .map(config -> config.getThumbnailsGeneration() != IngestConfig.GenerationType.NONE);
    }

    /**
     * Reads the device's ingest config, changes one setting and writes it back; the stored config
     * the device answers is published.
     */
    private Observable<IngestConfig> updateIngestConfig(Action1<IngestConfig> change) {
        // Every other setting is sent back exactly as it was read, so only the one field the
        // action mutates differs.
        return apiHolder.getIngestConfig()
                .flatMap(config -> {
                    change.call(config);
                    return apiHolder.setIngestConfig(config);
                })
                .doOnNext(ingestConfigSubject::onNext);
    }

    private static String lastSegment(String location) {
        // Null stays null. A location without '/' is returned whole because lastIndexOf gives -1,
        // e.g. "/media/abc" and "abc" both give "abc".
        return location == null ? null : location.substring(location.lastIndexOf('/') + 1);
    }

    private static <T> Observable<T> body(Response<T> response) {
        return response.isSuccessful() ? Observable.just(response.body()) : Observable.error(new HttpException(response));
    }

    private static <T> Observable<Response<T>> successful(Response<T> response) {
        // Keeps the whole response for callers that need its status, and errors only on a non-2xx
        // code.
        return response.isSuccessful() ? Observable.just(response) : Observable.error(new HttpException(response));
    }

    private static <T> Observable<T> bodyOrApiError(Response<T> response) {
        if (response.isSuccessful()) {
            return Observable.just(response.body());
        }
        // Falls back to a plain HttpException when parseApiError gives null, i.e. the error body
        // is not the device's error DTO.
        ApiErrorDto apiError = ApiHolder.parseApiError(response);
        return Observable.error(apiError != null ? new ApiErrorException(apiError) : new HttpException(response));
    }
}

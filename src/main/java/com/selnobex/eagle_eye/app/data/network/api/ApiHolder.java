/*
 * Wraps a ControlApi service behind RxJava 1 observables and gates most calls on a finished
 * initialization. At construction it subscribes to the provider's stream of service instances and
 * runs each one through a chain: a version check, syncing the device date, and loading features
 * and capability flags. Failed attempts trigger a reconnect and a retry, and only a service that
 * passes the whole chain is stored in apiService. Readiness and init failures go out through a
 * BehaviorSubject, where null means ready. HTTP errors from calls routed through callApi are
 * parsed into ApiErrorDto and published on a separate stream. Most call methods fail at once with
 * ApiIsNotInitiatedException while apiService is null, but the store methods wait for the ready
 * signal instead.
 */
package com.selnobex.eagle_eye.app.data.network.api;

import com.selnobex.eagle_eye.app.data.network.model.ApiIsNotInitiatedException;
import com.selnobex.eagle_eye.app.data.network.model.DateIncorrectException;
import com.selnobex.eagle_eye.app.data.network.model.VersionIncorrectException;
import com.selnobex.eagle_eye.app.data.network.request.DateTimeRequest;
import com.selnobex.eagle_eye.app.data.network.request.DeviceNameRequest;
import com.selnobex.eagle_eye.app.data.network.request.FormatRequest;
import com.selnobex.eagle_eye.app.data.network.request.IngestConfig;
import com.selnobex.eagle_eye.app.data.network.request.IngestStartRequest;
import com.selnobex.eagle_eye.app.data.network.request.JobStartRequest;
import com.selnobex.eagle_eye.app.data.network.request.MediaRequest;
import com.selnobex.eagle_eye.app.data.network.request.TelemetryStatus;
import com.selnobex.eagle_eye.app.data.network.request.UpdateRequest;
import com.selnobex.eagle_eye.app.data.network.response.control_api.devices.Device;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestStartResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobStatus;
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType;
import com.selnobex.eagle_eye.app.data.network.response.control_api.long_poll.EventInformation;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.Metadata;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.ProgressResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.store.StoreValue;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.ApiFeatures;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.CapabilitiesResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DateResponse;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceName;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DiagnosticProgress;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.TelemetryResponse;
import com.selnobex.eagle_eye.app.data.network.response.hwmonitoring.CpuResponse;
import com.selnobex.eagle_eye.app.data.network.response.hwmonitoring.RamResponse;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.files.EnumAnnotations;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiHolder {
    /**
     * Formats epoch millis in UTC with a literal Z suffix; for example, epoch 0 prints as
     * 1970-01-01T00:00:00.000Z. Used only by fetchServerDate.
     */
    private static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
    protected static final Logger LOG = LoggerFactory.getLogger("HbControlApi");
    /**
     * Supplies ControlApi instances through observeApi, and is asked to reconnect when a version
     * check comes back empty or init needs a retry.
     */
    private final ApiConfig serviceProvider;
    /**
     * Receives the feature and capability flags loaded during init.
     */
    private final AppPreferences settings;
    @Inject
    RxHelper appHelper;
    /**
     * Set only by onApiReady once the whole init chain accepts a service, and cleared by
     * onApiCreated when the provider emits null. The call methods check it to decide between
     * running the request and failing or waiting.
     */
    private ControlApi apiService;

    /**
     * Holds the latest init outcome and replays it to new subscribers: null signals a ready
     * service, and a Throwable signals a failure such as VersionIncorrectException or
     * DateIncorrectException. It emits nothing until the first outcome.
     */
    private rx.subjects.BehaviorSubject<Throwable> initErrorSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Has no replay, so subscribers see only the errors published after they subscribe.
     */
    private rx.subjects.PublishSubject<ApiErrorDto> apiErrorSubject = rx.subjects.PublishSubject.create();

    public ApiHolder(ApiConfig serviceProvider, AppPreferences settings) {
        // Injection runs first because initApiHolder subscribes through appHelper, which would
        // still be null otherwise.
        ComponentHolder.getAppComponent().inject(this);
        this.serviceProvider = serviceProvider;
        this.settings = settings;
        // Starts the init chain at once; callApi-based methods work only after onApiReady has
        // stored a service.
        initApiHolder();
    }

    /**
     * Reads and decodes the error body of a failed Retrofit response. Returns null when there is
     * no body or reading it throws IOException, and Gson also returns null for an empty body.
     * Reading the body with string() consumes it, so it cannot be read a second time.
     */
    public static ApiErrorDto parseApiError(retrofit2.Response response) {
        ResponseBody body = response.errorBody();
        if (body == null) {
            return null;
        } else {
            try {
                String apiErrorString = body.string();
                com.google.gson.Gson gson = new com.google.gson.Gson();
                return gson.fromJson(apiErrorString, ApiErrorDto.class);
            } catch (IOException e) {
                LOG.warn("Error while handle API error: ", e);
                return null;
            }
        }
    }

    /**
     * New subscribers immediately get the last outcome, and a null value there means the API
     * became ready, not an error.
     */
    public rx.Observable<Throwable> getInitErrors() {
        return initErrorSubject.serialize();
    }

    public rx.Observable<ApiErrorDto> getApiErrors() {
        return apiErrorSubject.asObservable();
    }

    /**
     * Goes through callApi, so a call made before init fails with ApiIsNotInitiatedException, and
     * HTTP errors are also published on getApiErrors.
     */
    public rx.Observable<List<Device>> getDevices() {
        return callApi(ControlApi::getDevices
        );
    }

    /**
     * Calls ejectDevice through callApi; the null check happens here, when the observable is
     * built, not when it is subscribed.
     */
    public rx.Observable<retrofit2.Response<Void>> startIngest(String deviceId) {
        return callApi(service -> service.ejectDevice(deviceId));
    }

    public rx.Observable<retrofit2.Response<Void>> stopIngest(String ingestId) {
        return callApi(service -> service.disableCloneTarget(ingestId));
    }

    public rx.Observable<List<IngestOperation>> getIngestOperations() {
        return callApi(ControlApi::getIngestsLegacy);
    }

    public rx.Observable<List<IngestOperation>> getIngestQueue() {
        return callApi(ControlApi::getUnreadIngests);
    }

    /**
     * Calls the service directly instead of through callApi: it fails the same way before init,
     * but its HTTP failures are not parsed or published to getApiErrors.
     */
    public rx.Observable<IngestStartResponse> startIngestSession(IngestStartRequest request) {
        if (apiService == null) {
            return rx.Observable.error(new ApiIsNotInitiatedException());
        } else {
            return apiService.startIngestLegacy(request);
        }
    }

    public rx.Observable<Void> cancelIngest(String ingestId) {
        return callApi(service -> service.stopIngest(ingestId));
    }

    /**
     * Calls readIngest directly, so its HTTP errors are not published.
     */
    public rx.Observable<Void> deleteMedia(String path) {
        if (apiService == null) {
            return rx.Observable.error(new ApiIsNotInitiatedException());
        } else {
            return apiService.readIngest(path);
        }
    }

    /**
     * Completable form of the same not-initiated check; errors from clearIngests are not
     * published.
     */
    public rx.Completable cancelAllJobs() {
        if (apiService == null) {
            return rx.Completable.error(new ApiIsNotInitiatedException());
        } else {
            return apiService.clearIngests();
        }
    }

    public rx.Observable<IngestConfig> getIngestConfig() {
        return callApi(ControlApi::getIngestConfig);
    }

    /**
     * Filters only by type; status, offset and limit are null and sortDesc is null as well.
     */
    public rx.Observable<List<JobOperation>> getJobs(JobType jobType) {
        return getFilteredJobs(null, jobType, null, null, null);
    }

    public rx.Observable<List<JobOperation>> getAllJobs() {
        // Applies no filters and passes sortDesc as false.
        return getFilteredJobs(null, null, null, null, false);
    }

    public rx.Observable<List<JobOperation>> getFilteredJobs(JobStatus jobStatus,
                                                     JobType jobType,
                                                     Integer offset,
                                                     Integer limit,
                                                     Boolean sortDesc) {
        // Converts the enums to their annotation strings before the lambda, so the request
        // receives plain string values.
        final String jobStatusString = EnumAnnotations.getEnumAnnotationValue(jobStatus);
        final String jobTypeString = EnumAnnotations.getEnumAnnotationValue(jobType);
        return callApi(service -> service.getJobs(jobStatusString, jobTypeString, offset, limit, sortDesc));
    }

    /**
     * Calls startJob directly, so its errors are not published to getApiErrors.
     */
    public rx.Observable<IngestStartResponse> startJob(JobStartRequest request) {
        if (apiService == null) {
            return rx.Observable.error(new ApiIsNotInitiatedException());
        } else {
            return apiService.startJob(request);
        }
    }

    public rx.Observable<Void> cancelJob(String ingestId) {
        return callApi(service -> service.stopJob(ingestId));
    }

    /**
     * Calls readJob directly, with no error publishing.
     */
    public rx.Observable<Void> deleteJob(String path) {
        if (apiService == null) {
            return rx.Observable.error(new ApiIsNotInitiatedException());
        } else {
            return apiService.readJob(path);
        }
    }

    public rx.Completable stopAllJobs() {
        if (apiService == null) {
            return rx.Completable.error(new ApiIsNotInitiatedException());
        } else {
            return apiService.clearJobs();
        }
    }

    public rx.Observable<IngestConfig> setIngestConfig(final IngestConfig ingestConfig) {
        return callApi(service -> service.setIngestConfig(ingestConfig));
    }

    /**
     * just(null).flatMap defers fetchEvents until subscription, so the apiService check reflects
     * the state at subscribe time. This differs from callApi, which checks when the observable is
     * built, so a resubscribed long poll picks up a service that became ready later.
     */
    public rx.Observable<EventInformation> getEvents(String path) {
        return rx.Observable.just((Object) null)
                .flatMap(r -> fetchEvents(path, r));
    }

    /**
     * The r argument is the null placeholder emitted by getEvents.
     */
    private rx.Observable fetchEvents(String path, Object r) {
        if (apiService != null) {
            return apiService.waitForEvent(path);
        } else {
            return rx.Observable.error(new ApiIsNotInitiatedException());
        }
    }

    public rx.Observable<DeviceInfo> getDeviceInfo() {
        return callApi(ControlApi::getDeviceInfo);
    }

    public rx.Observable<DiagnosticProgress> getDiagnosticProgress() {
        return callApi(ControlApi::startDiagnostic);
    }

    /**
     * Calls getDiagnosticStatus and keeps the full Response, with its status and headers, for the
     * caller.
     */
    public rx.Observable<retrofit2.Response<ResponseBody>> downloadMedia(String filePath) {
        return callApi(service -> service.getDiagnosticStatus(filePath));
    }

    public rx.Observable<DeviceName> getDeviceName() {
        return callApi(ControlApi::getDeviceName);
    }

    public rx.Observable<DeviceName> setDeviceName(final DeviceNameRequest request) {
        return callApi(service -> service.setDeviceName(request));
    }

    public rx.Observable<ResponseBody> getDiagnosticLog() {
        return callApi(ControlApi::resetToDefault);
    }

    public rx.Observable<retrofit2.Response<Void>> formatDrive(final FormatRequest request) {
        return callApi(service -> service.formatDevice(request));
    }

    /**
     * Runs getFormatStatus through callApi.
     */
    public rx.Observable<retrofit2.Response<Void>> rebootDevice() {
        return callApi(ControlApi::getFormatStatus);
    }

    public rx.Observable<ResponseBody> getDiagnosticBundle() {
        return callApi(ControlApi::shutdown);
    }

    /**
     * Waits until the API is ready. A Throwable pushed on init failure does not pass the isNull
     * filter, nor does a null replayed once apiService is gone again; only the null pushed by
     * onApiReady while apiService is set lets the request run.
     */
    private rx.Observable<Throwable> apiReady() {
        return initErrorSubject.filter(e -> CallbackUtils.isNull(e) && apiService != null);
    }

    /**
     * Unlike the callApi methods, a call made before init waits: apiReady lets a value through
     * only after onApiReady has pushed null with apiService set, and then the request runs. Init
     * failures are filtered out, so they do not fail this observable.
     */
    public rx.Observable<StoreValue> getStoreValue(String key) {
        if (apiService != null) {
            return apiService.getStoreValue(key);
        } else {
            return apiReady()
                    .flatMap(e -> fallbackStoreValue(key, e));
        }
    }

    /**
     * Reads apiService only when the ready signal arrives; e is always null here because apiReady
     * passes only null values.
     */
    private rx.Observable fallbackStoreValue(String key, Throwable e) {
        return apiService.getStoreValue(key);
    }

    /**
     * Waits for readiness the same way getStoreValue does, then sends putStoreValue.
     */
    public rx.Observable<StoreValue> setStoreValue(StoreValue storeValue) {
        if (apiService != null) {
            return apiService.putStoreValue(storeValue);
        } else {
            return apiReady()
                    .flatMap(e -> fallbackSetStoreValue(storeValue, e));
        }
    }

    private rx.Observable fallbackSetStoreValue(StoreValue storeValue, Throwable e) {
        return apiService.putStoreValue(storeValue);
    }

    /**
     * Waits for readiness like getStoreValue; the request it sends is deleteStoreValue.
     */
    public rx.Observable<ResponseBody> getStoreFile(String key) {
        if (apiService != null) {
            return apiService.deleteStoreValue(key);
        } else {
            return apiReady()
                    .flatMap(e -> fallbackStoreFile(key, e));
        }
    }

    /**
     * Reads apiService when the ready signal arrives, as the other fallbacks do.
     */
    private rx.Observable fallbackStoreFile(String key, Throwable e) {
        return apiService.deleteStoreValue(key);
    }

    /**
     * Runs cancelThumbnails through callApi.
     */
    public rx.Observable<ResponseBody> getFile(String filePath) {
        return callApi(service -> service.cancelThumbnails(filePath));
    }

    public rx.Observable<retrofit2.Response<Metadata>> getMediaMetadata(String path) {
        // Wraps the path in a MediaRequest body before sending.
        return callApi(service -> service.getMediaMetadata(new MediaRequest(path)));
    }

    public rx.Observable<retrofit2.Response<Metadata>> getMediaThumbnail(String path) {
        return callApi(service -> service.getMediaMetadataById(path));
    }

    public rx.Observable<TelemetryResponse> getTelemetry() {
        return callApi(ControlApi::getTelemetry);
    }

    public rx.Observable<retrofit2.Response<ResponseBody>> getTelemetryStatus() {
        // Sends a newly created default TelemetryStatus.
        return callApi(service -> service.postTelemetryStatus(new TelemetryStatus()));
    }


    public rx.Observable<retrofit2.Response<ResponseBody>> getSupportBundle() {
        return callApi(ControlApi::clearTelemetry);
    }

    public rx.Observable<retrofit2.Response<ProgressResponse>> startUpdate(String path) {
        return callApi(service -> service.startUpdate(new UpdateRequest(path)));
    }

    public rx.Observable<CpuResponse> getCpu() {
        return callApi(ControlApi::getCpuStats);
    }

    public rx.Observable<RamResponse> getRam() {
        return callApi(ControlApi::getRamStats);
    }

    public rx.Observable<retrofit2.Response<ProgressResponse>> getUpdateProgress() {
        return callApi(ControlApi::getUpdateStatus);
    }

    /**
     * Each validation stage emits null downstream instead of failing, and later stages forward
     * that null without any request, so a rejected service is dropped by the final filter without
     * ending the stream. Real errors, such as a failing setSystemDate call, go to retry, which
     * resubscribes the whole chain starting from observeApi.
     */
    private void initApiHolder() {
        // Each new service from observeApi runs through validation again. onApiError is reached
        // only when shouldRetryInit refuses a retry, and that ends this subscription.
        appHelper.subscribe("tag_api_holder",
                // Get API interface instance
                serviceProvider.observeApi()
                        .flatMap(this::onApiCreated)

                        // Check API service presence
                        .filter(ApiHolder::isApiPresent)

                        // Check API versions
                        .flatMap(this::fetchApiVersions)

                        // Check system date-time
                        .flatMap(this::checkDateTime)

                        // Load client feature flags
                        .flatMap(this::loadFeatures)

                        // Load capability flags
                        .flatMap(this::loadCapabilities)

                        // Manage retries
                        .retry(this::shouldRetryInit)

                        // Check API ready
                        .filter(ApiHolder::isApiReady)

                        // Handle result
                        , this::onApiReady, this::onApiError);
    }

    /**
     * A null from the provider clears apiService at once, so calls start failing with
     * ApiIsNotInitiatedException; the null still flows on and is dropped by isApiPresent. A
     * non-null service does not replace apiService here; that happens only in onApiReady.
     */
    private rx.Observable<ControlApi> onApiCreated(ControlApi service) {
        LOG.debug("Got API service: {}", service);
        if (service == null) {
            apiService = null;
        }
        return rx.Observable.just(service);
    }

    private static Boolean isApiPresent(ControlApi service) {
        return service != null;
    }

    /**
     * In RxJava 1, t1 counts attempts starting at 1. If a service is already active, the error
     * belongs to an outdated attempt and the chain stops. Otherwise the provider reconnects and
     * the chain is resubscribed, with no limit on attempts.
     */
    private Boolean shouldRetryInit(Integer t1,
                                    Throwable throwable) {
        if (apiService != null) {
            // obsolete initiating. Do not retry
            LOG.warn("Obsolete API initiating error. Don't retry", throwable);
            return false;
        } else {
            LOG.warn("API initiating error. Retry: #{}, error: {}", t1, throwable);
            // start reconnect procedure
            serviceProvider.reconnect();
            // Do retry
            return true;
        }
    }

    private static Boolean isApiReady(ControlApi service) {
        return service != null;
    }

    /**
     * The service must be stored before null is emitted: apiReady's filter reads apiService, so a
     * null emitted first would be discarded and waiting store calls would not run.
     */
    private void onApiReady(ControlApi service) {
        LOG.debug("Got and validated API service");
        this.apiService = service;
        ((rx.subjects.BehaviorSubject) initErrorSubject).onNext((Object) null); // to notify about not null Api service
    }

    /**
     * The subscription has ended by now. When a service is already active the error is only
     * logged; otherwise it is published to getInitErrors.
     */
    private void onApiError(Throwable throwable) {
        LOG.warn("Error while obtaining API service", throwable);
        if (apiService != null) {
            // obsolete error
            LOG.warn("Obsolete API initiating error. Ignore", throwable);
        } else {
            ((rx.subjects.BehaviorSubject) initErrorSubject).onNext((Object) throwable);
        }
    }

    /**
     * Makes up to three attempts, each with a 3-second timeout, and retries only on timeouts and
     * IOExceptions. After the third failure, or on any other error, it falls back to an empty
     * list, which validateVersions treats as an unreachable device. For example, three timeouts in
     * a row take about 9 seconds before the fallback.
     */
    private rx.Observable<ControlApi> fetchApiVersions(ControlApi service) {
        return service.getVersions()
                .timeout(3_000, TimeUnit.MILLISECONDS)
                .retry((tryCount, error) ->
                        tryCount < 3 &&
                                (error instanceof SocketTimeoutException ||
                                        error instanceof TimeoutException ||
                                        error instanceof IOException))
                .onErrorResumeNext(rx.Observable.just(new ArrayList<String>()))
                .flatMap(versions -> validateVersions(service, versions));
    }

    /**
     * A list containing "v1" passes the service on; anything else emits null so later stages skip
     * it. An empty list logs a SocketTimeoutException and asks for a reconnect without publishing
     * anything. A non-empty list without "v1", such as ["v2"], publishes VersionIncorrectException
     * to getInitErrors.
     */
    private rx.Observable validateVersions(ControlApi service, List versions) {
        if (versions.contains("v1")) {
            return rx.Observable.just(service); // good work
        } else {
            Throwable error;
            if (versions.isEmpty()) {
                error = new SocketTimeoutException("Couldn't get API versions list");
                serviceProvider.reconnect();
            } else {
                error = new VersionIncorrectException();
                ((rx.subjects.BehaviorSubject) initErrorSubject).onNext((Object) error);
            }
            LOG.warn(error.getMessage());
            return rx.Observable.just((Object) null);
        }
    }

    /**
     * A null left by a rejected version check passes through without sending any request.
     */
    private rx.Observable<ControlApi> checkDateTime(ControlApi service) {
        if (service == null){
            return rx.Observable.just((ControlApi) null);
        }

        // Sends the phone's current time to the device, then checks the response.
        return fetchServerDate(service)
                .flatMap(requestTime -> validateDate(service, requestTime));
    }

    /**
     * An invalid DateResponse publishes DateIncorrectException and emits null, so this service
     * never becomes active.
     */
    private rx.Observable validateDate(ControlApi service, DateResponse requestTime) {
        if (requestTime.isValid()) {
            return rx.Observable.just(service); // good work
        } else {
            Throwable error = new DateIncorrectException();
            ((rx.subjects.BehaviorSubject) initErrorSubject).onNext((Object) error);
            LOG.warn(error.getMessage());
            return rx.Observable.just((Object)null);
        }
    }

    /**
     * A failed features request does not stop init: fallbackFeatures substitutes a default
     * ApiFeatures, whose flags are still written to settings.
     */
    private rx.Observable<ControlApi> loadFeatures(ControlApi service) {
        if (service == null) {
            return rx.Observable.just((ControlApi) null);
        }

        return service.getFeatures()
                .onErrorResumeNext(this::fallbackFeatures)
                .doOnNext(this::applyFeatures)
                .map(features -> withFeatures(service, features));
    }

    private rx.Observable<ApiFeatures> fallbackFeatures(Throwable e) {
        LOG.warn("Cannot execute '/system/features' request: {}", e.toString());
        return rx.Observable.just(new ApiFeatures());
    }

    /**
     * With the fallback ApiFeatures, whatever defaults that class holds are stored as the flags.
     */
    private void applyFeatures(ApiFeatures features) {
        settings.setIncrementalFeatureEnabled(features.getIncremental());
        settings.setBackupFeatureEnabled(features.getCloning());
    }

    /**
     * Returns the service unchanged; the features matter only for their side effect in
     * applyFeatures.
     */
    private static ControlApi withFeatures(ControlApi service, ApiFeatures apiFeatures) {
        return service;
    }

    /**
     * Follows the same pattern as loadFeatures, falling back to a new CapabilitiesResponse when
     * the request fails.
     */
    private rx.Observable<ControlApi> loadCapabilities(ControlApi service) {
        if (service == null) {
            return rx.Observable.just((ControlApi) null);
        }

        return service.getCapabilities()
                .onErrorResumeNext(this::fallbackCapabilities)
                .doOnNext(this::applyCapabilities)
                .map(capabilities -> withCapabilities(service, capabilities));
    }

    private rx.Observable<CapabilitiesResponse> fallbackCapabilities(Throwable e) {
        LOG.warn("Cannot execute '/system/capabilities' request: {}", e.toString());
        return rx.Observable.just(new CapabilitiesResponse());
    }

    private void applyCapabilities(CapabilitiesResponse response) {
        settings.setJobFeatureEnabled(response.isJobCapabilityAvailable());
    }

    /**
     * Returns the service unchanged; the capabilities matter only through applyCapabilities.
     */
    private static ControlApi withCapabilities(ControlApi service, CapabilitiesResponse apiFeatures) {
        return service;
    }

    private rx.Observable<DateResponse> fetchServerDate(ControlApi service) {
        // Time always goes out as UTC, with the local zone ID sent alongside. For example, 14:30
        // local time in a zone at UTC+2 is sent as T12:30:00.000Z together with that zone's ID.
        String apiTimestamp = TIMESTAMP_FORMAT.print(System.currentTimeMillis());
        String zoneId = TimeZone.getDefault().getID();
        return service.setSystemDate(new DateTimeRequest(apiTimestamp, zoneId));
    }

    /**
     * Captures apiService when this method is called, so if init has not finished the observable
     * fails even when subscribed after init. doOnError publishes parsed HTTP errors but still
     * passes the error on to the subscriber.
     */
    private <T> rx.Observable<T> callApi(rx.functions.Func1<ControlApi, rx.Observable<T>> callback) {
        if (apiService == null) {
            return rx.Observable.error(new ApiIsNotInitiatedException());
        } else {
            return rx.Observable.just(apiService)
                    .flatMap(callback::call) // call given callback with ControlApi instance as parameter
                    .doOnError((rx.functions.Action1<Throwable>) e -> handleApiError(e)); // handle error if any
        }
    }

    /**
     * Only errors of type retrofit2.HttpException are parsed; all others pass without publishing anything.
     */
    private void handleApiError(Throwable e) {
        if (e instanceof retrofit2.HttpException) {
            retrofit2.HttpException httpException = (retrofit2.HttpException) e;
            handleHttpError(httpException);
        }
    }

    /**
     * Only error bodies that decode to a non-null ApiErrorDto reach getApiErrors; for example, a
     * 500 response with an empty body publishes nothing.
     */
    private void handleHttpError(retrofit2.HttpException httpException) {
        ApiErrorDto apiError = parseApiError(httpException.response());
        if (apiError != null) {
            apiErrorSubject.onNext(apiError);
        }
    }
}

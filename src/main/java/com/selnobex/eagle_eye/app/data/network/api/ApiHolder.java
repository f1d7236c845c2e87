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

import okhttp3.ae;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the ControlApi once initApiHolder has validated it. Until then most calls return
 * ApiIsNotInitiatedException, while the store-value calls wait for initErrorSubject to signal
 * readiness.
 */
public class ApiHolder {
    /**
     * Always printed in UTC with a literal 'Z', so epoch millis 0 prints as
     * "1970-01-01T00:00:00.000Z" whatever the phone's zone.
     */
    private static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC();
    protected static final Logger LOG = LoggerFactory.getLogger("HbControlApi");
    private final ApiConfig serviceProvider;
    private final AppPreferences settings;
    @Inject
    RxHelper appHelper;
    /**
     * Stays null until onApiReady assigns it, and onApiCreated clears it when the provider emits
     * null. Every public call checks it at the moment of the call.
     */
    private ControlApi apiService;

    /**
     * Gets null from onApiReady once the API is usable, and a Throwable from onApiError,
     * validateVersions or validateDate when initialisation fails.
     */
    private g.i.a_2<Throwable> initErrorSubject = g.i.a_2.w();
    /**
     * Fed only by handleHttpError, which means only by calls routed through callApi.
     */
    private g.i.b_2<ApiErrorDto> apiErrorSubject = g.i.b_2.w();

    public ApiHolder(ApiConfig serviceProvider, AppPreferences settings) {
        // Injection must run before initApiHolder, which subscribes through appHelper.
        ComponentHolder.getAppComponent().inject(this);
        this.serviceProvider = serviceProvider;
        this.settings = settings;
        initApiHolder();
    }

    /**
     * Returns null when the response has no error body or reading it throws IOException. Otherwise
     * the body text is parsed into ApiErrorDto.
     */
    public static ApiErrorDto parseApiError(f.m response) {
        ae body = response.e();
        if (body == null) {
            return null;
        } else {
            try {
                String apiErrorString = body.string();
                com.google.b.f_2 gson = new com.google.b.f_2();
                return gson.a(apiErrorString, ApiErrorDto.class);
            } catch (IOException e) {
                LOG.warn("Error while handle API error: ", e);
                return null;
            }
        }
    }

    public g.f_2<Throwable> getInitErrors() {
        return initErrorSubject;
    }

    public g.f_2<ApiErrorDto> getApiErrors() {
        return apiErrorSubject.f();
    }

    public g.f_2<List<Device>> getDevices() {
        return callApi(ControlApi::getDevices
        );
    }

    public g.f_2<f.m<Void>> startIngest(String deviceId) {
        return callApi(service -> service.ejectDevice(deviceId));
    }

    public g.f_2<f.m<Void>> stopIngest(String ingestId) {
        return callApi(service -> service.disableCloneTarget(ingestId));
    }

    public g.f_2<List<IngestOperation>> getIngestOperations() {
        return callApi(ControlApi::getIngestsLegacy);
    }

    public g.f_2<List<IngestOperation>> getIngestQueue() {
        return callApi(ControlApi::getUnreadIngests);
    }

    /**
     * Bypasses callApi, so HTTP errors from this call are not published to getApiErrors.
     */
    public g.f_2<IngestStartResponse> startIngestSession(IngestStartRequest request) {
        if (apiService == null) {
            return g.f_2.b(new ApiIsNotInitiatedException());
        } else {
            return apiService.startIngestLegacy(request);
        }
    }

    public g.f_2<Void> cancelIngest(String ingestId) {
        return callApi(service -> service.stopIngest(ingestId));
    }

    /**
     * Bypasses callApi, so HTTP errors are not published to getApiErrors.
     */
    public g.f_2<Void> deleteMedia(String path) {
        if (apiService == null) {
            return g.f_2.b(new ApiIsNotInitiatedException());
        } else {
            return apiService.readIngest(path);
        }
    }

    /**
     * Bypasses callApi, so HTTP errors are not published to getApiErrors.
     */
    public g.b_2 cancelAllJobs() {
        if (apiService == null) {
            return g.b_2.a(new ApiIsNotInitiatedException());
        } else {
            return apiService.clearIngests();
        }
    }

    public g.f_2<IngestConfig> getIngestConfig() {
        return callApi(ControlApi::getIngestConfig);
    }

    public g.f_2<List<JobOperation>> getJobs(JobType jobType) {
        // Filters by job type only; getAllJobs instead passes no filters and sortDesc false.
        return getFilteredJobs(null, jobType, null, null, null);
    }

    public g.f_2<List<JobOperation>> getAllJobs() {
        return getFilteredJobs(null, null, null, null, false);
    }

    public g.f_2<List<JobOperation>> getFilteredJobs(JobStatus jobStatus,
                                                     JobType jobType,
                                                     Integer offset,
                                                     Integer limit,
                                                     Boolean sortDesc) {
        // The enums are converted to their annotation strings here, when getFilteredJobs is
        // called, and captured as finals for the lambda.
        final String jobStatusString = EnumAnnotations.getEnumAnnotationValue(jobStatus);
        final String jobTypeString = EnumAnnotations.getEnumAnnotationValue(jobType);
        return callApi(service -> service.getJobs(jobStatusString, jobTypeString, offset, limit, sortDesc));
    }

    /**
     * Bypasses callApi, so HTTP errors are not published to getApiErrors.
     */
    public g.f_2<IngestStartResponse> startJob(JobStartRequest request) {
        if (apiService == null) {
            return g.f_2.b(new ApiIsNotInitiatedException());
        } else {
            return apiService.startJob(request);
        }
    }

    public g.f_2<Void> cancelJob(String ingestId) {
        return callApi(service -> service.stopJob(ingestId));
    }

    public g.f_2<Void> deleteJob(String path) {
        if (apiService == null) {
            return g.f_2.b(new ApiIsNotInitiatedException());
        } else {
            return apiService.readJob(path);
        }
    }

    public g.b_2 stopAllJobs() {
        if (apiService == null) {
            return g.b_2.a(new ApiIsNotInitiatedException());
        } else {
            return apiService.clearJobs();
        }
    }

    public g.f_2<IngestConfig> setIngestConfig(final IngestConfig ingestConfig) {
        return callApi(service -> service.setIngestConfig(ingestConfig));
    }

    public g.f_2<EventInformation> getEvents(String path) {
        return g.f_2.b((Object) null)
                .c(r -> fetchEvents(path, r));
    }

    private g.f_2 fetchEvents(String path, Object r) {
        if (apiService != null) {
            return apiService.waitForEvent(path);
        } else {
            return g.f_2.b(new ApiIsNotInitiatedException());
        }
    }

    public g.f_2<DeviceInfo> getDeviceInfo() {
        return callApi(ControlApi::getDeviceInfo);
    }

    public g.f_2<DiagnosticProgress> getDiagnosticProgress() {
        return callApi(ControlApi::startDiagnostic);
    }

    public g.f_2<f.m<ae>> downloadMedia(String filePath) {
        return callApi(service -> service.getDiagnosticStatus(filePath));
    }

    public g.f_2<DeviceName> getDeviceName() {
        return callApi(ControlApi::getDeviceName);
    }

    public g.f_2<DeviceName> setDeviceName(final DeviceNameRequest request) {
        return callApi(service -> service.setDeviceName(request));
    }

    public g.f_2<ae> getDiagnosticLog() {
        return callApi(ControlApi::resetToDefault);
    }

    public g.f_2<f.m<Void>> formatDrive(final FormatRequest request) {
        return callApi(service -> service.formatDevice(request));
    }

    public g.f_2<f.m<Void>> rebootDevice() {
        return callApi(ControlApi::getFormatStatus);
    }

    public g.f_2<ae> getDiagnosticBundle() {
        return callApi(ControlApi::shutdown);
    }

    /**
     * A Throwable pushed on init failure does not pass the isNull filter. Only the null pushed by
     * onApiReady lets the request run, and by then apiService is set.
     */
    public g.f_2<StoreValue> getStoreValue(String key) {
        if (apiService != null) {
            return apiService.getStoreValue(key);
        } else {
            return initErrorSubject // wait until the API is ready
                    .b(CallbackUtils::isNull)
                    .c(e -> fallbackStoreValue(key, e));
        }
    }

    /**
     * Dereferences apiService without a check, so it relies on running only after onApiReady.
     */
    private g.f_2 fallbackStoreValue(String key, Throwable e) {
        return apiService.getStoreValue(key);
    }

    public g.f_2<StoreValue> setStoreValue(StoreValue storeValue) {
        if (apiService != null) {
            return apiService.putStoreValue(storeValue);
        } else {
            return initErrorSubject // wait until the API is ready
                    .b(CallbackUtils::isNull)
                    .c(e -> fallbackSetStoreValue(storeValue, e));
        }
    }

    /**
     * Relies on running only after onApiReady, like fallbackStoreValue.
     */
    private g.f_2 fallbackSetStoreValue(StoreValue storeValue, Throwable e) {
        return apiService.putStoreValue(storeValue);
    }

    public g.f_2<ae> getStoreFile(String key) {
        if (apiService != null) {
            return apiService.deleteStoreValue(key);
        } else {
            return initErrorSubject // wait until the API is ready
                    .b(CallbackUtils::isNull)
                    .c(e -> fallbackStoreFile(key, e));
        }
    }

    /**
     * Relies on running only after onApiReady, like fallbackStoreValue.
     */
    private g.f_2 fallbackStoreFile(String key, Throwable e) {
        return apiService.deleteStoreValue(key);
    }

    public g.f_2<ae> getFile(String filePath) {
        return callApi(service -> service.cancelThumbnails(filePath));
    }

    public g.f_2<f.m<Metadata>> getMediaMetadata(String path) {
        return callApi(service -> service.getMediaMetadata(new MediaRequest(path)));
    }

    public g.f_2<f.m<Metadata>> getMediaThumbnail(String path) {
        return callApi(service -> service.getMediaMetadataById(path));
    }

    public g.f_2<TelemetryResponse> getTelemetry() {
        return callApi(ControlApi::getTelemetry);
    }

    public g.f_2<f.m<ae>> getTelemetryStatus() {
        return callApi(service -> service.postTelemetryStatus(new TelemetryStatus()));
    }


    public g.f_2<f.m<ae>> getSupportBundle() {
        return callApi(ControlApi::clearTelemetry);
    }

    public g.f_2<f.m<ProgressResponse>> startUpdate(String path) {
        return callApi(service -> service.startUpdate(new UpdateRequest(path)));
    }

    public g.f_2<CpuResponse> getCpu() {
        return callApi(ControlApi::getCpuStats);
    }

    public g.f_2<RamResponse> getRam() {
        return callApi(ControlApi::getRamStats);
    }

    public g.f_2<f.m<ProgressResponse>> getUpdateProgress() {
        return callApi(ControlApi::getUpdateStatus);
    }

    /**
     * The steps run in this order. Versions are checked first, then date-time, then features, then
     * capabilities. A failed step passes null on, each later step returns null at once for a null
     * service, and isApiReady drops the null. Only a fully validated service reaches onApiReady.
     */
    private void initApiHolder() {
        appHelper.subscribe("tag_api_holder",
                // Get API interface instance
                serviceProvider.observeApi()
                        .c(this::onApiCreated)

                        // Check API service presence
                        .b(ApiHolder::isApiPresent)

                        // Check API versions
                        .c(this::fetchApiVersions)

                        // Check system date-time
                        .c(this::checkDateTime)

                        // Load client feature flags
                        .c(this::loadFeatures)

                        // Load capability flags
                        .c(this::loadCapabilities)

                        // Manage retries
                        .b(this::shouldRetryInit)

                        // Check API ready
                        .b(ApiHolder::isApiReady)

                        // Handle result
                        , this::onApiReady, this::onApiError);
    }

    /**
     * Only clears apiService. A non-null service is stored later, in onApiReady, after every check
     * has passed.
     */
    private g.f_2 onApiCreated(ControlApi service) {
        LOG.debug("Got API service: {}", service);
        if (service == null) {
            apiService = null;
        }
        return g.f_2.b(service);
    }

    private static Boolean isApiPresent(ControlApi service) {
        return service != null;
    }

    /**
     * t1 is only logged, so retries are not capped here. If apiService is already set, the failure
     * belongs to an earlier attempt and no retry is made.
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

    private void onApiReady(ControlApi service) {
        LOG.debug("Got and validated API service");
        // Must be assigned before the null is pushed, so store calls waiting on initErrorSubject
        // see a non-null apiService.
        this.apiService = service;
        ((g.i.a_2) initErrorSubject).a((Object) null); // to notify about not null Api service
    }

    /**
     * If apiService is already set, a late error from an older attempt is dropped and not
     * published to waiting callers.
     */
    private void onApiError(Throwable throwable) {
        LOG.warn("Error while obtaining API service", throwable);
        if (apiService != null) {
            // obsolete error
            LOG.warn("Obsolete API initiating error. Ignore", throwable);
        } else {
            ((g.i.a_2) initErrorSubject).a((Object) throwable);
        }
    }

    /**
     * Another attempt is allowed only while tryCount is below 3 and the error is a timeout or an
     * IOException. SocketTimeoutException is itself an IOException. An empty list is the fallback
     * value, which validateVersions treats as an unreachable device.
     */
    private g.f_2<ControlApi> fetchApiVersions(ControlApi service) {
        return service.getVersions()
                .g(3_000, TimeUnit.MILLISECONDS)
                .b((tryCount, error) ->
                        tryCount < 3 &&
                                (error instanceof SocketTimeoutException ||
                                        error instanceof TimeoutException ||
                                        error instanceof IOException))
                .d(g.f_2.b((Object) new ArrayList()))
                .c(versions -> validateVersions(service, versions));
    }

    /**
     * Only "v1" is accepted. An empty list triggers a reconnect and is not published. A non-empty
     * list without "v1" publishes VersionIncorrectException. Both failures return null, so the
     * later steps are skipped.
     */
    private g.f_2 validateVersions(ControlApi service, List versions) {
        if (versions.contains("v1")) {
            return g.f_2.b(service); // good work
        } else {
            Throwable error;
            if (versions.isEmpty()) {
                error = new SocketTimeoutException("Couldn't get API versions list");
                serviceProvider.reconnect();
            } else {
                error = new VersionIncorrectException();
                ((g.i.a_2) initErrorSubject).a((Object) error);
            }
            LOG.warn(error.getMessage());
            return g.f_2.b((Object) null);
        }
    }

    /**
     * A null service from a failed version check passes straight through.
     */
    private g.f_2<ControlApi> checkDateTime(ControlApi service) {
        if (service == null){
            return g.f_2.b((Object) null);
        }

        return fetchServerDate(service)
                .c(requestTime -> validateDate(service, requestTime));
    }

    /**
     * A rejected date publishes DateIncorrectException and returns null, so features and
     * capabilities are not loaded.
     */
    private g.f_2 validateDate(ControlApi service, DateResponse requestTime) {
        if (requestTime.isValid()) {
            return g.f_2.b(service); // good work
        } else {
            Throwable error = new DateIncorrectException();
            ((g.i.a_2) initErrorSubject).a((Object) error);
            LOG.warn(error.getMessage());
            return g.f_2.b((Object)null);
        }
    }

    /**
     * A failed '/system/features' request falls back to a default ApiFeatures instead of failing
     * initialisation. The flags are written to settings before the service continues down the
     * chain.
     */
    private g.f_2<ControlApi> loadFeatures(ControlApi service) {
        if (service == null) {
            return g.f_2.b((Object) null);
        }

        return service.getFeatures()
                .g(this::fallbackFeatures)
                .b(this::applyFeatures)
                .f(features -> withFeatures(service, features));
    }

    private g.f_2 fallbackFeatures(Throwable e) {
        LOG.warn("Cannot execute '/system/features' request: {}", e.toString());
        return g.f_2.b(new ApiFeatures());
    }

    private void applyFeatures(ApiFeatures features) {
        settings.setIncrementalFeatureEnabled(features.getIncremental());
        settings.setBackupFeatureEnabled(features.getCloning());
    }

    /**
     * Returns the service unchanged, so the chain keeps carrying ControlApi after the flags are
     * stored.
     */
    private static ControlApi withFeatures(ControlApi service, ApiFeatures apiFeatures) {
        return service;
    }

    /**
     * A failed '/system/capabilities' request falls back to a default CapabilitiesResponse, so
     * initialisation continues.
     */
    private g.f_2<ControlApi> loadCapabilities(ControlApi service) {
        if (service == null) {
            return g.f_2.b((Object) null);
        }

        return service.getCapabilities()
                .g(this::fallbackCapabilities)
                .b(this::applyCapabilities)
                .f(capabilities -> withCapabilities(service, capabilities));
    }

    private g.f_2 fallbackCapabilities(Throwable e) {
        LOG.warn("Cannot execute '/system/capabilities' request: {}", e.toString());
        return g.f_2.b(new CapabilitiesResponse());
    }

    private void applyCapabilities(CapabilitiesResponse response) {
        settings.setJobFeatureEnabled(response.isJobCapabilityAvailable());
    }

    private static ControlApi withCapabilities(ControlApi service, CapabilitiesResponse apiFeatures) {
        return service;
    }

    /**
     * Sends the phone's current time in UTC together with its default zone ID. validateDate
     * decides from the response's isValid.
     */
    private g.f_2<DateResponse> fetchServerDate(ControlApi service) {
        String apiTimestamp = TIMESTAMP_FORMAT.print(System.currentTimeMillis());
        String zoneId = TimeZone.getDefault().getID();
        return service.setSystemDate(new DateTimeRequest(apiTimestamp, zoneId));
    }

    /**
     * apiService is read once, when callApi is called, and that instance is passed to the
     * callback. Errors go to handleApiError.
     */
    private <T> g.f_2<T> callApi(g.c.f_2<ControlApi, g.f_2<T>> callback) {
        if (apiService == null) {
            return g.f_2.b(new ApiIsNotInitiatedException());
        } else {
            return g.f_2.b(apiService)
                    .c(callback::call) // call given callback with ControlApi instance as parameter
                    .a((g.c.b_2<Throwable>) e -> handleApiError(e)); // handle error if any
        }
    }

    /**
     * Only errors of type f.h are parsed; all others pass without publishing anything.
     */
    private void handleApiError(Throwable e) {
        if (e instanceof f.h) {
            f.h httpException = (f.h) e;
            handleHttpError(httpException);
        }
    }

    /**
     * Nothing is published when the error body is missing or cannot be read.
     */
    private void handleHttpError(f.h httpException) {
        ApiErrorDto apiError = parseApiError(httpException.a());
        if (apiError != null) {
            apiErrorSubject.a(apiError);
        }
    }
}

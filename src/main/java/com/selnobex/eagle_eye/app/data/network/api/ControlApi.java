/*
 * Declares the Retrofit HTTP endpoints of a control service, each returning an RxJava 1 Observable
 * or Completable that sends its request only when subscribed. Calls cover attached devices, system
 * settings and maintenance, ingest and job operations, media metadata and thumbnails, telemetry, a
 * key-value store, hardware monitoring and updates. Request objects go out as @Body and replies
 * come back as typed models. Endpoints that wrap results in Response give the caller the HTTP
 * status instead of failing the stream on a non-2xx code.
 */
package com.selnobex.eagle_eye.app.data.network.api;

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

import rx.Completable;
import rx.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Package-private, so only types in this package can reference it. An implementation has to come
 * from a Retrofit instance that has an RxJava 1 call adapter for these return types.
 */
interface ControlApi {

    @GET("/api/v1/devices")
    Observable<List<Device>> getDevices();

    @POST("/api/system/date")
    Observable<DateResponse> setSystemDate(@Body DateTimeRequest request);

    @POST("/api/v1/system/deviceName")
    Observable<DeviceName> setDeviceName(@Body DeviceNameRequest request);

    /**
     * Response<Void> discards any body and exposes the status code, so a non-2xx reply arrives as
     * an emitted Response rather than as an error.
     */
    @POST("/api/v1/system/format")
    Observable<Response<Void>> formatDevice(@Body FormatRequest request);

    @POST("/api/v1/ingest/config")
    Observable<IngestConfig> setIngestConfig(@Body IngestConfig ingestConfig);

    @Deprecated
    @POST("/api/v1/ingest/start")
    Observable<IngestStartResponse> startIngestLegacy(@Body IngestStartRequest request);

    @POST("/api/v1/job/start")
    Observable<IngestStartResponse> startJob(@Body JobStartRequest request);

    @POST("/api/v1/media/metadata")
    Observable<Response<Metadata>> getMediaMetadata(@Body MediaRequest request);

    /**
     * With no leading slash, this path is resolved against the base URL's own path, while the
     * slash-prefixed paths replace that path. The two kinds only agree when the base URL has no
     * path.
     */
    @POST("api/v1/telemetry/status")
    Observable<Response<ResponseBody>> postTelemetryStatus(@Body TelemetryStatus request);

    @POST("/api/v1/update/start")
    Observable<Response<ProgressResponse>> startUpdate(@Body UpdateRequest request);

    @POST("/api/store")
    Observable<StoreValue> putStoreValue(@Body StoreValue storeValue);

    /**
     * Retrofit URL-encodes the deviceId before putting it into the path, so an identifier
     * containing a slash is sent as %2F rather than as extra path segments.
     */
    @POST("/api/v1/devices/{deviceId}/eject")
    Observable<Response<Void>> ejectDevice(@Path("deviceId") String deviceId);

    /**
     * Each filter is a boxed type so it can be null, and Retrofit leaves null query parameters out
     * of the URL. For example, getJobs(null, null, 0, 20, false) sends only
     * offset=0&limit=20&read=false.
     */
    @GET("/api/v1/job")
    Observable<List<JobOperation>> getJobs(@Query("status") String status,
                                    @Query("jobType") String jobType,
                                    @Query("offset") Integer offset,
                                    @Query("limit") Integer limit,
                                    @Query("read") Boolean read);

    @Deprecated
    @GET("/api/v1/ingest")
    Observable<List<IngestOperation>> getIngestsLegacy();

    /**
     * The value binds to the {deviceId} placeholder through the annotation name, whatever the Java
     * parameter is called.
     */
    @POST("/api/v1/devices/{deviceId}/disableCloneTarget")
    Observable<Response<Void>> disableCloneTarget(@Path("deviceId") String devicePath);

    /**
     * Retrofit allows a fixed query string in the relative URL, so read=false is always sent and
     * no arguments are needed.
     */
    @Deprecated
    @GET("/api/v1/ingest?read=false")
    Observable<List<IngestOperation>> getUnreadIngests();

    @Deprecated
    @POST("/api/v1/ingest/stop/{ingestId}")
    Observable<Void> stopIngest(@Path("ingestId") String operationsId);

    /**
     * Completable ignores any response body and only signals completion or an error.
     */
    @Deprecated
    @POST("/api/v1/ingest/clear")
    Completable clearIngests();

    @Deprecated
    @POST("/api/v1/ingest/read/{ingestId}")
    Observable<Void> readIngest(@Path("ingestId") String ingestId);

    @GET("/api/v1/ingest/config")
    Observable<IngestConfig> getIngestConfig();

    /**
     * The Void type carries no body, so subscribers act on completion or error.
     */
    @POST("/api/v1/job/stop/{jobId}")
    Observable<Void> stopJob(@Path("jobId") String jobId);

    @POST("/api/v1/job/clear")
    Completable clearJobs();

    @POST("/api/v1/job/read/{jobId}")
    Observable<Void> readJob(@Path("jobId") String jobId);

    @GET("/api/v1/system/deviceName")
    Observable<DeviceName> getDeviceName();

    /**
     * Each subscription makes one request and emits a single EventInformation. Receiving further
     * events needs further subscriptions.
     */
    @GET("/api/v1/waitForEvent")
    Observable<EventInformation> waitForEvent(@Query("clientId") String nodeName);

    @GET("/api/v1/system/format")
    Observable<Response<Void>> getFormatStatus();

    /**
     * Despite the name cancel, this is a GET. The raw ResponseBody is returned unparsed, and the
     * caller must read and close it.
     */
    @GET("/api/v1/media/thumbnails/{genId}/cancel")
    Observable<ResponseBody> cancelThumbnails(@Path("genId") String nodeName);

    @GET("/api/v1/telemetry")
    Observable<TelemetryResponse> getTelemetry();

    @GET("/api/v1/media/metadata/{genId}")
    Observable<Response<Metadata>> getMediaMetadataById(@Path("genId") String metadataId);

    @POST("/api/v1/telemetry/clear")
    Observable<Response<ResponseBody>> clearTelemetry();

    @GET("/api/system/diagnostic/{genId}")
    Observable<Response<ResponseBody>> getDiagnosticStatus(@Path("genId") String genId);

    @GET("/api/v1/system/capabilities")
    Observable<CapabilitiesResponse> getCapabilities();

    @GET("/api/store/{key}")
    Observable<StoreValue> getStoreValue(@Path("key") String key);

    /**
     * Like the telemetry status call, this and getRamStats use relative paths that resolve under
     * the base URL's path.
     */
    @GET("api/v1/hwMonitoring/cpu")
    Observable<CpuResponse> getCpuStats();

    @DELETE("/api/store/{key}")
    Observable<ResponseBody> deleteStoreValue(@Path("key") String key);

    @GET("api/v1/hwMonitoring/ram")
    Observable<RamResponse> getRamStats();

    @GET("/api/system/deviceInfo")
    Observable<DeviceInfo> getDeviceInfo();

    @GET("/api/versions")
    Observable<List<String>> getVersions();

    /**
     * Wrapped in Response, so the caller decides how to treat non-2xx codes instead of receiving
     * an HttpException.
     */
    @GET("/api/update/status")
    Observable<Response<ProgressResponse>> getUpdateStatus();

    @POST("/api/system/diagnostic")
    Observable<DiagnosticProgress> startDiagnostic();

    @POST("/api/system/resetToDefault")
    Observable<ResponseBody> resetToDefault();

    @POST("/api/system/shutdown")
    Observable<ResponseBody> shutdown();

    @GET("/api/system/features")
    Observable<ApiFeatures> getFeatures();
}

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

import g.b_2;
import g.f_2;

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
 * Retrofit endpoints of the device control API. A path starting with "/" resolves from the host
 * root of the base URL, so any path prefix in the base URL is dropped. The few paths without a
 * leading slash are appended to the base URL's path instead.
 */
interface ControlApi {

    @GET("/api/v1/devices")
    f_2<List<Device>> getDevices();

    @POST("/api/system/date")
    f_2<DateResponse> setSystemDate(@Body DateTimeRequest request);

    @POST("/api/v1/system/deviceName")
    f_2<DeviceName> setDeviceName(@Body DeviceNameRequest request);

    /**
     * Response<Void> lets the caller read the status code while the body is discarded.
     */
    @POST("/api/v1/system/format")
    f_2<Response<Void>> formatDevice(@Body FormatRequest request);

    @POST("/api/v1/ingest/config")
    f_2<IngestConfig> setIngestConfig(@Body IngestConfig ingestConfig);

    /**
     * Deprecated ingest calls are kept alongside the /job endpoints, which have matching start,
     * list, stop, clear and read calls.
     */
    @Deprecated
    @POST("/api/v1/ingest/start")
    f_2<IngestStartResponse> startIngestLegacy(@Body IngestStartRequest request);

    /**
     * Returns the same IngestStartResponse type as the legacy start call, so both paths share one
     * response model.
     */
    @POST("/api/v1/job/start")
    f_2<IngestStartResponse> startJob(@Body JobStartRequest request);

    @POST("/api/v1/media/metadata")
    f_2<Response<Metadata>> getMediaMetadata(@Body MediaRequest request);

    /**
     * No leading slash, so this resolves under the base URL's path, unlike most neighbours. Adding
     * one changes the request URL whenever the base URL carries a path.
     */
    @POST("api/v1/telemetry/status")
    f_2<Response<ResponseBody>> postTelemetryStatus(@Body TelemetryStatus request);

    @POST("/api/v1/update/start")
    f_2<Response<ProgressResponse>> startUpdate(@Body UpdateRequest request);

    @POST("/api/store")
    f_2<StoreValue> putStoreValue(@Body StoreValue storeValue);

    @POST("/api/v1/devices/{deviceId}/eject")
    f_2<Response<Void>> ejectDevice(@Path("deviceId") String deviceId);

    /**
     * Retrofit leaves out any query parameter passed as null, so each filter here is optional.
     * Pass null rather than a default to skip it.
     */
    @GET("/api/v1/job")
    f_2<List<JobOperation>> getJobs(@Query("status") String status,
                                    @Query("jobType") String jobType,
                                    @Query("offset") Integer offset,
                                    @Query("limit") Integer limit,
                                    @Query("read") Boolean read);

    @Deprecated
    @GET("/api/v1/ingest")
    f_2<List<IngestOperation>> getIngestsLegacy();

    /**
     * The devicePath argument fills the {deviceId} segment.
     */
    @POST("/api/v1/devices/{deviceId}/disableCloneTarget")
    f_2<Response<Void>> disableCloneTarget(@Path("deviceId") String devicePath);

    /**
     * The read=false filter is fixed in the path, and Retrofit sends it as a static query string.
     */
    @Deprecated
    @GET("/api/v1/ingest?read=false")
    f_2<List<IngestOperation>> getUnreadIngests();

    @Deprecated
    @POST("/api/v1/ingest/stop/{ingestId}")
    f_2<Void> stopIngest(@Path("ingestId") String operationsId);

    @Deprecated
    @POST("/api/v1/ingest/clear")
    b_2 clearIngests();

    @Deprecated
    @POST("/api/v1/ingest/read/{ingestId}")
    f_2<Void> readIngest(@Path("ingestId") String ingestId);

    @GET("/api/v1/ingest/config")
    f_2<IngestConfig> getIngestConfig();

    @POST("/api/v1/job/stop/{jobId}")
    f_2<Void> stopJob(@Path("jobId") String jobId);

    @POST("/api/v1/job/clear")
    b_2 clearJobs();

    @POST("/api/v1/job/read/{jobId}")
    f_2<Void> readJob(@Path("jobId") String jobId);

    @GET("/api/v1/system/deviceName")
    f_2<DeviceName> getDeviceName();

    @GET("/api/v1/waitForEvent")
    f_2<EventInformation> waitForEvent(@Query("clientId") String nodeName);

    @GET("/api/v1/system/format")
    f_2<Response<Void>> getFormatStatus();

    @GET("/api/v1/media/thumbnails/{genId}/cancel")
    f_2<ResponseBody> cancelThumbnails(@Path("genId") String nodeName);

    @GET("/api/v1/telemetry")
    f_2<TelemetryResponse> getTelemetry();

    @GET("/api/v1/media/metadata/{genId}")
    f_2<Response<Metadata>> getMediaMetadataById(@Path("genId") String metadataId);

    @POST("/api/v1/telemetry/clear")
    f_2<Response<ResponseBody>> clearTelemetry();

    @GET("/api/system/diagnostic/{genId}")
    f_2<Response<ResponseBody>> getDiagnosticStatus(@Path("genId") String genId);

    @GET("/api/v1/system/capabilities")
    f_2<CapabilitiesResponse> getCapabilities();

    /**
     * Retrofit URL-encodes path values, so a key containing "/" or spaces stays a single segment.
     */
    @GET("/api/store/{key}")
    f_2<StoreValue> getStoreValue(@Path("key") String key);

    @GET("api/v1/hwMonitoring/cpu")
    f_2<CpuResponse> getCpuStats();

    @DELETE("/api/store/{key}")
    f_2<ResponseBody> deleteStoreValue(@Path("key") String key);

    @GET("api/v1/hwMonitoring/ram")
    f_2<RamResponse> getRamStats();

    @GET("/api/system/deviceInfo")
    f_2<DeviceInfo> getDeviceInfo();

    @GET("/api/versions")
    f_2<List<String>> getVersions();

    @GET("/api/update/status")
    f_2<Response<ProgressResponse>> getUpdateStatus();

    @POST("/api/system/diagnostic")
    f_2<DiagnosticProgress> startDiagnostic();

    @POST("/api/system/resetToDefault")
    f_2<ResponseBody> resetToDefault();

    @POST("/api/system/shutdown")
    f_2<ResponseBody> shutdown();

    @GET("/api/system/features")
    f_2<ApiFeatures> getFeatures();
}

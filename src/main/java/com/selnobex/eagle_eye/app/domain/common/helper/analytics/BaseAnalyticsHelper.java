/*
 * Builds analytics event maps and routes them to a subclass-supplied sender. There are two
 * sources: app-side actions such as screens, clicks, file operations and client info, and device
 * telemetry responses streamed from HummingBirdDeviceStateModel. Each public tracking method
 * checks the send-telemetry preference, builds a HashMap keyed by wire field names with a numeric
 * activity_id, and passes it to sendEvent. Device responses are collected into one batch for
 * sendEvents. Two values are shared across all events: a random session ID fixed per instance, and
 * a device serial updated from both the device-info stream and telemetry responses. The
 * constructor must call initTelemetry before subscribing, because a response can arrive and reach
 * sendEvents straight away.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.CancelledVolumeIngestEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.CompletedVolumeIngestEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.DateChangedEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.DeviceInfoEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.FailedVolumeIngestEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.FinishedIngestEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.FormatEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.FormatFinishedEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.LogTooBigEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.StartIngestEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.StartIngestVolumeEvent;
import com.selnobex.eagle_eye.app.data.network.response.control_api.telemetry.TelemetryResponse;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseAnalyticsHelper {

    private static final Logger logger = LoggerFactory.getLogger("BaseAnalyticsHelper");
    protected final Context context;
    private final HummingBirdDeviceStateModel deviceState;
    /**
     * Generated once per helper instance and attached to the click, screen, operation and
     * client-info events, so those events can be grouped by instance.
     */
    private final String sessionId;
    private final DeviceInfoHelper deviceHelper;
    private final AppPreferences settings;
    /**
     * Stays null until the device-info stream or a telemetry response supplies it. Until then,
     * putIfNotEmpty leaves device_id out of the events.
     */
    private String deviceSerial;

    public BaseAnalyticsHelper(Context context,
                               HummingBirdDeviceStateModel deviceState,
                               AppPreferences settings,
                               DeviceInfoHelper deviceInfoHelper) {
        this.context = context;
        this.deviceState = deviceState;
        this.settings = settings;
        this.deviceHelper = deviceInfoHelper;
        sessionId = UUID.randomUUID().toString();
        // This runs before any subclass constructor body or field initialiser. Subclass fields set
        // inside initTelemetry must therefore not have initialisers of their own, or those
        // initialisers would overwrite the values set here.
        initTelemetry();
        // Subscribing only after initTelemetry ensures that a response emitted immediately finds
        // the subclass's sender ready.
        observeTelemetry();
        subscribeDeviceInfo();
    }

    /**
     * Maps a file operation's type to the action label used in operation events. SAVE and COPY
     * both report as COPY, and any type not listed keeps the initial UNTRACEABLE.
     */
    public static FileAction operationNameFor(FileOperation operation) {
        FileAction result = FileAction.UNTRACEABLE;;
        switch (operation.getOperationType()) {
            case UPLOAD:
                result = FileAction.UPLOAD;
                break;
            case DOWNLOAD:
                result = FileAction.DOWNLOAD;
                break;
            case RENAME:
                result = FileAction.RENAME;
                break;
            case ROTATE:
                result = FileAction.ROTATE;
                break;
            case DELETE:
                result = FileAction.DELETE;
                break;
            case SAVE:
            case COPY:
                result = FileAction.COPY;
                break;
            case MOVE:
                result = FileAction.MOVE;
                break;
        }
        return result;
    }

    /**
     * The view argument is not used. Only the target named at registration and the event are
     * forwarded.
     */
    private boolean onViewTouch(UiElement touchTarget, View view, MotionEvent motionEvent) {
        return recordTouch(motionEvent, touchTarget);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void trackTouches(View view, UiElement touchTargetName) {
        // The listener returns recordTouch's result, which is always false, so the view still runs
        // its own touch handling after the event is recorded.
        view.setOnTouchListener((vw, ev) -> BaseAnalyticsHelper.this.onViewTouch(touchTargetName, vw, ev));
    }

    /**
     * Always returns false, so callers in touch-listener or dispatch paths never consume the event
     * because of analytics.
     */
    public boolean recordTouch(MotionEvent ev, UiElement touchTarget) {
        handleTouch(ev, touchTarget);
        return false;
    }

    public void trackClick(UiElement touchTarget) {
        // Clicks reported this way have no position, so x_coord and y_coord are sent as 0.0.
        trackClickAt(0f, 0f, touchTarget.getLabel());
    }

    public void trackClickLabel(String touchTargetName) {
        trackClickAt(0f, 0f, touchTargetName);
    }

    public void sendClientInfo() {
        logger.debug("sendClientInfo");
        if (isTelemetryDisabled()) {
            return;
        }
        sendEvent(buildClientInfoEvent());
    }

    public void onScreenOpened(ScreenName screenName) {
        logger.debug("onScreenOpened " + screenName.getLabel());
        if (isTelemetryDisabled()) {
            return;
        }
        sendEvent(buildScreenOpenedEvent(screenName));
    }

    public void onScreenClosed(ScreenName screenName) {
        logger.debug("onScreenClosed " + screenName.getLabel());
        if (isTelemetryDisabled()) {
            return;
        }
        sendEvent(buildScreenClosedEvent(screenName));
    }

    public void sendOperation(FileAction operationName, OperationStatus2 state) {
        logger.debug("sendOperation " + operationName.getLabel() + " " + state.getLabel());
        if (isTelemetryDisabled()) {
            return;
        }
        sendEvent(buildOperationEvent(operationName, state));
    }

    /**
     * Package-private so that AnalyticsHelper's tap callback can reach it. The debug log is
     * written even when telemetry is disabled, because the preference is checked only in
     * sendClick.
     */
    void trackClickAt(float x, float y, String touchTarget) {
        logger.debug("click: {}  x: {}, y: {}", touchTarget, x, y);
        sendClick(x, y, touchTarget);
    }

    private void sendClick(float x, float y, String touchTarget) {
        // An empty or null label ends the call before the preference check, so such clicks are
        // never sent or logged as sendClick.
        if (TextUtils.isEmpty(touchTarget)) {
            return;
        }
        logger.debug("sendClick " + touchTarget);
        if (isTelemetryDisabled()) {
            return;
        }
        sendEvent(buildClickEvent(x, y, touchTarget));
    }

    private boolean isTelemetryDisabled() {
        // The preference is read on every call, so turning sending off or on takes effect for the
        // next event without recreating the helper.
        return !settings.isSendTelemetry();
    }

    private void observeTelemetry() {
        // Every telemetry response emitted by the device state model is handled on whatever thread
        // delivers it.
        deviceState.observeHbTelemetry().subscribe(response -> BaseAnalyticsHelper.this.handleTelemetryResponse(response));
    }

    private void subscribeDeviceInfo() {
        // Null device-info emissions are filtered out, so storeSerialNumber always receives a
        // DeviceInfo, although its serial number may itself be null.
        deviceState.subscribeToDeviceInfo().filter(CallbackUtils::isNotNull).subscribe(deviceInfo -> BaseAnalyticsHelper.this.storeSerialNumber(deviceInfo));
    }

    private void storeSerialNumber(DeviceInfo deviceInfo) {
        deviceSerial = deviceInfo.getSerialNumber();
    }

    protected abstract void initTelemetry();

    protected abstract void handleTouch(MotionEvent ev, UiElement touchTarget);

    protected abstract void sendEvent(Map<String, Object> event);

    protected abstract void sendEvents(List<Map<String, Object>> event);

    /**
     * activity_id 10. For example, trackClick on a target labelled "menu" yields activity_id 10,
     * the current time, the session_id, x_coord 0.0, y_coord 0.0 and widget_name "menu".
     */
    private Map<String, Object> buildClickEvent(float x, float y, String touchTarget) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 10);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(System.currentTimeMillis()));
        putIfNotEmpty(eventMap, "session_id", sessionId);
        putIfNotNull(eventMap, "x_coord", Float.valueOf(x));
        putIfNotNull(eventMap, "y_coord", Float.valueOf(y));
        putIfNotEmpty(eventMap, "widget_name", touchTarget);
        return eventMap;
    }

    /**
     * activity_id 14. This is the only app-side event that carries device_id, taken from the most
     * recently stored serial.
     */
    private Map<String, Object> buildOperationEvent(FileAction operationName, OperationStatus2 state) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 14);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(System.currentTimeMillis()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "session_id", sessionId);
        putIfNotEmpty(eventMap, "operation_name", operationName.getLabel());
        putIfNotEmpty(eventMap, "operation_state", state.getLabel());
        return eventMap;
    }

    /**
     * Opened (8) and closed (9) events differ only in activity_id. Both use the screen label as
     * view_id.
     */
    private Map<String, Object> buildScreenOpenedEvent(ScreenName screenName) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 8);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(System.currentTimeMillis()));
        putIfNotEmpty(eventMap, "session_id", sessionId);
        putIfNotEmpty(eventMap, "view_id", screenName.getLabel());
        return eventMap;
    }

    private Map<String, Object> buildScreenClosedEvent(ScreenName screenName) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 9);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(System.currentTimeMillis()));
        putIfNotEmpty(eventMap, "session_id", sessionId);
        putIfNotEmpty(eventMap, "view_id", screenName.getLabel());
        return eventMap;
    }

    /**
     * The carrier name is logged before the preference check, so that lookup runs even when
     * sending is disabled. A non-empty device ID in the response replaces deviceSerial before any
     * map is built, so every event from this response carries it. Start-ingest-volume events are
     * sent one at a time, immediately, and all other kinds are batched in a fixed order. For
     * example, a response with a device info event and two start-ingest-volume events produces two
     * sendEvent calls, then one sendEvents call with a one-element list.
     */
    private void handleTelemetryResponse(TelemetryResponse response) {
        logger.debug("got telemetry response");
        logger.debug("Device carrier name: {}", deviceHelper.getCellularName(context));
        if (isTelemetryDisabled()) {
            return;
        }
        if (!TextUtils.isEmpty(response.getDeviceId())) {
            deviceSerial = response.getDeviceId();
        }
        List<Map<String, Object>> batchEventList = new ArrayList<>();
        if (response.getDeviceInfoEvent() != null) {
            batchEventList.add(buildDeviceInfoEvent(response.getDeviceInfoEvent()));
        }

        for (StartIngestEvent startIngestEvent : response.getStartIngestEvents()) {
            batchEventList.add(buildStartIngestEvent(startIngestEvent));
        }
        for (StartIngestVolumeEvent startIngestVolumeEvent : response.getStartIngestVolumeEvents()) {
            // sent one by one instead of being added to the batch
            sendEvent(buildStartIngestVolumeEvent(startIngestVolumeEvent));
        }
        for (FinishedIngestEvent finishedIngestEvent : response.getFinishedIngestEvents()) {
            batchEventList.add(buildFinishedIngestEvent(finishedIngestEvent));
        }
        for (CompletedVolumeIngestEvent completedVolumeIngestEvent : response.getCompletedVolumeIngestEvents()) {
            batchEventList.add(buildCompletedVolumeIngestEvent(completedVolumeIngestEvent));
        }
        for (FailedVolumeIngestEvent failedVolumeIngestEvent : response.getFailedVolumeIngestEvents()) {
            batchEventList.add(buildFailedVolumeIngestEvent(failedVolumeIngestEvent));
        }
        for (CancelledVolumeIngestEvent cancelledVolumeIngestEvent : response.getCancelledVolumeIngestEvents()) {
            batchEventList.add(buildCancelledVolumeIngestEvent(cancelledVolumeIngestEvent));
        }
        for (FormatEvent formatEvent : response.getFormatEvents()) {
            batchEventList.add(buildFormatEvent(formatEvent));
        }
        for (FormatFinishedEvent formatFinishedEvent : response.getFormatFinishedEvents()) {
            batchEventList.add(buildFormatFinishedEvent(formatFinishedEvent));
        }
        for (DateChangedEvent dateChangedEvent : response.getDateChangedEvents()) {
            batchEventList.add(buildDateChangedEvent(dateChangedEvent));
        }
        for (LogTooBigEvent logTooBigEvent : response.getLogTooBigEvents()) {
            batchEventList.add(buildLogTooBigEvent(logTooBigEvent));
        }
        // When the response holds only start-ingest-volume events, or nothing at all, the batch is
        // empty and sendEvents is not called.
        if (batchEventList.size() > 0) {
            sendEvents(batchEventList);
        }
    }

    /**
     * activity_id 1. Describes the phone running the app, with several values read live from the
     * context (battery, network mode, carrier). Any absent string or null value is left out of the
     * map rather than sent as null.
     */
    private Map<String, Object> buildClientInfoEvent() {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 1);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(System.currentTimeMillis()));
        putIfNotEmpty(eventMap, "session_id", sessionId);
        putIfNotEmpty(eventMap, "app_version", deviceHelper.getAppVersion());
        putIfNotEmpty(eventMap, "brand", deviceState.getDeviceBrand());
        putIfNotEmpty(eventMap, "os_version", deviceHelper.getOsVersion());
        putIfNotEmpty(eventMap, "client_model", deviceHelper.getClientModel());
        putIfNotNull(eventMap, "client_capacity", deviceHelper.getClientCapacity());
        putIfNotEmpty(eventMap, "client_language", deviceHelper.getClientLanguage());
        putIfNotEmpty(eventMap, "client_locale", deviceHelper.getClientLocale());
        putIfNotNull(eventMap, "client_battery", deviceHelper.getClientBattery(context));
        putIfNotEmpty(eventMap, "client_network_mode", deviceHelper.getNetworkMode(context));
        putIfNotEmpty(eventMap, "client_cellular_name", deviceHelper.getCellularName(context));
        putIfNotEmpty(eventMap, "client_model_number", deviceHelper.getModelNumber());
        return eventMap;
    }

    /**
     * activity_id 2. The timestamp comes from the device event, not the phone clock. device_locale
     * comes from the state model's cached DeviceInfo and is left out when that is null. The
     * numeric fields are boxed with Long.valueOf, so putIfNotNull always stores them.
     */
    private Map<String, Object> buildDeviceInfoEvent(DeviceInfoEvent deviceInfoEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 2);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(deviceInfoEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "brand", deviceState.getDeviceBrand());
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "device_firmware_version", deviceInfoEvent.getDeviceFirmwareVersion());
        putIfNotEmpty(eventMap, "device_language", deviceInfoEvent.getDeviceLanguage());
        DeviceInfo deviceInfo = deviceState.getDeviceInfo();
        putIfNotEmpty(eventMap, "device_locale", deviceInfo == null ? null : deviceInfo.getLocale());
        putIfNotNull(eventMap, "device_battery", Long.valueOf(deviceInfoEvent.getDeviceBattery()));
        putIfNotNull(eventMap, "device_boot_duration", Long.valueOf(deviceInfoEvent.getDeviceBootDuration()));
        putIfNotNull(eventMap, "device_total_size", Long.valueOf(deviceInfoEvent.getDeviceTotalSize()));
        putIfNotNull(eventMap, "device_free_space", Long.valueOf(deviceInfoEvent.getDeviceFreeSpace()));
        putIfNotEmpty(eventMap, "install_id", deviceInfoEvent.getInstallId());
        putIfNotNull(eventMap, "device_mem_free", Long.valueOf(deviceInfoEvent.getDeviceMemFree()));
        putIfNotNull(eventMap, "device_cpu_utilisation_system", Long.valueOf(deviceInfoEvent.getCpuSystem()));
        putIfNotNull(eventMap, "device_cpu_utilisation_user", Long.valueOf(deviceInfoEvent.getCpuUser()));
        return eventMap;
    }

    /**
     * activity_id 20. nb_entries_cleaned is boxed, so it is always present, even when it is zero.
     */
    private Map<String, Object> buildLogTooBigEvent(LogTooBigEvent logTooBigEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 20);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(logTooBigEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "install_id", logTooBigEvent.getInstallID());
        putIfNotNull(eventMap, "nb_entries_cleaned", Integer.valueOf(logTooBigEvent.getNbEntriesCleaned()));
        return eventMap;
    }

    /**
     * activity_id 21, with only a timestamp, device_id and install_id.
     */
    private Map<String, Object> buildDateChangedEvent(DateChangedEvent dateChangedEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 21);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(dateChangedEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "install_id", dateChangedEvent.getInstallID());
        return eventMap;
    }

    /**
     * activity_id 19. Compared with buildFormatEvent, it has no filesystem_type.
     */
    private Map<String, Object> buildFormatFinishedEvent(FormatFinishedEvent formatFinishedEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 19);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(formatFinishedEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotNull(eventMap, "filesystem_size", Long.valueOf(formatFinishedEvent.getFilesystemSize()));
        putIfNotEmpty(eventMap, "install_id", formatFinishedEvent.getInstallID());
        return eventMap;
    }

    /**
     * activity_id 18. filesystem_type is left out when empty, but filesystem_size is always
     * present, because it is a boxed primitive.
     */
    private Map<String, Object> buildFormatEvent(FormatEvent formatEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 18);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(formatEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "filesystem_type", formatEvent.getFilesystemType());
        putIfNotNull(eventMap, "filesystem_size", Long.valueOf(formatEvent.getFilesystemSize()));
        putIfNotEmpty(eventMap, "install_id", formatEvent.getInstallID());
        return eventMap;
    }

    /**
     * activity_id 16. Sizes, counts and durations are clamped at zero, so a reported size of -3 is
     * sent as 0. from_button is always present.
     */
    private Map<String, Object> buildCancelledVolumeIngestEvent(CancelledVolumeIngestEvent cancelledVolumeIngestEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 16);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(cancelledVolumeIngestEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "ingestion_id", cancelledVolumeIngestEvent.getIngestionID());
        putIfNotEmpty(eventMap, "install_id", cancelledVolumeIngestEvent.getInstallID());
        putIfNotEmpty(eventMap, "volume_uuid", cancelledVolumeIngestEvent.getVolumeID());
        putIfNotEmpty(eventMap, "ingested_device_uuid", cancelledVolumeIngestEvent.getIngestedDeviceUUID());
        putIfNotNull(eventMap, "ingestion_filesize_mb", nonNegativeLong(cancelledVolumeIngestEvent.getIngestionFilesizeMB()));
        putIfNotNull(eventMap, "ingestion_file_number", nonNegativeLong(cancelledVolumeIngestEvent.getIngestionFileNumber()));
        putIfNotNull(eventMap, "from_button", Boolean.valueOf(cancelledVolumeIngestEvent.getFromButton()));
        putIfNotNull(eventMap, "ingestion_duration_sec", nonNegative(cancelledVolumeIngestEvent.getIngestionDurationSec()));
        return eventMap;
    }

    /**
     * activity_id 17. Same clamping as the other volume events, plus ingest_failure_reason when it
     * is non-empty.
     */
    private Map<String, Object> buildFailedVolumeIngestEvent(FailedVolumeIngestEvent failedVolumeIngestEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 17);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(failedVolumeIngestEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "ingestion_id", failedVolumeIngestEvent.getIngestionID());
        putIfNotEmpty(eventMap, "volume_uuid", failedVolumeIngestEvent.getVolumeID());
        putIfNotEmpty(eventMap, "install_id", failedVolumeIngestEvent.getInstallID());
        putIfNotEmpty(eventMap, "ingested_device_uuid", failedVolumeIngestEvent.getIngestedDeviceUUID());
        putIfNotEmpty(eventMap, "ingest_failure_reason", failedVolumeIngestEvent.getIngestionFailureReason());
        putIfNotNull(eventMap, "ingestion_filesize_mb", nonNegativeLong(failedVolumeIngestEvent.getIngestionFilesizeMB()));
        putIfNotNull(eventMap, "ingestion_file_number", nonNegativeLong(failedVolumeIngestEvent.getIngestionFileNumber()));
        putIfNotNull(eventMap, "ingestion_duration_sec", nonNegative(failedVolumeIngestEvent.getIngestionDurationSec()));
        return eventMap;
    }

    /**
     * activity_id 15. It has the same fields as the cancelled event, but without from_button.
     */
    private Map<String, Object> buildCompletedVolumeIngestEvent(CompletedVolumeIngestEvent completedVolumeIngestEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 15);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(completedVolumeIngestEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "ingestion_id", completedVolumeIngestEvent.getIngestionID());
        putIfNotEmpty(eventMap, "install_id", completedVolumeIngestEvent.getInstallID());
        putIfNotEmpty(eventMap, "ingested_device_uuid", completedVolumeIngestEvent.getIngestedDeviceUUID());
        putIfNotEmpty(eventMap, "volume_uuid", completedVolumeIngestEvent.getVolumeID());
        putIfNotNull(eventMap, "ingestion_filesize_mb", nonNegativeLong(completedVolumeIngestEvent.getIngestionFilesizeMB()));
        putIfNotNull(eventMap, "ingestion_file_number", nonNegativeLong(completedVolumeIngestEvent.getIngestionFileNumber()));
        putIfNotNull(eventMap, "ingestion_duration_sec", nonNegative(completedVolumeIngestEvent.getIngestionDurationSec()));
        return eventMap;
    }

    /**
     * activity_id 22. The file count is sent under ingestion_filecount, whereas the per-volume
     * events use ingestion_file_number.
     */
    private Map<String, Object> buildFinishedIngestEvent(FinishedIngestEvent finishedIngestEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 22);
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(finishedIngestEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "ingestion_id", finishedIngestEvent.getIngestionID());
        putIfNotEmpty(eventMap, "install_id", finishedIngestEvent.getInstallID());
        putIfNotEmpty(eventMap, "ingested_device_uuid", finishedIngestEvent.getIngestedDeviceUUID());
        putIfNotNull(eventMap, "ingestion_filesize_mb", nonNegativeLong(finishedIngestEvent.getIngestionFilesizeMB()));
        putIfNotNull(eventMap, "ingestion_filecount", nonNegativeLong(finishedIngestEvent.getIngestionFileNumber()));
        // The volumes object is passed through as-is and left out only when null.
        putIfNotNull(eventMap, "ingestion_volumes", finishedIngestEvent.getVolumes());
        return eventMap;
    }

    /**
     * activity_id 23. handleTelemetryResponse sends this event on its own instead of adding it to
     * the batch.
     */
    private Map<String, Object> buildStartIngestVolumeEvent(StartIngestVolumeEvent startIngestVolumeEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 23);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(startIngestVolumeEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotEmpty(eventMap, "ingestion_id", startIngestVolumeEvent.getIngestionID());
        putIfNotEmpty(eventMap, "install_id", startIngestVolumeEvent.getInstallID());
        putIfNotEmpty(eventMap, "ingested_device_uuid", startIngestVolumeEvent.getIngestedDeviceUUID());
        putIfNotEmpty(eventMap, "volume_uuid", startIngestVolumeEvent.getVolumeID());
        putIfNotEmpty(eventMap, "filesystem_type", startIngestVolumeEvent.getFilesystemType());
        putIfNotEmpty(eventMap, "job_type", startIngestVolumeEvent.getJobType());
        return eventMap;
    }

    /**
     * activity_id 3. The geo coordinates and volumes are added only when non-null. The two
     * booleans are boxed, so they are always present.
     */
    private Map<String, Object> buildStartIngestEvent(StartIngestEvent startIngestEvent) {
        Map<String, Object> eventMap = new HashMap<>();
        putIfNotNull(eventMap, "activity_id", 3);
        putIfNotEmpty(eventMap, "device_id", deviceSerial);
        putIfNotNull(eventMap, "timestamp", Long.valueOf(startIngestEvent.getTimestamp()));
        putIfNotEmpty(eventMap, "ingestion_id", startIngestEvent.getIngestionID());
        putIfNotEmpty(eventMap, "install_id", startIngestEvent.getInstallID());
        putIfNotEmpty(eventMap, "ingested_device_uuid", startIngestEvent.getIngestedDeviceUUID());
        putIfNotEmpty(eventMap, "client_reference", startIngestEvent.getClientRef());
        putIfNotEmpty(eventMap, "ingestion_source_type", startIngestEvent.getIngestionSourceType());
        putIfNotEmpty(eventMap, "ingestion_source_manufacturer", startIngestEvent.getDeviceMakeModel());
        putIfNotEmpty(eventMap, "ingestion_source_vendorid_modelid", startIngestEvent.getDeviceVendorIDModelID());
        putIfNotNull(eventMap, "ingestion_geo_location_lat", startIngestEvent.getIngestionGeoLocationLat());
        putIfNotNull(eventMap, "ingestion_geo_location_long", startIngestEvent.getIngestionGeoLocationLong());
        putIfNotNull(eventMap, "ingestion_volumes", startIngestEvent.getVolumes());
        putIfNotNull(eventMap, "from_button", Boolean.valueOf(startIngestEvent.getFromButton()));
        putIfNotNull(eventMap, "is_incremental", Boolean.valueOf(startIngestEvent.getIncremental()));
        putIfNotEmpty(eventMap, "job_type", startIngestEvent.getJobType());
        return eventMap;
    }

    /**
     * Only null is skipped. Zero, false and empty collections are stored.
     */
    private void putIfNotNull(Map<String, Object> map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    /**
     * Both null and "" are skipped, so a missing serial or label simply drops that key from the
     * event.
     */
    private void putIfNotEmpty(Map<String, Object> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    /**
     * Negative values become 0.0, for example -2.5 gives 0.0. NaN is not less than zero, so it
     * passes through unchanged.
     */
    private double nonNegative(double value) {
        return value < 0 ? 0.0 : value;
    }

    /**
     * Negative values become 0, for example -7 gives 0. Zero and positive values are returned as
     * given.
     */
    private long nonNegativeLong(long value) {
        return value < 0 ? 0 : value;
    }
}

/*
 * Sends analytics events through a shared telemetry client and turns raw touch streams into click
 * events. initTelemetry, which the base constructor runs, sets up the client with this device's
 * UUID and a production environment option. It also builds a GestureTracker whose detector reports
 * a click, with the tracked target's label, on each single tap. handleTouch records the target
 * first and then feeds the event to the detector, so the tap callback reads the target of that
 * same event. sendEvent and sendEvents wrap maps in TelemetryEvent objects and hand them to the
 * client.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.telemetry.config.Environment2;
import com.selnobex.telemetry.config.TelemetryClient;
import com.selnobex.telemetry.event.TelemetryEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnalyticsHelper extends BaseAnalyticsHelper {

    private static final Logger logger = LoggerFactory.getLogger("AnalyticsHelper");
    private TelemetryClient telemetryClient;
    private GestureTracker gestureTracker;

    public AnalyticsHelper(Context context,
                           HummingBirdDeviceStateModel deviceStateModel,
                           AppPreferences settings,
                           DeviceInfoHelper deviceInfoHelper) {
        super(context, deviceStateModel, settings, deviceInfoHelper);
    }

    @Override
    protected void initTelemetry() {
        // The UUID from DeviceInfoHelper identifies this device to the telemetry client at init
        // time.
        UUID uuid = DeviceInfoHelper.getUuid(context);
        Map<String, String> options = new HashMap<>();
        options.put("com.selnobex.telemetry.client.environment", Environment2.PRODUCTION.name().toUpperCase());
        // The client must be initialised before getInstance is called on the next line, because
        // sendEvent and sendEvents use the instance it returns.
        TelemetryClient.init(context, uuid, "boss", options);
        telemetryClient = TelemetryClient.getInstance();
        // These fields have no initialisers, so the values set here survive the subclass's own
        // construction, which runs after the base constructor has called this method.
        gestureTracker = new GestureTracker();
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The tap position comes from the event, unlike trackClick, which always sends 0,
                // 0. The label comes from whichever target handleTouch stored just before this
                // event was dispatched.
                trackClickAt(e.getX(), e.getY(), gestureTracker.getTouchTarget().getLabel());
                // Returning false does not consume the tap, so the detector's result has no effect
                // on other handling.
                return false;
            }
        });
        gestureTracker.setGestureDetector(gestureDetector);
    }

    @Override
    protected void sendEvent(Map<String, Object> event) {
        // Each map becomes its own TelemetryEvent. The debug log is written only after the client
        // has accepted it.
        telemetryClient.process(new TelemetryEvent(event));
        logger.debug("Send telemetry event: {}", event);
    }

    @Override
    protected void sendEvents(List<Map<String, Object>> events) {
        // An empty list is dropped here, and the base class also checks for an empty batch before
        // calling this.
        if (events.size() <= 0) {
            return;
        }
        telemetryClient.process(new TelemetryEvent(events));
        logger.debug("Send telemetry events: {}", events);
    }

    @Override
    protected void handleTouch(MotionEvent ev, UiElement touchTarget) {
        // The target must be stored before dispatch, because the detector may call onSingleTapUp
        // synchronously from dispatchEvent.
        gestureTracker.setTouchTarget(touchTarget);
        gestureTracker.dispatchEvent(ev);
    }
}

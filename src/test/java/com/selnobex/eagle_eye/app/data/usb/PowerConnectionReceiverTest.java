/*
 * Sends the power-connected and power-disconnected broadcasts through the application and checks,
 * in Robolectric's captured log, the line the manifest-declared receiver writes for each.
 */
package com.selnobex.eagle_eye.app.data.usb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The manifest's PowerConnectionReceiver logs the charge state when the phone is plugged in or out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class PowerConnectionReceiverTest {

    @Test
    public void plugAndUnplugAreLoggedWithTheChargeState() {
        // The connected intent carries a charging status and the USB plug type, so its line must
        // read isCharging true and usb true; the disconnected intent has neither extra, so each
        // flag logs false.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // Broadcasts are delivered on the main looper, so without idling it no receiver call has
        // run when the log is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logged("Power connection status: " + Intent.ACTION_POWER_CONNECTED + ", isCharging: true, usb: true, ac: false"));
        assertTrue(logged("Power connection status: " + Intent.ACTION_POWER_DISCONNECTED + ", isCharging: false, usb: false, ac: false"));
    }

    private static boolean logged(String message) {
        // Matches by substring, so text the logger puts around the expected message does not
        // matter.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(message));
    }
}

/*
 * Sends LauncherActivity the USB-permission action with the grant extra set to false, twice. It
 * checks that the device state goes from PERMISSION_REJECTED to PERMISSION_REJECTED_AGAIN. The
 * state model comes from AppGraph and is shared by both launches, so the second refusal sees what
 * the first one left, and the two blocks must run in this order.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * LauncherActivity given the system's answer to the USB permission request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class LauncherPermissionAnswerTest {

    /**
     * Each refusal closes the launcher without opening a screen; the device state records the
     * first as rejected and the second as rejected again (on which the splash offers to close the app).
     */
    @Test
    public void refusalsFinishTheLauncherAndCountInTheDeviceState() {
        // The model is fetched once, and both checks read the same instance.
        HummingBirdDeviceStateModel deviceState = AppGraph.get(HummingBirdDeviceStateModel.class);

        assertTrue(refuse().isFinishing());
        // A null here means the refusal queued no activity start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(HbConnectionStateDto.State.PERMISSION_REJECTED, deviceState.getConnectionState().getState());

        assertTrue(refuse().isFinishing());
        assertEquals(HbConnectionStateDto.State.PERMISSION_REJECTED_AGAIN, deviceState.getConnectionState().getState());
    }

    /**
     * Builds a fresh activity on each call and idles the main looper so its posted work runs. It
     * then returns the activity for the isFinishing check.
     */
    private static LauncherActivity refuse() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.selnobex.eagle_eye.app.data.usb.USBPERMISSION")
                .setClass(app, LauncherActivity.class)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}

package com.selnobex.eagle_eye.app.domain.interactor;

import static com.selnobex.eagle_eye.app.domain.AppGraph.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.model.dto.HbConnectionStateDto;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.settings.SettingsActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The unexpected-disconnect screen, from the app's start with the device on the USB route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class HBDisconnectInteractorTest {

    /**
     * Kept in a field so the teardown can destroy the screen if the test stops partway.
     */
    private ActivityController<SettingsActivity> screen;

    @After
    public void close() {
        // The screen normally finishes itself in the test, so it is only driven down when it is
        // still alive.
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        DeviceStandIn.stop();
    }

    @Test
    public void aDeviceUnpluggedWhileAScreenIsOpenBringsUpTheDisconnectionSplash() throws Exception {
        File root = Files.createTempDirectory("hb-usb").toFile();
        new File(root, "internal").mkdirs();
        DeviceStandIn.setLongPollTimeout(1000);
        // start returns the port it bound to. The app finds the port through this system property.
        System.setProperty("com.selnobex.stubs.device.port", String.valueOf(DeviceStandIn.start(root)));
        Application app = RuntimeEnvironment.getApplication();
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // The accessory is built through reflection on its six-string constructor.
        UsbAccessory accessory = UsbAccessory.class.getConstructor(String.class, String.class, String.class,
                String.class, String.class, String.class).newInstance("LaCie", "hummingbird", "", "1", "", "2");
        // Attaching the accessory and granting permission lets the USB connection model open it.
        shadowOf(usbManager).setAttachedUsbAccessory(accessory);
        shadowOf(usbManager).grantPermission(accessory);
        HummingBirdDeviceStateModel device = AppGraph.get(HummingBirdDeviceStateModel.class);
        AppGraph.get(USBConnectionModel.class).tryToConnectImmediately();
        waitUntil(() -> device.getConnectionState() != null
                && device.getConnectionState().getState() == HbConnectionStateDto.State.INITIATED);

        // Registration skipped: the screen stays open rather than sending the user to it
        device.setSkipRegistration(true);
        // setup() takes the activity through create, start and resume.
        screen = Robolectric.buildActivity(SettingsActivity.class, SettingsActivity.createIntent(app)).setup();
        assertEquals(screen.get(), HummingbirdApplication.getInstance(app).getCurrentActivity());
        // Drains the record of activities started so far, so the next read after the detach
        // returns only the splash.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens started so far are not of interest
        }

        // Unplugged (a detach within 3 s of the app's start is taken for a replug)
        long start = HummingbirdApplication.getInstance(app).getStartTime();
        // The wait gets the detach past the 3 s window described above.
        waitUntil(() -> System.currentTimeMillis() - start > 3000);
        // The accessory is removed before the broadcast, so anything that checks the USB manager
        // finds nothing attached.
        shadowOf(usbManager).setAttachedUsbAccessory(null);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED));

        // The screen finishing is the sign that the disconnect was handled.
        waitUntil(() -> screen.get().isFinishing());
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getExtras().getBoolean("is_disconnection"));
        // CLEAR_TASK shows that the splash replaces the whole task rather than stacking on the
        // settings screen.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}

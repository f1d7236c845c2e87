/*
 * Drives the USB accessory route of the connection manager taken from the app's injection graph,
 * with Robolectric's UsbManager shadow playing the attached accessory and DeviceStandIn serving
 * the device's port. The first test follows one accessory from the permission request through the
 * connection to the detach, recording each published state code and reading each service start
 * from the shadow application's queue. The second test builds UsbAccessoryService directly and
 * feeds it the start intent and then the stop intent that the companion helpers queue.
 */
package com.selnobex.eagle_eye.app.data.usb;

import com.selnobex.eagle_eye.app.StartedApplication;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.selnobex.eagle_eye.app.data.usb.exceptions.UsbException;
import com.selnobex.eagle_eye.app.data.usb.state.UsbDeviceState;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The USB route: the accessory is found by manufacturer and model, permission is asked for, the
 * accessory is opened, the muxer maps the device's port and the foreground service runs until the
 * accessory is detached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class USBConnectionManagerTest {

    @After
    public void stopDevice() {
        // Runs after both tests, including the one that starts no device.
        DeviceStandIn.stop();
    }

    @Test
    public void accessoryIsOpenedMappedAndServedUntilDetached() throws Exception {
        File root = Files.createTempDirectory("hb-usb").toFile();
        new File(root, "internal").mkdirs();
        int port = DeviceStandIn.start(root);
        // The port goes into a system property; the test later expects this same number among the
        // published state codes.
        System.setProperty("com.selnobex.stubs.device.port", String.valueOf(port));

        Context context = RuntimeEnvironment.getApplication();
        USBDetachedReceiver receiver = new USBDetachedReceiver();
        ComponentHolder.getAppComponent().inject(receiver);
        USBConnectionManager manager = receiver.connectionManager;
        List<Integer> ports = new CopyOnWriteArrayList<>();
        // States are published on the USB thread while the test thread reads them, so the list
        // must accept concurrent writes.
        manager.observeDeviceConnection().map(UsbDeviceState::getCode).subscribe(ports::add);

        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // The first two arguments are the manufacturer and model the manager searches for.
        UsbAccessory accessory = new UsbAccessory("LaCie", "hummingbird", "", "1", "", "2");
        shadowOf(usbManager).setAttachedUsbAccessory(accessory);
        // Without a grant, tryToFindDevice is expected to throw UsbException once it has asked for
        // permission; reaching fail means it went on without one.
        assertTrue(manager.isNeedToRequestPermission());
        try {
            manager.tryToFindDevice(false, true);
            fail("permission must be asked for first");
        } catch (UsbException expected) {
            // the system permission dialog is up
        }

        // After the shadow grants permission, the same call must open the accessory and publish
        // the device's port as its state code.
        shadowOf(usbManager).grantPermission(accessory);
        manager.tryToFindDevice(false, false);
        waitUntil(() -> ports.contains(port));
        assertTrue(manager.isUsbAccessoryAttached());
        assertEquals("USB_ACCESSORY_CONNECTED", awaitServiceIntent().getAction());

        // A detach right after the app's start is taken for a replug; later it ends the connection
        Thread.sleep(3000);
        // The shadow must report no accessory before the detach broadcast arrives; the last
        // published code is then expected to drop to 0.
        shadowOf(usbManager).setAttachedUsbAccessory(null);
        receiver.onReceive(context, new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED));
        waitUntil(() -> ports.get(ports.size() - 1) == 0);
        assertEquals("USB_ACCESSORY_DISCONNECTED", awaitServiceIntent().getAction());
    }

    @Test
    public void serviceStaysInTheForegroundUntilItIsToldToStop() {
        Context context = RuntimeEnvironment.getApplication();
        // startService only queues an intent on the shadow application; the service is then built
        // with that same intent, so its start command sees what the companion sent.
        UsbAccessoryService.Companion.startService(context);
        ServiceController<UsbAccessoryService> service =
                Robolectric.buildService(UsbAccessoryService.class, nextServiceIntent()).create().startCommand(0, 1);
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // Stopping goes through a start, so the service still reaches startForeground first
        UsbAccessoryService.Companion.stopService(context);
        service.withIntent(nextServiceIntent()).startCommand(0, 2);
        // isStoppedBySelf is true only if the service's own code called stopSelf.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** The state is published before the service is started, on the USB thread: wait for the start. */
    private static Intent awaitServiceIntent() throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        // Polls every 20 ms for up to 20 s and returns null if no start of this service arrived.
        Intent intent = nextServiceIntent();
        while (intent == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            intent = nextServiceIntent();
        }
        return intent;
    }

    private static Intent nextServiceIntent() {
        Intent intent;
        // Drains the started-service queue, discarding starts of other services, and stops at the
        // first UsbAccessoryService start or when the queue is empty.
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (intent != null && !UsbAccessoryService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20_000;
        // Idles the main looper between checks so that posted work runs; after 20 s the final
        // assert fails the test.
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }
}

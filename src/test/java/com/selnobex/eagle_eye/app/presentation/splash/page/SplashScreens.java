package com.selnobex.eagle_eye.app.presentation.splash.page;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test support for the splash's jobs: the device stand-in, the splash as the app opens it, what it starts next. */
final class SplashScreens {

    private SplashScreens() {
    }

    /** Starts the device stand-in on an empty, formatted disk and returns its port. */
    static int startDevice() throws Exception {
        File root = Files.createTempDirectory("hb-device").toFile();
        new File(root, "internal").mkdirs();
        return DeviceStandIn.start(root);
    }

    /** Starts the device stand-in and plugs it in: its accessory attached and allowed for this app, the muxer on its port. */
    static void attachDevice() throws Exception {
        System.setProperty("com.selnobex.stubs.device.port", String.valueOf(startDevice()));
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        UsbAccessory accessory = UsbAccessory.class
                .getConstructor(String.class, String.class, String.class, String.class, String.class, String.class)
                .newInstance("LaCie", "hummingbird", "storage", "1.0", null, "0001");
        shadowOf(usb).setAttachedUsbAccessory(accessory);
        shadowOf(usb).grantPermission(accessory);
    }

    static SplashActivity open() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                SplashActivity.createIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    static SplashFragment page(SplashActivity splash) {
        return (SplashFragment) splash.getSupportFragmentManager().findFragmentById(R.id.splash_fragment_container);
    }

    /** Waits until the app starts an activity of the given type (a reset's progress runs 110 s); returns its intent. */
    static Intent waitStarted(Class<?> type) throws Exception {
        long end = System.currentTimeMillis() + 150_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " not started");
    }
}

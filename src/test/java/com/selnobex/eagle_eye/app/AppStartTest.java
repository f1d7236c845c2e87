package com.selnobex.eagle_eye.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.view.View;


import com.google.gson.Gson;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.ServerStandIns;
import com.selnobex.stubs.telemetry.TelemetryServerStub;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as the README's start command runs it: the Application, then LauncherActivity
 * from the launcher intent with the device attached over USB, the native muxer mapping the
 * device's port to the device stand-in, and the registration, OOBE, update and telemetry servers
 * on their stand-ins. It follows the screens the app opens up to the first one that needs a
 * person and saves a PNG of each in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {


    private static final File SCREENS = new File(System.getProperty("start.screens", "target/screens"));

    private static TelemetryServerStub telemetry;

    @BeforeClass
    public static void startStandIns() throws Exception {
        File device = Files.createTempDirectory("hb-device").toFile();
        new File(device, "internal/DCIM").mkdirs();
        new File(device, "external/usb1").mkdirs();
        Files.write(new File(device, "internal/DCIM/notes.txt").toPath(), "field notes".getBytes());
        System.setProperty("com.selnobex.stubs.device.port", String.valueOf(DeviceStandIn.start(device)));
        File firmware = Files.createTempDirectory("hb-firmware").toFile();
        ServerStandIns.startAll(firmware, 0, "0", null);
        telemetry = TelemetryServerStub.start();
        SCREENS.mkdirs();
    }

    @AfterClass
    public static void stopStandIns() {
        telemetry.stop();
        ServerStandIns.stopAll();
        DeviceStandIn.stop();
    }

    @Test
    public void firstRunReachesOnboardingAndTheNextRunTheExplorer() throws Exception {
        attachDevice();
        assertTrue(followFrom("first-run") instanceof WelcomeActivity);

        // What finishing onboarding leaves behind
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication(), new Gson());
        preferences.setFirstRun(false);
        preferences.markTutorialWatched(true);
        preferences.setAllTutorialsWatched(true);
        storeRegistration();
        assertTrue(followFrom("next-run") instanceof MainActivity);
    }

    /**
     * The registration the onboarding's last page saves to the device's store through the app's
     * own cache, here already sent and accepted.
     */
    private static void storeRegistration() throws Exception {
        UserInfoDto user = new UserInfoDto();
        user.setFirstName("Anna");
        user.setLastName("Berg");
        user.setEmail("anna@example.com");
        user.setRegistered(true);
        user.setOobeSent(true);
        AppGraph.get(UserInfoCache.class).saveUserInfo(user);
        URL stored = new URL("http://127.0.0.1:" + System.getProperty("com.selnobex.stubs.device.port")
                + "/api/store/registration");
        long end = System.currentTimeMillis() + 10_000;
        while (((HttpURLConnection) stored.openConnection()).getResponseCode() != 200) {
            assertTrue("registration not saved to the device", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** The device plugged in, its accessory allowed for this app. */
    private static void attachDevice() throws Exception {
        UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
        UsbAccessory accessory = UsbAccessory.class
                .getConstructor(String.class, String.class, String.class, String.class, String.class, String.class)
                .newInstance("LaCie", "hummingbird", "storage", "1.0", null, "0001");
        shadowOf(usb).setAttachedUsbAccessory(accessory);
        shadowOf(usb).grantPermission(accessory);
    }

    /**
     * Starts LauncherActivity from the launcher and each activity the app starts after it, until
     * one stays up with nothing started for 30 s; returns that one.
     */
    private static Activity followFrom(String run) throws Exception {
        HummingbirdApplication app = (HummingbirdApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        Activity current = null;
        int index = 0;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            current = screen.get();
            intent = null;
            long end = System.currentTimeMillis() + 30_000;
            while (intent == null && System.currentTimeMillis() < end) {
                // The main looper's clock moves with the wait, so animations (the page fades) run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(app).getNextStartedActivity();
                Thread.sleep(50);
            }
            save(current, run + "-" + (++index) + "-" + type.getSimpleName());
        }
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        return current;
    }

    private static void save(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        int width = 720;
        int height = 1280;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.selnobex.eagle_eye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.selnobex.eagle_eye.app.Onboarding.click;
import static com.selnobex.eagle_eye.app.Onboarding.page;
import static com.selnobex.eagle_eye.app.Onboarding.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.presentation.HummingbirdApplication;
import com.selnobex.eagle_eye.app.presentation.launcher.LauncherActivity;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.stubs.device.DeviceStandIn;
import com.selnobex.stubs.servers.RegistrationServerStandIn;
import com.selnobex.stubs.servers.ServerStandIns;
import com.selnobex.stubs.telemetry.TelemetryServerStub;

import java.io.File;
import java.io.FileOutputStream;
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
 * person and saves a PNG of each in target/screens; on the first run a new user goes through
 * onboarding there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {


    private static final File SCREENS = new File(System.getProperty("start.screens", "target/screens"));

    private static TelemetryServerStub telemetry;

    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startStandIns() throws Exception {
        File device = Files.createTempDirectory("hb-device").toFile();
        new File(device, "internal/DCIM").mkdirs();
        new File(device, "external/usb1").mkdirs();
        Files.write(new File(device, "external/usb1/clip.txt").toPath(), "on the drive".getBytes());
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
    public void firstRunOnboardsToTheDevicesFilesAndTheNextRunOpensThemStraight() throws Exception {
        attachDevice();
        Activity explorer = followFrom("first-run", true);
        assertTrue(explorer instanceof MainActivity);
        assertTrue(ExplorerStart.names(explorer.findViewById(R.id.home_explorer_recycler)).contains("DCIM"));
        assertEquals("anna@example.com", RegistrationServerStandIn.registrations().get(0).get("email"));
        assertEquals(1, openExplorers());
        // The device's first connection brings the swipe hint; the user's OK records it
        ExplorerStart.dismissSwipeHint(explorer);
        close();

        explorer = followFrom("next-run", false);
        assertTrue(explorer instanceof MainActivity);
        assertTrue(ExplorerStart.names(explorer.findViewById(R.id.home_explorer_recycler)).contains("DCIM"));
        // A drawer tap brings back the explorer that is open, which lists the chosen drive; Back then leaves it
        MainActivity open = (MainActivity) explorer;
        ExplorerStart.clickMenuSource(open, OpenableSource.Type.USB);
        waitFor(() -> shadowOf(open.getApplication()).peekNextStartedActivity() != null);
        assertSame(open, start(shadowOf(open.getApplication()).getNextStartedActivity()));
        assertEquals(1, openExplorers());
        waitFor(() -> ExplorerStart.names(open.findViewById(R.id.home_explorer_recycler)).contains("clip.txt"));
        open.onBackPressed();
        assertEquals(0, openExplorers());
        close();
    }

    /**
     * A new user on the onboarding's pages: on from the welcome card, the terms read from their
     * link and the three policies accepted, the registration filled in and sent, then the tutorial
     * paged to its end.
     */
    private static void onboard(WelcomeActivity welcome) throws Exception {
        click(page(welcome, 0), R.id.welcome_card_next);
        View policies = page(welcome, 1);
        // The terms open from their link
        TextView terms = policies.findViewById(R.id.terms_conditions_link);
        long now = SystemClock.uptimeMillis();
        terms.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, terms.getHeight() / 2f, 0));
        terms.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, terms.getHeight() / 2f, 0));
        assertEquals(welcome.getString(R.string.terms_conditions_url),
                shadowOf(welcome.getApplication()).getNextStartedActivity().getDataString());
        click(policies, R.id.terms_conditions);
        click(policies, R.id.terms_license);
        click(policies, R.id.terms_statement);
        click(policies, R.id.terms_next);
        View registration = page(welcome, 2);
        ((TextView) registration.findViewById(R.id.registration_first_name_field)).setText("Anna");
        ((TextView) registration.findViewById(R.id.registration_last_name_field)).setText("Berg");
        ((TextView) registration.findViewById(R.id.registration_email_field)).setText("anna@example.com");
        click(registration, R.id.registration_button);
        waitFor(() -> !RegistrationServerStandIn.registrations().isEmpty());
        // The tutorial: connectivity, ingestion, backup, social media; the last one's next ends it
        for (int position = 3; position <= 6; position++) {
            click(page(welcome, position), R.id.tutorial_next);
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
     * one stays up with nothing started for 30 s; returns that one, with the screens left up
     * until close(). With onboard, a person goes through onboarding when it stays up.
     */
    private static Activity followFrom(String run, boolean onboard) throws Exception {
        HummingbirdApplication app = (HummingbirdApplication) RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity current = null;
        int index = 0;
        while (intent != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            current = start(intent);
            intent = null;
            long end = System.currentTimeMillis() + 30_000;
            while (intent == null && System.currentTimeMillis() < end) {
                // The main looper's clock moves with the wait, so animations (the page fades) run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                intent = shadowOf(app).getNextStartedActivity();
                Thread.sleep(50);
            }
            save(current, run + "-" + (++index) + "-" + type.getSimpleName());
            if (intent == null && onboard && current instanceof WelcomeActivity) {
                onboard((WelcomeActivity) current);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        return current;
    }

    /**
     * Starts the intent's screen as Android does: with CLEAR_TOP and SINGLE_TOP a screen of its
     * kind that is up gets the intent, and the screens above it close.
     */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        for (int i = 0; i < screens.size() && (intent.getFlags() & reuse) == reuse; i++) {
            if (screens.get(i).get().getClass() == type && !screens.get(i).get().isFinishing()) {
                for (ActivityController<? extends Activity> above : screens.subList(i + 1, screens.size())) {
                    above.get().finish();
                }
                return screens.get(i).newIntent(intent).get();
            }
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The explorers up, not finishing. */
    private static long openExplorers() {
        return screens.stream().filter(s -> s.get() instanceof MainActivity && !s.get().isFinishing()).count();
    }

    /** Closes the screens a run left up. */
    private static void close() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        screens.clear();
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

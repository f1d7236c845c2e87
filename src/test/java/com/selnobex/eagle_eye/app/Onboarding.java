package com.selnobex.eagle_eye.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A new user's onboarding, walked on its pages as the splash screen opens it: on from the welcome
 * card, the three policies accepted, the registration filled in and sent (the app stores it on the
 * connected device), then the tutorial paged to its end. The app saves that onboarding is done;
 * the screen is closed and the activities it started are dropped, and the walk ends once the device
 * holds the registration. With a check of the telemetry page, the first tutorial page's Skip opens
 * that page, which is checked, then passed by its Next with location allowed.
 */
public final class Onboarding {

    private Onboarding() {
    }

    public static void walk(int devicePort) throws Exception {
        walk(devicePort, null);
    }

    public static void walk(int devicePort, Consumer<View> telemetryPage) throws Exception {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        WelcomeActivity welcome = controller.get();
        click(page(welcome, 0), R.id.welcome_card_next);
        View policies = page(welcome, 1);
        click(policies, R.id.terms_conditions);
        click(policies, R.id.terms_license);
        click(policies, R.id.terms_statement);
        click(policies, R.id.terms_next);
        View registration = page(welcome, 2);
        ((TextView) registration.findViewById(R.id.registration_first_name_field)).setText("Ann");
        ((TextView) registration.findViewById(R.id.registration_last_name_field)).setText("Lee");
        ((TextView) registration.findViewById(R.id.registration_email_field)).setText("ann@example.com");
        click(registration, R.id.registration_button);
        // The tutorial: connectivity, ingestion, backup, social media; the last one's next ends it
        if (telemetryPage == null) {
            for (int position = 3; position <= 6; position++) {
                click(page(welcome, position), R.id.tutorial_next);
            }
        } else {
            click(page(welcome, 3), R.id.tutorial_skip);
            View telemetry = page(welcome, 7);
            telemetryPage.accept(telemetry);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            click(telemetry, R.id.telemetry_next);
        }
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName());
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the explorer that the tutorial's end opens is left to the caller
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> deviceGet(devicePort, "/api/store/registration").contains("ann@example.com"));
    }

    /** A GET on the device stand-in's API: what the device has, or "" when it has nothing there. */
    public static String deviceGet(int port, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (connection.getResponseCode() != 200) {
            return "";
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The onboarding page at the position, once the welcome screen shows it. */
    public static View page(WelcomeActivity welcome, int position) throws Exception {
        String tag = "android:switcher:" + R.id.welcome_view_pager + ":" + position;
        waitFor(() -> {
            Fragment root = welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_fragment_container);
            if (root == null || root.getView() == null) {
                return false;
            }
            ViewPager pager = root.getView().findViewById(R.id.welcome_view_pager);
            Fragment page = root.getChildFragmentManager().findFragmentByTag(tag);
            return pager.getCurrentItem() == position && page != null && page.getView() != null;
        });
        Fragment root = welcome.getSupportFragmentManager().findFragmentById(R.id.welcome_fragment_container);
        return root.getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    public static void click(View page, int id) throws Exception {
        page.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Waits with the main looper's clock moving along, so animations and posted clicks run. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        } while (!condition.call() && System.currentTimeMillis() < end);
        assertTrue(condition.call());
    }
}

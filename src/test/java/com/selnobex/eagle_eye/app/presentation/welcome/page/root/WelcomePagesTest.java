package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.splash.SplashActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Onboarding on a later run with the tutorial unwatched (a new device's registration, asked for
 * after the first run, started it over and was left): the welcome card's "learn more" opens the
 * learn page; "next" pages through the tutorial, and the last tutorial page's "next" ends the
 * onboarding in the explorer with all tutorials marked watched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class WelcomePagesTest {

    @Test
    public void learnMoreThenPagingToTheLastTutorialPageOpensTheExplorer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences preferences = AppGraph.get(AppPreferences.class);
        // The first run: onboarding walked with a device, which keeps the registration; unplugged
        ExplorerStart start = new ExplorerStart();
        start.startDevice();
        start.stopDevice();
        // Another device, never registered: back in the app, the splash it shows for the unplugged
        // device leads on to the welcome screen, which asks for the registration and starts the
        // tutorial over; the user leaves it
        File other = Files.createTempDirectory("hb-device").toFile();
        new File(other, "internal").mkdirs();
        start.model.fakeConnect("127.0.0.1:" + DeviceStandIn.start(other));
        ActivityController<SplashActivity> splash = splashAfterUnplug(app);
        ActivityController<WelcomeActivity> registration = follow(WelcomeActivity.class);
        ExplorerStart.waitUntil(() -> registration.get().getSupportFragmentManager()
                .findFragmentById(R.id.welcome_fragment_container) instanceof WelcomeRootFragment);
        registration.get().onBackPressed();
        assertTrue(registration.get().isFinishing());
        registration.pause().stop().destroy();
        splash.pause().stop().destroy();
        start.stopDevice();
        // A later run without the device: the splash's "browse files" opens the onboarding
        splash = splashAfterUnplug(app);
        View browse = splash.get().findViewById(R.id.splash_browse_files);
        ExplorerStart.waitUntil(browse::isShown);
        browse.performClick();
        WelcomeActivity welcome = follow(WelcomeActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        WelcomeRootFragment root = (WelcomeRootFragment) welcome.getSupportFragmentManager()
                .findFragmentById(R.id.welcome_fragment_container);

        page(root, 0).getView().findViewById(R.id.welcome_card_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent learn = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, learn.getAction());
        assertEquals(app.getString(R.string.welcome_card_learn_url), learn.getDataString());

        page(root, 0).getView().findViewById(R.id.welcome_card_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tutorial: connectivity, ingestion, backup, social media
        for (int position = 1; position <= 4; position++) {
            assertEquals(position, root.viewPager.getCurrentItem());
            assertTrue(page(root, position) instanceof TutorialFragment);
            page(root, position).getView().findViewById(R.id.tutorial_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.INVISIBLE, page(root, 4).getView().findViewById(R.id.tutorial_skip).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertTrue(preferences.allTutorialsWatched());
    }

    /**
     * The user opens the app after a device was unplugged: the app shows its splash for the
     * disconnection in place of the screen opened.
     */
    private static ActivityController<SplashActivity> splashAfterUnplug(Application app) throws Exception {
        ActivityController<SplashActivity> opened = Robolectric.buildActivity(SplashActivity.class,
                SplashActivity.createIntent(app, false)).setup();
        ActivityController<SplashActivity> splash = follow(SplashActivity.class);
        assertTrue(opened.get().isFinishing());
        opened.pause().stop().destroy();
        return splash;
    }

    /** The screen of the given type the app starts next, opened from the app's intent. */
    private static <T extends Activity> ActivityController<T> follow(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ExplorerStart.waitUntil(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            if (next != null && !type.getName().equals(next.getComponent().getClassName())) {
                shadowOf(app).getNextStartedActivity();
            }
            return next != null && type.getName().equals(next.getComponent().getClassName());
        });
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup();
    }

    private static Fragment page(WelcomeRootFragment root, int position) {
        return root.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.welcome_view_pager + ":" + position);
    }
}

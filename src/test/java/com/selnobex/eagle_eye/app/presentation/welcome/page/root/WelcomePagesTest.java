package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.AppGraph;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.WelcomeActivity;
import com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial.TutorialFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Onboarding on a later run with the tutorial unwatched: the welcome card's "learn more" opens the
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
        preferences.setFirstRun(false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                WelcomeActivity.createIntent(app)).setup().get();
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

    private static Fragment page(WelcomeRootFragment root, int position) {
        return root.getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.welcome_view_pager + ":" + position);
    }
}

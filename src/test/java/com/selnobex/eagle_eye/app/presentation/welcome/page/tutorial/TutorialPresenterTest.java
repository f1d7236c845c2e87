/*
 * Checks TutorialPresenter.skip on a first run, using a TutorialView that logs which navigation it
 * receives. Exactly one "telemetry" call is expected and no "explorer" call. The settings must
 * still show the tutorial unwatched and the first run unfinished.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The onboarding's tutorial pages: on a first run skipping goes to the telemetry page and leaves
 * the onboarding unfinished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class TutorialPresenterTest {

    @Test
    public void firstRunSkipGoesToTelemetry() {
        // Called before the presenter is constructed; the final assertions read the presenter's
        // settings field.
        ComponentHolder.initShared();
        TutorialPresenter presenter = new TutorialPresenter();
        List<String> calls = new ArrayList<>();
        presenter.attachView(new TutorialView() {
            @Override public void showTelemetryPage() { calls.add("telemetry"); }
            @Override public void openExplorer() { calls.add("explorer"); }
        });

        presenter.skip();

        assertEquals(List.of("telemetry"), calls);
        assertFalse(presenter.settings.isTutorialWatched());
        assertTrue(presenter.settings.isFirstRun());
    }
}

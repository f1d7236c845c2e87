/*
 * Checks the clone settings page after one clone job has run on the connected device. The history
 * list must hold exactly one entry, with the history container shown and the empty one hidden.
 * Getting started must then open the clone info page. That page's fourth description line must
 * carry exactly one foreground-colour span, covering the clone phrase string.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selnobex.eagle_eye.app.presentation.settings.page.clone.CloneFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.clone.info.CloneInfoFragment;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsCloneTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    /** Clone settings: the device's clone history is listed; "getting started" opens the clone info. */
    @Test
    public void cloneListsTheDeviceHistoryAndOpensTheInfo() throws Exception {
        screens.connect();
        // Running one clone job first gives the history the single entry that the count of 1 below
        // expects.
        screens.runDeviceJob("clone");
        screens.openFromList(R.id.settings_clone);
        CloneFragment clone = screens.page(CloneFragment.class);
        RecyclerView history = clone.getView().findViewById(R.id.backup_history_recycler);
        // The adapter is checked for null first, since the list may exist before it has one. The
        // count is polled because the history arrives asynchronously.
        SettingsScreens.waitUntil(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 1);
        assertTrue(clone.getView().findViewById(R.id.clone_history_container).isShown());
        // The empty container must be hidden while the history is shown, so the two states never
        // show together here.
        assertFalse(clone.getView().findViewById(R.id.clone_empty_container).isShown());

        clone.getView().findViewById(R.id.clone_getting_started).performClick();
        SettingsScreens.idle();
        assertNotNull(screens.page(CloneInfoFragment.class));
        String title = RuntimeEnvironment.getApplication().getString(R.string.settings_clone_getting_started);
        // Waits for the title text anywhere in the current window, so the info page is drawn
        // before its views are read.
        SettingsScreens.waitUntil(() -> SettingsScreens.showsText(screens.screen.get().getWindow().getDecorView(), title));
        // The page's last description line shows its "Clone" phrase highlighted
        TextView lineFour = screens.page(CloneInfoFragment.class).getView().findViewById(R.id.backup_description_line_four);
        assertTrue(lineFour.isShown());
        Spanned text = (Spanned) lineFour.getText();
        // Collects every foreground-colour span in the whole line; a second one would fail the
        // count. The span's start and end cut out the highlighted text, which must equal the clone
        // phrase resource.
        ForegroundColorSpan[] highlights = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, highlights.length);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.settings_clone_description_line_four_clone),
                text.subSequence(text.getSpanStart(highlights[0]), text.getSpanEnd(highlights[0])).toString());
    }
}

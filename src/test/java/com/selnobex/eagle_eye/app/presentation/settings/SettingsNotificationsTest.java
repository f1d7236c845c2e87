/*
 * Connects, runs an ingest job on the device and opens the notification history. It waits until
 * the list holds exactly one item, checks that the list shows and the empty view does not, then
 * clicks the item and reads its title. The details page must open, and the window must come to
 * show that title.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.support.v7.widget.RecyclerView;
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

import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.details.NotificationDetailsFragment;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsNotificationsTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    /** Notification history: the device's finished copy is listed (NotificationsManager) and opens its details. */
    @Test
    public void notificationsListTheDeviceHistory() throws Exception {
        screens.connect();
        // The ingest job gives the history the single entry the count below expects.
        screens.runDeviceJob("ingest");
        screens.openFromList(R.id.settings_notifications);
        NotificationsFragment notifications = screens.page(NotificationsFragment.class);
        RecyclerView list = notifications.getView().findViewById(R.id.notifications_recycler);
        // The adapter may still be unset when the page first shows, so it is checked for null
        // before its count.
        SettingsScreens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(list.isShown());
        // The list and the empty view must not both show; here the list does.
        assertFalse(notifications.getView().findViewById(R.id.notifications_empty_view).isShown());

        SettingsScreens.clickItem(list, 0);
        // Row 0's title is read after the click from the list's view holder, so the list's views
        // must still be there when the details open.
        String title = ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.notification_item_text)).getText().toString();
        // An empty title would make the toolbar check below pass on any text, so it is ruled out
        // first.
        assertFalse(title.isEmpty());
        assertNotNull(screens.page(NotificationDetailsFragment.class));
        // the details carry the item's title in the toolbar
        SettingsScreens.waitUntil(() -> SettingsScreens.showsText(screens.screen.get().getWindow().getDecorView(), title));
    }
}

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

import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.NotificationsFragment;
import com.selnobex.eagle_eye.app.presentation.settings.page.notifications.filter.NotificationsFilterFragment;

/** Settings, from the app's start with the device stand-in connected (see SettingsScreens). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class SettingsNotificationsFilterTest {

    private final SettingsScreens screens = new SettingsScreens();

    @After
    public void close() {
        screens.close();
    }

    /** Notification filter: leaving out copies hides the device's copy; the last type left cannot be unchecked. */
    @Test
    public void filterOutCopiesHidesTheCopy() throws Exception {
        screens.connect();
        screens.runDeviceJob("ingest");
        screens.openFromList(R.id.settings_notifications);
        // the swipe hint the connection brings would take the filter's back; the user taps its OK
        ExplorerStart.dismissSwipeHint(screens.screen.get());
        NotificationsFragment notifications = screens.page(NotificationsFragment.class);
        RecyclerView list = notifications.getView().findViewById(R.id.notifications_recycler);
        SettingsScreens.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        screens.clickToolbarItem(R.id.menu_notifications_filter);
        NotificationsFilterFragment filter = screens.page(NotificationsFilterFragment.class);
        RecyclerView types = filter.getView().findViewById(R.id.notifications_filter_types_recycler);
        // the types: copy first, then clone; uncheck copy, then try to uncheck clone (the last one)
        SettingsScreens.clickItem(types, 0);
        SettingsScreens.clickItem(types, 1);
        assertTrue(filter.getView().findViewById(R.id.notifications_filter_types_select_all).isShown());
        screens.clickToolbarItem(R.id.menu_select);

        NotificationsFragment back = screens.page(NotificationsFragment.class);
        SettingsScreens.waitUntil(() -> back.getView().findViewById(R.id.notifications_empty_view).isShown());
        assertEquals("[CLONE]", String.valueOf(screens.preferences().getNotificationFilter()));
    }
}

/*
 * Follows the app's notifications through Robolectric's NotificationManager shadow. With the
 * keyguard reporting restricted input, the started device raises a notification on the locked
 * channel. That notification goes away once input is unrestricted and ACTION_USER_PRESENT is
 * broadcast. A main screen is then set up, paused and stopped, and a card folder holding one file
 * is created. The ingest offer is found by its title and checked for two actions, and the
 * PendingIntent of its second action is sent. The progress notification is captured while the
 * offer disappears, and the copied file is looked for in the device's internal folder.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import static com.selnobex.eagle_eye.app.presentation.main.ExplorerStart.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.main.ExplorerStart;
import com.selnobex.eagle_eye.app.presentation.main.MainActivity;
import com.selnobex.stubs.device.DeviceStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's system notifications: a connection made while the screen is locked, then (with the app in
 * the background) the offer to import a card put into the device, whose import button starts the
 * ingest, shown in progress with its cancel button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class NotificationsDelegateTest {

    private final ExplorerStart start = new ExplorerStart();

    @After
    public void stopDevice() {
        start.stopDevice();
        // Sets the per-file job delay that the test changed back to 0 for later tests.
        DeviceStandIn.setJobFileDelay(0);
    }

    @Test
    public void lockedConnectThenCardOfferWhoseImportButtonStartsAnIngestInProgress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard reports restricted input before the device starts, so the connection is
        // made while the screen counts as locked.
        shadowOf(keyguard).setinRestrictedInputMode(true);
        start.startDevice();
        waitUntil(() -> notification(manager, "channel_locked") != null);
        assertEquals(app.getString(R.string.notification_device_ready),
                notification(manager, "channel_locked").extras.getString(Notification.EXTRA_TEXT));
        // Unlocking takes it away
        shadowOf(keyguard).setinRestrictedInputMode(false);
        // The broadcast tells the app the user is present, and idling runs the main-looper work it
        // queues before the test checks that the notification is gone.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notification(manager, "channel_locked"));

        // The explorer was open and went to the background
        Robolectric.buildActivity(MainActivity.class, MainActivity.newIntent(app, -1)).setup().pause().stop();
        // A card folder with one 64-byte file gives the ingest something to copy.
        File card = new File(start.root, "external/card1");
        card.mkdirs();
        Files.write(new File(card, "photo.jpg").toPath(), new byte[64]);
        // The offer's title embeds the device name of the first active ingest state, so the test
        // waits for a state before building the title.
        waitUntil(() -> !start.model.getCurrentActiveIngestStates().isEmpty());
        String title = app.getString(R.string.bottom_panel_ingest_offer_sd,
                start.model.getCurrentActiveIngestStates().get(0).getDeviceName());
        waitUntil(() -> titled(manager, title) != null);
        Notification offer = titled(manager, title);
        // The offer has exactly two actions: Cancel at index 0 and the import button at index 1.
        assertEquals(2, offer.actions.length);
        assertEquals(app.getString(R.string.notification_cancel), offer.actions[0].title.toString());
        assertEquals(app.getString(R.string.bottom_panel_ingest), offer.actions[1].title.toString());

        // A device slow enough for the progress to be seen
        DeviceStandIn.setJobFileDelay(3_000);
        // Sends the import action's PendingIntent, as tapping that notification button would.
        offer.actions[1].actionIntent.send();
        AtomicReference<Notification> progress = new AtomicReference<>();
        // Any progress notification seen is kept in the AtomicReference, so it can still be
        // checked after it leaves the manager. The wait also requires the offer notification to be
        // gone.
        waitUntil(() -> {
            Notification shown = notification(manager, "channel_progress");
            if (shown != null) {
                progress.set(shown);
            }
            return progress.get() != null && titled(manager, title) == null;
        });
        assertEquals(app.getString(R.string.notification_cancel), progress.get().actions[0].title.toString());
        // EXTRA_PROGRESS_MAX is present when the notification was built with a progress bar.
        assertTrue(progress.get().extras.containsKey(Notification.EXTRA_PROGRESS_MAX));
        // The device copies the card into its storage
        waitUntil(() -> Files.walk(new File(start.root, "internal").toPath())
                .anyMatch(path -> path.getFileName().toString().equals("photo.jpg")));
        // The captured progress notification must carry a content intent for taps on its body.
        assertNotNull(progress.get().contentIntent);
    }

    /**
     * Returns the first notification whose EXTRA_TITLE equals the title exactly, or null.
     */
    private static Notification titled(NotificationManager manager, String title) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        return null;
    }

    /**
     * Returns the first notification posted on the given channel id, or null.
     */
    private static Notification notification(NotificationManager manager, String channel) {
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            if (channel.equals(notification.getChannelId())) {
                return notification;
            }
        }
        return null;
    }
}

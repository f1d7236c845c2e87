/*
 * Builds PlainScreen to show that opening a screen starts KillNotificationsService. It then runs
 * that service by hand on the captured intent, posts a notification and calls onTaskRemoved to
 * check that the app's notifications are cleared.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.StartedApplication;
import com.selnobex.eagle_eye.app.presentation.common.android.activity.PlainScreen;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A screen of the app starts KillNotificationsService; when the user swipes the app's task away,
 * the service clears the app's notifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApplication.class)
public class KillNotificationsServiceTest {

    @Test
    public void startedByAScreenAndClearsNotificationsWhenTheTaskIsRemoved() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(PlainScreen.class).setup();
        // Moves the main looper 250 ms forward so that a service start posted to it has gone out
        // before the started-service intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(KillNotificationsService.class.getName(), started.getComponent().getClassName());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted before the service runs, so the count of 0 checked
        // afterwards can only come from the service clearing it.
        notifications.notify(7, new Notification.Builder(app, "test").setSmallIcon(R.drawable.ic_error).build());
        // Creating the service from the captured intent and calling create then startCommand puts
        // it in the started state the system would give it. onTaskRemoved then acts as the user
        // swiping the task away.
        KillNotificationsService service = Robolectric.buildService(KillNotificationsService.class, started)
                .create().startCommand(0, 1).get();
        service.onTaskRemoved(new Intent(app, PlainScreen.class));
        assertEquals(0, shadowOf(notifications).size());
    }
}

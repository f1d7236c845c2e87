/*
 * Cancels every notification the app has posted once the user removes the app's task, through
 * NotificationManager.cancelAll in onTaskRemoved.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This service is used to kill notifications in case if user swiped out  app from the foreground
 */
public class KillNotificationsService extends Service {
    private static final Logger log = LoggerFactory.getLogger("KillNotificationsService");

    private NotificationManager notificationManager;


    @Override
    public void onCreate() {
        log.debug("onCreate()");
        // Fetched here because onTaskRemoved uses it; Android runs onCreate before any other
        // callback, so the field is set by then.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        log.debug("Cancel all notifications");
        notificationManager.cancelAll();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: once the system kills the service, it is not recreated unless a new
        // start request arrives.
        return Service.START_NOT_STICKY;
    }


}

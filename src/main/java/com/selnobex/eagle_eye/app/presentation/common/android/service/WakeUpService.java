/*
 * Keeps the screen on at full brightness while the service is started. Each start command replaces
 * the wake lock with a fresh one and acquires it, and onDestroy releases it.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WakeUpService extends Service {
    protected static final Logger log = LoggerFactory.getLogger("WakeUpService");

    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock = null;

    @Override
    public void onCreate() {
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        log.debug("WakeUpService is started");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        acquireWakeLock();
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        log.debug("WakeUpService is stopped");
        releaseWakeLock();
    }

    /**
     * SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright; ON_AFTER_RELEASE resets the
     * user-activity timer on release, so the screen stays on a little after the lock goes.
     */
    private void acquireWakeLock() {
        //noinspection deprecation
        final int wakeFlags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE;
        // Drops the lock left by an earlier start, so only one lock is held at a time.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = powerManager.newWakeLock(wakeFlags, "WakeUpService");
        // Not reference counted, so the single release in releaseWakeLock frees it.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}

/*
 * Runs a foreground service that shows a notification while a USB accessory is connected. Callers
 * use startService and stopService in the companion object, and each sends an intent with an
 * action. onStartCommand promotes the service to the foreground on every call. It then stays
 * sticky for the connected action and stops itself for any other action. The companion flag
 * running lets stop send its intent only after a start was requested in this process.
 */
package com.selnobex.eagle_eye.app.data.usb

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.presentation.main.MainActivity
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import javax.inject.Inject

/**
 * A started service that is promoted to the foreground while a USB accessory is connected.
 */
class UsbAccessoryService : Service() {

    /**
     * Filled in by the app component in onCreate; reading it before that throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var connectionManager: USBConnectionManager

    override fun onCreate() {
        super.onCreate()
        ComponentHolder.getAppComponent().inject(this)

        // The channel must exist before onStartCommand posts the foreground notification on
        // Android O and later.
        ensureNotificationChannel(getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        logger.debug("Service onStartCommand: {}", intent?.action)
        // The comparison is case-sensitive. A null intent or action yields false, so a system
        // restart with a null intent leads to the service stopping.
        val launchService = intent?.action.equals(USB_ACCESSORY_CONNECTED, false)
        // Called even for the disconnect action, because each start through startForegroundService
        // must be followed by startForeground or the system reports an error.
        startForeground(NOTIFICATION_ID, buildNotification().build())
        // A connect intent gives START_STICKY; any other intent calls stopSelf and returns
        // START_NOT_STICKY.
        return resolveStartMode(!launchService)
    }

    override fun onBind(intent: Intent?): IBinder? {
        /* we won't support binding at the moment */
        return null
    }

    private fun ensureNotificationChannel(notificationManager: NotificationManager) {
        // Notification channels only exist from API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return

        // The channel is created once; later service instances find it and skip this step.
        if (notificationManager.getNotificationChannel(CHANNEL_USB_ACCESSORY_ATTACHED) == null) {
            val channel = NotificationChannel(CHANNEL_USB_ACCESSORY_ATTACHED,
                    "Device connected alerts",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun buildNotification(): NotificationCompat.Builder {
        // Ongoing keeps the notification from being swiped away, and auto-cancel dismisses it when
        // tapped.
        return NotificationCompat.Builder(this, CHANNEL_USB_ACCESSORY_ATTACHED)
                .setContentTitle(getString(R.string.app_device_connected_title))
                .setSmallIcon(R.drawable.ic_notification_device)
                .setContentIntent(createLaunchIntent())
                .setAutoCancel(true)
                .setOngoing(true)
    }

    private fun createLaunchIntent(): PendingIntent {
        val intent = Intent(this, MainActivity::class.java)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        return PendingIntent.getActivity(this, 0, intent, 0)
    }

    private fun resolveStartMode(stop: Boolean): Int {
        if (stop) {
            stopSelf()
            return START_NOT_STICKY
        }
        return START_STICKY
    }

    companion object {
        private val logger: Logger = LoggerFactory.getLogger("UsbAccessoryService")
        /**
         * This is process-local, so it is false again after the process restarts.
         */
        private var running = false

        /**
         * Because the ID is fixed, each startForeground call replaces the same notification.
         */
        private const val NOTIFICATION_ID = 58497
        private const val CHANNEL_USB_ACCESSORY_ATTACHED = "channel_usb_accessory_attached"

        private const val USB_ACCESSORY_CONNECTED = "USB_ACCESSORY_CONNECTED"
        private const val USB_ACCESSORY_DISCONNECTED = "USB_ACCESSORY_DISCONNECTED"

        fun startService(context: Context) {
            logger.debug("Start UsbAccessoryService")
            val service = Intent(context, UsbAccessoryService::class.java)
            service.action = USB_ACCESSORY_CONNECTED
            ContextCompat.startForegroundService(context, service)
            running = true
        }

        fun stopService(context: Context) {
            if (running) {
                logger.debug("Stop UsbAccessoryService")
                val service = Intent(context, UsbAccessoryService::class.java)
                service.action = USB_ACCESSORY_DISCONNECTED
                // The disconnect also goes through startForegroundService, so the service briefly
                // enters the foreground before stopping.
                ContextCompat.startForegroundService(context, service)
            }
            // Cleared even when no start was recorded, so repeated stops send nothing.
            running = false
        }
    }
}

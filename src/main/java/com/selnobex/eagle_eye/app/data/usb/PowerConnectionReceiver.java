/*
 * Handles power connect and disconnect broadcasts by injecting its fields, then dropping any other
 * action. For the two power actions it reads the charging status and plug type from the intent
 * extras. It writes them to the debug log and the action to the crash-reporting log.
 */
package com.selnobex.eagle_eye.app.data.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PowerConnectionReceiver extends BroadcastReceiver {
  USBConnectionManager connectionManager;
  protected final Logger LOG = LoggerFactory.getLogger("PowerConnectionReceiver");

  @Override public void onReceive(Context context, Intent intent) {
    // The system creates broadcast receivers, so fields are injected here on every receive before
    // any is read.
    ComponentHolder.getAppComponent().inject(this);
    final String action = intent.getAction();
    if (!TextUtils.equals(Intent.ACTION_POWER_CONNECTED, action) && !TextUtils.equals(Intent.ACTION_POWER_DISCONNECTED,
        action)) {
      LOG.warn("Got strange intent: {}", intent);
      return;
    }
    // A missing extra defaults to -1, which matches neither constant, so isCharging is false; a
    // full battery counts as charging.
    final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
    boolean
        isCharging =
        status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

    // The -1 default, or any plug type other than USB or AC, leaves both flags false.
    final int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
    boolean usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
    boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;

    LOG.debug("Power connection status: {}, isCharging: {}, usb: {}, ac: {}", action, isCharging, usbCharge, acCharge);
    com.crashlytics.android.Crashlytics.log("Power connection status: " + action);

    TextUtils.equals(Intent.ACTION_POWER_DISCONNECTED, action);
  }
}

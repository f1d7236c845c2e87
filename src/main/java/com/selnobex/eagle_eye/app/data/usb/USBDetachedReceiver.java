/*
 * Logs each received broadcast action and every extra key and value at debug level. It forwards
 * only accessory-detached actions to the connection manager, which decides whether to process the
 * detach or ignore it as too early after launch.
 */
package com.selnobex.eagle_eye.app.data.usb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class USBDetachedReceiver extends BroadcastReceiver {
  HummingBirdDeviceStateModel deviceState;
  USBConnectionManager connectionManager;
  protected final Logger LOG = LoggerFactory.getLogger("USBDetachedReceiver");

  @Override public void onReceive(Context context, Intent intent) {
    // Injection runs on every receive, before connectionManager is read.
    ComponentHolder.getAppComponent().inject(this);
    final String action = intent.getAction();
    LOG.debug("BroadCast received: {}", action);
    LOG.debug("Broadcast received: " + action);
    if (intent.getExtras() != null) {
      for (String key : intent.getExtras().keySet()) {
        LOG.debug("{}: {}", key, intent.getExtras().get(key));
      }
    }

    // Any other action is only logged.
    if (UsbManager.ACTION_USB_ACCESSORY_DETACHED.equals(action)) {
      connectionManager.onUsbAccessoryDetached(context);
    }
  }
}

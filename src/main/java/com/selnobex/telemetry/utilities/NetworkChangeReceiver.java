/*
 * Tracks whether the device has an active network and whether that network is Wi-Fi, so senders
 * can check before uploading. initialize sets two static flags from the current active network,
 * and onReceive overwrites them on each connectivity broadcast. isSendAllowed combines the flags
 * with the cellular setting. Until initialize or a broadcast has run, both flags read false, so
 * sending is refused.
 */
package com.selnobex.telemetry.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.selnobex.telemetry.config.TelemetryClient;

import java.util.Properties;

/**
 * Receiver for changes to network connectivity state.
 */
public final class NetworkChangeReceiver extends BroadcastReceiver {

  /**
   * Static, so every receiver instance and the static methods share one view. True while the
   * active network is connected or still connecting.
   */
  private static boolean isConnected;
  private static boolean isWifi;

  /**
   * Initialize NetworkChangeReceiver
   * @param context Application context
   */
  public static void initialize(final Context context){
    TelemetryLogger.debug("NetworkChangeReceiver", "Initializing NetworkChangeReceiver.");
    ConnectivityManager connectivityManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    // A null active network means there is no network, so both flags drop to false.
    isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
    isWifi = (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    TelemetryLogger.debug("NetworkChangeReceiver", "connected: " + isConnected + ", wifi: " + isWifi);
  }

  /**
   * Check if service should attempt to send data
   */
  public static boolean isSendAllowed(){
    Properties properties = TelemetryClient.getInstance().getProperties();
    // parseBoolean is true only for "true" in any letter case. A missing or other value therefore
    // requires Wi-Fi, while "true" lets any connection through.
    return Boolean.parseBoolean(properties.getProperty("com.selnobex.telemetry.client.sendOverCellular"))
            ? isConnected : (isConnected && isWifi);
  }

  /**
   * Receive notification about change in network connectivity.
   *
   * @param context application context
   * @param intent  intent with the action...
   */
  @Override
  public void onReceive(final Context context, final Intent intent) {

    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

    isConnected = (networkInfo != null && networkInfo.isConnectedOrConnecting());
    isWifi = (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
  }
}

package com.selnobex.eagle_eye.app.domain.common.helper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

/**
 * Facts about the phone the app runs on (name, OS, storage, battery, network) and the client id
 * that identifies this installation. One instance is shared by the app; it also remembers whether
 * the connected-device message was shown for the current connection.
 */
public class DeviceInfoHelper {
    /**
     * The version LogUtils prints next to its build number "01.00.22.12(10022121)".
     */
    private static final String APP_VERSION = "01.00.22.12";

    private static final String PREFERENCES_NAME = "device_info";
    private static final String KEY_CLIENT_ID = "client_id";

    private boolean connectedMessageShown;

    public DeviceInfoHelper() {
    }

    /**
     * The random id made on first use and kept in the app's preferences, so it stays the same
     * until the app data is cleared.
     */
    public static synchronized UUID getClientId(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_CLIENT_ID, null);
        if (stored != null) {
            return UUID.fromString(stored);
        }
        UUID clientId = UUID.randomUUID();
        preferences.edit().putString(KEY_CLIENT_ID, clientId.toString()).apply();
        return clientId;
    }

    /**
     * The client id under the name telemetry uses.
     */
    public static UUID getUuid(Context context) {
        return getClientId(context);
    }

    /**
     * Manufacturer and model, e.g. "Google Pixel 3"; the manufacturer is not repeated when the
     * model already starts with it.
     */
    public static String getDeviceName() {
        String manufacturer = capitalize(Build.MANUFACTURER);
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (manufacturer.isEmpty() || model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return capitalize(model);
        }
        return manufacturer + " " + model;
    }

    /**
     * The name under which this phone appears as a local source.
     */
    public static String getDeviceInfo() {
        return getDeviceName();
    }

    /**
     * A text description of the phone and the app for logs and problem reports.
     */
    public static String getDeviceInfo(Context context) {
        DeviceInfoHelper helper = new DeviceInfoHelper();
        StringBuilder builder = new StringBuilder();
        builder.append("Device name: ").append(getDeviceName()).append('\n');
        builder.append("Model number: ").append(helper.getModelNumber()).append('\n');
        builder.append("OS version: ").append(helper.getOsVersion())
                .append(" (API ").append(Build.VERSION.SDK_INT).append(")\n");
        builder.append("App version: ").append(helper.getAppVersion()).append('\n');
        builder.append("Client id: ").append(getClientId(context)).append('\n');
        builder.append("Locale: ").append(helper.getClientLocale()).append('\n');
        builder.append("Capacity: ").append(helper.getClientCapacity()).append('\n');
        builder.append("Available space: ").append(helper.getAvailableSpace()).append('\n');
        builder.append("External storage available: ").append(isExternalStorageAvailable(context)).append('\n');
        builder.append("Battery: ").append(helper.getClientBattery(context)).append('\n');
        builder.append("Network: ").append(helper.getNetworkMode(context)).append('\n');
        builder.append("Carrier: ").append(helper.getCellularName(context)).append('\n');
        return builder.toString();
    }

    public static boolean isExternalStorageAvailable(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public boolean canShowConnectedMessage() {
        return !connectedMessageShown;
    }

    public boolean isConnectedMessageShown() {
        return connectedMessageShown;
    }

    public void setConnectedMessageShown(boolean connectedMessageShown) {
        this.connectedMessageShown = connectedMessageShown;
    }

    public String getAppVersion() {
        return APP_VERSION;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getClientModel() {
        return getDeviceName();
    }

    public String getModelNumber() {
        return Build.MODEL;
    }

    public String getClientLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getClientLocale() {
        return Locale.getDefault().toString();
    }

    /**
     * Free bytes on the internal storage that holds the app's data and caches.
     */
    public long getAvailableSpace() {
        return dataDirectory().getUsableSpace();
    }

    /**
     * Total bytes of the internal storage.
     */
    public Long getClientCapacity() {
        return dataDirectory().getTotalSpace();
    }

    /**
     * Charge in percent from the sticky battery broadcast, or null when the phone reports none.
     */
    public Float getBatteryLevel(Context context) {
        Intent status = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status == null) {
            return null;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) {
            return null;
        }
        return level * 100f / scale;
    }

    public Integer getClientBattery(Context context) {
        Float level = getBatteryLevel(context);
        return level == null ? null : Math.round(level);
    }

    /**
     * "wifi", "cellular", another connection type in lower case, or "none" without a connection.
     */
    @SuppressWarnings("deprecation")
    public String getNetworkMode(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            default:
                return info.getTypeName().toLowerCase(Locale.US);
        }
    }

    /**
     * The mobile operator's name; empty without a SIM or network.
     */
    public String getCellularName(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    private static File dataDirectory() {
        return Environment.getDataDirectory();
    }

    private static String capitalize(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(text.charAt(0)) + text.substring(1);
    }
}

/*
 * Provides static setters that assign SettingsActivity's alerts delegate and preferences fields,
 * which onCreate, onStart and onStop read. Each setter is a plain assignment.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

public final class SettingsActivityMembersInjector {

    public static void injectMvpDelegate(SettingsActivity instance, AlertsDelegate alertsDelegate) {
        instance.mvpDelegate2 = alertsDelegate;
    }

    public static void injectPreferences(SettingsActivity instance, AppPreferences appPreferences) {
        instance.preferences = appPreferences;
    }
}

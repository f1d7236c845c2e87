/*
 * Dependency setter that writes an AppPreferences instance straight into the target dialog
 * fragment's preferences field, replacing any earlier value.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

// Injector for com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.HuaweiWorkaroundDialogFragment
public final class ComponentFieldInjector {
    public static void injectDataSource(HuaweiWorkaroundDialogFragment target, AppPreferences object) {
        target.preferences = object;
    }
}

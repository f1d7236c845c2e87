/*
 * Sets the navigator registry on a BaseActivity from outside it by writing the given object
 * straight into the activity's protected field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.activity;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class ActivityMembersInjector {

    public static void injectNavigator(BaseActivity instance, NavigatorRegistry navigator) {
        instance.navigatorRegistry = navigator;
    }
}

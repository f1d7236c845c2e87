/*
 * Puts the AlertsDelegate into InfoActivity's package-private field, which onStart and onStop then
 * use.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

public final class InfoActivityInjector {

    public static void injectDelegate(InfoActivity instance, AlertsDelegate delegate) {
        instance.delegate = delegate;
    }
}

/*
 * Stores the given NavigatorRegistry, null included, straight into the presenter's package-visible
 * field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr_result;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class QrResultPresenterInjector {

    public static void injectNavigatorRegistry(QrResultPresenter target, NavigatorRegistry value) {
        target.navigatorRegistry = value;
    }

}

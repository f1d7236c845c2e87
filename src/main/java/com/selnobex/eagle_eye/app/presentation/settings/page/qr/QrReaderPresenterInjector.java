/*
 * Static setter that assigns the NavigatorRegistry to the presenter's package-private router
 * field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.qr;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class QrReaderPresenterInjector {
  public static void injectRouter(QrReaderPresenter instance, NavigatorRegistry object) {
    instance.router = object;
  }
}

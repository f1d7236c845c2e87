/*
 * Assigns a NavigatorRegistry directly to TelemetryFragment's package-private navigator field,
 * which navigateToNextPage reads later.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class TelemetryNavigatorInjector
 {

  public static void injectNavigator(
      TelemetryFragment target, NavigatorRegistry injectable) {
    target.navigator = injectable;
  }
}

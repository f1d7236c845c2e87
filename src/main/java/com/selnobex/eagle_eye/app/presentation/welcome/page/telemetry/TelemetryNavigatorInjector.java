package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class TelemetryNavigatorInjector
    implements b.a_2<TelemetryFragment> {

  /**
   * Assigns the fragment field directly; navigateToNextPage reads it.
   */
  public static void injectNavigator(
      TelemetryFragment target, NavigatorRegistry injectable) {
    target.navigator = injectable;
  }
}

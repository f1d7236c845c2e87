/*
 * Assigns the preferences to TelemetryPresenter's package-private settings field, which is read
 * when the first view attaches.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class TelemetryPresenterInjector
 {

  public static void injectSettings(
      TelemetryPresenter target, AppPreferences injectable) {
    target.settings = injectable;
  }
}

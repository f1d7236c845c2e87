package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.registry.i;

import g.c.a_2;
import g.c.b_2;

interface TelemetryView extends i {

  void showUsageDialog(a_2 onConfirm);

  void showPermissionsPrompt(a_2 onConfirm, a_2 onCancel);

  void showPermissionsSettingsDialog(a_2 onSettings, a_2 onClose);

  /**
   * In TelemetryFragment the callback runs only when the permissions are not already held.
   */
  void ensureLocationPermission(b_2<Boolean> callback);

  void setTelemetryEnabled(boolean enabled);

  void requestLocationPermission();

  void navigateToNextPage();

  void openAppSettings();

}

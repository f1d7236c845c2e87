package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.arellomobile.mvp.MvpView;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Callbacks that TelemetryPresenter drives. The dialog methods take Action0 handlers for their
 * buttons, and ensureLocationPermission reports back through an Action1<Boolean> when the
 * permissions are not yet granted.
 */
interface TelemetryView extends MvpView {

  void showUsageDialog(Action0 onConfirm);

  void showPermissionsPrompt(Action0 onConfirm, Action0 onCancel);

  void showPermissionsSettingsDialog(Action0 onSettings, Action0 onClose);

  void ensureLocationPermission(Action1<Boolean> callback);

  void setTelemetryEnabled(boolean enabled);

  void requestLocationPermission();

  void navigateToNextPage();

  void openAppSettings();

}

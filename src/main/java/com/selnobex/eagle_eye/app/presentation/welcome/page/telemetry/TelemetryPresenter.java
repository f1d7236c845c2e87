/*
 * Keeps the telemetry switch choice in memory. When next is clicked, it chooses between the usage
 * dialog, the permission prompt and the settings dialog, then saves a choice and moves on. Only
 * skipTelemetry, enableTelemetryWithPermission and enableTelemetryAndContinue write the
 * send-telemetry preference. onTelemetryAccepted marks the permission as requested.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2;

public class TelemetryPresenter extends BasePresenter2<TelemetryView> {

  AppPreferences settings;

  /**
   * Read from the preferences on first attach, then changed only by switch clicks through
   * setTelemetryEnabled.
   */
  private boolean telemetryEnabled;

  @Override
  protected void injectDependencies() {
    ComponentHolder.getSharedComponent()
            .inject(TelemetryPresenter.this);
  }

  // Called when the first view is attached.
  @Override
  protected void onFirstViewAttach() {
    telemetryEnabled = settings.isSendTelemetry();
  }

  // Called when a view is attached.
  @Override
  public void attachView(TelemetryView view) {
    super.attachView(view);
    getViewState().setTelemetryEnabled(telemetryEnabled);
  }

  void setTelemetryEnabled(boolean enabled) {
    this.telemetryEnabled = enabled;
  }

  void onTelemetryAccepted() {
    settings.setPermissionRequested(true);
    getViewState().navigateToNextPage();
  }

  /**
   * Called when the next button is clicked.
   */
  void onNextClicked() {
    if (telemetryEnabled) {
      getViewState().ensureLocationPermission(TelemetryPresenter.this::onPermissionResult);
    } else {
      getViewState().showUsageDialog(TelemetryPresenter.this::skipTelemetry);
    }
  }

  private void onPermissionResult(Boolean granted) {
    final boolean requested = settings.isPermissionRequested();
    // The prompt is shown when the callback gives true or no permission has been requested yet.
    // For example, false after an earlier request leads to the settings dialog instead, and its
    // close action continues through onTelemetryAccepted.
    if (granted || !requested) {
      getViewState().showPermissionsPrompt(this::enableTelemetryWithPermission, this::enableTelemetryAndContinue);
    } else {
      getViewState().showPermissionsSettingsDialog(TelemetryPresenter.this::openSettings,
          TelemetryPresenter.this::onTelemetryAccepted);
    }
  }

  private void openSettings() {
    getViewState().openAppSettings();
  }

  /**
   * Reached when the usage dialog is confirmed: telemetry is saved as off and the pager advances.
   */
  public void skipTelemetry() {
    saveTelemetryChoice(false);
    getViewState().navigateToNextPage();

  }

  public void enableTelemetryWithPermission() {
    saveTelemetryChoice(true);
    getViewState().requestLocationPermission();

  }

  public void enableTelemetryAndContinue() {
    saveTelemetryChoice(true);
    getViewState().navigateToNextPage();
  }

  private void saveTelemetryChoice(boolean enabled) {
    settings.setSendTelemetry(enabled);
  }
}

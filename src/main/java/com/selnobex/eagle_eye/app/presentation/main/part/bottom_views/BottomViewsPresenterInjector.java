/*
 * Static setters that each write one dependency into a package-private BottomViewsPresenter field.
 * They sit in the presenter's package so they can reach those fields directly.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views;

import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.state.BottomPanelsModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;

public final class BottomViewsPresenterInjector {
  /**
   * Nothing checks the argument, so a null value leaves the field null until onStart dereferences
   * it.
   */
  public static void injectExplorerModel(BottomViewsPresenter target,
      FileExplorerModel explorerModel) {
    target.explorerModel = explorerModel;
  }

  public static void injectFileOperationsModel(BottomViewsPresenter target,
      FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }

  public static void injectDeviceStateModel(BottomViewsPresenter target,
      HummingBirdDeviceStateModel deviceStateModel) {
    target.deviceStateModel = deviceStateModel;
  }

  public static void injectBottomPanelsModel(BottomViewsPresenter target,
      BottomPanelsModel bottomPanelsModel) {
    target.bottomPanelsModel = bottomPanelsModel;
  }

  public static void injectDomainModel(BottomViewsPresenter target,
      FirmwareUpgradeManager domainModel) {
    target.domainModel = domainModel;
  }

  public static void injectBatteryAlertSource(BottomViewsPresenter target,
      AlertsDelegate batteryAlertSource) {
    target.batteryAlertSource = batteryAlertSource;
  }
}

/*
 * Static setters that fill the presenter's six package-private dependency fields, one method per
 * field. They only assign, with no check for null or for a repeated call. The presenter reads
 * these fields in its own methods, so the setters must run before those methods need them.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.firmware;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.operations.ConnectionStateManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.interactor.FirmwareLabelsInteractor;

// Injector for com.selnobex.eagle_eye.app.presentation.settings.page.firmware.FirmwareLabelsPresenter

public final class FirmwareLabelsPresenterInjector {
  public static void injectResources(FirmwareLabelsPresenter object, ResourceProvider member) {
    object.resources = member;
  }

  /**
   * The FirmwareUpgradeManager goes into the field named changeLabels, which onLabelsSaved uses to
   * request an upgrade.
   */
  public static void injectChangeLabels(FirmwareLabelsPresenter object, FirmwareUpgradeManager member) {
    object.changeLabels = member;
  }

  public static void injectAppUpdateManager(FirmwareLabelsPresenter object, AppUpdateManager member) {
    object.appUpdateManager = member;
  }

  public static void injectLabelsUseCase(FirmwareLabelsPresenter object, FirmwareLabelsInteractor member) {
    object.labelsUseCase = member;
  }

  public static void injectAppPreferences(FirmwareLabelsPresenter object, AppPreferences member) {
    object.appPreferences = member;
  }

  public static void injectConnectionStateManager(FirmwareLabelsPresenter object, ConnectionStateManager member) {
    object.connectionStateManager = member;
  }
}

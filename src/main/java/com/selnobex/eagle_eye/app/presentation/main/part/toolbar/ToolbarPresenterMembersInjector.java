/*
 * Static setters that each store one dependency into a package-private ToolbarPresenter field;
 * being in the same package lets them write the fields directly. None checks for null, so a
 * missing binding leaves a field null until the presenter first uses it.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.toolbar;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.WarningIndicatorModel;

public final class ToolbarPresenterMembersInjector {

  public static void injectExplorerModel(ToolbarPresenter instance, FileExplorerModel explorerModel) {
    instance.explorerModel = explorerModel;
  }

  /**
   * The method name differs from its field: this fills fileOperationsModel, which builds
   * operations and observes make-folder requests.
   */
  public static void injectOperationsModel(ToolbarPresenter instance, FileOperationsModel fileOperationsModel) {
    instance.fileOperationsModel = fileOperationsModel;
  }

  /**
   * This fills warningIndicatorModel, whose warnings feed setWarningState.
   */
  public static void injectWarningModel(ToolbarPresenter instance, WarningIndicatorModel warningIndicatorModel) {
    instance.warningIndicatorModel = warningIndicatorModel;
  }

  public static void injectAppSettings(ToolbarPresenter instance, AppPreferences appSettings) {
    instance.appSettings = appSettings;
  }

  public static void injectDeviceStateModel(ToolbarPresenter instance,
      HummingBirdDeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }

  public static void injectAnalyticsTracker(ToolbarPresenter instance,
      AnalyticsHelper analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * This fills operationRepository with an ErrorInteractor.
   */
  public static void injectOperationRepository(ToolbarPresenter instance,
      ErrorInteractor operationRepository) {
    instance.operationRepository = operationRepository;
  }

  public static void injectSelectionModel(ToolbarPresenter instance,
      FileExplorerAppearanceInteractor selectionModel) {
    // The presenter uses this field for selection, sort and view-mode changes.
    instance.selectionModel = selectionModel;
  }

  public static void injectNavigationModel(ToolbarPresenter instance,
      FileBrowsingInteractor navigationModel) {
    // The presenter uses this field for root-path checks, opening folders and listing-state
    // queries.
    instance.navigationModel = navigationModel;
  }
}

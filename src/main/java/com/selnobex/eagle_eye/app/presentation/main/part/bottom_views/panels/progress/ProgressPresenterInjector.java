/*
 * Static setters that assign the model and the firmware manager to ProgressPresenter's
 * package-private fields; the factory calls both right after construction.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.bottom_views.panels.progress;

import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public final class ProgressPresenterInjector {

  public static void injectOperationsModel(ProgressPresenter member, FileOperationsModel operationsModel) {
    member.operationsModel = operationsModel;
  }

  public static void injectInteractor(ProgressPresenter member, FirmwareUpgradeManager interactor) {
    member.interactor = interactor;
  }
}

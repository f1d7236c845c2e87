/*
 * Holds two static setters that write the device state model and the file operations model into
 * OperationsPresenter's package-private fields. Both must run before trackInstallLater is called,
 * because that method uses both models.
 */
package com.selnobex.eagle_eye.app.presentation.operations;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Field injector for com.selnobex.eagle_eye.app.presentation.operations.OperationsPresenter
 */
public final class OperationsPresenterInjector {
  public static void injectDeviceStateModel(OperationsPresenter target,
      HummingBirdDeviceStateModel deviceStateModel) {
    target.deviceStateModel = deviceStateModel;
  }

  public static void injectFileOperationsModel(OperationsPresenter target,
      FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }
}

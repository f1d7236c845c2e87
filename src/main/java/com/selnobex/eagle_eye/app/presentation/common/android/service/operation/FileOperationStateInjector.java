package com.selnobex.eagle_eye.app.presentation.common.android.service.operation;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;

import java.util.Set;

/**
 * Writes dependencies straight into FileOperationPresenter's fields from outside the class, with
 * one static setter per field. Each setter overwrites the current value and does no null check.
 */
public final class FileOperationStateInjector {
  public static void setFileOperations(FileOperationPresenter target,
      FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }

  public static void setDeviceState(FileOperationPresenter target,
      HummingBirdDeviceStateModel hummingBirdDeviceStateModel) {
    target.hummingBirdDeviceStateModel = hummingBirdDeviceStateModel;
  }

  public static void setSelectedFiles(FileOperationPresenter target,
      Set<FileOperationHandler> operationHandlers) {
    // Stores the caller's set itself, not a copy, so later changes to that set show through in the
    // presenter.
    target.operationHandlers = operationHandlers;
  }
}

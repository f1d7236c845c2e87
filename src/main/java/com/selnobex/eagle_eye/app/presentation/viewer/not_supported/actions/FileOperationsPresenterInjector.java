package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import b.a_2;

/**
 * Writes straight into FileOperationsPresenter's package-private fields. Both classes must stay in
 * this package, and those fields must stay non-private.
 */
public final class FileOperationsPresenterInjector implements a_2<FileOperationsPresenter> {
  public static void setOperationsHelper(FileOperationsPresenter target, ExplorerSheetHelper operationsHelper) {
    target.operationsHelper = operationsHelper;
  }

  public static void setFileOperationsModel(FileOperationsPresenter target, FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }
}

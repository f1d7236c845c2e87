/*
 * Static setters that write the two package-private dependency fields of FileOperationsPresenter.
 * Because the fields are package-private, code in this package can fill them without reflection.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.MembersInjector;

public final class FileOperationsPresenterInjector {
  public static void setOperationsHelper(FileOperationsPresenter target, ExplorerSheetHelper operationsHelper) {
    target.operationsHelper = operationsHelper;
  }

  public static void setFileOperationsModel(FileOperationsPresenter target, FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }
}

package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import b.a_2;

public final class IngestEmptyPresenterInjector implements a_2<IngestEmptyPresenter> {
  /**
   * It writes the field directly and must run before ingestIncremental.
   */
  public static void injectFileOperationsModel(IngestEmptyPresenter target,
      FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }
}

/*
 * Assigns a FileOperationsModel to an IngestEmptyPresenter's fileOperationsModel field through a
 * static method, which works because both classes sit in the same package.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.ingestempty;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.MembersInjector;

public final class IngestEmptyPresenterInjector {
  public static void injectFileOperationsModel(IngestEmptyPresenter target,
      FileOperationsModel fileOperationsModel) {
    target.fileOperationsModel = fileOperationsModel;
  }
}

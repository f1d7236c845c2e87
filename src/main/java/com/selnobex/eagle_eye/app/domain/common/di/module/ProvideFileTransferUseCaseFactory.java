/*
 * Supplies a FileStateInteractor for Dagger by passing a FileExplorerModel and a
 * FileOperationsModel to ProviderModule.provideClipboardUseCase. get() forwards the two stored
 * providers to provideInstance, which resolves them and hands the values on. The factory stores no
 * result, so each get() calls the module anew.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFileTransferUseCaseFactory implements Factory<FileStateInteractor> {
  private final ProviderModule module;

  private final Provider<FileExplorerModel> fileExplorerModelProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public ProvideFileTransferUseCaseFactory(
      ProviderModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  @Override
  public FileStateInteractor get() {
    return provideInstance(module, fileExplorerModelProvider, fileOperationsModelProvider);
  }

  public static FileStateInteractor provideInstance(
      ProviderModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    // The explorer model is resolved before the operations model, matching the module's parameter
    // order. If either get() throws, the module is not called.
    return provideFileTransferUseCase(
        module, fileExplorerModelProvider.get(), fileOperationsModelProvider.get());
  }

  public static ProvideFileTransferUseCaseFactory create(
      ProviderModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    return new ProvideFileTransferUseCaseFactory(
        module, fileExplorerModelProvider, fileOperationsModelProvider);
  }

  /**
   * Usable with values already in hand; fileExplorerModel goes first and model second into
   * provideClipboardUseCase.
   */
  public static FileStateInteractor provideFileTransferUseCase(
      ProviderModule instance, FileExplorerModel fileExplorerModel, FileOperationsModel model) {
    // A null from the module triggers a NullPointerException carrying this message instead of
    // returning a null interactor.
    return Preconditions.checkNotNull(
        instance.provideClipboardUseCase(fileExplorerModel, model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

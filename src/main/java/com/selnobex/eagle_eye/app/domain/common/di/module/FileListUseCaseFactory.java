/*
 * Produces FileChangesInteractor objects by resolving a FileExplorerModel, a FilesInteractor and a
 * FileBrowsingInteractor from providers and passing them to ProviderModule.provideFileListUseCase.
 * One input is itself a FileBrowsingInteractor. If that provider is a FileActionUseCaseFactory,
 * reading it first builds a new FileBrowsingInteractor from its own eight dependencies. A null
 * result from the module is turned into a NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileListUseCaseFactory implements Factory<FileChangesInteractor> {
  private final ProviderModule module;

  private final Provider<FileExplorerModel> explorerModelProvider;

  private final Provider<FilesInteractor> directoryLoaderProvider;

  /**
   * Supplies the FileBrowsingInteractor, the third argument of the module method.
   */
  private final Provider<FileBrowsingInteractor> fileActionUseCaseProvider;

  public FileListUseCaseFactory(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FilesInteractor> directoryLoaderProvider,
      Provider<FileBrowsingInteractor> fileActionUseCaseProvider) {
    this.module = module;
    this.explorerModelProvider = explorerModelProvider;
    this.directoryLoaderProvider = directoryLoaderProvider;
    this.fileActionUseCaseProvider = fileActionUseCaseProvider;
  }

  /**
   * Each call runs the full resolution again; no instance is kept between calls.
   */
  @Override
  public FileChangesInteractor get() {
    FileChangesInteractor useCase =
        provideInstance(
            module,
            explorerModelProvider,
            directoryLoaderProvider,
            fileActionUseCaseProvider);
    return useCase;
  }

  public static FileChangesInteractor provideInstance(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FilesInteractor> directoryLoaderProvider,
      Provider<FileBrowsingInteractor> fileActionUseCaseProvider) {
    // Reads the three providers in order, so the FileBrowsingInteractor is resolved last, after
    // the explorer model and the files interactor.
    return proxyProvideFileListUseCase(
        module,
        explorerModelProvider.get(),
        directoryLoaderProvider.get(),
        fileActionUseCaseProvider.get());
  }

  public static FileListUseCaseFactory create(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FilesInteractor> directoryLoaderProvider,
      Provider<FileBrowsingInteractor> fileActionUseCaseProvider) {
    return new FileListUseCaseFactory(
        module, explorerModelProvider, directoryLoaderProvider, fileActionUseCaseProvider);
  }

  /** Proxies {@link ProviderModule#provideFileListUseCase}. */
  public static FileChangesInteractor proxyProvideFileListUseCase(
      ProviderModule instance,
      FileExplorerModel fileExplorerModel,
      FilesInteractor filesInteractor,
      FileBrowsingInteractor fileBrowsingInteractor) {
    // checkNotNull rejects a null FileChangesInteractor with the message below.
    return Preconditions.checkNotNull(
        instance.provideFileListUseCase(
            fileExplorerModel, filesInteractor, fileBrowsingInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

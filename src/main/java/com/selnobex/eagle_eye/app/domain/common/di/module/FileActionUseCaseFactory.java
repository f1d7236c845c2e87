/*
 * Builds a FileBrowsingInteractor for injection from eight dependencies taken from javax.inject
 * providers and handed to ProviderModule.provideFileActionUseCase. A call to get goes to
 * provideInstance, which reads every provider, and then to proxyProvideFileActionUseCase, which
 * calls the module and rejects a null result. The constructor only stores the providers, so
 * nothing is built until get is called. Each get asks the module for a new FileBrowsingInteractor.
 * Whether its dependencies are shared between calls depends only on the providers passed in.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so a component can hold it as a Provider of FileBrowsingInteractor
 * and call get whenever one is needed.
 */
public final class FileActionUseCaseFactory implements Factory<FileBrowsingInteractor> {
  /**
   * Module whose provideFileActionUseCase does the construction; it is passed unchanged to the
   * static helpers.
   */
  private final ProviderModule module;

  private final Provider<FileExplorerModel> explorerModelProvider;

  private final Provider<FileOperationsModel> operationsModelProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  /**
   * Supplies the FileStateInteractor argument, which goes fourth into the module method.
   */
  private final Provider<FileStateInteractor> clipboardUseCaseProvider;

  /**
   * Supplies the FileExplorerAppearanceInteractor argument, fifth in the module call.
   */
  private final Provider<FileExplorerAppearanceInteractor> searchUseCaseProvider;

  private final Provider<FilesInteractor> directoryLoaderProvider;

  private final Provider<ErrorInteractor> selectionUseCaseProvider;

  /**
   * Supplies the RxHelper, the last module argument.
   */
  private final Provider<RxHelper> deviceHelperProvider;

  /**
   * Only stores references; reading the providers here would force their objects to exist before
   * this factory is ever asked for a value.
   */
  public FileActionUseCaseFactory(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileStateInteractor> clipboardUseCaseProvider,
      Provider<FileExplorerAppearanceInteractor> searchUseCaseProvider,
      Provider<FilesInteractor> directoryLoaderProvider,
      Provider<ErrorInteractor> selectionUseCaseProvider,
      Provider<RxHelper> deviceHelperProvider) {
    this.module = module;
    this.explorerModelProvider = explorerModelProvider;
    this.operationsModelProvider = operationsModelProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.clipboardUseCaseProvider = clipboardUseCaseProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
    this.directoryLoaderProvider = directoryLoaderProvider;
    this.selectionUseCaseProvider = selectionUseCaseProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public FileBrowsingInteractor get() {
    FileBrowsingInteractor useCase =
        provideInstance(
            module,
            explorerModelProvider,
            operationsModelProvider,
            deviceStateProvider,
            clipboardUseCaseProvider,
            searchUseCaseProvider,
            directoryLoaderProvider,
            selectionUseCaseProvider,
            deviceHelperProvider);
    // The value is returned as is; this factory keeps no cache, so two get calls give two separate
    // module results.
    return useCase;
  }

  public static FileBrowsingInteractor provideInstance(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileStateInteractor> clipboardUseCaseProvider,
      Provider<FileExplorerAppearanceInteractor> searchUseCaseProvider,
      Provider<FilesInteractor> directoryLoaderProvider,
      Provider<ErrorInteractor> selectionUseCaseProvider,
      Provider<RxHelper> deviceHelperProvider) {
    // Each provider is read once, left to right, before the module runs; if any get throws, the
    // exception propagates and the module method is never called.
    return proxyProvideFileActionUseCase(
        module,
        explorerModelProvider.get(),
        operationsModelProvider.get(),
        deviceStateProvider.get(),
        clipboardUseCaseProvider.get(),
        searchUseCaseProvider.get(),
        directoryLoaderProvider.get(),
        selectionUseCaseProvider.get(),
        deviceHelperProvider.get());
  }

  /**
   * Static creator that does the same as the constructor, so callers can build the factory without
   * calling the constructor directly.
   */
  public static FileActionUseCaseFactory create(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileStateInteractor> clipboardUseCaseProvider,
      Provider<FileExplorerAppearanceInteractor> searchUseCaseProvider,
      Provider<FilesInteractor> directoryLoaderProvider,
      Provider<ErrorInteractor> selectionUseCaseProvider,
      Provider<RxHelper> deviceHelperProvider) {
    return new FileActionUseCaseFactory(
        module,
        explorerModelProvider,
        operationsModelProvider,
        deviceStateProvider,
        clipboardUseCaseProvider,
        searchUseCaseProvider,
        directoryLoaderProvider,
        selectionUseCaseProvider,
        deviceHelperProvider);
  }

  /** Proxies {@link ProviderModule#provideFileActionUseCase}. */
  public static FileBrowsingInteractor proxyProvideFileActionUseCase(
      ProviderModule instance,
      FileExplorerModel fileExplorerModel,
      FileOperationsModel fileOperationsModel,
      HummingBirdDeviceStateModel hummingBirdDeviceStateModel,
      FileStateInteractor clipboardUseCase,
      FileExplorerAppearanceInteractor fileSearchUseCase,
      FilesInteractor filesInteractor,
      ErrorInteractor errorInteractor,
      RxHelper rxHelper) {
    // Dagger's checkNotNull throws NullPointerException with this message when the module returns
    // null, so callers of get never receive null.
    return Preconditions.checkNotNull(
        instance.provideFileActionUseCase(
            fileExplorerModel,
            fileOperationsModel,
            hummingBirdDeviceStateModel,
            clipboardUseCase,
            fileSearchUseCase,
            filesInteractor,
            errorInteractor,
            rxHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

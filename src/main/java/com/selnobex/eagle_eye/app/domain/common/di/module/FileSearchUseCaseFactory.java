/*
 * Produces FileExplorerAppearanceInteractor instances by resolving five providers and passing
 * their values to ProviderModule.provideFileSearchUseCase. get hands off to the static
 * provideInstance, which reads every provider and calls proxyProvideFileSearchUseCase, and that
 * method calls the module and throws if it returns null. The module builds the FileStateInteractor
 * it takes from a FileExplorerModel and a FileOperationsModel, so this interactor and its
 * FileStateInteractor both hold those two model types. The result is in turn one of the inputs
 * that FileActionUseCaseFactory passes to provideFileActionUseCase.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A factory rather than a holder: nothing here stores the built interactor.
 */
public final class FileSearchUseCaseFactory
    implements Factory<FileExplorerAppearanceInteractor> {
  private final ProviderModule module;

  private final Provider<FileExplorerModel> explorerModelProvider;

  private final Provider<FileOperationsModel> operationsModelProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  /**
   * Supplies the FileStateInteractor, the fourth module argument.
   */
  private final Provider<FileStateInteractor> clipboardUseCaseProvider;

  /**
   * Supplies the AppPreferences, the last module argument.
   */
  private final Provider<AppPreferences> settingsProvider;

  public FileSearchUseCaseFactory(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileStateInteractor> clipboardUseCaseProvider,
      Provider<AppPreferences> settingsProvider) {
    // The constructor only records the module and providers; resolution waits until get.
    this.module = module;
    this.explorerModelProvider = explorerModelProvider;
    this.operationsModelProvider = operationsModelProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.clipboardUseCaseProvider = clipboardUseCaseProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public FileExplorerAppearanceInteractor get() {
    FileExplorerAppearanceInteractor useCase =
        provideInstance(
            module,
            explorerModelProvider,
            operationsModelProvider,
            deviceStateProvider,
            clipboardUseCaseProvider,
            settingsProvider);
    return useCase;
  }

  public static FileExplorerAppearanceInteractor provideInstance(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileStateInteractor> clipboardUseCaseProvider,
      Provider<AppPreferences> settingsProvider) {
    // Each of the five providers is read once, in the module's parameter order; an exception from
    // any of them stops the call before the module runs.
    return proxyProvideFileSearchUseCase(
        module,
        explorerModelProvider.get(),
        operationsModelProvider.get(),
        deviceStateProvider.get(),
        clipboardUseCaseProvider.get(),
        settingsProvider.get());
  }

  /**
   * Static entry point that returns a new factory around the same module and providers.
   */
  public static FileSearchUseCaseFactory create(
      ProviderModule module,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileStateInteractor> clipboardUseCaseProvider,
      Provider<AppPreferences> settingsProvider) {
    return new FileSearchUseCaseFactory(
        module,
        explorerModelProvider,
        operationsModelProvider,
        deviceStateProvider,
        clipboardUseCaseProvider,
        settingsProvider);
  }

  /** Proxies {@link ProviderModule#provideFileSearchUseCase}. */
  public static FileExplorerAppearanceInteractor proxyProvideFileSearchUseCase(
      ProviderModule instance,
      FileExplorerModel fileExplorerModel,
      FileOperationsModel fileOperationsModel,
      HummingBirdDeviceStateModel hummingBirdDeviceStateModel,
      FileStateInteractor clipboardUseCase,
      AppPreferences appSettings) {
    // Throws NullPointerException with this message if provideFileSearchUseCase returns null.
    return Preconditions.checkNotNull(
        instance.provideFileSearchUseCase(
            fileExplorerModel,
            fileOperationsModel,
            hummingBirdDeviceStateModel,
            clipboardUseCase,
            appSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

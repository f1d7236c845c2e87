/*
 * Supplies a RateAppManager built by ProviderModule.provideUploadUseCase from AppPreferences and a
 * FileOperationsModel. get() calls the static overload that takes providers, and that overload
 * unwraps each provider once, preferences first. It then calls the static overload that takes
 * instances, which calls the module and turns a null result into a NullPointerException through
 * checkNotNull.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileOperationsUseCaseFactory implements Factory<RateAppManager> {
  private final ProviderModule module;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public FileOperationsUseCaseFactory(
      ProviderModule module,
      Provider<AppPreferences> preferencesProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  @Override
  public RateAppManager get() {
    return provideFileOperationsUseCase(module, preferencesProvider, fileOperationsModelProvider);
  }

  public static RateAppManager provideFileOperationsUseCase(
      ProviderModule module,
      Provider<AppPreferences> preferencesProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    return FileOperationsUseCaseFactory.provideFileOperationsUseCase(
        module, preferencesProvider.get(), fileOperationsModelProvider.get());
  }

  /**
   * Keeps the module and providers only; no provider is called until get().
   */
  public static FileOperationsUseCaseFactory create(
      ProviderModule module,
      Provider<AppPreferences> preferencesProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    return new FileOperationsUseCaseFactory(
        module, preferencesProvider, fileOperationsModelProvider);
  }

  /**
   * Can be called directly with ready instances, skipping the providers. The null check still
   * applies, so a module that returns null fails here rather than where the manager is later used.
   */
  public static RateAppManager provideFileOperationsUseCase(
      ProviderModule module,
      AppPreferences preferences,
      FileOperationsModel fileOperationsModel) {
    return Preconditions.checkNotNull(
        module.provideUploadUseCase(preferences, fileOperationsModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

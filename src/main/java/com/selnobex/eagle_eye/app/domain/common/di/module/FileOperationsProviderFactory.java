/*
 * Supplies a RateAppManager for injection. get() reads an AppPreferences and a FileOperationsModel
 * from their providers and passes them to ModelProvidersModule.createTransferModel, rejecting a
 * null result with NullPointerException. The static create and provide methods let callers build
 * the factory or the value without holding an instance, and every route ends in
 * proxyCreateTransferModel.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FileOperationsProviderFactory implements Factory<RateAppManager> {
  private final ModelProvidersModule module;

  /**
   * Source of the AppPreferences passed as the module's first argument.
   */
  private final Provider<AppPreferences> dataProvider;

  /**
   * Source of the FileOperationsModel passed second.
   */
  private final Provider<FileOperationsModel> modelProvider;

  public FileOperationsProviderFactory(
      ModelProvidersModule module,
      Provider<AppPreferences> dataProvider,
      Provider<FileOperationsModel> modelProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.modelProvider = modelProvider;
  }

  @Override public RateAppManager get() {
    return provideFileOperations(module, dataProvider, modelProvider);
  }

  public static RateAppManager provideFileOperations(
      ModelProvidersModule instance,
      Provider<AppPreferences> dataProvider,
      Provider<FileOperationsModel> modelProvider) {
    // Both providers are queried on every call, preferences first, since arguments are evaluated
    // left to right.
    return proxyCreateTransferModel(instance, dataProvider.get(), modelProvider.get());
  }

  public static FileOperationsProviderFactory create(
      ModelProvidersModule module,
      Provider<AppPreferences> dataProvider,
      Provider<FileOperationsModel> modelProvider) {
    return new FileOperationsProviderFactory(module, dataProvider, modelProvider);
  }

  /** Proxies {@link ModelProvidersModule#createTransferModel}. */
  public static RateAppManager proxyCreateTransferModel(
      ModelProvidersModule instance,
      AppPreferences data,
      FileOperationsModel model) {
    return Preconditions.checkNotNull(instance.createTransferModel(data, model), "Cannot return null from a non-@Nullable @Provides method");
  }
}

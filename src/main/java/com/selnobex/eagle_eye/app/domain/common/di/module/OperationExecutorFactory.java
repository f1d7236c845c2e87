/*
 * Builds CacheManager objects for injection from an Android Context, a FileOperationsModel, a
 * LocalDeviceStateModel and a HummingBirdDeviceStateModel. Each comes from a provider and is
 * passed to ProviderModule.provideOperationExecutor. Calls go from get through provideInstance,
 * which resolves the providers, to proxyProvideOperationExecutor, which runs the module and
 * refuses a null result. Nothing is cached here, so every get yields a new CacheManager.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationExecutorFactory implements Factory<CacheManager> {
  private final ProviderModule module;

  /**
   * Supplies the Context handed first to the CacheManager constructor; which Context that is
   * depends on the provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<FileOperationsModel> operationsModelProvider;

  /**
   * Supplies the LocalDeviceStateModel, the third argument.
   */
  private final Provider<LocalDeviceStateModel> localStateProvider;

  /**
   * Supplies the HummingBirdDeviceStateModel, the last argument.
   */
  private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  public OperationExecutorFactory(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<LocalDeviceStateModel> localStateProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider) {
    // Stores the providers only; the Context is not requested until get runs.
    this.module = module;
    this.contextProvider = contextProvider;
    this.operationsModelProvider = operationsModelProvider;
    this.localStateProvider = localStateProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  @Override
  public CacheManager get() {
    CacheManager executor =
        provideInstance(
            module,
            contextProvider,
            operationsModelProvider,
            localStateProvider,
            deviceStateProvider);
    return executor;
  }

  public static CacheManager provideInstance(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<LocalDeviceStateModel> localStateProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider) {
    // Providers are read once each, in the order Context, operations model, local state, device
    // state, which matches the module signature.
    return proxyProvideOperationExecutor(
        module,
        contextProvider.get(),
        operationsModelProvider.get(),
        localStateProvider.get(),
        deviceStateProvider.get());
  }

  public static OperationExecutorFactory create(
      ProviderModule module,
      Provider<Context> contextProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<LocalDeviceStateModel> localStateProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider) {
    return new OperationExecutorFactory(
        module, contextProvider, operationsModelProvider, localStateProvider, deviceStateProvider);
  }

  /** Proxies {@link ProviderModule#provideOperationExecutor}. */
  public static CacheManager proxyProvideOperationExecutor(
      ProviderModule instance,
      Context context,
      FileOperationsModel fileOperationsModel,
      LocalDeviceStateModel localDeviceStateModel,
      HummingBirdDeviceStateModel deviceStateModel) {
    // A null CacheManager from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        instance.provideOperationExecutor(
            context, fileOperationsModel, localDeviceStateModel, deviceStateModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

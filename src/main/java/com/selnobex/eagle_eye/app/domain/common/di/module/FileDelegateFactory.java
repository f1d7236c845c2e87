/*
 * Supplies AlertsDelegate instances for injection by reading eight values from providers and
 * passing them to ProviderModule.provideMvpDelegate. A call to get goes through provideInstance,
 * which resolves each provider, and then through proxyProvideMvpDelegate, which calls the module
 * and turns a null result into an exception. Other factories in this package also request the
 * FileExplorerModel, FileOperationsModel and HummingBirdDeviceStateModel types. The delegate
 * therefore works on the same state objects as those interactors only if the providers passed in
 * return shared instances.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.JobAlertsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A Factory for AlertsDelegate that holds no result, so each get produces a separate delegate.
 */
public final class FileDelegateFactory implements Factory<AlertsDelegate> {
  /**
   * Handles every build request; if the module is null, the NullPointerException appears only when
   * get first runs, not at construction.
   */
  private final ProviderModule module;

  private final Provider<RxHelper> helperProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  private final Provider<FileExplorerModel> explorerModelProvider;

  private final Provider<FileOperationsModel> operationsModelProvider;

  /**
   * Supplies the ResourceProvider, the fifth argument to the module method.
   */
  private final Provider<ResourceProvider> systemNotifierProvider;

  /**
   * Supplies the UserInfoCache, the sixth argument.
   */
  private final Provider<UserInfoCache> navigatorProvider;

  /**
   * Supplies the JobAlertsDelegate that the built AlertsDelegate receives as its seventh
   * constructor argument.
   */
  private final Provider<JobAlertsDelegate> errorHandlerProvider;

  private final Provider<AppPreferences> settingsProvider;

  public FileDelegateFactory(
      ProviderModule module,
      Provider<RxHelper> helperProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<ResourceProvider> systemNotifierProvider,
      Provider<UserInfoCache> navigatorProvider,
      Provider<JobAlertsDelegate> errorHandlerProvider,
      Provider<AppPreferences> settingsProvider) {
    // Assignment only; no provider is read until get runs, so this factory is cheap to build and
    // can be built in any order.
    this.module = module;
    this.helperProvider = helperProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.explorerModelProvider = explorerModelProvider;
    this.operationsModelProvider = operationsModelProvider;
    this.systemNotifierProvider = systemNotifierProvider;
    this.navigatorProvider = navigatorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AlertsDelegate get() {
    AlertsDelegate delegate =
        provideInstance(
            module,
            helperProvider,
            deviceStateProvider,
            explorerModelProvider,
            operationsModelProvider,
            systemNotifierProvider,
            navigatorProvider,
            errorHandlerProvider,
            settingsProvider);
    return delegate;
  }

  public static AlertsDelegate provideInstance(
      ProviderModule module,
      Provider<RxHelper> helperProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<ResourceProvider> systemNotifierProvider,
      Provider<UserInfoCache> navigatorProvider,
      Provider<JobAlertsDelegate> errorHandlerProvider,
      Provider<AppPreferences> settingsProvider) {
    // Providers are read once each, in declaration order from the RxHelper through the
    // AppPreferences; this argument order must match the module method's parameter list.
    return proxyProvideMvpDelegate(
        module,
        helperProvider.get(),
        deviceStateProvider.get(),
        explorerModelProvider.get(),
        operationsModelProvider.get(),
        systemNotifierProvider.get(),
        navigatorProvider.get(),
        errorHandlerProvider.get(),
        settingsProvider.get());
  }

  /**
   * Static creator that passes all nine arguments to the constructor unchanged.
   */
  public static FileDelegateFactory create(
      ProviderModule module,
      Provider<RxHelper> helperProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<ResourceProvider> systemNotifierProvider,
      Provider<UserInfoCache> navigatorProvider,
      Provider<JobAlertsDelegate> errorHandlerProvider,
      Provider<AppPreferences> settingsProvider) {
    return new FileDelegateFactory(
        module,
        helperProvider,
        deviceStateProvider,
        explorerModelProvider,
        operationsModelProvider,
        systemNotifierProvider,
        navigatorProvider,
        errorHandlerProvider,
        settingsProvider);
  }

  /** Proxies {@link ProviderModule#provideMvpDelegate}. */
  public static AlertsDelegate proxyProvideMvpDelegate(
      ProviderModule instance,
      RxHelper helper,
      HummingBirdDeviceStateModel deviceStateModel,
      FileExplorerModel fileExplorerModel,
      FileOperationsModel fileOperationsModel,
      ResourceProvider systemNotifier,
      UserInfoCache navigator,
      JobAlertsDelegate errorHandler,
      AppPreferences appSettings) {
    // If provideMvpDelegate returns null, checkNotNull throws NullPointerException with the
    // message below instead of returning null.
    return Preconditions.checkNotNull(
        instance.provideMvpDelegate(
            helper,
            deviceStateModel,
            fileExplorerModel,
            fileOperationsModel,
            systemNotifier,
            navigator,
            errorHandler,
            appSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

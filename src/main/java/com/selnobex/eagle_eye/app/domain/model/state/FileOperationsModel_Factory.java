/*
 * Dagger factory that assembles a FileOperationsModel from seven dependencies. Each dependency is
 * held as a Provider and resolved only when get runs, so building the factory builds none of them.
 * get forwards the stored providers to the static provideInstance, which resolves each one and
 * calls the model constructor. create and newFileOperationsModel offer the same construction from
 * outside, taking providers or plain values respectively.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;

import javax.inject.Provider;

public final class FileOperationsModel_Factory implements Factory<FileOperationsModel> {
  /**
   * Providers are stored unresolved, and none is asked for a value until get is called.
   */
  private final Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  private final Provider<RxHelper> rxHelperProvider;

  private final Provider<ErrorInteractor> errorInteractorProvider;

  private final Provider<FirmwareUpgradeManager> upgradeManagerProvider;

  private final Provider<AnalyticsHelper> analyticsHelperProvider;

  private final Provider<NotificationsDelegate> notificationsDelegateProvider;

  private final Provider<AppUpdateManager> appUpdateManagerProvider;

  /**
   * Stores the seven providers exactly as given, with no null checks. A null provider therefore
   * fails only later, when provideInstance calls get on it.
   */
  public FileOperationsModel_Factory(
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<RxHelper> rxHelperProvider,
      Provider<ErrorInteractor> errorInteractorProvider,
      Provider<FirmwareUpgradeManager> upgradeManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<NotificationsDelegate> notificationsDelegateProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    this.deviceStateProvider = deviceStateProvider;
    this.rxHelperProvider = rxHelperProvider;
    this.errorInteractorProvider = errorInteractorProvider;
    this.upgradeManagerProvider = upgradeManagerProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.notificationsDelegateProvider = notificationsDelegateProvider;
    this.appUpdateManagerProvider = appUpdateManagerProvider;
  }

  @Override
  public FileOperationsModel get() {
    // Delegates to provideInstance, so the instance path and the static path share one
    // construction routine.
    return provideInstance(
        deviceStateProvider,
        rxHelperProvider,
        errorInteractorProvider,
        upgradeManagerProvider,
        analyticsHelperProvider,
        notificationsDelegateProvider,
        appUpdateManagerProvider);
  }

  public static FileOperationsModel provideInstance(
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<RxHelper> rxHelperProvider,
      Provider<ErrorInteractor> errorInteractorProvider,
      Provider<FirmwareUpgradeManager> upgradeManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<NotificationsDelegate> notificationsDelegateProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    // Arguments are resolved left to right, in the same order as the model constructor's
    // parameters. A provider that throws stops construction before any later provider is
    // consulted, and no model is returned.
    return new FileOperationsModel(
        deviceStateProvider.get(),
        rxHelperProvider.get(),
        errorInteractorProvider.get(),
        upgradeManagerProvider.get(),
        analyticsHelperProvider.get(),
        notificationsDelegateProvider.get(),
        appUpdateManagerProvider.get());
  }

  /**
   * Wraps the given providers in a new factory. No shared instance is kept, because each factory
   * owns its own set of providers.
   */
  public static FileOperationsModel_Factory create(
      Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      Provider<RxHelper> rxHelperProvider,
      Provider<ErrorInteractor> errorInteractorProvider,
      Provider<FirmwareUpgradeManager> upgradeManagerProvider,
      Provider<AnalyticsHelper> analyticsHelperProvider,
      Provider<NotificationsDelegate> notificationsDelegateProvider,
      Provider<AppUpdateManager> appUpdateManagerProvider) {
    return new FileOperationsModel_Factory(
        deviceStateProvider,
        rxHelperProvider,
        errorInteractorProvider,
        upgradeManagerProvider,
        analyticsHelperProvider,
        notificationsDelegateProvider,
        appUpdateManagerProvider);
  }

  /**
   * Takes ready instances and calls the constructor directly, so no provider lookups occur.
   */
  public static FileOperationsModel newFileOperationsModel(
      HummingBirdDeviceStateModel deviceState,
      RxHelper rxHelper,
      ErrorInteractor errorInteractor,
      FirmwareUpgradeManager upgradeManager,
      AnalyticsHelper analyticsHelper,
      NotificationsDelegate notificationsDelegate,
      AppUpdateManager appUpdateManager) {
    return new FileOperationsModel(
        deviceState,
        rxHelper,
        errorInteractor,
        upgradeManager,
        analyticsHelper,
        notificationsDelegate,
        appUpdateManager);
  }
}

/*
 * Dagger factory that builds JobAlertsDelegate objects through constructor injection. get() passes
 * the six stored providers to the static provideInstance, which resolves each one and hands the
 * results to the JobAlertsDelegate constructor. One of those dependencies is itself a
 * NotificationsDelegate taken from helperProvider, so each new JobAlertsDelegate receives whatever
 * that provider returns at that moment. A new JobAlertsDelegate is created on every get() call and
 * nothing is cached here.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class FileOperationsDelegateFactory implements dagger.internal.Factory<JobAlertsDelegate> {
  private final javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider;

  private final javax.inject.Provider<ResourceProvider> systemProvider;

  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  private final javax.inject.Provider<AppPreferences> dataProvider;

  private final javax.inject.Provider<ErrorInteractor> domainProvider;

  /**
   * Supplies the NotificationsDelegate argument, which is the last one passed to the
   * JobAlertsDelegate constructor.
   */
  private final javax.inject.Provider<NotificationsDelegate> helperProvider;

  public FileOperationsDelegateFactory(
      javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider,
      javax.inject.Provider<ResourceProvider> systemProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ErrorInteractor> domainProvider,
      javax.inject.Provider<NotificationsDelegate> helperProvider) {
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.systemProvider = systemProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.dataProvider = dataProvider;
    this.domainProvider = domainProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Each call resolves all six providers again, so an unscoped provider yields fresh dependencies
   * for every delegate.
   */
  @Override
  public JobAlertsDelegate get() {
    return provideInstance(
        fileOperationsModelProvider,
        systemProvider,
        deviceStateModelProvider,
        dataProvider,
        domainProvider,
        helperProvider);
  }

  public static FileOperationsDelegateFactory create(
      javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider,
      javax.inject.Provider<ResourceProvider> systemProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ErrorInteractor> domainProvider,
      javax.inject.Provider<NotificationsDelegate> helperProvider) {
    return new FileOperationsDelegateFactory(
        fileOperationsModelProvider,
        systemProvider,
        deviceStateModelProvider,
        dataProvider,
        domainProvider,
        helperProvider);
  }

  /**
   * Static so it can be used with providers that are not held in a factory object.
   */
  public static JobAlertsDelegate provideInstance(
      javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider,
      javax.inject.Provider<ResourceProvider> systemProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      javax.inject.Provider<AppPreferences> dataProvider,
      javax.inject.Provider<ErrorInteractor> domainProvider,
      javax.inject.Provider<NotificationsDelegate> helperProvider) {
    // Arguments are evaluated left to right, so the providers are asked in this order. If one
    // throws, the later ones are never called and no delegate is built. The order must match the
    // constructor's parameter order.
    return new JobAlertsDelegate(
        fileOperationsModelProvider.get(),
        systemProvider.get(),
        deviceStateModelProvider.get(),
        dataProvider.get(),
        domainProvider.get(),
        helperProvider.get());
  }
}

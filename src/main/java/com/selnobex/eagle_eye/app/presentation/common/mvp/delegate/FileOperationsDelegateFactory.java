package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Builds a new JobAlertsDelegate on every get(). Nothing is cached, so each call asks all six
 * providers again.
 */
public final class FileOperationsDelegateFactory implements b.a.b_2<JobAlertsDelegate> {
  private final javax.a.a_2<FileOperationsModel> fileOperationsModelProvider;

  private final javax.a.a_2<ResourceProvider> systemProvider;

  private final javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider;

  private final javax.a.a_2<AppPreferences> dataProvider;

  private final javax.a.a_2<ErrorInteractor> domainProvider;

  private final javax.a.a_2<NotificationsDelegate> helperProvider;

  public FileOperationsDelegateFactory(
      javax.a.a_2<FileOperationsModel> fileOperationsModelProvider,
      javax.a.a_2<ResourceProvider> systemProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider,
      javax.a.a_2<AppPreferences> dataProvider,
      javax.a.a_2<ErrorInteractor> domainProvider,
      javax.a.a_2<NotificationsDelegate> helperProvider) {
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.systemProvider = systemProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.dataProvider = dataProvider;
    this.domainProvider = domainProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public JobAlertsDelegate get() {
    // Delegates to the static method, so the same construction is reachable without a factory
    // instance.
    return provideInstance(
        fileOperationsModelProvider,
        systemProvider,
        deviceStateModelProvider,
        dataProvider,
        domainProvider,
        helperProvider);
  }

  /**
   * Only stores the providers; no dependency is requested until get() is called.
   */
  public static FileOperationsDelegateFactory create(
      javax.a.a_2<FileOperationsModel> fileOperationsModelProvider,
      javax.a.a_2<ResourceProvider> systemProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider,
      javax.a.a_2<AppPreferences> dataProvider,
      javax.a.a_2<ErrorInteractor> domainProvider,
      javax.a.a_2<NotificationsDelegate> helperProvider) {
    return new FileOperationsDelegateFactory(
        fileOperationsModelProvider,
        systemProvider,
        deviceStateModelProvider,
        dataProvider,
        domainProvider,
        helperProvider);
  }

  /**
   * Requests each dependency exactly once per call and passes the results straight to
   * JobAlertsDelegate. The arguments must stay in the order that constructor expects.
   */
  public static JobAlertsDelegate provideInstance(
      javax.a.a_2<FileOperationsModel> fileOperationsModelProvider,
      javax.a.a_2<ResourceProvider> systemProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateModelProvider,
      javax.a.a_2<AppPreferences> dataProvider,
      javax.a.a_2<ErrorInteractor> domainProvider,
      javax.a.a_2<NotificationsDelegate> helperProvider) {
    return new JobAlertsDelegate(
        fileOperationsModelProvider.get(),
        systemProvider.get(),
        deviceStateModelProvider.get(),
        dataProvider.get(),
        domainProvider.get(),
        helperProvider.get());
  }
}

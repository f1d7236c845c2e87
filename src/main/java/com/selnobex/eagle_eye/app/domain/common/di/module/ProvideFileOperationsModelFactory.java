/*
 * Builds a FileOperationsModel for Dagger from seven dependencies: device state, RxHelper,
 * ErrorInteractor, FirmwareUpgradeManager, AnalyticsHelper, NotificationsDelegate and
 * AppUpdateManager. get() hands the stored providers to provideInstance, which resolves each one
 * and passes the values to provideFileOperationsModel. There ProviderModule does the building and
 * a null check guards the result. No instance is cached here, so each get() repeats the whole
 * chain.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFileOperationsModelFactory implements Factory<FileOperationsModel> {
  private final ProviderModule module;

  private final Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider;

  private final Provider<RxHelper> helperProvider;

  private final Provider<ErrorInteractor> interactorProvider;

  /**
   * Holds a FirmwareUpgradeManager provider whose value becomes the useCase argument, fifth in the
   * module call.
   */
  private final Provider<FirmwareUpgradeManager> fileUseCaseProvider;

  private final Provider<AnalyticsHelper> analyticsProvider;

  private final Provider<NotificationsDelegate> delegateProvider;

  /**
   * Holds the AppUpdateManager provider; its value is passed last, as operationUseCase.
   */
  private final Provider<AppUpdateManager> operationUseCaseProvider;

  /**
   * Only stores the module and the providers. Nothing is resolved until get() runs, so
   * constructing the factory never triggers dependency building.
   */
  public ProvideFileOperationsModelFactory(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider,
      Provider<RxHelper> helperProvider,
      Provider<ErrorInteractor> interactorProvider,
      Provider<FirmwareUpgradeManager> fileUseCaseProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<NotificationsDelegate> delegateProvider,
      Provider<AppUpdateManager> operationUseCaseProvider) {
    this.module = module;
    this.hummingBirdStateProvider = hummingBirdStateProvider;
    this.helperProvider = helperProvider;
    this.interactorProvider = interactorProvider;
    this.fileUseCaseProvider = fileUseCaseProvider;
    this.analyticsProvider = analyticsProvider;
    this.delegateProvider = delegateProvider;
    this.operationUseCaseProvider = operationUseCaseProvider;
  }

  @Override
  public FileOperationsModel get() {
    return provideInstance(
        module,
        hummingBirdStateProvider,
        helperProvider,
        interactorProvider,
        fileUseCaseProvider,
        analyticsProvider,
        delegateProvider,
        operationUseCaseProvider);
  }

  public static FileOperationsModel provideInstance(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider,
      Provider<RxHelper> helperProvider,
      Provider<ErrorInteractor> interactorProvider,
      Provider<FirmwareUpgradeManager> fileUseCaseProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<NotificationsDelegate> delegateProvider,
      Provider<AppUpdateManager> operationUseCaseProvider) {
    // Resolves the seven providers left to right in the module's parameter order. A failure in any
    // get() stops the chain before later providers are asked and before the module runs.
    return provideFileOperationsModel(
        module,
        hummingBirdStateProvider.get(),
        helperProvider.get(),
        interactorProvider.get(),
        fileUseCaseProvider.get(),
        analyticsProvider.get(),
        delegateProvider.get(),
        operationUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same argument order; it adds no checks or
   * caching.
   */
  public static ProvideFileOperationsModelFactory create(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider,
      Provider<RxHelper> helperProvider,
      Provider<ErrorInteractor> interactorProvider,
      Provider<FirmwareUpgradeManager> fileUseCaseProvider,
      Provider<AnalyticsHelper> analyticsProvider,
      Provider<NotificationsDelegate> delegateProvider,
      Provider<AppUpdateManager> operationUseCaseProvider) {
    return new ProvideFileOperationsModelFactory(
        module,
        hummingBirdStateProvider,
        helperProvider,
        interactorProvider,
        fileUseCaseProvider,
        analyticsProvider,
        delegateProvider,
        operationUseCaseProvider);
  }

  /**
   * Takes already resolved values, so it can be called without any providers. It forwards them to
   * ProviderModule.provideFileOperationsModel in the order model, helper, interactor, useCase,
   * analytics, notifications, operationUseCase.
   */
  public static FileOperationsModel provideFileOperationsModel(
      ProviderModule instance,
      HummingBirdDeviceStateModel model,
      RxHelper helper,
      ErrorInteractor interactor,
      FirmwareUpgradeManager useCase,
      AnalyticsHelper analytics,
      NotificationsDelegate notifications,
      AppUpdateManager operationUseCase) {
    // A null from the module makes checkNotNull throw NullPointerException with this message
    // rather than pass null to the injection site.
    return Preconditions.checkNotNull(
        instance.provideFileOperationsModel(
            model, helper, interactor, useCase, analytics, notifications, operationUseCase),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

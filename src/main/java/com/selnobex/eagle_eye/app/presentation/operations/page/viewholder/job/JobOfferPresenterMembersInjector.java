/*
 * Static setters that each write one injected dependency straight into a package-private field of
 * a JobOfferPresenter. They make no checks, so a null argument leaves the presenter holding a null
 * dependency that its confirm, cancel or clone paths would later use.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class JobOfferPresenterMembersInjector {
  public static void injectOperationsModel(JobOfferPresenter instance,
      FileOperationsModel operationsModel) {
    instance.operationsModel = operationsModel;
  }

  public static void injectDeviceStateModel(JobOfferPresenter instance,
      HummingBirdDeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }

  public static void injectAppPreferences(JobOfferPresenter instance,
      AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectErrorReporter(JobOfferPresenter instance,
      ErrorInteractor errorReporter) {
    instance.errorReporter = errorReporter;
  }
}

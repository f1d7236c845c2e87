/*
 * Static setters, one per AboutPresenter dependency, each assigning its argument straight into the
 * matching package-private field with no null check, so a null argument leaves that field null.
 * The presenter reads deviceStateModel in onStart and androidSystemUtils in attachView, so at
 * least those two must be set before the presenter starts or takes a view; the others are read
 * only once onStart has subscribed or a click arrives.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.MembersInjector;

/**
 * Final and holds no state; every member is a static assignment.
 */
public final class AboutPresenterInjector {
  public static void injectUserInfoRepository(AboutPresenter instance,
      StoreManager userInfoRepository) {
    instance.userInfoRepository = userInfoRepository;
  }

  public static void injectDeviceStateModel(AboutPresenter instance,
      HummingBirdDeviceStateModel deviceStateModel) {
    instance.deviceStateModel = deviceStateModel;
  }

  public static void injectFileOperationsModel(AboutPresenter instance,
      FileOperationsModel fileOperationsModel) {
    instance.fileOperationsModel = fileOperationsModel;
  }

  public static void injectFirmwareUpdateInteractor(AboutPresenter instance,
      FirmwareUpgradeManager firmwareUpdateInteractor) {
    instance.firmwareUpdateInteractor = firmwareUpdateInteractor;
  }

  public static void injectLicenseInteractor(AboutPresenter instance,
      LicenseInteractor licenseInteractor) {
    instance.licenseInteractor = licenseInteractor;
  }

  public static void injectAndroidSystemUtils(AboutPresenter instance,
      ResourceProvider androidSystemUtils) {
    instance.androidSystemUtils = androidSystemUtils;
  }

  public static void injectAppUpdateInteractor(AboutPresenter instance,
      AppUpdateManager appUpdateInteractor) {
    instance.appUpdateInteractor = appUpdateInteractor;
  }
}

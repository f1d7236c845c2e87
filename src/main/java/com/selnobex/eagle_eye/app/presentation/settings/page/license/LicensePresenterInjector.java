/*
 * Static setters that put a LicenseInteractor and a ResourceProvider into a LicensePresenter's
 * package-private fields. attachView reads both, and the analytics screen lookup reads the
 * interactor.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.license;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.interactor.LicenseInteractor;

public final class LicensePresenterInjector {
   public static void setLicenseChecker(LicensePresenter target, LicenseInteractor licenseChecker) {
      target.licenseChecker = licenseChecker;
   }

   public static void setResources(LicensePresenter target, ResourceProvider resources) {
      target.resources = resources;
   }
}

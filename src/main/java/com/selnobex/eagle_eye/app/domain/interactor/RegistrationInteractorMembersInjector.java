/*
 * Sets the package-visible registrationApi field on an existing RegistrationInteractor, so it can
 * be wired after construction.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;

public final class RegistrationInteractorMembersInjector {
  public static void injectRegistrationApi(
      RegistrationInteractor instance, RegistrationService registrationApi) {
    instance.registrationApi = registrationApi;
  }
}

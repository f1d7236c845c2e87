/*
 * Dagger factory that creates RegistrationInteractor objects and fills in the helper and the
 * registration service from providers.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

public final class RegistrationInteractorFactory implements dagger.internal.Factory<RegistrationInteractor> {
  private final javax.inject.Provider<RxHelper> helperProvider;

  private final javax.inject.Provider<RegistrationService> apiProvider;

  public RegistrationInteractorFactory(
      javax.inject.Provider<RxHelper> helperProvider, javax.inject.Provider<RegistrationService> apiProvider) {
    this.helperProvider = helperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegistrationInteractor get() {
    // Each call builds a new instance; nothing is cached.
    return createInstance();
  }

  public RegistrationInteractor createInstance() {
    return newInstance(helperProvider, apiProvider);
  }

  public static RegistrationInteractor newInstance(
      javax.inject.Provider<RxHelper> helperProvider, javax.inject.Provider<RegistrationService> apiProvider) {
    // Fields are set right after construction, the helper first and then the registration service,
    // with each provider queried once per instance.
    RegistrationInteractor instance = new RegistrationInteractor();
    UseCaseMembersInjector.injectHelper(instance, helperProvider.get());
    RegistrationInteractorMembersInjector.injectRegistrationApi(instance, apiProvider.get());
    return instance;
  }

  public static RegistrationInteractorFactory create(
      javax.inject.Provider<RxHelper> helperProvider, javax.inject.Provider<RegistrationService> apiProvider) {
    return new RegistrationInteractorFactory(helperProvider, apiProvider);
  }

  /**
   * Returns an instance with no dependencies set; registrationApi must be filled before
   * buildObservable is used.
   */
  public static RegistrationInteractor newEmptyInstance() {
    return new RegistrationInteractor();
  }
}

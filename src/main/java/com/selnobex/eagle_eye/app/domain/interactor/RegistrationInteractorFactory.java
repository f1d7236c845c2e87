package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.network.api.RegistrationService;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

/**
 * Each get call builds a new interactor; no instance is cached.
 */
public final class RegistrationInteractorFactory implements b.a.b_2<RegistrationInteractor> {
  private final javax.a.a_2<RxHelper> helperProvider;

  private final javax.a.a_2<RegistrationService> apiProvider;

  public RegistrationInteractorFactory(
      javax.a.a_2<RxHelper> helperProvider, javax.a.a_2<RegistrationService> apiProvider) {
    this.helperProvider = helperProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public RegistrationInteractor get() {
    return createInstance();
  }

  public RegistrationInteractor createInstance() {
    return newInstance(helperProvider, apiProvider);
  }

  public static RegistrationInteractor newInstance(
      javax.a.a_2<RxHelper> helperProvider, javax.a.a_2<RegistrationService> apiProvider) {
    // The helper is injected before the registration API; both providers are resolved on every
    // call.
    RegistrationInteractor instance = new RegistrationInteractor();
    UseCaseMembersInjector.injectHelper(instance, helperProvider.get());
    RegistrationInteractorMembersInjector.injectRegistrationApi(instance, apiProvider.get());
    return instance;
  }

  public static RegistrationInteractorFactory create(
      javax.a.a_2<RxHelper> helperProvider, javax.a.a_2<RegistrationService> apiProvider) {
    return new RegistrationInteractorFactory(helperProvider, apiProvider);
  }

  /**
   * Returns an interactor with no helper and no API set.
   */
  public static RegistrationInteractor newEmptyInstance() {
    return new RegistrationInteractor();
  }
}

/*
 * Dagger factory for OobeInteractor. get() builds the interactor with newInstance, then sets the
 * UseCase helper and the OobeService from the two providers before returning it. create and the
 * constructor only store the providers.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.network.api.OobeService;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

/**
 * Each get call builds a new interactor; no instance is cached.
 */
public final class OobeInteractorFactory implements dagger.internal.Factory<OobeInteractor> {
  private final javax.inject.Provider<RxHelper> helperProvider;

  private final javax.inject.Provider<OobeService> oobeServiceProvider;

  public OobeInteractorFactory(javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<OobeService> oobeServiceProvider) {
    this.helperProvider = helperProvider;
    this.oobeServiceProvider = oobeServiceProvider;
  }

  @Override
  public OobeInteractor get() {
    OobeInteractor instance = newInstance();
    // The helper and the service come from separate get() calls on the providers. The providers'
    // own scoping decides whether interactors share them.
    UseCaseMembersInjector.injectHelper(instance, helperProvider.get());
    OobeInteractorMembersInjector.injectOobeService(instance, oobeServiceProvider.get());
    return instance;
  }

  /**
   * Returns a bare interactor whose oobeService is still null. Anyone calling this directly must
   * inject the members, as get does.
   */
  public static OobeInteractor newInstance() {
    return new OobeInteractor();
  }

  public static OobeInteractorFactory create(javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<OobeService> oobeServiceProvider) {
    return new OobeInteractorFactory(helperProvider, oobeServiceProvider);
  }
}

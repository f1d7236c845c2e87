/*
 * Sets an interactor's service field directly, without a null check, for the factory to call.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.network.api.OobeService;

public final class OobeInteractorMembersInjector {
  public static void injectOobeService(OobeInteractor instance, OobeService oobeService) {
    instance.oobeService = oobeService;
  }
}

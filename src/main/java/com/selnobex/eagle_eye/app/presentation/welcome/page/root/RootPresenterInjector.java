/*
 * Assigns the preferences, store manager and policy state holder into a RootPresenter's
 * package-private fields, one static setter each. Nothing is checked, so a null is stored as
 * given. RootPresenter reads settings and policiesUseCase on its first view attach, so both must
 * be set by then.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.store.StoreManager;
import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;

public final class RootPresenterInjector {

  public static void injectSettings(
      com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenter target,
      AppPreferences injectable) {
    target.settings = injectable;
  }

  public static void injectRegistrationStore(
      com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenter target,
      StoreManager injectable) {
    target.registrationStore = injectable;
  }

  public static void injectPoliciesUseCase(
      com.selnobex.eagle_eye.app.presentation.welcome.page.root.RootPresenter target,
      PolicyStateHolder injectable) {
    target.policiesUseCase = injectable;
  }
}

/*
 * Lets dependency injection set the package-private policyManager field of a PoliciesPresenter
 * directly.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.selnobex.eagle_eye.app.domain.interactor.PolicyStateHolder;

public final class PoliciesPresenterInjector {
  public static void injectPolicyManager(PoliciesPresenter target, PolicyStateHolder value) {
    target.policyManager = value;
  }
}

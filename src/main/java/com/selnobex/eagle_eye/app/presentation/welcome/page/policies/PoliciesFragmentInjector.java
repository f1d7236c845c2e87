/*
 * Lets dependency injection set the package-private router field of a PoliciesFragment directly.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.policies;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class PoliciesFragmentInjector {
  public static void injectRouter(PoliciesFragment target, NavigatorRegistry value) {
    target.router = value;
  }
}

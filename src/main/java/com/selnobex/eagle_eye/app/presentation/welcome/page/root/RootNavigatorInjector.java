/*
 * Stores a NavigatorRegistry straight into a WelcomeRootFragment's package-private navigator
 * field, so this class must share that fragment's package.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.root;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

public final class RootNavigatorInjector {

  public static void injectNavigator(
      com.selnobex.eagle_eye.app.presentation.welcome.page.root.WelcomeRootFragment target,
      NavigatorRegistry injectable) {
    target.navigator = injectable;
  }
}

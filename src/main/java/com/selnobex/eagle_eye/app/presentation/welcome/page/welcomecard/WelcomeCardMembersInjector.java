/*
 * Sets WelcomeCardFragment's router field. injectMembers pulls a value from the Provider on each
 * call, and injectRouter assigns a given instance directly.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.welcomecard;

import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeCardMembersInjector implements MembersInjector<WelcomeCardFragment> {
  @Override
  public void injectMembers(WelcomeCardFragment instance) {
    instance.router = router.get();
  }

  private Provider<NavigatorRegistry> router;

  public WelcomeCardMembersInjector(
      Provider<NavigatorRegistry> router) {
    this.router = router;
  }

  public static void injectRouter(WelcomeCardFragment instance, NavigatorRegistry router) {
    instance.router = router;
  }
}

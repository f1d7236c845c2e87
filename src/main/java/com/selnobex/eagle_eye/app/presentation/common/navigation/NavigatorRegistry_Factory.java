package com.selnobex.eagle_eye.app.presentation.common.navigation;

/**
 * Builds a NavigatorRegistry; the component keeps one, so every screen registers in the same
 * registry.
 */
public final class NavigatorRegistry_Factory implements dagger.internal.Factory<NavigatorRegistry> {
  private static final NavigatorRegistry_Factory INSTANCE = new NavigatorRegistry_Factory();

  @Override
  public NavigatorRegistry get() {
    return new NavigatorRegistry();
  }

  public static NavigatorRegistry_Factory create() {
    return INSTANCE;
  }
}

/*
 * Dagger factory for AppEnabledChecker: every get or createInstance call asks the provider for a
 * Context and builds a new checker around that context's PackageManager; create only stores the
 * provider and resolves nothing.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppEnabledCheckerFactory implements Factory<AppEnabledChecker> {
  private final Provider<Context> contextProvider;

  public AppEnabledCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public AppEnabledChecker get() {
    return createInstance(contextProvider);
  }

  public static AppEnabledChecker createInstance(Provider<Context> contextProvider) {
    return new AppEnabledChecker(contextProvider.get());
  }

  public static AppEnabledCheckerFactory create(Provider<Context> contextProvider) {
    return new AppEnabledCheckerFactory(contextProvider);
  }
}

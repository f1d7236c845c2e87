/*
 * Dagger factory for ConnectivityChecker: get and createInstance take a Context from the provider
 * and build a new checker each time, so each instance looks up its own ConnectivityManager; create
 * only wraps the provider without resolving it.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectivityCheckerFactory implements Factory<ConnectivityChecker> {
  private final Provider<Context> contextProvider;

  public ConnectivityCheckerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public ConnectivityChecker get() {
    return createInstance(contextProvider);
  }

  public static ConnectivityChecker createInstance(Provider<Context> contextProvider) {
    return new ConnectivityChecker(contextProvider.get());
  }

  public static ConnectivityCheckerFactory create(Provider<Context> contextProvider) {
    return new ConnectivityCheckerFactory(contextProvider);
  }
}

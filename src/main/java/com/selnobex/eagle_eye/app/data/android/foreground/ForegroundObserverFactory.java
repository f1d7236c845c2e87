/*
 * Dagger factory for ForegroundObserver: get and createInstance pull a Context from the provider
 * and construct a new observer on every call, and each new observer registers its own lifecycle
 * callbacks on the Application; create only wraps the provider.
 */
package com.selnobex.eagle_eye.app.data.android.foreground;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForegroundObserverFactory implements Factory<ForegroundObserver> {
  private final Provider<Context> contextProvider;

  public ForegroundObserverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public ForegroundObserver get() {
    return createInstance(contextProvider);
  }

  public static ForegroundObserver createInstance(Provider<Context> contextProvider) {
    return new ForegroundObserver(contextProvider.get());
  }

  public static ForegroundObserverFactory create(Provider<Context> contextProvider) {
    return new ForegroundObserverFactory(contextProvider);
  }
}

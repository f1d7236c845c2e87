/*
 * Dagger factory for KeepScreenOnManager: every get or createInstance call takes a Context from
 * the provider and builds a new manager, which registers its own lifecycle callback on the
 * Application; create only wraps the provider.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KeepScreenOnManagerFactory implements Factory<KeepScreenOnManager> {
  private final Provider<Context> contextProvider;

  public KeepScreenOnManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public KeepScreenOnManager get() {
    return createInstance(contextProvider);
  }

  public static KeepScreenOnManager createInstance(Provider<Context> contextProvider) {
    return new KeepScreenOnManager(contextProvider.get());
  }

  public static KeepScreenOnManagerFactory create(Provider<Context> contextProvider) {
    return new KeepScreenOnManagerFactory(contextProvider);
  }
}

/*
 * Dagger factory for LocalLocationManager: every get or createInstance call takes a Context and
 * builds a new manager, and each construction runs a fresh permission check and location request;
 * create only wraps the provider.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocalLocationManagerFactory implements Factory<LocalLocationManager> {
  private final Provider<Context> contextProvider;

  public LocalLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public LocalLocationManager get() {
    return createInstance(contextProvider);
  }

  public static LocalLocationManager createInstance(Provider<Context> contextProvider) {
    return new LocalLocationManager(contextProvider.get());
  }

  public static LocalLocationManagerFactory create(Provider<Context> contextProvider) {
    return new LocalLocationManagerFactory(contextProvider);
  }
}

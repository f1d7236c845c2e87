/*
 * Dagger factory for ResourceProvider: get and createInstance take a Context from the provider and
 * build a new provider each time, so a locale set with setLocale on one instance does not carry
 * over to the next; create only wraps the provider.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceProviderFactory implements Factory<ResourceProvider> {
  private final Provider<Context> contextProvider;

  public ResourceProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public ResourceProvider get() {
    return createInstance(contextProvider);
  }

  public static ResourceProvider createInstance(Provider<Context> contextProvider) {
    return new ResourceProvider(contextProvider.get());
  }

  public static ResourceProviderFactory create(Provider<Context> contextProvider) {
    return new ResourceProviderFactory(contextProvider);
  }
}

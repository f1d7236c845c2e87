/*
 * Dagger factory that produces SystemStorage from a Context and a DeviceInfoHelper. Every get or
 * createInstance call resolves both providers and constructs a new SystemStorage, while create
 * only stores the two providers and resolves nothing.
 */
package com.selnobex.eagle_eye.app.data.android.system;

import android.content.Context;

import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A factory of {@link SystemStorage} object.
 */

public final class SystemHelperFactory implements Factory<SystemStorage> {
  private final Provider<Context> contextProvider;
  private final Provider<DeviceInfoHelper> helperProvider;

  public SystemHelperFactory(Provider<Context> contextProvider,
      Provider<DeviceInfoHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
  }

  @Override public SystemStorage get() {
    return createInstance(contextProvider, helperProvider);
  }

  public static SystemStorage createInstance(Provider<Context> contextProvider,
      Provider<DeviceInfoHelper> helperProvider) {
    // Java evaluates arguments left to right, so on each call the Context is fetched before the
    // DeviceInfoHelper.
    return new SystemStorage(contextProvider.get(), helperProvider.get());
  }

  public static SystemHelperFactory create(Provider<Context> contextProvider,
      Provider<DeviceInfoHelper> helperProvider) {
    return new SystemHelperFactory(contextProvider, helperProvider);
  }
}

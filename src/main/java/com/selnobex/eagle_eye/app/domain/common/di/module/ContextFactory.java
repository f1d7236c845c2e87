/*
 * Dagger factory that supplies a Context by asking an ApplicationModule for it. get(),
 * provideContext and proxyProvideContext all end in the same module call, and a null result is
 * rejected.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    return proxyProvideContext(instance);
  }

  public static ContextFactory create(ApplicationModule module) {
    return new ContextFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideContext()}. */
  public static Context proxyProvideContext(ApplicationModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

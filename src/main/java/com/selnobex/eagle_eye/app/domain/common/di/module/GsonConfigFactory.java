/*
 * Supplies the GsonModule.DateTimeTypeAdapter by calling GsonModule.createDateTimeAdapter;
 * GsonFactory takes this type through a Provider. A null adapter throws NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonConfigFactory implements Factory<GsonModule.DateTimeTypeAdapter> {
  private final GsonModule module;

  public GsonConfigFactory(GsonModule module) {
    this.module = module;
  }

  @Override public GsonModule.DateTimeTypeAdapter get() {
    // Each call asks the module again, so whether the adapter is new each time depends on
    // GsonModule, not on this class.
    return provideGsonConfig(module);
  }

  public static GsonModule.DateTimeTypeAdapter provideGsonConfig(GsonModule instance) {
    return proxyCreateDateTimeAdapter(instance);
  }

  public static GsonConfigFactory create(GsonModule module) {
    return new GsonConfigFactory(module);
  }

  /** Proxies {@link GsonModule#createDateTimeAdapter()}. */
  public static GsonModule.DateTimeTypeAdapter proxyCreateDateTimeAdapter(GsonModule instance) {
    return Preconditions.checkNotNull(instance.createDateTimeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

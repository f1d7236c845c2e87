package com.selnobex.eagle_eye.app.domain.common.helper;

/**
 * Each get call builds a new RxHelper, so every consumer keeps its own subscriptions.
 */
public final class RxHelper_Factory implements dagger.internal.Factory<RxHelper> {
  private static final RxHelper_Factory INSTANCE = new RxHelper_Factory();

  @Override
  public RxHelper get() {
    return new RxHelper();
  }

  public static RxHelper_Factory create() {
    return INSTANCE;
  }
}

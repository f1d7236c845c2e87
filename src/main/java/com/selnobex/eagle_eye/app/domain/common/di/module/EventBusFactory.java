/*
 * Supplies the EventBus for injection by delegating to EventBusModule.provideEventBus. get() and
 * the static provideEventBus route reach the same module call, and a null result throws
 * NullPointerException.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<EventBus> {
  private final EventBusModule module;

  public EventBusFactory(EventBusModule module) {
    this.module = module;
  }

  /**
   * Each call runs the module method again, which builds a new EventBus rather than returning a
   * shared one.
   */
  @Override public EventBus get() {
    return provideEventBus(module);
  }

  public static EventBus provideEventBus(EventBusModule instance) {
    return proxyProvideEventBus(instance);
  }

  public static EventBusFactory create(EventBusModule module) {
    return new EventBusFactory(module);
  }

  /** Proxies {@link EventBusModule#provideEventBus()}. */
  public static EventBus proxyProvideEventBus(EventBusModule instance) {
    return Preconditions.checkNotNull(instance.provideEventBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

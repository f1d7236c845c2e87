/*
 * Builds HBDisconnectInteractor instances as a dagger.internal.Factory. get resolves the context,
 * foreground observer and device state providers and calls the constructor, which subscribes to
 * connection state at once, so each get starts another independent watcher.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class HBDisconnectInteractorFactory implements dagger.internal.Factory<HBDisconnectInteractor> {
  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Despite its name, this provider supplies the ForegroundObserver used for app visibility, not
   * connection state.
   */
  private final javax.inject.Provider<ForegroundObserver> connectionStateProvider;

  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  public HBDisconnectInteractorFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ForegroundObserver> connectionStateProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider) {
    this.contextProvider = contextProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  @Override
  public HBDisconnectInteractor get() {
    return newInstance(contextProvider, connectionStateProvider, deviceStateProvider);
  }

  /**
   * Resolves each provider once and passes the values in constructor order: context, visibility
   * observer, device state.
   */
  public static HBDisconnectInteractor newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ForegroundObserver> connectionStateProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider) {
    return new HBDisconnectInteractor(
        contextProvider.get(), connectionStateProvider.get(), deviceStateProvider.get());
  }

  /**
   * A static entry point that does the same as the public constructor.
   */
  public static HBDisconnectInteractorFactory create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ForegroundObserver> connectionStateProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider) {
    return new HBDisconnectInteractorFactory(
        contextProvider, connectionStateProvider, deviceStateProvider);
  }
}

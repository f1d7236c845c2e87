package com.selnobex.eagle_eye.app.domain.interactor;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Each get() creates a new HBDisconnectInteractor that subscribes at construction, so every call
 * adds another observer.
 */
public final class HBDisconnectInteractorFactory implements b.a.b_2<HBDisconnectInteractor> {
  private final javax.a.a_2<Context> contextProvider;

  /**
   * Supplies the ForegroundObserver that the interactor uses as appVisibility.
   */
  private final javax.a.a_2<ForegroundObserver> connectionStateProvider;

  private final javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider;

  public HBDisconnectInteractorFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ForegroundObserver> connectionStateProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider) {
    this.contextProvider = contextProvider;
    this.connectionStateProvider = connectionStateProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  @Override
  public HBDisconnectInteractor get() {
    return newInstance(contextProvider, connectionStateProvider, deviceStateProvider);
  }

  public static HBDisconnectInteractor newInstance(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ForegroundObserver> connectionStateProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider) {
    return new HBDisconnectInteractor(
        contextProvider.get(), connectionStateProvider.get(), deviceStateProvider.get());
  }

  public static HBDisconnectInteractorFactory create(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<ForegroundObserver> connectionStateProvider,
      javax.a.a_2<HummingBirdDeviceStateModel> deviceStateProvider) {
    return new HBDisconnectInteractorFactory(
        contextProvider, connectionStateProvider, deviceStateProvider);
  }
}

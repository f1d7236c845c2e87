/*
 * Builds NotificationsDelegate objects for Dagger by field injection rather than through a
 * constructor. get() hands the six stored providers to the static provideInstance. That method
 * creates the delegate with its no-argument constructor and then fills each dependency through
 * AppStateMembersInjector. Every get() call yields a new delegate and asks each provider once, so
 * whether dependencies are shared between delegates depends only on how those providers are
 * scoped. create() is a static shorthand for the constructor.
 */
package com.selnobex.eagle_eye.app.presentation.common.mvp.delegate;

import com.selnobex.eagle_eye.app.data.android.foreground.ForegroundObserver;
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class AppStateFactory implements dagger.internal.Factory<NotificationsDelegate> {
  /**
   * Providers are stored unresolved and none is asked for a value until get() runs, so building
   * the factory never creates its dependencies.
   */
  private final javax.inject.Provider<RxHelper> helperProvider;

  private final javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider;

  private final javax.inject.Provider<ResourceProvider> systemProvider;

  private final javax.inject.Provider<ForegroundObserver> platformProvider;

  private final javax.inject.Provider<ErrorInteractor> domainProvider;

  private final javax.inject.Provider<AppPreferences> dataProvider;

  public AppStateFactory(
      javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<ResourceProvider> systemProvider,
      javax.inject.Provider<ForegroundObserver> platformProvider,
      javax.inject.Provider<ErrorInteractor> domainProvider,
      javax.inject.Provider<AppPreferences> dataProvider) {
    this.helperProvider = helperProvider;
    this.deviceStateProvider = deviceStateProvider;
    this.systemProvider = systemProvider;
    this.platformProvider = platformProvider;
    this.domainProvider = domainProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public NotificationsDelegate get() {
    return provideInstance(
        helperProvider,
        deviceStateProvider,
        systemProvider,
        platformProvider,
        domainProvider,
        dataProvider);
  }

  /**
   * Static so callers holding their own providers can build a delegate without a factory object.
   * If any provider throws, the partly injected instance is dropped and the exception propagates.
   */
  public static NotificationsDelegate provideInstance(
      javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<ResourceProvider> systemProvider,
      javax.inject.Provider<ForegroundObserver> platformProvider,
      javax.inject.Provider<ErrorInteractor> domainProvider,
      javax.inject.Provider<AppPreferences> dataProvider) {
    // The fields stay unset from here until the six injector calls below. Each of those calls only
    // assigns one field, so none depends on another.
    NotificationsDelegate instance = new NotificationsDelegate();
    AppStateMembersInjector.injectHelper(instance, helperProvider.get());
    AppStateMembersInjector.injectDeviceState(instance, deviceStateProvider.get());
    AppStateMembersInjector.injectSystem(instance, systemProvider.get());
    AppStateMembersInjector.injectPlatform(instance, platformProvider.get());
    AppStateMembersInjector.injectDomain(instance, domainProvider.get());
    AppStateMembersInjector.injectData(instance, dataProvider.get());
    return instance;
  }

  /**
   * Gives the same result as calling the constructor directly.
   */
  public static AppStateFactory create(
      javax.inject.Provider<RxHelper> helperProvider,
      javax.inject.Provider<HummingBirdDeviceStateModel> deviceStateProvider,
      javax.inject.Provider<ResourceProvider> systemProvider,
      javax.inject.Provider<ForegroundObserver> platformProvider,
      javax.inject.Provider<ErrorInteractor> domainProvider,
      javax.inject.Provider<AppPreferences> dataProvider) {
    return new AppStateFactory(
        helperProvider,
        deviceStateProvider,
        systemProvider,
        platformProvider,
        domainProvider,
        dataProvider);
  }
}

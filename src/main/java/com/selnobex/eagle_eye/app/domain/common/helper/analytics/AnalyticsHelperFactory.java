/*
 * Dagger factory that builds AnalyticsHelper instances from four providers. It resolves each
 * provider only when get is called, not when the factory is created. Each call builds a new
 * helper, and each new helper starts telemetry and subscribes to device state again.
 */
package com.selnobex.eagle_eye.app.domain.common.helper.analytics;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings("all")
public final class AnalyticsHelperFactory implements Factory<AnalyticsHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<HummingBirdDeviceStateModel> modelProvider;

  private final Provider<AppPreferences> settingsProvider;

  private final Provider<DeviceInfoHelper> helperProvider;

  public AnalyticsHelperFactory(
      Provider<Context> contextProvider,
      Provider<HummingBirdDeviceStateModel> modelProvider,
      Provider<AppPreferences> settingsProvider,
      Provider<DeviceInfoHelper> helperProvider) {
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
    this.settingsProvider = settingsProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public AnalyticsHelper get() {
    // get delegates to provideInstance, which resolves the providers fresh on every call. No
    // instance is cached here.
    return provideInstance();
  }

  public AnalyticsHelper provideInstance() {
    return newInstance(contextProvider, modelProvider, settingsProvider, helperProvider);
  }

  public static AnalyticsHelper newInstance(Provider<Context> contextProvider, Provider<HummingBirdDeviceStateModel> modelProvider, Provider<AppPreferences> settingsProvider, Provider<DeviceInfoHelper> helperProvider) {
    // The providers are resolved in constructor order (context, device state, preferences, device
    // info helper). Any of them may build its own dependency at this point.
    return new AnalyticsHelper(contextProvider.get(), modelProvider.get(), settingsProvider.get(), helperProvider.get());
  }

  /**
   * The static create method only stores the providers. No AnalyticsHelper is built until get is
   * called.
   */
  public static AnalyticsHelperFactory create(Provider<Context> contextProvider, Provider<HummingBirdDeviceStateModel> modelProvider, Provider<AppPreferences> settingsProvider, Provider<DeviceInfoHelper> helperProvider) {
    return new AnalyticsHelperFactory(contextProvider, modelProvider, settingsProvider, helperProvider);
  }
}

/*
 * Supplies TCPConnectionModel instances from a Provider of AppPreferences. Each get pulls
 * preferences and builds a new model that restores the saved domain again. Callers that need one
 * shared domain state must keep and share a single instance.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

public final class TCPConnectionModel_Factory implements Factory<TCPConnectionModel> {
  private final Provider<AppPreferences> preferencesManagerProvider;

  public TCPConnectionModel_Factory(Provider<AppPreferences> preferencesManagerProvider) {
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public TCPConnectionModel get() {
    return provideInstance(preferencesManagerProvider);
  }

  public static TCPConnectionModel provideInstance(
      Provider<AppPreferences> preferencesManagerProvider) {
    return new TCPConnectionModel(preferencesManagerProvider.get());
  }

  public static TCPConnectionModel_Factory create(
      Provider<AppPreferences> preferencesManagerProvider) {
    return new TCPConnectionModel_Factory(preferencesManagerProvider);
  }

  /**
   * Public route to the package-private constructor when preferences are already in hand.
   */
  public static TCPConnectionModel newTCPConnectionModel(AppPreferences preferencesManager) {
    return new TCPConnectionModel(preferencesManager);
  }
}

/*
 * Dagger factory that builds a FileExplorerModel from two providers. A factory instance stores the
 * providers and, on each get, asks both for a value and passes the results to the model
 * constructor. The static methods do the same construction from outside, either with
 * caller-supplied providers or with ready-made values.
 */
package com.selnobex.eagle_eye.app.domain.model.state;

import dagger.internal.Factory;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;

import javax.inject.Provider;

public final class FileExplorerModel_Factory implements Factory<FileExplorerModel> {
  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  private final Provider<AppPreferences> preferencesManagerProvider;

  public FileExplorerModel_Factory(
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.preferencesManagerProvider = preferencesManagerProvider;
  }

  @Override
  public FileExplorerModel get() {
    return provideInstance(deviceStateModelProvider, preferencesManagerProvider);
  }

  public static FileExplorerModel provideInstance(
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    // Providers are resolved in argument order, device state first, on every call. Each call
    // therefore yields a new model even when the providers return shared values.
    return new FileExplorerModel(deviceStateModelProvider.get(), preferencesManagerProvider.get());
  }

  public static FileExplorerModel_Factory create(
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> preferencesManagerProvider) {
    return new FileExplorerModel_Factory(deviceStateModelProvider, preferencesManagerProvider);
  }

  /**
   * Skips providers entirely: the caller supplies dependencies that are already built, and the
   * constructor is called directly.
   */
  public static FileExplorerModel newFileExplorerModel(
      HummingBirdDeviceStateModel deviceStateModel, AppPreferences preferencesManager) {
    return new FileExplorerModel(deviceStateModel, preferencesManager);
  }
}

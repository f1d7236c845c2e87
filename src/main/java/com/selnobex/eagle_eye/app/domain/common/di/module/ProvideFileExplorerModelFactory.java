/*
 * Supplies a FileExplorerModel to Dagger. It resolves a HummingBirdDeviceStateModel and
 * AppPreferences from their providers and hands both to ProviderModule.provideFileExplorerModel.
 * The factory keeps no instance, so every get() goes through the module again, and a null result
 * is turned into an exception before it reaches the caller.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFileExplorerModelFactory implements Factory<FileExplorerModel> {
  private final ProviderModule module;

  private final Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider;

  private final Provider<AppPreferences> dataProvider;

  public ProvideFileExplorerModelFactory(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider,
      Provider<AppPreferences> dataProvider) {
    this.module = module;
    this.hummingBirdStateProvider = hummingBirdStateProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public FileExplorerModel get() {
    return provideInstance(module, hummingBirdStateProvider, dataProvider);
  }

  /**
   * Static path shared with get(). It resolves the device-state provider first and then the
   * preferences, left to right, and only then calls the module. If either get() throws, the module
   * is never reached.
   */
  public static FileExplorerModel provideInstance(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider,
      Provider<AppPreferences> dataProvider) {
    return provideFileExplorerModel(module, hummingBirdStateProvider.get(), dataProvider.get());
  }

  public static ProvideFileExplorerModelFactory create(
      ProviderModule module,
      Provider<HummingBirdDeviceStateModel> hummingBirdStateProvider,
      Provider<AppPreferences> dataProvider) {
    return new ProvideFileExplorerModelFactory(module, hummingBirdStateProvider, dataProvider);
  }

  public static FileExplorerModel provideFileExplorerModel(
      ProviderModule instance, HummingBirdDeviceStateModel model, AppPreferences data) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null, so callers never receive null from this factory.
    return Preconditions.checkNotNull(
        instance.provideFileExplorerModel(model, data),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

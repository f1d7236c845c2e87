/*
 * Creates the FileExplorerModel from a HummingBirdDeviceStateModel and an AppPreferences, both
 * obtained from providers when get runs and passed to
 * ModelProvidersModule.createFileExplorerModel. get delegates to provideInstance, which resolves
 * both providers and calls proxyCreateFileExplorerModel. That last step rejects a null model.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileExplorerModelFactory implements Factory<FileExplorerModel> {
  private final ModelProvidersModule module;

  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  /**
   * Although named as a repository, this provider yields the AppPreferences, which is the second
   * argument to createFileExplorerModel.
   */
  private final Provider<AppPreferences> repositoryProvider;

  public FileExplorerModelFactory(ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> repositoryProvider) {
    this.module = module;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every get does a fresh provider lookup and a fresh module call; any sharing of the model comes
   * from outside this class.
   */
  @Override 
  public FileExplorerModel get() {  
    return provideInstance(module, deviceStateModelProvider, repositoryProvider);
  }

  public static FileExplorerModel provideInstance(ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> repositoryProvider) {  
    return proxyCreateFileExplorerModel(module,
    	deviceStateModelProvider.get(), 
    	repositoryProvider.get());
  }

  public static FileExplorerModelFactory create(ModelProvidersModule module,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<AppPreferences> repositoryProvider) {  
    return new FileExplorerModelFactory(module, deviceStateModelProvider, repositoryProvider);
  }

  public static FileExplorerModel proxyCreateFileExplorerModel(ModelProvidersModule instance,
      HummingBirdDeviceStateModel deviceStateModel,
      AppPreferences appPreferences) {  
    // A null model from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(
    instance.createFileExplorerModel(deviceStateModel, appPreferences), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a FileExplorerAppearanceInteractor from the explorer model, the operations model, the
 * device state model, a FileStateInteractor and an AppPreferences, passed in that order to
 * ModelProvidersModule.createActionPresenter. Its FileStateInteractor input is the type
 * ExplorerStateFactory produces. Its own output is one of the inputs FileExplorerUseCaseFactory
 * takes, so these three factories form a chain that ends in the FileBrowsingInteractor. Control
 * runs from get to provideInstance to proxyCreateActionPresenter.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OperationsHelperFactory implements Factory<FileExplorerAppearanceInteractor> {
  private final ModelProvidersModule module;

  private final Provider<FileExplorerModel> fileExplorerModelProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  /**
   * Although named as a data source, this provider supplies the FileStateInteractor, the fourth
   * module argument.
   */
  private final Provider<FileStateInteractor> dataSourceProvider;

  /**
   * Although named as a repository, this provider supplies the AppPreferences, the last module
   * argument.
   */
  private final Provider<AppPreferences> repositoryProvider;

  /**
   * Keeps the providers as given without checking them; a null one fails only when get
   * dereferences it.
   */
  public OperationsHelperFactory(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileStateInteractor> dataSourceProvider,
      Provider<AppPreferences> repositoryProvider) {
    this.module = module;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Each call resolves all five providers and runs the module method once, with no caching.
   */
  @Override 
  public FileExplorerAppearanceInteractor get() {  
    return provideInstance(module, fileExplorerModelProvider, fileOperationsModelProvider, deviceStateModelProvider, dataSourceProvider, repositoryProvider);
  }

  public static FileExplorerAppearanceInteractor provideInstance(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileStateInteractor> dataSourceProvider,
      Provider<AppPreferences> repositoryProvider) {  
    // Left-to-right evaluation means the explorer model is requested first and the AppPreferences
    // last. A provider that throws stops the remaining lookups.
    return proxyCreateActionPresenter(module,
    	fileExplorerModelProvider.get(), 
    	fileOperationsModelProvider.get(), 
    	deviceStateModelProvider.get(), 
    	dataSourceProvider.get(), 
    	repositoryProvider.get());
  }

  public static OperationsHelperFactory create(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileStateInteractor> dataSourceProvider,
      Provider<AppPreferences> repositoryProvider) {  
    return new OperationsHelperFactory(module, fileExplorerModelProvider, fileOperationsModelProvider, deviceStateModelProvider, dataSourceProvider, repositoryProvider);
  }

  /**
   * Works with values that are already built, and returns the module's result only after the null
   * check below.
   */
  public static FileExplorerAppearanceInteractor proxyCreateActionPresenter(ModelProvidersModule instance,
      FileExplorerModel fileExplorerModel,
      FileOperationsModel fileOperationsModel,
      HummingBirdDeviceStateModel deviceStateModel,
      FileStateInteractor fileStateInteractor,
      AppPreferences appPreferences) {  
    // A null interactor from createActionPresenter surfaces as a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
    instance.createActionPresenter(fileExplorerModel, fileOperationsModel, deviceStateModel, fileStateInteractor, appPreferences), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

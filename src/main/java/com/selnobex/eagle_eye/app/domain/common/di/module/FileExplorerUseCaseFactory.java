/*
 * Assembles a FileBrowsingInteractor from eight inputs: the explorer and operations models, the
 * device state model, a FileStateInteractor, a FileExplorerAppearanceInteractor, a
 * FilesInteractor, an ErrorInteractor and an RxHelper. The FileStateInteractor is the type
 * ExplorerStateFactory produces, and the FileExplorerAppearanceInteractor is the type
 * OperationsHelperFactory produces. get forwards the stored providers to provideInstance, which
 * resolves each one and passes the values to ModelProvidersModule.createMainPresenter through
 * proxyCreateMainPresenter. ExplorerHelperFactory takes a FileBrowsingInteractor as one of its own
 * inputs.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileExplorerUseCaseFactory implements Factory<FileBrowsingInteractor> {
  private final ModelProvidersModule module;

  private final Provider<FileExplorerModel> fileExplorerModelProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  private final Provider<HummingBirdDeviceStateModel> deviceStateModelProvider;

  /**
   * Although named as a data source, this provider supplies the FileStateInteractor, the fourth
   * argument to createMainPresenter.
   */
  private final Provider<FileStateInteractor> dataSourceProvider;

  /**
   * Supplies the FileExplorerAppearanceInteractor, the fifth argument to createMainPresenter.
   */
  private final Provider<FileExplorerAppearanceInteractor> repositoryProvider;

  /**
   * Supplies the FilesInteractor, the sixth argument to createMainPresenter.
   */
  private final Provider<FilesInteractor> useCaseProvider;

  /**
   * Supplies the ErrorInteractor, the seventh argument to createMainPresenter.
   */
  private final Provider<ErrorInteractor> actionProvider;

  private final Provider<RxHelper> helperProvider;

  /**
   * Stores all nine references as given, with no null checks. A null provider only fails later,
   * when get dereferences it.
   */
  public FileExplorerUseCaseFactory(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileStateInteractor> dataSourceProvider,
      Provider<FileExplorerAppearanceInteractor> repositoryProvider,
      Provider<FilesInteractor> useCaseProvider,
      Provider<ErrorInteractor> actionProvider,
      Provider<RxHelper> helperProvider) {
    this.module = module;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.deviceStateModelProvider = deviceStateModelProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.useCaseProvider = useCaseProvider;
    this.actionProvider = actionProvider;
    this.helperProvider = helperProvider;
  }

  /**
   * Every call resolves all eight providers and calls the module once, so the cost of get includes
   * whatever those providers build in turn.
   */
  @Override 
  public FileBrowsingInteractor get() {  
    return provideInstance(module, fileExplorerModelProvider, fileOperationsModelProvider, deviceStateModelProvider, dataSourceProvider, repositoryProvider, useCaseProvider, actionProvider, helperProvider);
  }

  public static FileBrowsingInteractor provideInstance(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileStateInteractor> dataSourceProvider,
      Provider<FileExplorerAppearanceInteractor> repositoryProvider,
      Provider<FilesInteractor> useCaseProvider,
      Provider<ErrorInteractor> actionProvider,
      Provider<RxHelper> helperProvider) {  
    // Arguments are evaluated left to right, so the providers are queried in the listed order. For
    // example, if the fourth provider throws, the last four are never asked and no interactor is
    // built.
    return proxyCreateMainPresenter(module,
    	fileExplorerModelProvider.get(), 
    	fileOperationsModelProvider.get(), 
    	deviceStateModelProvider.get(), 
    	dataSourceProvider.get(), 
    	repositoryProvider.get(), 
    	useCaseProvider.get(), 
    	actionProvider.get(), 
    	helperProvider.get());
  }

  public static FileExplorerUseCaseFactory create(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider,
      Provider<HummingBirdDeviceStateModel> deviceStateModelProvider,
      Provider<FileStateInteractor> dataSourceProvider,
      Provider<FileExplorerAppearanceInteractor> repositoryProvider,
      Provider<FilesInteractor> useCaseProvider,
      Provider<ErrorInteractor> actionProvider,
      Provider<RxHelper> helperProvider) {  
    return new FileExplorerUseCaseFactory(module, fileExplorerModelProvider, fileOperationsModelProvider, deviceStateModelProvider, dataSourceProvider, repositoryProvider, useCaseProvider, actionProvider, helperProvider);
  }

  /**
   * Takes values that are already resolved, so a caller that holds them can build the interactor
   * without any providers.
   */
  public static FileBrowsingInteractor proxyCreateMainPresenter(ModelProvidersModule instance,
      FileExplorerModel fileExplorerModel,
      FileOperationsModel fileOperationsModel,
      HummingBirdDeviceStateModel deviceStateModel,
      FileStateInteractor fileStateInteractor,
      FileExplorerAppearanceInteractor fileExplorerAppearanceInteractor,
      FilesInteractor filesInteractor,
      ErrorInteractor errorInteractor,
      RxHelper rxHelper) {  
    // A null from createMainPresenter becomes a NullPointerException with this message rather than
    // a null FileBrowsingInteractor.
    return Preconditions.checkNotNull(
    instance.createMainPresenter(fileExplorerModel, fileOperationsModel, deviceStateModel, fileStateInteractor, fileExplorerAppearanceInteractor, filesInteractor, errorInteractor, rxHelper), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

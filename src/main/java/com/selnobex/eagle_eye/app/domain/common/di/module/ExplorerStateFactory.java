/*
 * Produces a FileStateInteractor by fetching a FileExplorerModel and a FileOperationsModel from
 * their providers and passing them to ModelProvidersModule.createSelectionState. An instance call
 * runs from get to provideInstance to proxyCreateSelectionState. create builds the factory from
 * the module and the two providers and stores them without checking them.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExplorerStateFactory implements Factory<FileStateInteractor> {
  private final ModelProvidersModule module;

  private final Provider<FileExplorerModel> fileExplorerModelProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public ExplorerStateFactory(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  /**
   * Each call asks both providers again and calls the module again; nothing is cached here.
   */
  @Override 
  public FileStateInteractor get() {  
    return provideInstance(module, fileExplorerModelProvider, fileOperationsModelProvider);
  }

  public static FileStateInteractor provideInstance(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {  
    // The explorer model is requested before the operations model, which matches the parameter
    // order of the module method.
    return proxyCreateSelectionState(module,
    	fileExplorerModelProvider.get(), 
    	fileOperationsModelProvider.get());
  }

  public static ExplorerStateFactory create(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {  
    return new ExplorerStateFactory(module, fileExplorerModelProvider, fileOperationsModelProvider);
  }

  public static FileStateInteractor proxyCreateSelectionState(ModelProvidersModule instance,
      FileExplorerModel fileExplorerModel,
      FileOperationsModel fileOperationsModel) {  
    // A null from createSelectionState surfaces as a NullPointerException with this message
    // instead of as a null interactor.
    return Preconditions.checkNotNull(
    instance.createSelectionState(fileExplorerModel, fileOperationsModel), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds a FileChangesInteractor on demand from a FileExplorerModel, a FilesInteractor and a
 * FileBrowsingInteractor, each pulled from its provider and handed to
 * ModelProvidersModule.createNavigationPresenter. Control runs from get to provideInstance to
 * proxyCreateNavigationPresenter. The static methods let a caller skip the factory instance when
 * it already holds the providers or the finished values.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExplorerHelperFactory implements Factory<FileChangesInteractor> {
  private final ModelProvidersModule module;

  private final Provider<FileExplorerModel> fileExplorerModelProvider;

  /**
   * Supplies the FilesInteractor, which is the second argument to the module method.
   */
  private final Provider<FilesInteractor> useCaseProvider;

  /**
   * Supplies the FileBrowsingInteractor, which is the third argument to the module method.
   */
  private final Provider<FileBrowsingInteractor> actionProvider;

  public ExplorerHelperFactory(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FilesInteractor> useCaseProvider,
      Provider<FileBrowsingInteractor> actionProvider) {
    this.module = module;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.useCaseProvider = useCaseProvider;
    this.actionProvider = actionProvider;
  }

  /**
   * Resolves the three providers afresh on each call, so whether callers share one
   * FileChangesInteractor depends on the providers and the module method, not on this class.
   */
  @Override 
  public FileChangesInteractor get() {  
    return provideInstance(module, fileExplorerModelProvider, useCaseProvider, actionProvider);
  }

  public static FileChangesInteractor provideInstance(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FilesInteractor> useCaseProvider,
      Provider<FileBrowsingInteractor> actionProvider) {  
    // Java evaluates arguments left to right, so the providers are asked in the order model,
    // FilesInteractor, FileBrowsingInteractor. If one of them throws, the later ones are never
    // asked.
    return proxyCreateNavigationPresenter(module,
    	fileExplorerModelProvider.get(), 
    	useCaseProvider.get(), 
    	actionProvider.get());
  }

  public static ExplorerHelperFactory create(ModelProvidersModule module,
      Provider<FileExplorerModel> fileExplorerModelProvider,
      Provider<FilesInteractor> useCaseProvider,
      Provider<FileBrowsingInteractor> actionProvider) {  
    return new ExplorerHelperFactory(module, fileExplorerModelProvider, useCaseProvider, actionProvider);
  }

  public static FileChangesInteractor proxyCreateNavigationPresenter(ModelProvidersModule instance,
      FileExplorerModel fileExplorerModel,
      FilesInteractor filesInteractor,
      FileBrowsingInteractor fileBrowsingInteractor) {  
    // A null result from the module becomes a NullPointerException carrying this message, so get
    // never hands back null.
    return Preconditions.checkNotNull(
    instance.createNavigationPresenter(fileExplorerModel, filesInteractor, fileBrowsingInteractor), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

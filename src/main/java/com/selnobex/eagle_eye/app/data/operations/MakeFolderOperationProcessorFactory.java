/*
 * Dagger factory for MakeFolderOperationProcessor, which is built with its no-argument constructor
 * and then wired field by field. Each build pulls one value from each of the ten providers and
 * hands them to FileOperationProcessorMembersInjector, which writes the base-class fields. The
 * subclass declares no fields of its own, so no second injector is involved.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MakeFolderOperationProcessorFactory implements Factory<MakeFolderOperationProcessor> {
  /**
   * Its value becomes localDataSource, which getDataSource returns for LOCAL parents.
   */
  private final Provider<LocalFileManager> localDataSourceProvider;

  /**
   * Its value becomes webdavManager, the fallback data source for parents whose source is neither
   * LOCAL nor VIRTUAL.
   */
  private final Provider<WebDAVFileManager> webDavDataSourceProvider;

  /**
   * Its value becomes databaseDataSource, used when the parent folder's source is VIRTUAL.
   */
  private final Provider<VirtualFileStore> databaseDataSourceProvider;

  private final Provider<FileExplorerModel> explorerModelProvider;

  private final Provider<FileOperationsModel> operationsModelProvider;

  private final Provider<StorageAccessManager> fileRepositoryProvider;

  /**
   * Supplies the FileNameConflictsManager that resolveFolderName asks for the final folder name.
   */
  private final Provider<FileNameConflictsManager> fileEntityRepositoryProvider;

  /**
   * Supplies the listener told about the new folder through notifyFileAdded and
   * notifyFolderCreated.
   */
  private final Provider<FileChangesInteractor> fileActionListenerProvider;

  /**
   * Despite its name, this provider fills the fileStateInteractor field.
   */
  private final Provider<FileStateInteractor> fileItemObserverProvider;

  private final Provider<FileBrowsingInteractor> fileOperationListenerProvider;

  /**
   * Keeps the providers themselves, so values are looked up anew on every build.
   */
  public MakeFolderOperationProcessorFactory(Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webDavDataSourceProvider,
      Provider<VirtualFileStore> databaseDataSourceProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<StorageAccessManager> fileRepositoryProvider,
      Provider<FileNameConflictsManager> fileEntityRepositoryProvider,
      Provider<FileChangesInteractor> fileActionListenerProvider,
      Provider<FileStateInteractor> fileItemObserverProvider,
      Provider<FileBrowsingInteractor> fileOperationListenerProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.webDavDataSourceProvider = webDavDataSourceProvider;
    this.databaseDataSourceProvider = databaseDataSourceProvider;
    this.explorerModelProvider = explorerModelProvider;
    this.operationsModelProvider = operationsModelProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.fileEntityRepositoryProvider = fileEntityRepositoryProvider;
    this.fileActionListenerProvider = fileActionListenerProvider;
    this.fileItemObserverProvider = fileItemObserverProvider;
    this.fileOperationListenerProvider = fileOperationListenerProvider;
  }

  /**
   * Delegates to provide, so each call yields a new processor rather than a cached one.
   */
  @Override
  public MakeFolderOperationProcessor get() {
    return provide();
  }

  public MakeFolderOperationProcessor provide() {
    // Forwards this factory's providers, in constructor order, to the static builder.
    return newInstance(localDataSourceProvider, webDavDataSourceProvider, databaseDataSourceProvider, explorerModelProvider, operationsModelProvider, fileRepositoryProvider, fileEntityRepositoryProvider, fileActionListenerProvider, fileItemObserverProvider, fileOperationListenerProvider);
  }

  public static MakeFolderOperationProcessor newInstance(
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webDavDataSourceProvider,
      Provider<VirtualFileStore> databaseDataSourceProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<StorageAccessManager> fileRepositoryProvider,
      Provider<FileNameConflictsManager> fileEntityRepositoryProvider,
      Provider<FileChangesInteractor> fileActionListenerProvider,
      Provider<FileStateInteractor> fileItemObserverProvider,
      Provider<FileBrowsingInteractor> fileOperationListenerProvider) {
    // Every collaborator field is null at this point; resolveFolderName and executeCreate
    // dereference several of them, so the processor is usable only after all ten assignments
    // below.
    MakeFolderOperationProcessor instance = new MakeFolderOperationProcessor();
    // Providers are queried once each, in this order, during a single build.
    FileOperationProcessorMembersInjector.injectLocalDataSource(instance, localDataSourceProvider.get());
    FileOperationProcessorMembersInjector.injectWebDavDataSource(instance, webDavDataSourceProvider.get());
    FileOperationProcessorMembersInjector.injectDatabaseDataSource(instance, databaseDataSourceProvider.get());
    FileOperationProcessorMembersInjector.injectExplorerModel(instance, explorerModelProvider.get());
    FileOperationProcessorMembersInjector.injectOperationsModel(instance, operationsModelProvider.get());
    FileOperationProcessorMembersInjector.injectFileRepository(instance, fileRepositoryProvider.get());
    FileOperationProcessorMembersInjector.injectFileEntityRepository(instance, fileEntityRepositoryProvider.get());
    FileOperationProcessorMembersInjector.injectFileActionListener(instance, fileActionListenerProvider.get());
    FileOperationProcessorMembersInjector.injectFileItemObserver(instance, fileItemObserverProvider.get());
    // Last assignment; after it the instance is fully wired and returned.
    FileOperationProcessorMembersInjector.injectFileOperationListener(instance, fileOperationListenerProvider.get());
    return instance;
  }

  /**
   * Static alternative to the constructor; it only stores the providers and resolves none.
   */
  public static MakeFolderOperationProcessorFactory create(
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webDavDataSourceProvider,
      Provider<VirtualFileStore> databaseDataSourceProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<StorageAccessManager> fileRepositoryProvider,
      Provider<FileNameConflictsManager> fileEntityRepositoryProvider,
      Provider<FileChangesInteractor> fileActionListenerProvider,
      Provider<FileStateInteractor> fileItemObserverProvider,
      Provider<FileBrowsingInteractor> fileOperationListenerProvider) {
    // Every provider has a distinct type, so passing them in the wrong order fails to compile
    // instead of misassigning a field.
    return new MakeFolderOperationProcessorFactory(localDataSourceProvider, webDavDataSourceProvider, databaseDataSourceProvider, explorerModelProvider, operationsModelProvider, fileRepositoryProvider, fileEntityRepositoryProvider, fileActionListenerProvider, fileItemObserverProvider, fileOperationListenerProvider);
  }
}

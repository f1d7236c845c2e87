/*
 * Dagger factory for DeleteFileOperationProcessor, which has a no-argument constructor and
 * receives all its collaborators through field assignment. Each build creates a new processor,
 * pulls one value from each of the eleven providers and assigns them in turn. Ten go to the
 * FileOperationProcessor base fields through FileOperationProcessorMembersInjector, and the last,
 * the VirtualFileDao, goes to the subclass field through
 * DeleteFileOperationProcessorMembersInjector.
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
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeleteFileOperationProcessorFactory implements Factory<DeleteFileOperationProcessor> {
  /**
   * Provider names do not all match the fields they fill: webDavDataSourceProvider feeds
   * webdavManager and fileItemObserverProvider feeds fileStateInteractor.
   */
  private final Provider<LocalFileManager> localDataSourceProvider;

  /**
   * Its value becomes webdavManager, the data source getDataSource returns for every source type
   * other than LOCAL and VIRTUAL.
   */
  private final Provider<WebDAVFileManager> webDavDataSourceProvider;

  /**
   * Its value becomes databaseDataSource, which getDataSource returns for VIRTUAL sources.
   */
  private final Provider<VirtualFileStore> databaseDataSourceProvider;

  private final Provider<FileExplorerModel> explorerModelProvider;

  private final Provider<FileOperationsModel> operationsModelProvider;

  private final Provider<StorageAccessManager> fileRepositoryProvider;

  private final Provider<FileNameConflictsManager> fileEntityRepositoryProvider;

  /**
   * Supplies fileActionListener, which deleteItems notifies for each item it removes.
   */
  private final Provider<FileChangesInteractor> fileActionListenerProvider;

  private final Provider<FileStateInteractor> fileItemObserverProvider;

  private final Provider<FileBrowsingInteractor> fileOperationListenerProvider;

  /**
   * Supplies the only field declared by DeleteFileOperationProcessor itself.
   */
  private final Provider<VirtualFileDao> virtualFileStoreProvider;

  /**
   * Only stores the providers; nothing is resolved until a processor is built.
   */
  public DeleteFileOperationProcessorFactory(
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webDavDataSourceProvider,
      Provider<VirtualFileStore> databaseDataSourceProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<StorageAccessManager> fileRepositoryProvider,
      Provider<FileNameConflictsManager> fileEntityRepositoryProvider,
      Provider<FileChangesInteractor> fileActionListenerProvider,
      Provider<FileStateInteractor> fileItemObserverProvider,
      Provider<FileBrowsingInteractor> fileOperationListenerProvider,
      Provider<VirtualFileDao> virtualFileStoreProvider) {
    // Providers are kept, not their values, so each build asks them afresh.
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
    this.virtualFileStoreProvider = virtualFileStoreProvider;
  }

  /**
   * Dagger's entry point; it delegates to provide, so both return a freshly built processor each
   * time.
   */
  @Override
  public DeleteFileOperationProcessor get() {
    return provide();
  }

  public DeleteFileOperationProcessor provide() {
    // Passes this factory's providers unchanged to the static builder.
    return newInstance(localDataSourceProvider, webDavDataSourceProvider, databaseDataSourceProvider, explorerModelProvider, operationsModelProvider, fileRepositoryProvider, fileEntityRepositoryProvider, fileActionListenerProvider, fileItemObserverProvider, fileOperationListenerProvider, virtualFileStoreProvider);
  }

  public static DeleteFileOperationProcessor newInstance(
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webDavDataSourceProvider,
      Provider<VirtualFileStore> databaseDataSourceProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<StorageAccessManager> fileRepositoryProvider,
      Provider<FileNameConflictsManager> fileEntityRepositoryProvider,
      Provider<FileChangesInteractor> fileActionListenerProvider,
      Provider<FileStateInteractor> fileItemObserverProvider,
      Provider<FileBrowsingInteractor> fileOperationListenerProvider,
      Provider<VirtualFileDao> virtualFileStoreProvider) {
    // Built through the no-argument constructor, so every field is null until the injections below
    // run; execute and deleteItems read these fields, so the instance must not be used before
    // newInstance returns.
    DeleteFileOperationProcessor instance = new DeleteFileOperationProcessor();
    // Each Provider.get is called once per build, in the order listed, and the base-class fields
    // are filled first.
    FileOperationProcessorMembersInjector.injectLocalDataSource(instance, localDataSourceProvider.get());
    FileOperationProcessorMembersInjector.injectWebDavDataSource(instance, webDavDataSourceProvider.get());
    FileOperationProcessorMembersInjector.injectDatabaseDataSource(instance, databaseDataSourceProvider.get());
    FileOperationProcessorMembersInjector.injectExplorerModel(instance, explorerModelProvider.get());
    FileOperationProcessorMembersInjector.injectOperationsModel(instance, operationsModelProvider.get());
    FileOperationProcessorMembersInjector.injectFileRepository(instance, fileRepositoryProvider.get());
    FileOperationProcessorMembersInjector.injectFileEntityRepository(instance, fileEntityRepositoryProvider.get());
    FileOperationProcessorMembersInjector.injectFileActionListener(instance, fileActionListenerProvider.get());
    FileOperationProcessorMembersInjector.injectFileItemObserver(instance, fileItemObserverProvider.get());
    FileOperationProcessorMembersInjector.injectFileOperationListener(instance, fileOperationListenerProvider.get());
    // Subclass field last; deleteItems calls virtualFileStore for local items.
    DeleteFileOperationProcessorMembersInjector.injectVirtualFileStore(instance, virtualFileStoreProvider.get());
    return instance;
  }

  /**
   * Static creation path; like the constructor, it resolves no provider.
   */
  public static DeleteFileOperationProcessorFactory create(
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webDavDataSourceProvider,
      Provider<VirtualFileStore> databaseDataSourceProvider,
      Provider<FileExplorerModel> explorerModelProvider,
      Provider<FileOperationsModel> operationsModelProvider,
      Provider<StorageAccessManager> fileRepositoryProvider,
      Provider<FileNameConflictsManager> fileEntityRepositoryProvider,
      Provider<FileChangesInteractor> fileActionListenerProvider,
      Provider<FileStateInteractor> fileItemObserverProvider,
      Provider<FileBrowsingInteractor> fileOperationListenerProvider,
      Provider<VirtualFileDao> virtualFileStoreProvider) {
    // Argument order must match the constructor's parameter list; since every provider type
    // differs, a mismatch fails to compile.
    return new DeleteFileOperationProcessorFactory(localDataSourceProvider, webDavDataSourceProvider, databaseDataSourceProvider, explorerModelProvider, operationsModelProvider, fileRepositoryProvider, fileEntityRepositoryProvider, fileActionListenerProvider, fileItemObserverProvider, fileOperationListenerProvider, virtualFileStoreProvider);
  }
}

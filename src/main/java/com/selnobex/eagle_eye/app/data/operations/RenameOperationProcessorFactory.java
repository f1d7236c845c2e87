/*
 * Dagger factory that builds RenameOperationProcessor instances. It holds one
 * javax.inject.Provider per dependency. On each request it creates a new processor and fills the
 * processor's inherited members through FileOperationProcessorMembersInjector. The constructor
 * only stores the providers; their get() is called each time a processor is built, so each
 * processor receives whatever instances the providers return at that moment.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;

/**
 * get, createProcessor and injectProcessor all lead to the same construction path. newFactory is a
 * static alternative to the constructor.
 */
public final class RenameOperationProcessorFactory implements dagger.internal.Factory<RenameOperationProcessor> {
  /**
   * Each provider field is final and is set once by the constructor. Its value is used only when a
   * processor is built.
   */
  private final javax.inject.Provider<LocalFileManager> deviceProvider;

  private final javax.inject.Provider<WebDAVFileManager> webDavProvider;

  private final javax.inject.Provider<VirtualFileStore> databaseProvider;

  private final javax.inject.Provider<FileExplorerModel> fileExplorerModelProvider;

  private final javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider;

  private final javax.inject.Provider<StorageAccessManager> storageRepositoryProvider;

  /**
   * Its instance goes to injectFileEntityRepository, which is the dependency the rename's conflict
   * resolution reads from.
   */
  private final javax.inject.Provider<FileNameConflictsManager> fileNameRepositoryProvider;

  /**
   * Its instance goes to injectFileActionListener. The field names here do not match the injected
   * member names, so check the mapping in injectProcessor before renaming either side.
   */
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor> renameUseCaseProvider;

  /**
   * Its instance goes to injectFileItemObserver.
   */
  private final javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> rotateUseCaseProvider;

  /**
   * Its instance goes to injectFileOperationListener.
   */
  private final javax.inject.Provider<FileBrowsingInteractor> deleteUseCaseProvider;

  /**
   * Dagger entry point. Every call builds a separate processor, so callers never share an instance
   * through this method.
   */
  @Override
  public RenameOperationProcessor get() {
    return createProcessor();
  }

  /**
   * Only stores the providers. Nothing is resolved here, so constructing the factory creates no
   * dependency.
   */
  public RenameOperationProcessorFactory(
      javax.inject.Provider<LocalFileManager> deviceProvider,
      javax.inject.Provider<WebDAVFileManager> webDavProvider,
      javax.inject.Provider<VirtualFileStore> databaseProvider,
      javax.inject.Provider<FileExplorerModel> fileExplorerModelProvider,
      javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider,
      javax.inject.Provider<StorageAccessManager> storageRepositoryProvider,
      javax.inject.Provider<FileNameConflictsManager> fileNameRepositoryProvider,
      javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor> renameUseCaseProvider,
      javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> rotateUseCaseProvider,
      javax.inject.Provider<FileBrowsingInteractor> deleteUseCaseProvider) {
    this.deviceProvider = deviceProvider;
    this.webDavProvider = webDavProvider;
    this.databaseProvider = databaseProvider;
    this.fileExplorerModelProvider = fileExplorerModelProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
    this.storageRepositoryProvider = storageRepositoryProvider;
    this.fileNameRepositoryProvider = fileNameRepositoryProvider;
    this.renameUseCaseProvider = renameUseCaseProvider;
    this.rotateUseCaseProvider = rotateUseCaseProvider;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
  }

  /**
   * Instance-level shortcut that passes the stored providers, in declaration order, to the static
   * injectProcessor.
   */
  public RenameOperationProcessor createProcessor() {
    return injectProcessor(deviceProvider, webDavProvider, databaseProvider, fileExplorerModelProvider, fileOperationsModelProvider, storageRepositoryProvider, fileNameRepositoryProvider, renameUseCaseProvider, rotateUseCaseProvider, deleteUseCaseProvider);
  }

  /**
   * Static, so construction can also be done with providers not held by a factory. Each provider's
   * get() is called exactly once per processor, in the order listed, and the results are not
   * cached between calls.
   */
  public static RenameOperationProcessor injectProcessor(
      javax.inject.Provider<LocalFileManager> deviceProvider,
      javax.inject.Provider<WebDAVFileManager> webDavProvider,
      javax.inject.Provider<VirtualFileStore> databaseProvider,
      javax.inject.Provider<FileExplorerModel> fileExplorerModelProvider,
      javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider,
      javax.inject.Provider<StorageAccessManager> storageRepositoryProvider,
      javax.inject.Provider<FileNameConflictsManager> fileNameRepositoryProvider,
      javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor> renameUseCaseProvider,
      javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> rotateUseCaseProvider,
      javax.inject.Provider<FileBrowsingInteractor> deleteUseCaseProvider) {
    // Uses the processor's no-argument constructor and sets every dependency afterwards. The
    // instance is not fully set up until the last inject call below has run.
    RenameOperationProcessor instance = new RenameOperationProcessor();
    // The three data sources are injected first: the local device manager, the WebDAV manager and
    // the virtual file store.
    FileOperationProcessorMembersInjector.injectLocalDataSource(instance, deviceProvider.get());
    FileOperationProcessorMembersInjector.injectWebDavDataSource(instance, webDavProvider.get());
    FileOperationProcessorMembersInjector.injectDatabaseDataSource(instance, databaseProvider.get());
    FileOperationProcessorMembersInjector.injectExplorerModel(instance, fileExplorerModelProvider.get());
    FileOperationProcessorMembersInjector.injectOperationsModel(instance, fileOperationsModelProvider.get());
    // The storage provider fills the file repository, and the file name conflicts provider fills
    // the file entity repository.
    FileOperationProcessorMembersInjector.injectFileRepository(instance, storageRepositoryProvider.get());
    FileOperationProcessorMembersInjector.injectFileEntityRepository(instance, fileNameRepositoryProvider.get());
    // The three interactor providers map, in order, to the action listener, the item observer and
    // the operation listener.
    FileOperationProcessorMembersInjector.injectFileActionListener(instance, renameUseCaseProvider.get());
    FileOperationProcessorMembersInjector.injectFileItemObserver(instance, rotateUseCaseProvider.get());
    FileOperationProcessorMembersInjector.injectFileOperationListener(instance, deleteUseCaseProvider.get());
    return instance;
  }

  /**
   * Static helper that returns a factory identical to one built with the constructor.
   */
  public static RenameOperationProcessorFactory newFactory(
      javax.inject.Provider<LocalFileManager> deviceProvider,
      javax.inject.Provider<WebDAVFileManager> webDavProvider,
      javax.inject.Provider<VirtualFileStore> databaseProvider,
      javax.inject.Provider<FileExplorerModel> fileExplorerModelProvider,
      javax.inject.Provider<FileOperationsModel> fileOperationsModelProvider,
      javax.inject.Provider<StorageAccessManager> storageRepositoryProvider,
      javax.inject.Provider<FileNameConflictsManager> fileNameRepositoryProvider,
      javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor> renameUseCaseProvider,
      javax.inject.Provider<com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor> rotateUseCaseProvider,
      javax.inject.Provider<FileBrowsingInteractor> deleteUseCaseProvider) {
    return new RenameOperationProcessorFactory(deviceProvider, webDavProvider, databaseProvider, fileExplorerModelProvider, fileOperationsModelProvider, storageRepositoryProvider, fileNameRepositoryProvider, renameUseCaseProvider, rotateUseCaseProvider, deleteUseCaseProvider);
  }
}

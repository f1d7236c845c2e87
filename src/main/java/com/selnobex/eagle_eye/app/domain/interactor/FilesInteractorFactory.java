/*
 * Builds FilesInteractor instances as a dagger.internal.Factory. It keeps one provider per
 * dependency, and each get creates a new instance and fills its six fields through
 * FilesInteractorMembersInjector. Every call asks each provider again, so whether instances share
 * dependencies depends on how those providers are scoped.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;

public final class FilesInteractorFactory implements dagger.internal.Factory<FilesInteractor> {
  /**
   * Providers are stored as given and not called until get or newInstance runs.
   */
  private final javax.inject.Provider<LocalFileManager> localFilesProvider;

  private final javax.inject.Provider<WebDAVFileManager> webdavFilesProvider;

  private final javax.inject.Provider<VirtualFileStore> databaseFilesProvider;

  private final javax.inject.Provider<StorageAccessManager> fileRepositoryProvider;

  /**
   * This provider feeds the fileLoader field through injectLoader, even though its name says
   * loader.
   */
  private final javax.inject.Provider<VirtualLoaderInteractor> loaderProvider;

  private final javax.inject.Provider<FileNameConflictsManager> fileHelperProvider;

  public FilesInteractorFactory(
      javax.inject.Provider<LocalFileManager> localFilesProvider,
      javax.inject.Provider<WebDAVFileManager> webdavFilesProvider,
      javax.inject.Provider<VirtualFileStore> databaseFilesProvider,
      javax.inject.Provider<StorageAccessManager> fileRepositoryProvider,
      javax.inject.Provider<VirtualLoaderInteractor> loaderProvider,
      javax.inject.Provider<FileNameConflictsManager> fileHelperProvider) {
    this.localFilesProvider = localFilesProvider;
    this.webdavFilesProvider = webdavFilesProvider;
    this.databaseFilesProvider = databaseFilesProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.loaderProvider = loaderProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

  /**
   * Passes the stored providers to newInstance, so each call returns a fresh FilesInteractor.
   */
  @Override
  public FilesInteractor get() {
    return newInstance(
        localFilesProvider,
        webdavFilesProvider,
        databaseFilesProvider,
        fileRepositoryProvider,
        loaderProvider,
        fileHelperProvider);
  }

  /**
   * Calls the no-argument constructor, then injects each field. Order does not matter to
   * FilesInteractor, since neither its constructor nor the injectors read any field, but all six
   * must be set before its methods are used.
   */
  public static FilesInteractor newInstance(
      javax.inject.Provider<LocalFileManager> localFilesProvider,
      javax.inject.Provider<WebDAVFileManager> webdavFilesProvider,
      javax.inject.Provider<VirtualFileStore> databaseFilesProvider,
      javax.inject.Provider<StorageAccessManager> fileRepositoryProvider,
      javax.inject.Provider<VirtualLoaderInteractor> loaderProvider,
      javax.inject.Provider<FileNameConflictsManager> fileHelperProvider) {
    FilesInteractor instance = new FilesInteractor();
    // Each get() here resolves its provider once for this instance.
    FilesInteractorMembersInjector.injectLocalFiles(instance, localFilesProvider.get());
    FilesInteractorMembersInjector.injectWebdavFiles(instance, webdavFilesProvider.get());
    FilesInteractorMembersInjector.injectDatabaseFiles(instance, databaseFilesProvider.get());
    FilesInteractorMembersInjector.injectFileRepository(instance, fileRepositoryProvider.get());
    FilesInteractorMembersInjector.injectLoader(instance, loaderProvider.get());
    FilesInteractorMembersInjector.injectFileHelper(instance, fileHelperProvider.get());
    return instance;
  }

  /**
   * A static entry point that does the same as the public constructor.
   */
  public static FilesInteractorFactory create(
      javax.inject.Provider<LocalFileManager> localFilesProvider,
      javax.inject.Provider<WebDAVFileManager> webdavFilesProvider,
      javax.inject.Provider<VirtualFileStore> databaseFilesProvider,
      javax.inject.Provider<StorageAccessManager> fileRepositoryProvider,
      javax.inject.Provider<VirtualLoaderInteractor> loaderProvider,
      javax.inject.Provider<FileNameConflictsManager> fileHelperProvider) {
    return new FilesInteractorFactory(
        localFilesProvider,
        webdavFilesProvider,
        databaseFilesProvider,
        fileRepositoryProvider,
        loaderProvider,
        fileHelperProvider);
  }
}

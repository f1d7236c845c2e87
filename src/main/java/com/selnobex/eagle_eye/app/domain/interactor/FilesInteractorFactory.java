package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;

/**
 * Each get() builds a new FilesInteractor and asks every provider again for its dependency.
 */
public final class FilesInteractorFactory implements b.a.b_2<FilesInteractor> {
  private final javax.a.a_2<LocalFileManager> localFilesProvider;

  private final javax.a.a_2<WebDAVFileManager> webdavFilesProvider;

  private final javax.a.a_2<VirtualFileStore> databaseFilesProvider;

  private final javax.a.a_2<StorageAccessManager> fileRepositoryProvider;

  private final javax.a.a_2<VirtualLoaderInteractor> loaderProvider;

  private final javax.a.a_2<FileNameConflictsManager> fileHelperProvider;

  public FilesInteractorFactory(
      javax.a.a_2<LocalFileManager> localFilesProvider,
      javax.a.a_2<WebDAVFileManager> webdavFilesProvider,
      javax.a.a_2<VirtualFileStore> databaseFilesProvider,
      javax.a.a_2<StorageAccessManager> fileRepositoryProvider,
      javax.a.a_2<VirtualLoaderInteractor> loaderProvider,
      javax.a.a_2<FileNameConflictsManager> fileHelperProvider) {
    this.localFilesProvider = localFilesProvider;
    this.webdavFilesProvider = webdavFilesProvider;
    this.databaseFilesProvider = databaseFilesProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.loaderProvider = loaderProvider;
    this.fileHelperProvider = fileHelperProvider;
  }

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
   * The instance is constructed first and then all six fields are injected. All of them must be
   * set before returning, because the listing methods read these fields without checks.
   */
  public static FilesInteractor newInstance(
      javax.a.a_2<LocalFileManager> localFilesProvider,
      javax.a.a_2<WebDAVFileManager> webdavFilesProvider,
      javax.a.a_2<VirtualFileStore> databaseFilesProvider,
      javax.a.a_2<StorageAccessManager> fileRepositoryProvider,
      javax.a.a_2<VirtualLoaderInteractor> loaderProvider,
      javax.a.a_2<FileNameConflictsManager> fileHelperProvider) {
    FilesInteractor instance = new FilesInteractor();
    FilesInteractorMembersInjector.injectLocalFiles(instance, localFilesProvider.get());
    FilesInteractorMembersInjector.injectWebdavFiles(instance, webdavFilesProvider.get());
    FilesInteractorMembersInjector.injectDatabaseFiles(instance, databaseFilesProvider.get());
    FilesInteractorMembersInjector.injectFileRepository(instance, fileRepositoryProvider.get());
    FilesInteractorMembersInjector.injectLoader(instance, loaderProvider.get());
    FilesInteractorMembersInjector.injectFileHelper(instance, fileHelperProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is read until get() or newInstance runs.
   */
  public static FilesInteractorFactory create(
      javax.a.a_2<LocalFileManager> localFilesProvider,
      javax.a.a_2<WebDAVFileManager> webdavFilesProvider,
      javax.a.a_2<VirtualFileStore> databaseFilesProvider,
      javax.a.a_2<StorageAccessManager> fileRepositoryProvider,
      javax.a.a_2<VirtualLoaderInteractor> loaderProvider,
      javax.a.a_2<FileNameConflictsManager> fileHelperProvider) {
    return new FilesInteractorFactory(
        localFilesProvider,
        webdavFilesProvider,
        databaseFilesProvider,
        fileRepositoryProvider,
        loaderProvider,
        fileHelperProvider);
  }
}

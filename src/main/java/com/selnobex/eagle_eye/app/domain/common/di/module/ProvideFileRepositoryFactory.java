/*
 * Yields a FileNameConflictsManager for Dagger, built by ProviderModule.provideDownloadUseCase
 * from a LocalFileManager, a WebDAVFileManager, a VirtualFileStore, a VirtualFileDao and a
 * FileOperationsModel. get() passes the stored providers to provideInstance, which resolves them
 * and hands the values to provideFileRepository for the module call and a null check. Nothing is
 * cached, so repeated get() calls each build through the module.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFileRepositoryFactory implements Factory<FileNameConflictsManager> {
  private final ProviderModule module;

  private final Provider<LocalFileManager> localSourceProvider;

  private final Provider<WebDAVFileManager> webDavSourceProvider;

  private final Provider<VirtualFileStore> databaseProvider;

  private final Provider<VirtualFileDao> fileSystemProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  /**
   * Stores the six references unchanged; no provider is called here.
   */
  public ProvideFileRepositoryFactory(
      ProviderModule module,
      Provider<LocalFileManager> localSourceProvider,
      Provider<WebDAVFileManager> webDavSourceProvider,
      Provider<VirtualFileStore> databaseProvider,
      Provider<VirtualFileDao> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.webDavSourceProvider = webDavSourceProvider;
    this.databaseProvider = databaseProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  @Override
  public FileNameConflictsManager get() {
    return provideInstance(
        module,
        localSourceProvider,
        webDavSourceProvider,
        databaseProvider,
        fileSystemProvider,
        fileOperationsModelProvider);
  }

  public static FileNameConflictsManager provideInstance(
      ProviderModule module,
      Provider<LocalFileManager> localSourceProvider,
      Provider<WebDAVFileManager> webDavSourceProvider,
      Provider<VirtualFileStore> databaseProvider,
      Provider<VirtualFileDao> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    // Resolves the five providers left to right, local source first and FileOperationsModel last,
    // and only then calls the module. An exception from any get() ends the call with no manager
    // built.
    return provideFileRepository(
        module,
        localSourceProvider.get(),
        webDavSourceProvider.get(),
        databaseProvider.get(),
        fileSystemProvider.get(),
        fileOperationsModelProvider.get());
  }

  /**
   * Static form of the constructor, with the same argument order and no extra checks.
   */
  public static ProvideFileRepositoryFactory create(
      ProviderModule module,
      Provider<LocalFileManager> localSourceProvider,
      Provider<WebDAVFileManager> webDavSourceProvider,
      Provider<VirtualFileStore> databaseProvider,
      Provider<VirtualFileDao> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    return new ProvideFileRepositoryFactory(
        module,
        localSourceProvider,
        webDavSourceProvider,
        databaseProvider,
        fileSystemProvider,
        fileOperationsModelProvider);
  }

  /**
   * Entry point for already resolved values. It calls provideDownloadUseCase with localSource,
   * webDavSource, database, fileSystem and fileOperations in that order and returns its result as
   * a FileNameConflictsManager.
   */
  public static FileNameConflictsManager provideFileRepository(
      ProviderModule instance,
      LocalFileManager localSource,
      WebDAVFileManager webDavSource,
      VirtualFileStore database,
      VirtualFileDao fileSystem,
      FileOperationsModel fileOperations) {
    // checkNotNull throws NullPointerException with this message if the module returns null, so
    // get() either returns a manager or throws.
    return Preconditions.checkNotNull(
        instance.provideDownloadUseCase(
            localSource, webDavSource, database, fileSystem, fileOperations),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

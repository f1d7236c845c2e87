package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.database.DatabaseHelper;
import com.selnobex.eagle_eye.app.data.local.LocalDataSource;
import com.selnobex.eagle_eye.app.data.webdav.WebDavDataSource;
import com.selnobex.eagle_eye.app.domain.manager.FileRepository;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.storage.filesystem.FileSystemHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies FileRepository through the module's provideDownloadUseCase. Only providers are held, so
 * every get() asks all five of them for a value again.
 */
public final class ProvideFileRepositoryFactory implements Factory<FileRepository> {
  private final ProviderModule module;

  private final Provider<LocalDataSource> localSourceProvider;

  private final Provider<WebDavDataSource> webDavSourceProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<FileSystemHelper> fileSystemProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public ProvideFileRepositoryFactory(
      ProviderModule module,
      Provider<LocalDataSource> localSourceProvider,
      Provider<WebDavDataSource> webDavSourceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<FileSystemHelper> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.localSourceProvider = localSourceProvider;
    this.webDavSourceProvider = webDavSourceProvider;
    this.databaseProvider = databaseProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  @Override
  public FileRepository get() {
    return provideInstance(
        module,
        localSourceProvider,
        webDavSourceProvider,
        databaseProvider,
        fileSystemProvider,
        fileOperationsModelProvider);
  }

  public static FileRepository provideInstance(
      ProviderModule module,
      Provider<LocalDataSource> localSourceProvider,
      Provider<WebDavDataSource> webDavSourceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<FileSystemHelper> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    // Providers are resolved left to right in this fixed order, and if one throws, the ones after
    // it are never asked. All five are passed by position, so this order has to follow the
    // parameter list of provideFileRepository.
    return provideFileRepository(
        module,
        localSourceProvider.get(),
        webDavSourceProvider.get(),
        databaseProvider.get(),
        fileSystemProvider.get(),
        fileOperationsModelProvider.get());
  }

  public static ProvideFileRepositoryFactory create(
      ProviderModule module,
      Provider<LocalDataSource> localSourceProvider,
      Provider<WebDavDataSource> webDavSourceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<FileSystemHelper> fileSystemProvider,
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
   * Static, so callers that already hold plain instances can skip the Provider wrappers and still
   * get the same null check.
   */
  public static FileRepository provideFileRepository(
      ProviderModule instance,
      LocalDataSource localSource,
      WebDavDataSource webDavSource,
      DatabaseHelper database,
      FileSystemHelper fileSystem,
      FileOperationsModel fileOperations) {
    // The value returned by the module's provideDownloadUseCase becomes the FileRepository. A null
    // result throws NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        instance.provideDownloadUseCase(
            localSource, webDavSource, database, fileSystem, fileOperations),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

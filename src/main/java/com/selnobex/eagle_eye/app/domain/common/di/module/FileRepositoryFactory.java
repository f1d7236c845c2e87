/*
 * Supplies a FileNameConflictsManager by combining a LocalFileManager, a WebDAVFileManager, a
 * VirtualFileStore, a VirtualFileDao and the FileOperationsModel, passed in that order to
 * ModelProvidersModule.createFileSyncService. get calls provideInstance with the stored providers,
 * and provideInstance resolves each one. proxyCreateFileSyncService then makes the module call and
 * rejects a null result.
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

public final class FileRepositoryFactory implements Factory<FileNameConflictsManager> {
  private final ModelProvidersModule module;

  /**
   * Supplies the LocalFileManager, the first module argument.
   */
  private final Provider<LocalFileManager> localDataSourceProvider;

  /**
   * Supplies the WebDAVFileManager, the second module argument.
   */
  private final Provider<WebDAVFileManager> webdavDataSourceProvider;

  /**
   * Although named as a database, this provider supplies the VirtualFileStore, the third module
   * argument.
   */
  private final Provider<VirtualFileStore> databaseProvider;

  /**
   * Although named as a file system, this provider supplies the VirtualFileDao, the fourth module
   * argument.
   */
  private final Provider<VirtualFileDao> fileSystemProvider;

  private final Provider<FileOperationsModel> fileOperationsModelProvider;

  public FileRepositoryFactory(ModelProvidersModule module,
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webdavDataSourceProvider,
      Provider<VirtualFileStore> databaseProvider,
      Provider<VirtualFileDao> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.webdavDataSourceProvider = webdavDataSourceProvider;
    this.databaseProvider = databaseProvider;
    this.fileSystemProvider = fileSystemProvider;
    this.fileOperationsModelProvider = fileOperationsModelProvider;
  }

  /**
   * Each call resolves all five providers and calls the module again; no result is held between
   * calls.
   */
  @Override 
  public FileNameConflictsManager get() {  
    return provideInstance(module, localDataSourceProvider, webdavDataSourceProvider, databaseProvider, fileSystemProvider, fileOperationsModelProvider);
  }

  public static FileNameConflictsManager provideInstance(ModelProvidersModule module,
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webdavDataSourceProvider,
      Provider<VirtualFileStore> databaseProvider,
      Provider<VirtualFileDao> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {  
    // The get calls follow the argument list, so the local and WebDAV managers are resolved before
    // the store, the DAO and the operations model. An exception in any provider ends the call
    // before the module runs.
    return proxyCreateFileSyncService(module,
    	localDataSourceProvider.get(), 
    	webdavDataSourceProvider.get(), 
    	databaseProvider.get(), 
    	fileSystemProvider.get(), 
    	fileOperationsModelProvider.get());
  }

  public static FileRepositoryFactory create(ModelProvidersModule module,
      Provider<LocalFileManager> localDataSourceProvider,
      Provider<WebDAVFileManager> webdavDataSourceProvider,
      Provider<VirtualFileStore> databaseProvider,
      Provider<VirtualFileDao> fileSystemProvider,
      Provider<FileOperationsModel> fileOperationsModelProvider) {  
    return new FileRepositoryFactory(module, localDataSourceProvider, webdavDataSourceProvider, databaseProvider, fileSystemProvider, fileOperationsModelProvider);
  }

  /**
   * Returns the result of createFileSyncService, typed as a FileNameConflictsManager. A caller
   * that holds the five values can use this method without providers.
   */
  public static FileNameConflictsManager proxyCreateFileSyncService(ModelProvidersModule instance,
      LocalFileManager localFileManager,
      WebDAVFileManager webdavFileManager,
      VirtualFileStore virtualFileStore,
      VirtualFileDao virtualFileDao,
      FileOperationsModel fileOperationsModel) {  
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
    instance.createFileSyncService(localFileManager, webdavFileManager, virtualFileStore, virtualFileDao, fileOperationsModel), 
    "Cannot return null from a non-@Nullable @Provides method");
  }
}

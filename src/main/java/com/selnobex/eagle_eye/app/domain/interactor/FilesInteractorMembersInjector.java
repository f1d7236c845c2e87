/*
 * Static setters that each assign one dependency to the matching package-visible field of a
 * FilesInteractor. Each one only stores its argument, replacing any earlier value, with no null
 * check.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;

public final class FilesInteractorMembersInjector {

  public static void injectLocalFiles(FilesInteractor instance, LocalFileManager localFiles) {
    instance.localFiles = localFiles;
  }

  public static void injectWebdavFiles(FilesInteractor instance, WebDAVFileManager webdavFiles) {
    instance.webdavFiles = webdavFiles;
  }

  public static void injectDatabaseFiles(
      FilesInteractor instance, VirtualFileStore databaseFiles) {
    instance.databaseFiles = databaseFiles;
  }

  public static void injectFileRepository(
      FilesInteractor instance, StorageAccessManager fileRepository) {
    instance.fileRepository = fileRepository;
  }

  /**
   * Sets fileLoader, the field whose state the virtual-listing checks read.
   */
  public static void injectLoader(
      FilesInteractor instance, VirtualLoaderInteractor fileLoader) {
    instance.fileLoader = fileLoader;
  }

  public static void injectFileHelper(
      FilesInteractor instance, FileNameConflictsManager fileHelper) {
    instance.fileHelper = fileHelper;
  }
}

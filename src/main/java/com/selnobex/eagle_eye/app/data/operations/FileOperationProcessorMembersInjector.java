/*
 * Assigns each collaborator of a FileOperationProcessor by writing its protected field directly,
 * which works because the injector lives in the same package. DeleteFileOperationProcessorFactory
 * and MakeFolderOperationProcessorFactory call every method here right after constructing a
 * processor, since the processor has no constructor that takes these values. Each method only
 * stores the reference it is given and checks nothing, so a null argument leaves the field null.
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

public final class FileOperationProcessorMembersInjector {
  public static void injectLocalDataSource(FileOperationProcessor instance,
      LocalFileManager localDataSource) {
    instance.localDataSource = localDataSource;
  }

  /**
   * The method and parameter say WebDav, but the target field is webdavManager, the fallback of
   * getDataSource.
   */
  public static void injectWebDavDataSource(FileOperationProcessor instance,
      WebDAVFileManager webDavDataSource) {
    instance.webdavManager = webDavDataSource;
  }

  public static void injectDatabaseDataSource(FileOperationProcessor instance,
      VirtualFileStore databaseDataSource) {
    instance.databaseDataSource = databaseDataSource;
  }

  public static void injectExplorerModel(FileOperationProcessor instance,
      FileExplorerModel explorerModel) {
    instance.explorerModel = explorerModel;
  }

  public static void injectOperationsModel(FileOperationProcessor instance,
      FileOperationsModel operationsModel) {
    instance.operationsModel = operationsModel;
  }

  public static void injectFileRepository(FileOperationProcessor instance,
      StorageAccessManager fileRepository) {
    instance.fileRepository = fileRepository;
  }

  /**
   * The FileNameConflictsManager lands in fileEntityRepository, which MakeFolderOperationProcessor
   * asks to resolve name conflicts.
   */
  public static void injectFileEntityRepository(FileOperationProcessor instance,
      FileNameConflictsManager fileEntityRepository) {
    instance.fileEntityRepository = fileEntityRepository;
  }

  /**
   * Both processors notify the listener set here about added, created and removed items.
   */
  public static void injectFileActionListener(FileOperationProcessor instance,
      FileChangesInteractor fileActionListener) {
    instance.fileActionListener = fileActionListener;
  }

  /**
   * Named after the item observer, but it fills the fileStateInteractor field.
   */
  public static void injectFileItemObserver(FileOperationProcessor instance,
      FileStateInteractor fileItemObserver) {
    instance.fileStateInteractor = fileItemObserver;
  }

  public static void injectFileOperationListener(FileOperationProcessor instance,
      FileBrowsingInteractor fileOperationListener) {
    instance.fileOperationListener = fileOperationListener;
  }
}

/*
 * Builds a fully wired RotateOperationProcessor from fourteen providers. The processor is created
 * with its no-argument constructor and then filled. Ten dependencies pass through static methods
 * of FileOperationProcessorMembersInjector, and four are assigned to fields by StoreInjector. Each
 * get or createStore call builds a new processor and calls get on every provider exactly once, in
 * parameter order. Several field and parameter names do not name the type they carry, so the
 * generic types, not the names, tell which dependency lands where.
 */
package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataStoreFactory implements Factory<RotateOperationProcessor> {
  /**
   * Each field holds the provider for its generic type; the declaration order is the order in
   * which get passes them to createStore.
   */
  private final Provider<LocalFileManager> localDataSource;
  private final Provider<WebDAVFileManager> webDavDataSource;
  private final Provider<VirtualFileStore> databaseSource;
  private final Provider<FileExplorerModel> fileExplorerModel;
  private final Provider<FileOperationsModel> fileOperationsModel;
  private final Provider<StorageAccessManager> deviceRepository;
  private final Provider<FileNameConflictsManager> fileRepository;
  private final Provider<FileChangesInteractor> backupRepository;
  private final Provider<FileStateInteractor> syncRepository;
  private final Provider<FileBrowsingInteractor> settingsRepository;
  private final Provider<HummingBirdDeviceStateModel> deviceStateModel;
  private final Provider<CacheManager> transferRepository;
  private final Provider<VirtualFileDao> viewRepository;
  private final Provider<AppSettings> settingsModel;

  /**
   * Only stores the providers; nothing is resolved until get, so each processor receives whatever
   * the providers return at that moment.
   */
  public DataStoreFactory(Provider<LocalFileManager> localDataSource,
      Provider<WebDAVFileManager> webDavDataSource, Provider<VirtualFileStore> databaseSource,
      Provider<FileExplorerModel> fileExplorerModel,
      Provider<FileOperationsModel> fileOperationsModel,
      Provider<StorageAccessManager> deviceRepository,
      Provider<FileNameConflictsManager> fileRepository,
      Provider<FileChangesInteractor> backupRepository,
      Provider<FileStateInteractor> syncRepository,
      Provider<FileBrowsingInteractor> settingsRepository,
      Provider<HummingBirdDeviceStateModel> deviceStateModel,
      Provider<CacheManager> transferRepository,
      Provider<VirtualFileDao> viewRepository,
      Provider<AppSettings> settingsModel) {
    this.localDataSource = localDataSource;
    this.webDavDataSource = webDavDataSource;
    this.databaseSource = databaseSource;
    this.fileExplorerModel = fileExplorerModel;
    this.fileOperationsModel = fileOperationsModel;
    this.deviceRepository = deviceRepository;
    this.fileRepository = fileRepository;
    this.backupRepository = backupRepository;
    this.syncRepository = syncRepository;
    this.settingsRepository = settingsRepository;
    this.deviceStateModel = deviceStateModel;
    this.transferRepository = transferRepository;
    this.viewRepository = viewRepository;
    this.settingsModel = settingsModel;
  }

  /**
   * The fourteen generic types all differ, so passing two providers in swapped positions fails to
   * compile instead of wiring the wrong object.
   */
  @Override public RotateOperationProcessor get() {
    return createStore(localDataSource, webDavDataSource, databaseSource, fileExplorerModel, fileOperationsModel, deviceRepository, fileRepository, backupRepository, syncRepository, settingsRepository, deviceStateModel, transferRepository, viewRepository, settingsModel);
  }

  /**
   * Static so a processor can be built without a factory instance; if any provider throws, the
   * exception leaves this method and the partly filled processor is dropped.
   */
  public static RotateOperationProcessor createStore(
      Provider<LocalFileManager> localDataSource,
      Provider<WebDAVFileManager> webDavDataSource,
      Provider<VirtualFileStore> databaseSource,
      Provider<FileExplorerModel> fileExplorerModel,
      Provider<FileOperationsModel> fileOperationsModel,
      Provider<StorageAccessManager> deviceRepository,
      Provider<FileNameConflictsManager> fileRepository,
      Provider<FileChangesInteractor> backupRepository,
      Provider<FileStateInteractor> syncRepository,
      Provider<FileBrowsingInteractor> settingsRepository,
      Provider<HummingBirdDeviceStateModel> deviceStateModel,
      Provider<CacheManager> transferRepository,
      Provider<VirtualFileDao> viewRepository,
      Provider<AppSettings> settingsModel) {
    // The processor is filled only by the calls below and is returned after all of them have run.
    RotateOperationProcessor instance = new RotateOperationProcessor();
    // Parameter names do not match the injector method names. The StorageAccessManager goes to
    // injectFileRepository, the FileChangesInteractor to injectFileActionListener, and the
    // FileBrowsingInteractor from settingsRepository to injectFileOperationListener.
    FileOperationProcessorMembersInjector.injectLocalDataSource(instance, localDataSource.get());
    FileOperationProcessorMembersInjector.injectWebDavDataSource(instance, webDavDataSource.get());
    // The VirtualFileStore from databaseSource becomes the database data source; it is a different
    // type from the VirtualFileDao that StoreInjector puts into the field named virtualFileStore.
    FileOperationProcessorMembersInjector.injectDatabaseDataSource(instance, databaseSource.get());
    FileOperationProcessorMembersInjector.injectExplorerModel(instance, fileExplorerModel.get());
    FileOperationProcessorMembersInjector.injectOperationsModel(instance, fileOperationsModel.get());
    FileOperationProcessorMembersInjector.injectFileRepository(instance, deviceRepository.get());
    // The FileNameConflictsManager from the fileRepository provider goes to
    // injectFileEntityRepository.
    FileOperationProcessorMembersInjector.injectFileEntityRepository(instance, fileRepository.get());
    FileOperationProcessorMembersInjector.injectFileActionListener(instance, backupRepository.get());
    // The FileStateInteractor from syncRepository goes to injectFileItemObserver.
    FileOperationProcessorMembersInjector.injectFileItemObserver(instance, syncRepository.get());
    FileOperationProcessorMembersInjector.injectFileOperationListener(instance, settingsRepository.get());
    // The last four dependencies are written straight into fields through StoreInjector rather
    // than FileOperationProcessorMembersInjector.
    StoreInjector.setDeviceState(instance, deviceStateModel.get());
    // The CacheManager from transferRepository lands in the field fileRepository2.
    StoreInjector.setTransferState(instance, transferRepository.get());
    // The VirtualFileDao from viewRepository lands in the field virtualFileStore.
    StoreInjector.setViewState(instance, viewRepository.get());
    // The AppSettings from settingsModel lands in the field orientationReader.
    StoreInjector.setSettings(instance, settingsModel.get());
    return instance;
  }

  /**
   * Returns a factory holding the same providers; no processor is built until its get is called.
   */
  public static DataStoreFactory create(Provider<LocalFileManager> localDataSource,
      Provider<WebDAVFileManager> webDavDataSource, Provider<VirtualFileStore> databaseSource,
      Provider<FileExplorerModel> fileExplorerModel,
      Provider<FileOperationsModel> fileOperationsModel,
      Provider<StorageAccessManager> deviceRepository,
      Provider<FileNameConflictsManager> fileRepository,
      Provider<FileChangesInteractor> backupRepository,
      Provider<FileStateInteractor> syncRepository,
      Provider<FileBrowsingInteractor> settingsRepository,
      Provider<HummingBirdDeviceStateModel> deviceStateModel,
      Provider<CacheManager> transferRepository,
      Provider<VirtualFileDao> viewRepository,
      Provider<AppSettings> settingsModel) {
    return new DataStoreFactory(localDataSource, webDavDataSource, databaseSource, fileExplorerModel, fileOperationsModel, deviceRepository, fileRepository, backupRepository, syncRepository, settingsRepository, deviceStateModel, transferRepository, viewRepository, settingsModel);
  }
}

/*
 * Builds LocalCopyMoveProcessor instances for the injection framework's Factory interface. create
 * and the constructor only store twelve providers. Each get call goes through createProcessor to
 * the static newProcessor, which creates the processor with its no-argument constructor and then
 * pulls one value from every provider into it through the members injectors. No instance is
 * cached, so each get returns a new processor and calls get once on each provider.
 */
package com.selnobex.eagle_eye.app.data.local;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessorMembersInjector;
import com.selnobex.eagle_eye.app.data.operations.SourceMembersInjector;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

import javax.inject.Provider;

public final class LocalCopyMoveProcessorFactory implements dagger.internal.Factory<LocalCopyMoveProcessor> {
  /**
   * The providers are stored unresolved; none is queried until a processor is built.
   */
  private final Provider<LocalFileManager> localSource;

  private final Provider<WebDAVFileManager> webdavSource;

  private final Provider<VirtualFileStore> databaseSource;

  private final Provider<FileExplorerModel> explorerModel;

  private final Provider<FileOperationsModel> operationsModel;

  private final Provider<StorageAccessManager> preferences;

  private final Provider<FileNameConflictsManager> fileRepository;

  private final Provider<FileChangesInteractor> conflictResolver;

  private final Provider<FileStateInteractor> sessionStore;

  private final Provider<FileBrowsingInteractor> watcher;

  private final Provider<VirtualLoaderInteractor> scheduler;

  private final Provider<VirtualFileDao> virtualStoreProvider;

  /**
   * The arguments are stored without null checks, so a null provider fails only with a
   * NullPointerException when newProcessor calls it.
   */
  public LocalCopyMoveProcessorFactory(
      Provider<LocalFileManager> localSource,
      Provider<WebDAVFileManager> webdavSource,
      Provider<VirtualFileStore> databaseSource,
      Provider<FileExplorerModel> explorerModel,
      Provider<FileOperationsModel> operationsModel,
      Provider<StorageAccessManager> preferences,
      Provider<FileNameConflictsManager> fileRepository,
      Provider<FileChangesInteractor> conflictResolver,
      Provider<FileStateInteractor> sessionStore,
      Provider<FileBrowsingInteractor> watcher,
      Provider<VirtualLoaderInteractor> scheduler,
      Provider<VirtualFileDao> virtualStoreProvider) {
    this.localSource = localSource;
    this.webdavSource = webdavSource;
    this.databaseSource = databaseSource;
    this.explorerModel = explorerModel;
    this.operationsModel = operationsModel;
    this.preferences = preferences;
    this.fileRepository = fileRepository;
    this.conflictResolver = conflictResolver;
    this.sessionStore = sessionStore;
    this.watcher = watcher;
    this.scheduler = scheduler;
    this.virtualStoreProvider = virtualStoreProvider;
  }

  /**
   * Meets the Factory contract by delegating; there is no caching, so repeated calls give separate
   * processors.
   */
  @Override
  public LocalCopyMoveProcessor get() {
    return createProcessor();
  }

  public LocalCopyMoveProcessor createProcessor() {
    // Passes the stored providers in the same order as newProcessor's parameters, which pairs each
    // provider with its injection slot by position.
    return newProcessor(
                        localSource,
                        webdavSource,
                        databaseSource,
                        explorerModel,
                        operationsModel,
                        preferences,
                        fileRepository,
                        conflictResolver,
                        sessionStore,
                        watcher,
                        scheduler,
                        virtualStoreProvider);
  }

  /**
   * Static, so a processor can be built straight from providers without creating a factory.
   */
  public static LocalCopyMoveProcessor newProcessor(
      Provider<LocalFileManager> localSource,
      Provider<WebDAVFileManager> webdavSource,
      Provider<VirtualFileStore> databaseSource,
      Provider<FileExplorerModel> explorerModel,
      Provider<FileOperationsModel> operationsModel,
      Provider<StorageAccessManager> preferences,
      Provider<FileNameConflictsManager> fileRepository,
      Provider<FileChangesInteractor> conflictResolver,
      Provider<FileStateInteractor> sessionStore,
      Provider<FileBrowsingInteractor> watcher,
      Provider<VirtualLoaderInteractor> scheduler,
      Provider<VirtualFileDao> virtualStoreProvider) {
    // Fields are filled after construction, so the instance is incomplete until the last injection
    // below has run.
    LocalCopyMoveProcessor instance = new LocalCopyMoveProcessor();
    FileOperationProcessorMembersInjector.injectLocalDataSource(
        instance, localSource.get());
    FileOperationProcessorMembersInjector.injectWebDavDataSource(
        instance, webdavSource.get());
    FileOperationProcessorMembersInjector.injectDatabaseDataSource(
        instance, databaseSource.get());
    FileOperationProcessorMembersInjector.injectExplorerModel(
        instance, explorerModel.get());
    FileOperationProcessorMembersInjector.injectOperationsModel(
        instance, operationsModel.get());
    // The pairing is set by these calls, not by the names: preferences feeds injectFileRepository,
    // fileRepository feeds injectFileEntityRepository, conflictResolver feeds
    // injectFileActionListener, sessionStore feeds injectFileItemObserver and watcher feeds
    // injectFileOperationListener.
    FileOperationProcessorMembersInjector.injectFileRepository(
        instance, preferences.get());
    FileOperationProcessorMembersInjector.injectFileEntityRepository(
        instance, fileRepository.get());
    FileOperationProcessorMembersInjector.injectFileActionListener(
        instance, conflictResolver.get());
    FileOperationProcessorMembersInjector.injectFileItemObserver(
        instance, sessionStore.get());
    FileOperationProcessorMembersInjector.injectFileOperationListener(
        instance, watcher.get());
    // The scheduler provider's VirtualLoaderInteractor is set through SourceMembersInjector rather
    // than the processor injector.
    SourceMembersInjector.injectItemSource(instance, scheduler.get());
    // Set last; removeSource needs this value to drop virtual records after a move.
    LocalCopyMoveProcessorMembersInjector.injectVirtualStore(
        instance, virtualStoreProvider.get());
    return instance;
  }

  /**
   * Static shortcut with the same effect as calling the constructor.
   */
  public static LocalCopyMoveProcessorFactory create(
      Provider<LocalFileManager> localSource,
      Provider<WebDAVFileManager> webdavSource,
      Provider<VirtualFileStore> databaseSource,
      Provider<FileExplorerModel> explorerModel,
      Provider<FileOperationsModel> operationsModel,
      Provider<StorageAccessManager> preferences,
      Provider<FileNameConflictsManager> fileRepository,
      Provider<FileChangesInteractor> conflictResolver,
      Provider<FileStateInteractor> sessionStore,
      Provider<FileBrowsingInteractor> watcher,
      Provider<VirtualLoaderInteractor> scheduler,
      Provider<VirtualFileDao> virtualStoreProvider) {
    return new LocalCopyMoveProcessorFactory(
        localSource,
        webdavSource,
        databaseSource,
        explorerModel,
        operationsModel,
        preferences,
        fileRepository,
        conflictResolver,
        sessionStore,
        watcher,
        scheduler,
        virtualStoreProvider);
  }
}

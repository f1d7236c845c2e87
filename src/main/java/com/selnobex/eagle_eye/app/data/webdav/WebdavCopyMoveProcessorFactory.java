/*
 * Builds WebdavCopyMoveProcessor instances as a Dagger factory. The constructor or create stores
 * eleven providers, and each get call builds a fresh processor through newWebdavCopyMoveProcessor.
 * That method constructs the processor empty, then injects one value from every provider into the
 * inherited members. Field names do not follow the injected types, so pairing is by position, and
 * the same eleven-parameter order must be kept in the constructor, create, provideProcessor and
 * newWebdavCopyMoveProcessor.
 */
package com.selnobex.eagle_eye.app.data.webdav;

import dagger.internal.Factory;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessorMembersInjector;
import com.selnobex.eagle_eye.app.data.operations.SourceMembersInjector;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import javax.inject.Provider;

public final class WebdavCopyMoveProcessorFactory implements Factory<WebdavCopyMoveProcessor> {
	/**
	 * Providers are held rather than values, so each processor pulls its instances at build time;
	 * whether they are shared depends on how each provider is bound.
	 */
	private final Provider<LocalFileManager> localDataSource;
	private final Provider<WebDAVFileManager> webdavClient;
	private final Provider<VirtualFileStore> database;
	private final Provider<FileExplorerModel> explorerModel;
	private final Provider<FileOperationsModel> operationsModel;
	private final Provider<StorageAccessManager> fileOperationRepository;
	private final Provider<FileNameConflictsManager> fileRepository;
	private final Provider<FileChangesInteractor> operationEventBus;
	private final Provider<FileStateInteractor> transferEventBus;
	private final Provider<FileBrowsingInteractor> errorEventBus;
	private final Provider<VirtualLoaderInteractor> explorerConfig;

	@Override
	public WebdavCopyMoveProcessor get() {
		return provideProcessor();
	}

	public WebdavCopyMoveProcessorFactory(
			Provider<LocalFileManager> localDataSource,
			Provider<WebDAVFileManager> webdavClient,
			Provider<VirtualFileStore> database,
			Provider<FileExplorerModel> explorerModel,
			Provider<FileOperationsModel> operationsModel,
			Provider<StorageAccessManager> fileOperationRepository,
			Provider<FileNameConflictsManager> fileRepository,
			Provider<FileChangesInteractor> operationEventBus,
			Provider<FileStateInteractor> transferEventBus,
			Provider<FileBrowsingInteractor> errorEventBus,
			Provider<VirtualLoaderInteractor> explorerConfig) {
		this.localDataSource = localDataSource;
		this.webdavClient = webdavClient;
		this.database = database;
		this.explorerModel = explorerModel;
		this.operationsModel = operationsModel;
		this.fileOperationRepository = fileOperationRepository;
		this.fileRepository = fileRepository;
		this.operationEventBus = operationEventBus;
		this.transferEventBus = transferEventBus;
		this.errorEventBus = errorEventBus;
		this.explorerConfig = explorerConfig;
	}

	/**
	 * Forwards the stored providers in constructor order.
	 */
	public WebdavCopyMoveProcessor provideProcessor() {
		return newWebdavCopyMoveProcessor(
				localDataSource, webdavClient, database, explorerModel, operationsModel,
				fileOperationRepository, fileRepository, operationEventBus, transferEventBus,
				errorEventBus, explorerConfig);
	}

	/**
	 * Static builder usable without a factory instance. It calls each provider's get exactly once
	 * and fills the base-class members before returning, so the processor is ready only after this
	 * method ends.
	 */
	public static WebdavCopyMoveProcessor newWebdavCopyMoveProcessor(
			Provider<LocalFileManager> localDataSource,
			Provider<WebDAVFileManager> webdavClient,
			Provider<VirtualFileStore> database,
			Provider<FileExplorerModel> explorerModel,
			Provider<FileOperationsModel> operationsModel,
			Provider<StorageAccessManager> fileOperationRepository,
			Provider<FileNameConflictsManager> fileRepository,
			Provider<FileChangesInteractor> operationEventBus,
			Provider<FileStateInteractor> transferEventBus,
			Provider<FileBrowsingInteractor> errorEventBus,
			Provider<VirtualLoaderInteractor> explorerConfig) {
		WebdavCopyMoveProcessor instance = new WebdavCopyMoveProcessor();
		FileOperationProcessorMembersInjector.injectLocalDataSource(instance, localDataSource.get());
		FileOperationProcessorMembersInjector.injectWebDavDataSource(instance, webdavClient.get());
		FileOperationProcessorMembersInjector.injectDatabaseDataSource(instance, database.get());
		FileOperationProcessorMembersInjector.injectExplorerModel(instance, explorerModel.get());
		FileOperationProcessorMembersInjector.injectOperationsModel(instance, operationsModel.get());
		// fileOperationRepository supplies the StorageAccessManager passed to
		// injectFileRepository, and fileRepository supplies the FileNameConflictsManager for
		// injectFileEntityRepository.
		FileOperationProcessorMembersInjector.injectFileRepository(instance, fileOperationRepository.get());
		FileOperationProcessorMembersInjector.injectFileEntityRepository(instance, fileRepository.get());
		FileOperationProcessorMembersInjector.injectFileActionListener(instance, operationEventBus.get());
		FileOperationProcessorMembersInjector.injectFileItemObserver(instance, transferEventBus.get());
		FileOperationProcessorMembersInjector.injectFileOperationListener(instance, errorEventBus.get());
		// The last provider feeds a separate injector, SourceMembersInjector, rather than the
		// operation-processor one.
		SourceMembersInjector.injectItemSource(instance, explorerConfig.get());
		return instance;
	}

	/**
	 * Static counterpart of the constructor, taking the providers in the same order.
	 */
	public static WebdavCopyMoveProcessorFactory create(
			Provider<LocalFileManager> localDataSource,
			Provider<WebDAVFileManager> webdavClient,
			Provider<VirtualFileStore> database,
			Provider<FileExplorerModel> explorerModel,
			Provider<FileOperationsModel> operationsModel,
			Provider<StorageAccessManager> fileOperationRepository,
			Provider<FileNameConflictsManager> fileRepository,
			Provider<FileChangesInteractor> operationEventBus,
			Provider<FileStateInteractor> transferEventBus,
			Provider<FileBrowsingInteractor> errorEventBus,
			Provider<VirtualLoaderInteractor> explorerConfig) {
		return new WebdavCopyMoveProcessorFactory(
				localDataSource, webdavClient, database, explorerModel, operationsModel,
				fileOperationRepository, fileRepository, operationEventBus,
				transferEventBus, errorEventBus, explorerConfig);
	}

}

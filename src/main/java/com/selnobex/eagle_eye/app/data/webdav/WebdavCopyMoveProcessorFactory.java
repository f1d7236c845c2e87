package com.selnobex.eagle_eye.app.data.webdav;

import b.a.b_2;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.operations.FileOperationProcessorInjector;
import com.selnobex.eagle_eye.app.data.operations.LoaderInteractorInjector;
import com.selnobex.eagle_eye.app.domain.interactor.VirtualLoaderInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

import javax.a.a_2;

/**
 * Builds WebdavCopyMoveProcessor instances from eleven providers. Each build yields a new, fully
 * injected processor.
 */
public final class WebdavCopyMoveProcessorFactory implements b_2<WebdavCopyMoveProcessor> {
	private final a_2<LocalFileManager> localDataSource;
	private final a_2<WebDAVFileManager> webdavClient;
	private final a_2<VirtualFileStore> database;
	private final a_2<FileExplorerModel> explorerModel;
	private final a_2<FileOperationsModel> operationsModel;
	private final a_2<StorageAccessManager> fileOperationRepository;
	private final a_2<FileNameConflictsManager> fileRepository;
	private final a_2<FileChangesInteractor> operationEventBus;
	private final a_2<FileStateInteractor> transferEventBus;
	private final a_2<FileBrowsingInteractor> errorEventBus;
	private final a_2<VirtualLoaderInteractor> explorerConfig;

	/**
	 * Nothing is cached. Every call builds a new processor and reads every provider again.
	 */
	@Override
	public WebdavCopyMoveProcessor get() {
		return provideProcessor();
	}

	/**
	 * Only stores the providers. None of them is read until a processor is built.
	 */
	public WebdavCopyMoveProcessorFactory(
			a_2<LocalFileManager> localDataSource,
			a_2<WebDAVFileManager> webdavClient,
			a_2<VirtualFileStore> database,
			a_2<FileExplorerModel> explorerModel,
			a_2<FileOperationsModel> operationsModel,
			a_2<StorageAccessManager> fileOperationRepository,
			a_2<FileNameConflictsManager> fileRepository,
			a_2<FileChangesInteractor> operationEventBus,
			a_2<FileStateInteractor> transferEventBus,
			a_2<FileBrowsingInteractor> errorEventBus,
			a_2<VirtualLoaderInteractor> explorerConfig) {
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

	public WebdavCopyMoveProcessor provideProcessor() {
		return newWebdavCopyMoveProcessor(
				localDataSource, webdavClient, database, explorerModel, operationsModel,
				fileOperationRepository, fileRepository, operationEventBus, transferEventBus,
				errorEventBus, explorerConfig);
	}

	/**
	 * Each provider is read once here, and its value is set on the instance after construction.
	 * The processor's constructor therefore cannot use any of these dependencies.
	 */
	public static WebdavCopyMoveProcessor newWebdavCopyMoveProcessor(
			a_2<LocalFileManager> localDataSource,
			a_2<WebDAVFileManager> webdavClient,
			a_2<VirtualFileStore> database,
			a_2<FileExplorerModel> explorerModel,
			a_2<FileOperationsModel> operationsModel,
			a_2<StorageAccessManager> fileOperationRepository,
			a_2<FileNameConflictsManager> fileRepository,
			a_2<FileChangesInteractor> operationEventBus,
			a_2<FileStateInteractor> transferEventBus,
			a_2<FileBrowsingInteractor> errorEventBus,
			a_2<VirtualLoaderInteractor> explorerConfig) {
		WebdavCopyMoveProcessor instance = new WebdavCopyMoveProcessor();
		FileOperationProcessorInjector.injectLocalFileManager(instance, localDataSource.get());
		FileOperationProcessorInjector.injectWebDAVFileManager(instance, webdavClient.get());
		FileOperationProcessorInjector.injectVirtualFileStore(instance, database.get());
		FileOperationProcessorInjector.injectFileExplorerModel(instance, explorerModel.get());
		FileOperationProcessorInjector.injectFileOperationsModel(instance, operationsModel.get());
		FileOperationProcessorInjector.injectStorageAccessManager(instance, fileOperationRepository.get());
		FileOperationProcessorInjector.injectFileNameConflictsManager(instance, fileRepository.get());
		FileOperationProcessorInjector.injectFileChangesInteractor(instance, operationEventBus.get());
		FileOperationProcessorInjector.injectFileStateInteractor(instance, transferEventBus.get());
		FileOperationProcessorInjector.injectFileBrowsingInteractor(instance, errorEventBus.get());
		LoaderInteractorInjector.injectVirtualLoaderInteractor(instance, explorerConfig.get());
		return instance;
	}

	/**
	 * Same as the constructor, and reads no provider.
	 */
	public static WebdavCopyMoveProcessorFactory create(
			a_2<LocalFileManager> localDataSource,
			a_2<WebDAVFileManager> webdavClient,
			a_2<VirtualFileStore> database,
			a_2<FileExplorerModel> explorerModel,
			a_2<FileOperationsModel> operationsModel,
			a_2<StorageAccessManager> fileOperationRepository,
			a_2<FileNameConflictsManager> fileRepository,
			a_2<FileChangesInteractor> operationEventBus,
			a_2<FileStateInteractor> transferEventBus,
			a_2<FileBrowsingInteractor> errorEventBus,
			a_2<VirtualLoaderInteractor> explorerConfig) {
		return new WebdavCopyMoveProcessorFactory(
				localDataSource, webdavClient, database, explorerModel, operationsModel,
				fileOperationRepository, fileRepository, operationEventBus,
				transferEventBus, errorEventBus, explorerConfig);
	}

}

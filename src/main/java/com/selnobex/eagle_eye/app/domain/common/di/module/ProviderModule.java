/*
 * Creates the app's state models, interactors, managers, delegates and file-operation handlers
 * from the arguments each method receives. Most methods call one constructor, while
 * provideCommands gathers eight handlers into a set. The class has no fields, so any sharing
 * between objects comes from whoever supplies the arguments. Several methods take others'
 * products, which gives a build order: FileExplorerModel and FileOperationsModel, then
 * FileStateInteractor, then FileExplorerAppearanceInteractor, then FileBrowsingInteractor, and
 * last FileChangesInteractor.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import android.content.Context;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.AppUpdateManager;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.operation.CacheFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.DeleteFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.LocalOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.MakeFolderOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RenameOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RotateOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RoutingFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.WebDavFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.JobAlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.NotificationsDelegate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Has no state of its own, so one instance can serve every factory, because each method's result
 * depends only on its arguments.
 */
public class ProviderModule {

    /**
     * The explorer model built here is the first constructor argument of all four file interactors
     * below.
     */
    FileExplorerModel provideFileExplorerModel(HummingBirdDeviceStateModel deviceStateModel, AppPreferences appPreferences) {
        return new FileExplorerModel(deviceStateModel, appPreferences);
    }

    /**
     * FileOperationsModel goes on to be an input of CacheManager, AlertsDelegate, RateAppManager,
     * FileNameConflictsManager, FileOperationServiceRunner and three of the interactors, but not
     * FileChangesInteractor.
     */
    FileOperationsModel provideFileOperationsModel(HummingBirdDeviceStateModel deviceStateModel, RxHelper rxHelper, ErrorInteractor errorInteractor, FirmwareUpgradeManager firmwareUpgradeManager, AnalyticsHelper analyticsHelper, NotificationsDelegate notificationsDelegate, AppUpdateManager updateUseCase) {
        return new FileOperationsModel(deviceStateModel, rxHelper, errorInteractor, firmwareUpgradeManager, analyticsHelper, notificationsDelegate, updateUseCase);
    }

    /**
     * Called through OperationExecutorFactory; the arguments keep their order into the
     * CacheManager constructor.
     */
    CacheManager provideOperationExecutor(Context context, FileOperationsModel fileOperationsModel, LocalDeviceStateModel localDeviceStateModel, HummingBirdDeviceStateModel hummingBirdDeviceStateModel) {
        return new CacheManager(context, fileOperationsModel, localDeviceStateModel, hummingBirdDeviceStateModel);
    }

    /**
     * Needs only the device state model and RxHelper, so it does not depend on either file model.
     */
    ThumbnailManager provideSyncController(HummingBirdDeviceStateModel deviceStateModel, RxHelper rxHelper) {
        return new ThumbnailManager(deviceStateModel, rxHelper);
    }

    /**
     * Called through FileDelegateFactory; all eight arguments go straight into the constructor in
     * the same order.
     */
    AlertsDelegate provideMvpDelegate(RxHelper rxHelper, HummingBirdDeviceStateModel deviceStateModel, FileExplorerModel fileExplorerModel, FileOperationsModel fileOperationsModel, ResourceProvider systemNotifier, UserInfoCache navigator, JobAlertsDelegate errorHandler, AppPreferences appPreferences) {
        return new AlertsDelegate(rxHelper, deviceStateModel, fileExplorerModel, fileOperationsModel, systemNotifier, navigator, errorHandler, appPreferences);
    }

    /**
     * Each handler arrives as its own parameter, so each is supplied separately before they are
     * combined into one collection.
     */
    Set<FileOperationHandler> provideCommands(WebDavFileOperationHandler createNewFolderCommand,
                                              LocalOperationHandler uploadPhotosCommand,
                                              RoutingFileOperationHandler switchDisplayingModeCommand,
                                              RenameOperationHandler renameCommand, RotateOperationHandler rotateImageCommand,
                                              DeleteFileOperationHandler deleteCommand, CacheFileOperationHandler cacheCommand,
                                              MakeFolderOperationHandler makeFolderOperationHandler) {
        // A new HashSet is made on every call; it drops entries that are equal by equals and
        // hashCode, so it holds eight handlers only if all are distinct, and its iteration order
        // does not follow the argument order.
        return new HashSet<>(Arrays.asList(new FileOperationHandler[]{createNewFolderCommand, uploadPhotosCommand, switchDisplayingModeCommand, renameCommand, rotateImageCommand, deleteCommand, cacheCommand, makeFolderOperationHandler}));
    }

    RateAppManager provideUploadUseCase(AppPreferences appSettings, FileOperationsModel fileOperationsModel) {
        return new RateAppManager(appSettings, fileOperationsModel);
    }

    /**
     * Combines the local and WebDAV file managers, the virtual file store and its DAO, and the
     * operations model into one FileNameConflictsManager.
     */
    FileNameConflictsManager provideDownloadUseCase(LocalFileManager localFileManager, WebDAVFileManager webDAVFileManager, VirtualFileStore virtualFileStore, VirtualFileDao virtualFileDao, FileOperationsModel fileOperationsModel) {
        return new FileNameConflictsManager(localFileManager, webDAVFileManager, virtualFileStore, virtualFileDao, fileOperationsModel);
    }

    FileOperationServiceRunner provideOperationService(Context context, FileOperationsModel fileOperationsModel) {
        // The third constructor argument is fixed at false for every runner made here; only the
        // Context and FileOperationsModel vary.
        return new FileOperationServiceRunner(context, fileOperationsModel, false);
    }

    /**
     * Needs a FileBrowsingInteractor, so that interactor must be resolvable before a
     * FileChangesInteractor can be built.
     */
    FileChangesInteractor provideFileListUseCase(FileExplorerModel fileModelsModel, FilesInteractor filesInteractor, FileBrowsingInteractor fileBrowsingInteractor) {
        return new FileChangesInteractor(fileModelsModel, filesInteractor, fileBrowsingInteractor);
    }

    /**
     * Depends only on the two file models, which makes it the earliest interactor in the chain.
     */
    FileStateInteractor provideClipboardUseCase(FileExplorerModel fileModelsModel, FileOperationsModel fileOperationsModel) {
        return new FileStateInteractor(fileModelsModel, fileOperationsModel);
    }

    /**
     * Requires a FileStateInteractor, so the product of provideClipboardUseCase must exist first;
     * its own result is then an input to provideFileActionUseCase.
     */
    FileExplorerAppearanceInteractor provideFileSearchUseCase(FileExplorerModel fileModelsModel, FileOperationsModel fileOperationsModel, HummingBirdDeviceStateModel deviceStateModel, FileStateInteractor clipboardUseCase, AppPreferences appPreferences) {
        return new FileExplorerAppearanceInteractor(fileModelsModel, fileOperationsModel, deviceStateModel, clipboardUseCase, appPreferences);
    }

    /**
     * The deepest constructor here: it takes both FileStateInteractor and
     * FileExplorerAppearanceInteractor, and its result in turn feeds provideFileListUseCase.
     */
    FileBrowsingInteractor provideFileActionUseCase(FileExplorerModel fileModelsModel, FileOperationsModel fileOperationsModel, HummingBirdDeviceStateModel deviceStateModel, FileStateInteractor clipboardUseCase, FileExplorerAppearanceInteractor fileSearchUseCase, FilesInteractor filesInteractor, ErrorInteractor errorInteractor, RxHelper rxHelper) {
        return new FileBrowsingInteractor(fileModelsModel, fileOperationsModel, deviceStateModel, clipboardUseCase, fileSearchUseCase, filesInteractor, errorInteractor, rxHelper);
    }

}

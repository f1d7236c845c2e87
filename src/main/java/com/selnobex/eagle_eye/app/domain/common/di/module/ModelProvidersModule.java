/*
 * Holds the construction recipes for the app's state models, managers, interactors and
 * presentation delegates; each method takes already-built collaborators and returns a new object
 * wired from them. Factories such as DeviceOperationsFactory and FileManagerPresenterFactory
 * resolve the arguments and then call these methods, so the module never looks anything up itself.
 * Several outputs feed other methods here: FileOperationsModel is an input to eight of the
 * thirteen creators. The interactors form a chain: the selection interactor from
 * createSelectionState feeds both createActionPresenter and createMainPresenter, and
 * createMainPresenter's result then feeds createNavigationPresenter. The class keeps no fields and
 * shares no state between calls.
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
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.operation.CacheFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.DeleteFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.FileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.LocalOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.MakeFolderOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RenameOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RotateOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RoutingFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.WebDavFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.interactor.ErrorInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.FilesInteractor;
import com.selnobex.eagle_eye.app.domain.interactor.UserInfoCache;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileExplorerAppearanceInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.cache.FileNameConflictsManager;
import com.selnobex.eagle_eye.app.domain.cache.RateAppManager;
import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.model.state.LocalDeviceStateModel;
import com.selnobex.eagle_eye.app.presentation.common.android.service.operation.FileOperationServiceRunner;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.AlertsDelegate;
import com.selnobex.eagle_eye.app.presentation.common.mvp.delegate.JobAlertsDelegate;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Providers for models
 */

public class ModelProvidersModule {
    /**
     * Whether the explorer model shares its device state holder with the other objects built here
     * depends on the graph handing every creator the same HummingBirdDeviceStateModel instance.
     */
    FileExplorerModel createFileExplorerModel(HummingBirdDeviceStateModel stateHolder,
                                              AppPreferences preferences) {
        return new FileExplorerModel(stateHolder, preferences);
    }

    /**
     * Only four collaborators come from the graph; the constructor's fourth, sixth and seventh
     * arguments are passed as null, so FileOperationsModel is built without them here.
     */
    FileOperationsModel createFileOperationsModel(HummingBirdDeviceStateModel deviceStateModel,
                                                  RxHelper rxHelper,
                                                  ErrorInteractor errorInteractor,
                                                  AnalyticsHelper analyticsHelper) {
        return new FileOperationsModel(deviceStateModel, rxHelper, errorInteractor,
                null, analyticsHelper, null, null);
    }

    /**
     * Returns a new CacheManager on every call, holding the application context and three models;
     * DeviceOperationsFactory is the shown caller that resolves these arguments.
     */
    CacheManager createDeviceOperations(Context appContext,
                                        FileOperationsModel operationsModel,
                                        LocalDeviceStateModel localDeviceStateModel,
                                        HummingBirdDeviceStateModel hummingBirdDeviceStateModel) {
        return new CacheManager(appContext,
                operationsModel, localDeviceStateModel, hummingBirdDeviceStateModel);
    }

    /**
     * Creates a new ThumbnailManager on each call from the device state model and the Rx helper.
     */
    ThumbnailManager createStateTracker(HummingBirdDeviceStateModel hummingBirdDeviceStateModel,
                                        RxHelper rxHelper) {
        return new ThumbnailManager(hummingBirdDeviceStateModel, rxHelper);
    }

    /**
     * Passes its eight arguments straight through to the AlertsDelegate constructor in the same
     * order, so a change to that constructor's signature must be mirrored here and in
     * FileManagerPresenterFactory.
     */
    AlertsDelegate createFileManagerPresenterDelegate(RxHelper helper,
                                                      HummingBirdDeviceStateModel hummingBirdDeviceStateModel,
                                                      FileExplorerModel explorerModel,
                                                      FileOperationsModel operationsModel,
                                                      ResourceProvider systemInfo,
                                                      UserInfoCache syncState,
                                                      JobAlertsDelegate viewState,
                                                      AppPreferences preferences) {
        return new AlertsDelegate(helper,
                hummingBirdDeviceStateModel,
                explorerModel,
                operationsModel,
                systemInfo,
                syncState,
                viewState,
                preferences);
    }

    /**
     * Collects the eight handlers into a HashSet, so iteration order does not follow the argument
     * order, and handlers that are equal under equals collapse into one entry. With eight distinct
     * handlers the set holds eight elements, and a null argument would be kept as a single null
     * element.
     */
    Set<FileOperationHandler> createOperationSet(WebDavFileOperationHandler webDavHandler,
                                                 LocalOperationHandler deleteFileOperationHandler,
                                                 RoutingFileOperationHandler routingHandler,
                                                 RenameOperationHandler renameOperationHandler,
                                                 RotateOperationHandler rotateOperationHandler,
                                                 DeleteFileOperationHandler deleteFolderOperationHandler,
                                                 CacheFileOperationHandler cacheFileOperationHandler,
                                                 MakeFolderOperationHandler makeFolderOperationHandler) {
        return new HashSet<>(Arrays.asList(webDavHandler, deleteFileOperationHandler, routingHandler,
                renameOperationHandler, rotateOperationHandler, deleteFolderOperationHandler,
                cacheFileOperationHandler, makeFolderOperationHandler));
    }

    /**
     * Each RateAppManager created here reads the same preferences and operations model that the
     * other creators receive, when the graph supplies shared instances.
     */
    RateAppManager createTransferModel(AppPreferences preferences,
                                       FileOperationsModel operationsModel) {
        return new RateAppManager(preferences, operationsModel);
    }

    /**
     * Gives FileNameConflictsManager the local and WebDAV file managers, the virtual file store,
     * its DAO and the operations model, in that constructor order.
     */
    FileNameConflictsManager createFileSyncService(LocalFileManager localFileManager,
                                                   WebDAVFileManager webDavFileManager,
                                                   VirtualFileStore virtualFileStore,
                                                   VirtualFileDao dao,
                                                   FileOperationsModel operationsModel) {
        return new FileNameConflictsManager(localFileManager,
                webDavFileManager,
                virtualFileStore,
                dao,
                operationsModel);
    }

    /**
     * The third constructor argument is fixed to true for every runner this module creates; only
     * the context and the operations model vary.
     */
    FileOperationServiceRunner createOperationService(Context context, FileOperationsModel operationsModel) {
        return new FileOperationServiceRunner(context, operationsModel, true);
    }

    /**
     * Takes a FileBrowsingInteractor, which createMainPresenter builds, so the browsing interactor
     * must exist before this navigation interactor can be created.
     */
    FileChangesInteractor createNavigationPresenter(FileExplorerModel model,
                                                    FilesInteractor fsAccessPresenter,
                                                    FileBrowsingInteractor viewStatePresenter) {
        return new FileChangesInteractor(model, fsAccessPresenter, viewStatePresenter);
    }


    /**
     * The selection interactor built here is an input to both createActionPresenter and
     * createMainPresenter, which makes it the first step of that chain.
     */
    FileStateInteractor createSelectionState(FileExplorerModel fileExplorerModel,
                                             FileOperationsModel fileOperationsModel) {
        return new FileStateInteractor(fileExplorerModel, fileOperationsModel);
    }

    /**
     * Depends on the FileStateInteractor from createSelectionState and is itself passed into
     * createMainPresenter.
     */
    FileExplorerAppearanceInteractor createActionPresenter(FileExplorerModel fileExplorerModel,
                                                           FileOperationsModel fileOperationsModel,
                                                           HummingBirdDeviceStateModel stateHolder,
                                                           FileStateInteractor selectionState,
                                                           AppPreferences preferences) {
        return new FileExplorerAppearanceInteractor(fileExplorerModel, fileOperationsModel,
                stateHolder, selectionState, preferences);
    }

    /**
     * Combines eight collaborators, including the selection and appearance interactors built
     * above, into the FileBrowsingInteractor that createNavigationPresenter later consumes.
     */
    FileBrowsingInteractor createMainPresenter(FileExplorerModel fileExplorerModel,
                                               FileOperationsModel fileOperationsModel,
                                               HummingBirdDeviceStateModel stateHolder,
                                               FileStateInteractor selectionState,
                                               FileExplorerAppearanceInteractor appearanceInteractor,
                                               FilesInteractor fsAccessPresenter,
                                               ErrorInteractor errorInteractor,
                                               RxHelper rxHelper) {
        return new FileBrowsingInteractor(fileExplorerModel,
                fileOperationsModel,
                stateHolder,
                selectionState,
                appearanceInteractor,
                fsAccessPresenter,
                errorInteractor,
                rxHelper);
    }
}

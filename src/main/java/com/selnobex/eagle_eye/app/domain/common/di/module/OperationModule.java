/*
 * Constructs the eight file operation handler types, each from the shared FileOperationsModel plus
 * the processors and collaborators it needs. Every method builds a new instance per call. Four
 * handlers receive a StorageAccessManager and two receive a FileChangesInteractor. The three
 * copy-move handlers take only the model and a processor. These are the same handler types that
 * OperationSetFactory gathers into one set.
 */
package com.selnobex.eagle_eye.app.domain.common.di.module;

import com.selnobex.eagle_eye.app.data.android.system.LocalLocationManager;
import com.selnobex.eagle_eye.app.data.local.LocalCopyMoveProcessor;
import com.selnobex.eagle_eye.app.data.network.api.ApiHolder;
import com.selnobex.eagle_eye.app.data.operations.DeleteFileOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.MakeFolderOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.RenameOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.RotateOperationProcessor;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.data.webdav.WebdavCopyMoveProcessor;
import com.selnobex.eagle_eye.app.domain.backend.FileBrowsingInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileChangesInteractor;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.operation.CacheFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.DeleteFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.LocalOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.MakeFolderOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RenameOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RotateOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.RoutingFileOperationHandler;
import com.selnobex.eagle_eye.app.domain.operation.WebDavFileOperationHandler;

public class OperationModule {

    /**
     * Wraps the WebdavCopyMoveProcessor and gets no storage access or change-tracking
     * collaborator.
     */
    WebDavFileOperationHandler createWebDavOperation(FileOperationsModel model,
                                                     WebdavCopyMoveProcessor webdavProcessor) {
        return new WebDavFileOperationHandler(model, webdavProcessor);
    }

    /**
     * Uses the same LocalCopyMoveProcessor type as createLocalDeviceOperation; the two methods
     * differ only in the handler class they build.
     */
    LocalOperationHandler createLocalOperation(FileOperationsModel model, LocalCopyMoveProcessor localProcessor) {
        return new LocalOperationHandler(model, localProcessor);
    }

    /**
     * Returns the RoutingFileOperationHandler, which takes the most dependencies of any method
     * here. Its constructor expects a different order than this method's parameters: apiHolder
     * before localLocationManager, and fileExplorerModel before deviceStateModel. Keep the call's
     * argument order matched when editing either side.
     */
    RoutingFileOperationHandler createSystemOperation(FileOperationsModel model,
                                                      LocalLocationManager localLocationManager,
                                                      ApiHolder apiHolder,
                                                      HummingBirdDeviceStateModel deviceStateModel,
                                                      FileExplorerModel fileExplorerModel,
                                                      AppPreferences appPreferences,
                                                      FileChangesInteractor fileChangesInteractor,
                                                      FileStateInteractor fileStateInteractor,
                                                      FileBrowsingInteractor fileBrowsingInteractor) {
        return new RoutingFileOperationHandler(model, apiHolder, localLocationManager,
                                               fileExplorerModel, deviceStateModel, appPreferences,
                                               fileChangesInteractor, fileStateInteractor,
                                               fileBrowsingInteractor);
    }

    /**
     * Builds the RenameOperationHandler. Like the make-folder, rotate and delete handlers, it gets
     * the StorageAccessManager, and it is the only handler given the VirtualFileDao.
     */
    RenameOperationHandler createRemoteOperation(FileOperationsModel model,
                                                 RenameOperationProcessor renameProcessor,
                                                 StorageAccessManager storageAccessManager,
                                                 VirtualFileDao virtualFileDao) {
        return new RenameOperationHandler(model, renameProcessor, storageAccessManager, virtualFileDao);
    }

    /**
     * Builds the MakeFolderOperationHandler from its processor and the StorageAccessManager.
     */
    MakeFolderOperationHandler createExplorerOperation(FileOperationsModel model,
                                                       MakeFolderOperationProcessor makeFolderOperationProcessor,
                                                       StorageAccessManager storageAccessManager) {
        return new MakeFolderOperationHandler(model, makeFolderOperationProcessor, storageAccessManager);
    }

    /**
     * Builds the RotateOperationHandler. Besides the StorageAccessManager it receives the
     * FileChangesInteractor, which it shares only with the routing handler.
     */
    RotateOperationHandler createTransferOperation(FileOperationsModel model,
                                                   RotateOperationProcessor rotateOperationProcessor,
                                                   StorageAccessManager storageAccessManager,
                                                   FileChangesInteractor fileChangesInteractor) {
        return new RotateOperationHandler(model, rotateOperationProcessor, storageAccessManager, fileChangesInteractor);
    }

    /**
     * Builds the DeleteFileOperationHandler with the same shape as the make-folder handler: model,
     * processor and StorageAccessManager.
     */
    DeleteFileOperationHandler createDeleteOperation(FileOperationsModel model,
                                                     DeleteFileOperationProcessor deleteFileOperationProcessor,
                                                     StorageAccessManager storageAccessManager) {
        return new DeleteFileOperationHandler(model, deleteFileOperationProcessor, storageAccessManager);
    }

    /**
     * Builds the CacheFileOperationHandler, pairing the model with a LocalCopyMoveProcessor as
     * createLocalOperation does.
     */
    CacheFileOperationHandler createLocalDeviceOperation(FileOperationsModel model, LocalCopyMoveProcessor localCopyMoveProcessor) {
        return new CacheFileOperationHandler(model, localCopyMoveProcessor);
    }
}

/*
 * Copies or moves a tree of explorer items from one file source to another. Both copy and move go
 * through transferItem, which counts the item and dispatches to transferFolder or transferFile.
 * transferFolder creates or reuses the destination folder and calls transferItem again for each
 * child, so nested items pass through the same path. transferFile resolves the target name,
 * streams the content through the target source's writeFile and reports progress to the
 * subscriber. Shared state is the cancelled flag, the operation's processed-item counter and the
 * in-use marks kept by fileStateInteractor, which each method releases in a finally block.
 */
package com.selnobex.eagle_eye.app.data.local;

import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity;
import com.selnobex.eagle_eye.app.data.operations.BaseFileOperationProcessor;
import com.selnobex.eagle_eye.app.data.operations.FileAccess;
import com.selnobex.eagle_eye.app.data.operations.FileOperations;
import com.selnobex.eagle_eye.app.domain.model.dto.OperationMetaDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.NameConflictSkippedException;
import com.selnobex.eagle_eye.app.domain.model.exception.OperationPartiallyDone;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Copies or moves items between file sources and recurses into folders. cancelled is checked
 * between steps, so a cancel stops the work at the next check.
 */
public class LocalCopyMoveProcessor extends BaseFileOperationProcessor {

    protected final Logger logger = LoggerFactory.getLogger("LocalCopyMoveFileOperationsProcessor");

    /**
     * Set by LocalCopyMoveProcessorMembersInjector after construction; removeSource uses it to
     * drop the virtual record of a deleted source path.
     */
    VirtualFileDao virtualStore;

    /**
     * Has no arguments because every dependency is injected afterwards; an instance is only
     * complete once the factory's newProcessor has filled all fields.
     */
    LocalCopyMoveProcessor() {}

    /**
     * Copy and move share one path; only the move flag passed to transferItem differs.
     */
    @Override
    protected void copy(ExplorerItem source, ExplorerItem dest, FileOperation operation, Subscriber<? super Long> progressCallback) throws IOException {
        transferItem(source, dest, progressCallback, false, operation);
    }

    @Override
    protected void move(ExplorerItem source, ExplorerItem dest, FileOperation operation, Subscriber<? super Long> progressCallback) throws IOException {
        transferItem(source, dest, progressCallback, true, operation);
    }

    private void transferItem(ExplorerItem source, ExplorerItem target,
                              Subscriber<? super Long> progressCallback, boolean move, FileOperation operation) throws IOException {
        // A cancelled operation returns here without counting the item, which also stops a
        // folder's remaining children one by one.
        if (cancelled.get()) {
            return;
        }
        // One counter is shared by the whole operation, so the recursion through transferFolder
        // adds nested items to the same total.
        AtomicInteger sessionTargetIndex = operation.getProcessedItems();
        OpenableSource.Type sourceDataSource = source.getSource().getType();
        FileEntity sourceFileEntity = source.getFileEntity();
        OpenableSource.Type DestinationDataSource = target.getSource().getType();
        String destinationFolder = target.getFileEntity().getAbsolutePath();
        // The FileAccess is chosen separately for source and target by source type, so source and
        // target can be different kinds of storage.
        FileAccess sourceOperations = getDataSource(sourceDataSource);
        FileAccess targetOperations = getDataSource(DestinationDataSource);

        logger.debug("Start copying {} ({} bytes) to {}", sourceFileEntity.getAbsolutePath(), sourceFileEntity.getSize(), destinationFolder);
        if (sourceFileEntity.isDirectory()) {
            transferFolder(source, target, progressCallback, move, sourceOperations, targetOperations, operation);
        } else {
            transferFile(source, target, progressCallback, move, sourceOperations, targetOperations, operation);
        }
        // An item is counted only if the transfer returned normally, the operation was not
        // cancelled and the path has no "/." segment. A folder /a/b holding x.jpg, y.jpg and .hide
        // adds 3: two files plus the folder, which is counted after its children. A file under
        // /a/.c is never counted. A name-conflict skip is caught lower down, so a skipped item is
        // still counted.
        if (!cancelled.get() && !sourceFileEntity.getAbsolutePath().contains("/.")) {
            sessionTargetIndex.addAndGet(1);
        }
        logger.debug("Processed items: {}", sessionTargetIndex.get());
    }

    private void transferFolder(ExplorerItem itemFolder, ExplorerItem itemTarget, Subscriber<? super Long> progressCallback, boolean flagMove, FileAccess sourceOperations, FileOperations targetOperations, FileOperation operation) throws IOException {
        boolean errorFlag = false;
        ExplorerItem itemFolderDest = null;
        FileEntity folderToCopy = itemFolder.getFileEntity();
        // The type passed to fileStateInteractor when marking the destination folder in use and
        // releasing it again.
        FileOperation.Type destX = flagMove ? FileOperation.Type.MOVE : FileOperation.Type.COPY;


        try {
            // If this throws NameConflictSkippedException, itemFolderDest stays null, so the
            // finally block has nothing to release.
            itemFolderDest = createTargetFolder(operation, itemTarget, itemFolder, sourceOperations, targetOperations);
            fileStateInteractor.changeFileUsedReason(itemFolderDest, true, destX); // lock folder for current operation

            // Each child becomes an ExplorerItem whose parent is the source folder, and it is
            // passed to transferItem with the destination folder as its target.
            for (FileEntity sourceFileEntity : sourceOperations.listFiles(folderToCopy.getAbsolutePath(), true, cancelled).getFileEntities()) {
                ExplorerItem item = new ExplorerItem(sourceFileEntity.isDirectory() ?
                        ExplorerItem.Type.FOLDER : ExplorerItem.Type.FILE, sourceFileEntity, itemFolder.getSource(), itemFolder);
                try {
                    transferItem(item, itemFolderDest, progressCallback, flagMove, operation);
                } catch (IOException e) {
                    // A failed child is logged and remembered so that its siblings are still
                    // tried.
                    errorFlag = true;
                    logger.warn("Cannot copy/move file '{}'", sourceFileEntity.getAbsolutePath());
                    logger.warn("Cannot copy/move file", e);
                }
            }
            // The folder is listed again after the loop, so on a move the source folder is deleted
            // only once it is empty. If one child failed and stayed behind, the folder is kept.
            List<FileEntity> listSync = sourceOperations.listFiles(folderToCopy.getAbsolutePath(), true, cancelled).getFileEntities();
            if (!cancelled.get() && flagMove && listSync.isEmpty()) {
                removeSource(itemFolder, sourceOperations);
            }
        } catch (NameConflictSkippedException e) {
            onItemSkipped(operation, sourceOperations, folderToCopy, progressCallback);
        } finally {
            if (itemFolderDest != null) {
                fileStateInteractor.changeFileUsedReason(itemFolderDest, false, destX);
            }
        }
        // Thrown only after the finally block has released the destination folder.
        if (errorFlag) {
            throw new OperationPartiallyDone();
        }
    }

    private void transferFile(final ExplorerItem itemSource, ExplorerItem itemTarget, final Subscriber<? super Long> progressCallback, boolean flagMove, final FileAccess sourceOperations, final FileAccess targetOperations, FileOperation operation) throws IOException {
        // When the target is a folder, a free name is resolved and appended to its path, and the
        // new item is locked and announced. Otherwise the target's own path is written as is, with
        // no locking or notification.
        final boolean fileDest = ExplorerItem.Type.FOLDER.equals(itemTarget.getType());
        String fullPath = itemTarget.getFileEntity().getAbsolutePath();
        FileEntity sourceFileEntity = itemSource.getFileEntity();
        FileOperation.Type type = flagMove ? FileOperation.Type.MOVE : FileOperation.Type.COPY;
        OperationMetaDto operationMetaDto = null;
        FileTransferEntity transferEntity = null;
        ExplorerItem itemMetaDest = null;
        try {
            ExplorerItem.FileType fileType = itemSource.getFileType();
            // A VirtualFileStore target accepts only images and raw images; any other type fails
            // before anything is written.
            if (targetOperations instanceof VirtualFileStore
                    && fileType != ExplorerItem.FileType.IMAGE && !fileType.isRawImage())
                throw new IOException(fileType + " does not supported for virtual write");
            if (fileDest) {
                String destinationFileName;
                // May throw NameConflictSkippedException, which is handled below by onItemSkipped.
                destinationFileName = fileEntityRepository.resolveConflict(operation, itemTarget, itemSource);
                if (cancelled.get()) {
                    return;
                }
                fullPath = new File(fullPath, destinationFileName).getAbsolutePath();
                itemMetaDest = new ExplorerItem(itemTarget, itemSource, destinationFileName);
                // The new item and its parents are marked in use before any bytes are written.
                fileStateInteractor.changeFilesLockAndUsedStateWithParents(Collections.singletonList(itemMetaDest), true, type, true);
            }
            // A content stream already attached to the entity is preferred; otherwise the file is
            // opened through the source by its id.
            transferEntity = sourceFileEntity.getContentInputStream() != null ? new FileTransferEntity(sourceFileEntity.getContentInputStream(), sourceFileEntity.getExtension()) : sourceOperations.openFile(sourceFileEntity.getId());

            // Each progress value that writeFile reports goes to the subscriber's onNext. A
            // non-null result means the write returned and is used below to date and announce the
            // file.
            operationMetaDto = targetOperations.writeFile(fullPath, transferEntity, progressCallback::onNext, cancelled);
            // On a move the source is deleted only after the write has returned and the operation
            // was not cancelled.
            if (!cancelled.get() && flagMove) {
                removeSource(itemSource, sourceOperations);
            }
        } catch (NameConflictSkippedException e) {
            onItemSkipped(operation, sourceOperations, sourceFileEntity, progressCallback);
        } finally {
            // The date and the added-file notice depend on a completed write, but the lock is
            // released whether the write worked or not.
            if (itemMetaDest != null) {
                if (operationMetaDto != null) itemMetaDest.getFileEntity().setDate(operationMetaDto.getLocalDateTime());
                // The written file shows up in the explorer's folder, or updates the listed one.
                if (operationMetaDto != null) fileActionListener.notifyFileAdded(itemMetaDest);
                fileStateInteractor.changeFileLockAndUsedState(itemMetaDest, false, type);
            }
            // On cancel, an open HTTP get behind the stream is aborted and its connection
            // released.
            if (transferEntity != null && cancelled.get() && transferEntity.getGetHttpMethod() != null) {
                transferEntity.getGetHttpMethod().abort();
                transferEntity.getGetHttpMethod().releaseConnection();
            }
        }
    }

    /**
     * Creates the destination folder for the source folder inside the target parent,
     * or reuses it when it already exists.
     *
     * @return the item of the destination folder
     * @throws IOException if the destination lies inside the source folder or cannot be created
     */
    private ExplorerItem createTargetFolder(FileOperation operation, ExplorerItem targetParent,
                                            ExplorerItem sourceMetaSrc, FileOperations source,
                                            FileOperations destinationOperations)
            throws NameConflictSkippedException, IOException {
        FileEntity sourceEntitySrc = sourceMetaSrc.getFileEntity();
        String destinationParentFolder = targetParent.getFileEntity().getAbsolutePath();
        // May throw NameConflictSkippedException before anything is created at the destination.
        String folderName = fileEntityRepository.resolveConflict(operation, targetParent, sourceMetaSrc);
        File targetFolder = new File(destinationParentFolder, folderName);

        // The subfolder check runs only when source and target are the same FileOperations
        // instance. Copying /a into /a/b gives the target /a/b/a, which has /a as prefix and is
        // rejected.
        if (source == destinationOperations) {
            Uri src = sourceEntitySrc.getFullPath();
            if (FileUtils.isPathPrefix(src, Uri.fromFile(targetFolder)))
                throw new IOException("Destination folder is a subfolder of source folder");

        }
        // Built before the exists check, so the same item is returned whether the folder was
        // reused or created.
        ExplorerItem t = new ExplorerItem(targetParent, sourceMetaSrc, targetFolder.getName());

        // An existing folder is reused silently: no notification is sent and nothing is created.
        if (destinationOperations.exists(targetFolder.getPath())) { // folder with this name already created
            logger.debug("Folder already created");
        } else if (destinationOperations.ensureDirectory(targetFolder.getAbsolutePath())) {// success
            fileActionListener.notifyFileAdded(t);
            logger.debug("Successfully created folder: {}", targetFolder.getAbsolutePath());
        } else {
            logger.warn("Could not create folder: {}", targetFolder.getAbsolutePath());
            throw new IOException("Could not create folder: " + targetFolder.getAbsolutePath());
        }
        return t;
    }

    private void removeSource(ExplorerItem sourceItem, FileOperations sourceOperations) throws IOException {
        FileEntity sourceFileEntity = sourceItem.getFileEntity();
        logger.debug("Remove source: {}", sourceFileEntity.getId());
        // The source is deleted before its virtual record is removed.
        sourceOperations.deleteFile(sourceFileEntity.getId());

        // A database failure is only logged, so a move whose file is already deleted does not fail
        // because of the virtual store.
        try {
            virtualStore.refresh();
            virtualStore.removeByPath(sourceFileEntity.getAbsolutePath());
        } catch (SQLiteException e) {
            logger.warn("Error while removing of virtual file: ", e);
        }
        fileActionListener.notifyFileRemoved(sourceItem);
    }
}

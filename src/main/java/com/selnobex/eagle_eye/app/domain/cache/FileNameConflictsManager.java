/*
 * Chooses the name an item gets at a destination during a file operation when that name is already
 * taken. Each public resolve method first calls nameExists, which checks through the local, WebDAV
 * or virtual-file repository chosen by the item's source type, and returns the requested name
 * unchanged when it is free. Otherwise detectStrategy picks a MergeFilesStrategy: REPLACE inside a
 * .meta folder, the operation's own strategy if one is set, or else an answer requested from the
 * user through the operations model. In that last case it blocks until onMergeResponse delivers a
 * response matching the operation id and source file. KEEP_BOTH builds names by adding " (n)"
 * until one is free.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.operations.FileOperations;
import com.selnobex.eagle_eye.app.data.database.VirtualFileStore;
import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.webdav.WebDAVFileManager;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.MergeFilesStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.domain.model.event.dialogs.MergeFilesResponse;
import com.selnobex.eagle_eye.app.domain.model.exception.NameConflictSkippedException;
import com.selnobex.eagle_eye.app.domain.model.exception.UnresolvedFilenameConflictException;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Resolves file name conflicts for file operations.
 */
public class FileNameConflictsManager {
    private Logger log = LoggerFactory.getLogger("FileNameConflictsManager");

    private LocalFileManager localRepository;
    private WebDAVFileManager webdavRepository;
    /**
     * Used for VIRTUAL sources in repositoryFor, where existence is checked by id.
     */
    private VirtualFileStore databaseRepository;
    /**
     * Turns a full path into a VirtualFile record, whose id is then passed to databaseRepository.
     */
    private VirtualFileDao virtualFileRepository;

    private FileOperationsModel operationsModel;

    // store waiting responses
    private rx.subjects.BehaviorSubject<MergeFilesResponse> conflictResponses = rx.subjects.BehaviorSubject.create();

    public FileNameConflictsManager(LocalFileManager localRepository, WebDAVFileManager webdavRepository, VirtualFileStore databaseRepository, VirtualFileDao virtualFileRepository, FileOperationsModel operationsModel) {
        this.localRepository = localRepository;
        this.webdavRepository = webdavRepository;
        this.databaseRepository = databaseRepository;
        this.virtualFileRepository = virtualFileRepository;
        this.operationsModel = operationsModel;
    }

    /**
     * {@param operation} Operation for actual action
     * {@param destinationFile} Destination for item
     * {@param source} Operation item
     * return new name for file or folder
     *
     * @throws NameConflictSkippedException if merge strategy is SKIP
     */
    public String resolveConflict(@NonNull FileOperation operation, @NonNull ExplorerItem destinationFile, @NonNull ExplorerItem source) throws NameConflictSkippedException, IOException {
        // quick check if any conflict exists
        if (!this.nameExists(destinationFile, source.getFileEntity().getName())) {
            // No conflict, so the original name is kept and no strategy is asked for.
            return source.getFileEntity().getName();
        }

        // Only reached on a conflict. This may block while waiting for the user's choice.
        MergeFilesStrategy strategy = this.detectStrategy(operation, source, destinationFile);
        String newName;

        switch (strategy) {
            case REPLACE:
                // replace needs source name to override destination
                newName = source.getFileEntity().getName();
                break;
            case KEEP_BOTH:
                // Folders get " (n)" appended to the whole name. Files keep their extension after
                // the number.
                if (source.getFileEntity().isDirectory()) {
                    newName = this.keepBothFolderName(destinationFile, source.getFileEntity().getName());
                } else {
                    // apply filename merge strategy
                    newName = this.keepBothFileName(destinationFile, source.getFileEntity());
                }

                break;
            case SKIP:
                log.warn("Name conflict skipped: {}", source.getFileEntity().getName());
                // skip source file
                newName = null;
                break;
            // Any strategy not handled above is rejected.
            default:
                log.warn("Unknown strategy: {}", strategy);
                throw new IllegalArgumentException("Unknown merging strategy");
        }

        // check name
        if (newName == null) {
            // Only SKIP leaves newName null. The exception tells the caller to drop this item.
            throw new NameConflictSkippedException();
        }

        log.debug("source name: {}, result name: {}", source.getFileEntity().getName(), newName);

        return newName;
    }

    /**
     * Checks the operation's new name inside destinationFile's parent, that is, renaming
     * destinationFile itself. Only KEEP_BOTH yields a name; REPLACE and SKIP throw.
     */
    public String resolveParentConflict(@NonNull FileOperation operation, @NonNull ExplorerItem destinationFile) throws UnresolvedFilenameConflictException, IOException {
        // quick check if any conflict exists
        if (!this.nameExists(destinationFile.getParent(), operation.getNewName())) {
            return operation.getNewName();
        }

        // Passing the parent as the destination makes the request's "same folder" flag true when
        // destinationFile's parent equals it.
        MergeFilesStrategy strategy = this.detectStrategy(operation, destinationFile, destinationFile.getParent());

        switch (strategy) {
            case KEEP_BOTH:
                return this.resolveKeepBoth(destinationFile, operation.getNewName());
            default:
                throw new UnresolvedFilenameConflictException();
        }
    }

    /**
     * Looks for the new name inside sourceFile itself, since nameExists joins sourceFile's path
     * with the name.
     */
    public String resolveNameConflict(@NonNull FileOperation operation, @NonNull ExplorerItem sourceFile) throws UnresolvedFilenameConflictException, IOException {
        // quick check if any conflict exists
        if (!this.nameExists(sourceFile, operation.getNewName())) {
            return operation.getNewName();
        }

        MergeFilesStrategy strategy = this.detectStrategy(operation, sourceFile, sourceFile);

        switch (strategy) {
            case KEEP_BOTH:
                // Uses folder-style numbering on the whole name, without extension handling.
                return this.keepBothFolderName(sourceFile, operation.getNewName());
            default:
                throw new UnresolvedFilenameConflictException();
        }
    }

    private String keepBothFileName(@NonNull ExplorerItem destinationFile, @NonNull FileEntity source) throws IOException {
        String fileName = source.getName();
        log.debug("Try to resolve filename conflict: {} {}", destinationFile.getFileEntity().getAbsolutePath(), fileName);

        // add numeric to filename
        // keep extension if exists

        String extension = fileName.startsWith(".") ? "" : source.getExtension();
        // Example: "photo.jpg" with extension "jpg" gives the base "photo", and candidates "photo
        // (1).jpg", "photo (2).jpg" and so on. A name starting with a dot, such as ".hidden",
        // keeps the whole name as its base and gets no extension.
        String nameBase = TextUtils.isEmpty(extension) ? fileName : fileName.substring(0, fileName.lastIndexOf(extension) - 1);

        int i = 1;
        while (nameExists(destinationFile, fileName)) {
            fileName = nameBase + " (" + i++ + (TextUtils.isEmpty(extension) ? ")" : ").") + extension;

            // Candidates (1) through (255) are checked. Once "(256)" is built, it is returned
            // without checking whether it exists.
            if (i > 256) {
                return fileName;
            }
        }

        return fileName;
    }

    private String keepBothFolderName(@NonNull ExplorerItem destinationFile, String name) throws IOException {
        log.debug("Try to resolve folder name conflict: {} {}", destinationFile.getFileEntity().getAbsolutePath(), name);

        int i = 1;
        String newName = name;
        while (this.nameExists(destinationFile, newName)) {
            newName = name + " (" + i++ + ")";

            // Candidates (1) through (255) are checked. Building the 256th ends the search with an
            // IOException instead of returning a name.
            if (i > 256) {
                throw new IOException("Filename conflict");
            }
        }

        return newName;
    }

    private String resolveKeepBoth(ExplorerItem destinationFile, String newName) throws IOException {
        ExplorerItem parent = destinationFile.getParent();
        boolean isDirectory = destinationFile.getFileEntity().isDirectory();

        FileEntity source = new FileEntity(new File(parent.getFileEntity().getAbsolutePath(), newName), isDirectory);

        String resolvedName;
        if (isDirectory) {
            resolvedName = this.keepBothFolderName(parent, newName);
        } else {
            // keep both should be applied in parent folder!
            resolvedName = this.keepBothFileName(parent, source);
        }

        this.log.debug("Resolved name: {}", resolvedName);

        return resolvedName;
    }

    // Conflict Helpers

    public void onMergeResponse(MergeFilesResponse mergeResponse) {
        // Wakes any detectStrategy call blocked on a response with the same operation id and
        // source file.
        this.conflictResponses.onNext(mergeResponse);
    }

    private boolean nameExists(@NonNull ExplorerItem sourceFile, String newFileName) throws IOException {
        final boolean isVirtual = sourceFile.getSource().getType() == OpenableSource.Type.VIRTUAL;
        // The path of the folder being searched. The candidate is that folder's path joined with
        // newFileName.
        final String parentPath = sourceFile.getFileEntity().getAbsolutePath();
        final FileOperations operations = this.repositoryFor(sourceFile.getSource().getType());
        final String fullPath = new File(parentPath, newFileName).getAbsolutePath();

        // virtual files are looked up by id
        if (isVirtual) {
            VirtualFile virtualFile = this.virtualFileRepository.findByUri(fullPath);

            // A virtual path with no database record counts as free.
            if (virtualFile == null) {
                return false;
            }

            return operations.exists(virtualFile.getId());
        }

        return operations.exists(fullPath);
    }

    private MergeFilesStrategy detectStrategy(@NonNull FileOperation operation, @NonNull ExplorerItem source, @NonNull ExplorerItem destinationFile) {
        log.debug("Detect merge strategy for: {}", source != null && source.getFileEntity() != null ? source.getFileEntity().getAbsolutePath() : null);

        // Items named .meta or inside a .meta folder are always overwritten, without prompting.
        if (this.isInMetaFolder(source)) {
            return MergeFilesStrategy.REPLACE;
        }

        final MergeFilesStrategy strategy = operation.getMergeFilesStrategy();
        // Set either by the operation's creator, as CacheManager does with REPLACE, or by an
        // earlier apply-to-all response below.
        if (strategy != null) {
            log.debug("File operation strategy is: {}", strategy);
            return strategy;
        }

        // The last flag is true when the source's parent is the destination.
        final MergeFilesRequest conflictRequest = new MergeFilesRequest(operation.getId(), source.getFileEntity(), operation.getNewName(), operation.getTotalItems() > 1, operation.getOperationType(), source.getParent() != null && source.getParent().equals(destinationFile));
        log.debug("Merge conflict requested: {}", conflictRequest);

        rx.observables.ConnectableObservable<MergeFilesStrategy> maybeMergeFilesStrategy = this.conflictResponses
                .asObservable()
                .filter(mergeFilesResponse -> mergeFilesResponse.getFileOperationId() == operation.getId())
                .filter(mergeFilesResponse -> mergeFilesResponse.getSourceFile().equals(source.getFileEntity()))
                .map(mergeFilesResponse -> {
                    this.log.debug("Operation: {}, Source file: {}, Destination: {}, Approach: {}",
                            operation.getId(),
                            source.getFileEntity().getName(),
                            destinationFile.getFileEntity().getName(),
                            mergeFilesResponse.getStrategy()
                    );
                    // Apply-to-all stores the strategy on the operation, so later conflicts in it
                    // return at the check above without prompting.
                    if (mergeFilesResponse.getApplyToAll()) {
                        operation.setMergeFilesStrategy(mergeFilesResponse.getStrategy());
                    }

                    return mergeFilesResponse.getStrategy();
                })
                .first().replay();
        maybeMergeFilesStrategy.connect();

        this.operationsModel.onFileNamesConflict(conflictRequest);

        // Blocks the calling thread until a matching response arrives. onMergeResponse must
        // therefore be called from another thread.
        return (MergeFilesStrategy) maybeMergeFilesStrategy.toBlocking().first();
    }

    private FileOperations repositoryFor(OpenableSource.Type type) {
        switch (type) {
            case LOCAL:
                return this.localRepository;
            case VIRTUAL:
                return this.databaseRepository;
            default:
                // Every type other than LOCAL and VIRTUAL is checked through WebDAV.
                return this.webdavRepository;
        }
    }

    private boolean isInMetaFolder(ExplorerItem source) {
        // Walks from the item up through its parents and stops at the first entry named .meta, or
        // at a missing parent or file entity.
        boolean isMetaFolder = TextUtils.equals(".meta", source.getFileEntity().getName());
        ExplorerItem parent = source.getParent();

        // check path for .meta folder
        while (!isMetaFolder) {
            if (parent == null || parent.getFileEntity() == null) {
                break;
            }

            isMetaFolder = TextUtils.equals(".meta", parent.getFileEntity().getName());
            parent = parent.getParent();
        }

        if (isMetaFolder) {
            log.debug("Item is meta folder or is in meta folder: {}", source.getFileEntity().getAbsolutePath());
        }

        return isMetaFolder;
    }
}

/*
 * Exposes database-tracked files through the FileAccess interface. Each single-file operation
 * looks up a VirtualFile record with findByPath, then hands the disk work to the local
 * FileOperations using the record's path. Listing turns records into FileEntity objects, drops
 * hidden names and records whose file is missing on disk, and loads media metadata with one shared
 * retriever. calculateSize walks directory records recursively, totalling sizes and item counts
 * while enforcing per-file and free-space limits. Content replacement and directory creation
 * always throw, and most other methods wrap any failure in an IOException.
 */
package com.selnobex.eagle_eye.app.data.database;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity;
import com.selnobex.eagle_eye.app.data.operations.FileAccess;
import com.selnobex.eagle_eye.app.data.operations.FileOperations;
import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto;
import com.selnobex.eagle_eye.app.data.operations.dto.TotalFilesInfo;
import com.selnobex.eagle_eye.app.domain.common.files.FileExplorerUtils;
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;
import com.selnobex.eagle_eye.app.domain.model.dto.OperationMetaDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VirtualFileStore extends FileAccess {

    protected final Logger log = LoggerFactory.getLogger("VirtualFileManager");

    private final VirtualFileDao virtualFiles;
    private final FileOperations localFiles;

    private final ContentResolver contentResolver;
    /**
     * One retriever is created with the store and reused by every fillMetadata call, so all
     * metadata loads share its state.
     */
    private final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();

    public VirtualFileStore(Context context, FileOperations localFiles,
                            VirtualFileDao virtualFiles) {

        this.contentResolver = context.getContentResolver();
        this.localFiles = localFiles;
        this.virtualFiles = virtualFiles;
    }

    /**
     * isProtectedFolderRemote is ignored, so listing behaves exactly like the three-argument
     * overload.
     */
    @Override
    public FilesInFolderDto listFiles(String parentId, boolean showHidden,
                                      boolean isProtectedFolderRemote,
                                      AtomicBoolean cancelTransfer) throws IOException {
        return listFiles(parentId, showHidden, cancelTransfer);
    }

    @Override
    public FilesInFolderDto listFiles(String parentId, boolean showHidden,
                                      AtomicBoolean cancelTransfer) throws IOException {
        // Children are fetched by parentId, then filtered and converted by toEntities. Any
        // failure, including a DAO error, reaches the caller as an IOException.
        try {
            List<VirtualFile> children = virtualFiles.findChildren(parentId);
            List<FileEntity> files = toEntities(children, showHidden);
            return new FilesInFolderDto(files, false);
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean deleteFile(String fileId) throws IOException {
        try {
            // fileId is resolved with findByPath, as in the other single-file methods.
            VirtualFile file = virtualFiles.findByPath(fileId);
            if (file != null) {
                // The disk file is removed first, and the record is deleted only when that
                // succeeds. A failed disk delete therefore returns false and keeps the record.
                if (localFiles.deleteFile(file.getPath())) {
                    virtualFiles.deleteFiles(file);
                    return true;
                }
            } else {
                // This is thrown inside the try, so callers receive it wrapped in an IOException.
                throw new FileNotFoundException("File not found: " + fileId);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        return false;
    }

    @Override
    public FileTransferEntity openFile(String fileId) throws IOException {
        try {
            VirtualFile file = virtualFiles.findByPath(fileId);
            if (file != null) {
                return localFiles.openFile(file.getPath());
            } else {
                throw new FileNotFoundException("File not found: " + fileId);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public OperationMetaDto writeFile(String dirId, FileTransferEntity info,
                                  FileOperations.ProgressListener progressListener,
                                  AtomicBoolean cancelTransfer) throws IOException {
        // Lower-casing with Locale.ROOT makes "JPG" and "jpg" resolve alike whatever the device
        // locale. A null extension is passed on as null.
        String ext = info.getFileExtension() != null ? info.getFileExtension().toLowerCase(Locale.ROOT) : null;
        ExplorerItem.FileType type = FileTypes.resolveExtensionType(ext);
        // Only plain images and raw image types are accepted; anything else throws before
        // localFiles sees the data.
        if (type != ExplorerItem.FileType.IMAGE && !type.isRawImage()) {
            throw new IOException(type + " does not supported for virtual write");
        }
        // dirId is handed on unchanged rather than resolved through the DAO as the other ids are.
        return localFiles.writeFile(dirId, info, progressListener, cancelTransfer);
    }

    /**
     * This always throws, and the UnsupportedOperationException is kept as the cause so callers
     * can inspect it.
     */
    @Override
    public void replaceFileContent(String filePath, FileOperations.StreamTransfer streamTransfer,
                            AtomicBoolean cancelTransfer) throws IOException {
        // unsupported
        throw new IOException(new UnsupportedOperationException("rewriteFile is not supported for virtual files"));
    }

    @Override
    public boolean renameFile(String fileId, String newName) throws IOException {
        try {
            VirtualFile file = virtualFiles.findByPath(fileId);
            if (file != null) {
                // Only the disk file is renamed through localFiles; no record is changed here.
                return localFiles.renameFile(file.getPath(), newName);
            } else {
                throw new FileNotFoundException("File not found: " + fileId);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * This always throws, with an UnsupportedOperationException as the cause.
     */
    @Override
    public boolean ensureDirectory(String path) throws IOException {
        // unsupported
        throw new IOException(new UnsupportedOperationException("makeFolders is not supported for virtual files"));
    }

    @Override
    public TotalFilesInfo calculateSize(String sharePath, String fileId,
                                        long maxSingleFileSize, long availableSpace,
                                        AtomicBoolean cancelTransfer) throws IOException {
        try {
            // result accumulates the totals from every child of a directory.
            TotalFilesInfo result = new TotalFilesInfo(0, 0);
            VirtualFile virtualFile = virtualFiles.findByPath(fileId);
            if (virtualFile == null) {
                // An unknown id counts as empty rather than as an error.
                return new TotalFilesInfo(0, 0);
            }
            // A leading dot marks an entry hidden. A hidden file counts 0 items, and a hidden
            // directory adds 0 items for all its children while still adding their sizes.
            boolean hidden = virtualFile.getName().startsWith(".");
            if (virtualFile.isDirectory()) {
                List<VirtualFile> children = virtualFiles.findChildren(virtualFile.getId());
                for (VirtualFile file : children) {
                    // Cancellation stops the loop and returns the partial totals gathered so far.
                    if (cancelTransfer.get()) {
                        break;
                    }

                    // Each child is checked against the space left after earlier siblings. With
                    // availableSpace 100 and 60 bytes already counted, the next child gets 40.
                    // Once that remainder is zero or negative, the child's own check is off
                    // because checkAvailableSpace only acts on positive limits, but the parent
                    // check below still applies.
                    TotalFilesInfo fileInfo = calculateSize(sharePath, file.getId(), maxSingleFileSize, availableSpace - result.getTotalSize(), cancelTransfer);

                    result.addItems(hidden ? 0 : fileInfo.getTotalItems());
                    result.addSize(fileInfo.getTotalSize());
                    // The check runs after each child, so the walk stops as soon as the running
                    // total passes the limit.
                    checkAvailableSpace(result, availableSpace);
                }
            } else {
                result.setTotalSize(virtualFile.getSize());
                result.setTotalItems(hidden ? 0 : 1);

                // A maxSingleFileSize of 0 or less disables the per-file limit. The
                // FileOperationException is wrapped by the catch below once for each recursion
                // level.
                if (maxSingleFileSize > 0 && result.getTotalSize() > maxSingleFileSize) {
                    log.warn("File {} is bigger than {} bytes", virtualFile.getName(), maxSingleFileSize);
                    // file too big
                    throw new FileOperationException(FileOperationException.TOO_BIG_FILE);
                }

                checkAvailableSpace(result, availableSpace);
            }
            return result;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /**
     * This only throws for a positive limit. For example, 150 bytes against 100 throws
     * NOT_ENOUGH_SPACE, while an availableSpace of 0 never throws.
     */
    private void checkAvailableSpace(TotalFilesInfo result, long availableSpace) throws FileOperationException {
        if (availableSpace > 0 && result.getTotalSize() > availableSpace) {
            log.warn("Insufficient space");
            // not enough free space
            throw new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE);
        }
    }

    @Override
    public boolean exists(String filePath) throws IOException {
        try {
            VirtualFile file = virtualFiles.findByPath(filePath);
            // The result is true only when a record exists and its path also exists on disk.
            return file != null && localFiles.exists(file.getPath());
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    @Override
    public boolean existsAsType(String fileId, boolean asDirectory) throws IOException {
        try {
            VirtualFile file = virtualFiles.findByPath(fileId);
            boolean isDir = false;
            if (file != null) {
                isDir = file.isDirectory();
            } else {
                return false;
            }

            // A directory record counts as existing without a disk check, while a file also needs
            // its path on disk. The kind must match asDirectory, so a file queried as a directory
            // gives false.
            return isDir == asDirectory && (isDir || localFiles.exists(file.getPath()));
        } catch (Exception e) {
            // A FileNotFoundException ends in false instead of an IOException.
            if (!(e instanceof FileNotFoundException)) {
                throw new IOException(e);
            }
        }
        return false;
    }

    /**
     * Hidden entries are dropped by default.
     */
    public List<FileEntity> toEntities(List<VirtualFile> files) {
        return toEntities(files, false);
    }

    public List<FileEntity> toEntities(List<VirtualFile> files, boolean showHidden) {
        List<FileEntity> result = new ArrayList<>();
        for (VirtualFile dbFile : files) {
            if (!showHidden && dbFile.getName().startsWith(".")) {
                continue;
            }

            // A null path falls back to the virtual path, as toEntity does, so the existence check
            // and the entity use the same path.
            File f = new File(dbFile.getPath() != null ? dbFile.getPath() : dbFile.getVirtualPath());
            // Records whose file is missing on disk are skipped without error.
            if (f.exists()) {
                FileEntity entity = toEntity(dbFile);
                fillMetadata(entity);
                result.add(entity);
            }
        }

        return result;
    }

    /**
     * Null in gives null out, which ends the parent recursion below.
     */
    private FileEntity toEntity(VirtualFile dbFile) {
        if (dbFile == null) {
            return null;
        }

        String extension = dbFile.getExtension();
        boolean isDirectory = dbFile.isDirectory();

        String path = dbFile.getPath();
        if (path == null) {
            path = dbFile.getVirtualPath();
        }
        // The parent is built by calling toEntity on the parent record, so the whole chain of
        // ancestors is loaded up to a record without a parentId, with one findByPath per level. A
        // missing extension becomes an empty string, and the date comes from the stored
        // milliseconds.
        return new FileEntity(dbFile.getId(), dbFile.getName(), isDirectory, path,
                new LocalDateTime(dbFile.getMillisDate()), dbFile.getSize(),
                extension != null ? extension : "", Uri.fromFile(new File(path)),
                dbFile.getParentId() != null
                        ? toEntity(virtualFiles.findByPath(dbFile.getParentId()))
                        : null);
    }

    /**
     * Passes the shared retriever and the context's content resolver to
     * FileExplorerUtils.loadMetadata for this entity.
     */
    private void fillMetadata(FileEntity entity) {
        FileExplorerUtils.loadMetadata(metadataRetriever, contentResolver, entity);
    }
}

package com.selnobex.eagle_eye.app.data.operations;

import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract base of the file sources (phone storage, device over WebDAV, virtual library). A source
 * without a listing option lists as usual, and the type-aware existence check that FileOperations
 * names setHidden is existsAsType here.
 */
public abstract class FileAccess implements FileOperations {

    @Override
    public FilesInFolderDto listFilesWithOptions(String relativePath, boolean showHidden, boolean option,
                                                 AtomicBoolean cancelFlag) throws IOException {
        return listFiles(relativePath, showHidden, option, cancelFlag);
    }

    public FilesInFolderDto listFiles(String relativePath, boolean showHidden, boolean option,
                                      AtomicBoolean cancelFlag) throws IOException {
        return listFiles(relativePath, showHidden, cancelFlag);
    }

    @Override
    public boolean setHidden(String relativePath, boolean asDirectory) throws IOException {
        return existsAsType(relativePath, asDirectory);
    }

    /**
     * @return true when the path exists and is a directory (asDirectory true) or a file (false)
     */
    public abstract boolean existsAsType(String relativePath, boolean asDirectory) throws IOException;
}

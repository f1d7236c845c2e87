/*
 * Gives the app access to files on local and SD card storage: listing folders with metadata, size
 * totals, deleting, renaming, opening and writing files, and scanning for image and raw files. For
 * most operations the SdCardInteractor decides whether a path is on the SD card; if so the work
 * goes through a DocumentFile and the ContentResolver, otherwise through java.io.File directly.
 * Writes go to a hidden temporary file beside the target, and that file is moved into place only
 * after the copy finishes. A shared AtomicBoolean lets callers cancel listing, sizing and
 * transfers, and successful deletes and moves are reported to the MediaStoreManager.
 */
package com.selnobex.eagle_eye.app.data.local;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.provider.DocumentFile;

import com.selnobex.eagle_eye.app.data.operations.dto.FilesInFolderDto;
import com.selnobex.eagle_eye.app.data.operations.dto.TotalFilesInfo;
import com.selnobex.eagle_eye.app.data.android.system.media.MediaStoreManager;
import com.selnobex.eagle_eye.app.data.local.model.Chunk;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.local.model.FileTransferEntity;
import com.selnobex.eagle_eye.app.data.operations.FileAccess;
import com.selnobex.eagle_eye.app.data.operations.FileOperations;
import com.selnobex.eagle_eye.app.domain.common.files.FileExplorerUtils;
import com.selnobex.eagle_eye.app.domain.common.files.FileNameValidator;
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes;
import com.selnobex.eagle_eye.app.domain.files.FileLister;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.model.dto.OperationMetaDto;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File manipulation utilities.
 */
public class LocalFileManager extends FileAccess implements FileLister {

    private static final Logger log = LoggerFactory.getLogger("LocalFileManager");
    /**
     * Folder names skipped at every depth by the image scan; the match is exact and
     * case-sensitive.
     */
    private static final List<String> excludedFolderNames = Arrays.asList("Android");

    private final Context context;
    private final ContentResolver contentResolver;
    private final SdCardInteractor storageHelper;
    private final Uri filesUri;
    /**
     * One retriever is created per manager and reused by every loadMetadata call on this instance.
     */
    private final MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    private final MediaStoreManager fileNotifier;

    /**
     * Constructor, initializes instance field by references from give application context.
     *
     * @param context context instance.
     */
    public LocalFileManager(Context context, SdCardInteractor storageHelper, MediaStoreManager fileNotifier) {
        this.context = context;
        this.contentResolver = context.getContentResolver();
        this.storageHelper = storageHelper;
        this.filesUri = MediaStore.Files.getContentUri("external");
        this.fileNotifier = fileNotifier;
    }

    /**
     * Returns an empty result without touching the disk when cancellation is already requested;
     * otherwise it lists the folder once and does not check the flag again, so a cancel arriving
     * mid-listing has no effect.
     */
    @Override
    public FilesInFolderDto listFiles(final String path, boolean includeHiddenFolders,
                                      final AtomicBoolean canceled) throws FileNotFoundException {
        List<FileEntity> fileEntities = new ArrayList<FileEntity>();
        if (canceled.get()) {
            log.warn("Operation read files canceled");
            return new FilesInFolderDto(fileEntities, false);
        }
        List<File> files = listDirectory(path);
        for (File file : files) {
            // Only names beginning with a dot count as hidden here; the file system's own hidden
            // attribute is not consulted.
            if (!includeHiddenFolders && file.getName().startsWith(".")) {
                continue;
            }
            FileEntity fileEntity = new FileEntity(file);
            loadMetadata(fileEntity);
            fileEntities.add(fileEntity);
        }
        // Sorting uses FileEntity's natural order, after metadata has been loaded for each entry.
        Collections.sort(fileEntities);
        return new FilesInFolderDto(fileEntities, false);
    }

    /**
     * Throws FileNotFoundException rather than returning false when the path does not exist, and
     * tells the media store about the removal only when the delete succeeded.
     */
    @Override
    public boolean deleteFile(String path) throws FileNotFoundException {
        boolean delCompleted;
        final File fileToDelete = new File(path);
        if (!fileToDelete.exists()) {
            throw new FileNotFoundException("File not found: " + path);
        }
        if (storageHelper.isOnSdCard(fileToDelete)) {
            // On the SD card the delete goes through the DocumentFile for the path, file or folder
            // alike, and gives false when no DocumentFile can be resolved.
            delCompleted = isDirectoryDocument(fileToDelete);
        } else {
            // Rename to a random name first, then delete the renamed file
            String randomName = "" + Math.abs(new Random().nextLong());
            // The random name sits in the same parent folder, so the rename stays on the same
            // volume and the original name is freed before the contents are removed.
            File newFile = new File(fileToDelete.getParentFile(), randomName);
            boolean renamed = fileToDelete.renameTo(newFile);
            log.debug("File {} {} to rename: {}", fileToDelete, renamed ? "success" : "failed", randomName);
            delCompleted = renamed & deleteRecursively(newFile);
            log.debug("File deleted: {}, {}", newFile, delCompleted);
        }
        if (delCompleted) {
            fileNotifier.deleteFile(fileToDelete);
        }
        return delCompleted;
    }

    /**
     * A failure to read the size is only logged and leaves the length at 0, but the
     * FileInputStream is still opened and throws FileNotFoundException if the file cannot be read.
     */
    @Override
    public FileTransferEntity openFile(String sourcePath) throws FileNotFoundException {
        long totalBytes = 0;
        try {
            totalBytes = getFileSize(sourcePath);
        } catch (Exception e) {
            log.warn("Can not get size for {}", sourcePath);
        }
        log.debug("Content-length for {} is {}", sourcePath, totalBytes);
        return new FileTransferEntity(new FileInputStream(sourcePath), totalBytes, FileUtils.getFileExtension(sourcePath));
    }

    /**
     * Rejects directories as well as missing paths, since isFile is false for both.
     */
    private static long getFileSize(String path) throws FileNotFoundException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        return file.length();
    }

    /**
     * Data is first written to a hidden file named with a random UUID in the target's folder, then
     * moved over the target with replacement; for example, writing /a/b.jpg goes to /a/.<uuid>,
     * any old b.jpg is deleted, and the temporary file is renamed to /a/b.jpg.
     */
    @Override
    public OperationMetaDto writeFile(String toFilePath, final FileTransferEntity fileTransferEntity,
                                        final FileOperations.ProgressListener progressListener,
                                        final AtomicBoolean cancelled) throws IOException {
        File targetFile = new File(toFilePath);
        File tmpTarget = new File(targetFile.getParent(), "." + UUID.randomUUID().toString());
        final String tmpTargetPath = tmpTarget.getAbsolutePath();
        OperationMetaDto operationMetaDto = transferStream(tmpTargetPath, fileTransferEntity,
                (inputStream, outputStream) -> pumpChunks(cancelled, fileTransferEntity, progressListener, tmpTargetPath, inputStream, outputStream),
                cancelled);
        log.debug("It seems the writing has been done successfully");
        // When cancelled the move is skipped and treated as done, so no exception is raised; the
        // temporary file is still removed just below.
        boolean moved = cancelled.get() || moveFile(tmpTargetPath, toFilePath, true);
        // Also runs after a failed move, removing the leftover temporary file before the exception
        // below is raised.
        if (exists(tmpTargetPath)) {
            deleteFile(tmpTargetPath);
        }
        if (!moved) {
            throw new IOException("Cannot rename file '" + tmpTargetPath + "' to '" + toFilePath + "'");
        }
        return operationMetaDto;
    }

    /**
     * Producer/consumer copy: readChunks fills a bounded queue on an RxJava io thread while this
     * thread drains it into the output stream and reports progress. The loop ends when the
     * expected length has been written, the reader has finished and the queue is empty; when no
     * chunk arrives within one minute; or when cancellation is seen after a write. Having written
     * fewer bytes than the declared content length ends in an IOException, including after a
     * cancel.
     */
    private void pumpChunks(final AtomicBoolean cancelled,
                            final FileTransferEntity fileTransferEntity,
                            final FileOperations.ProgressListener progressListener,
                            final String tmpTargetPath,
                            final InputStream inputStream,
                            OutputStream outputStream) throws IOException {
        final AtomicLong totalBytesPumped = new AtomicLong();
        ArrayBlockingQueue<Chunk> queue = new ArrayBlockingQueue<>(500);
        AtomicBoolean eofReached = new AtomicBoolean();
        io.reactivex.Scheduler executor = io.reactivex.schedulers.Schedulers.io();
        io.reactivex.disposables.Disposable readTask = io.reactivex.Completable.fromAction(() -> readChunks(inputStream, queue, cancelled))
                .subscribeOn(executor)
                .observeOn(executor)
                .doFinally(() -> signalEndOfStream(eofReached, queue))
                .subscribe(() -> logReadingDone(),
                        e -> logReadError(e));
        // All three conditions are needed: the byte count can be reached before the reader's end
        // marker arrives, and eofReached can be set while chunks are still queued. Example: 25,000
        // bytes read in full 10,240-byte buffers arrive as 10,240, 10,240 and 4,520 plus the empty
        // marker, and the loop exits once the marker is drained; with a content length of 0 it
        // still waits for the marker.
        while (!(totalBytesPumped.get() >= fileTransferEntity.getContentLength() && eofReached.get() && queue.isEmpty())) {
            Chunk chunk = null;
            try {
                // An interrupt leaves chunk null, which ends the loop the same way as a timeout.
                chunk = queue.poll(1, TimeUnit.MINUTES);
            } catch (InterruptedException e) {
                //ignore
            }
            if (chunk == null) {
                log.debug("Chunk is null. End.");
                break;
            }
            // The empty end-of-stream chunk writes zero bytes and reports 0 to the progress
            // listener.
            outputStream.write(chunk.getBytes(), 0, chunk.getLen());
            totalBytesPumped.addAndGet(chunk.getLen());
            progressListener.onBytesProcessed(chunk.getLen());
            if (cancelled.get()) {
                // Deletes the temporary file and cancels the transfer entity; the length check
                // below then throws unless this last chunk had already completed the length.
                cleanupFailedCopy(tmpTargetPath, fileTransferEntity);
                break;
            }
        }
        // Disposing stops the reader task if it is still running, for example after a timeout or
        // cancel.
        if (!readTask.isDisposed()) {
            readTask.dispose();
        }
        if (totalBytesPumped.get() < fileTransferEntity.getContentLength()) {
            throw new IOException("Unexpected end of stream, expected: " + fileTransferEntity.getContentLength() + ", but loaded: " + totalBytesPumped.get());
        }
    }

    /**
     * Reads into 10,240-byte buffers and queues each one; a fresh buffer is allocated after every
     * queued chunk because the consumer may still be writing the previous one. Reading stops at
     * end of stream (a read of 0 or -1), on cancellation, or with an IOException when the 500-slot
     * queue is full.
     */
    private void readChunks(InputStream inputStream,
                            ArrayBlockingQueue<Chunk> queue,
                            AtomicBoolean cancelled) throws IOException, InterruptedException {
        Chunk chunk = new Chunk(new byte[10240], 0);
        int rdCount;
        while ((rdCount = inputStream.read(chunk.getBytes())) > 0) {
            chunk.setLen(rdCount);
            if (!queue.offer(chunk)) {
                throw new IOException("Can not add data to queue");
            }
            // Back-pressure: once more than 250 chunks (about 2.5 MB at full reads) are waiting,
            // the reader pauses 500 ms after each further chunk.
            if (queue.size() > 250) {
                log.warn("Data consuming is too slow. Add some delay");
                Thread.sleep(500);
            }
            if (cancelled.get()) {
                break;
            }
            chunk = new Chunk(new byte[10240], 0);
        }
    }

    private static void signalEndOfStream(AtomicBoolean eofReached, ArrayBlockingQueue<Chunk> queue) {
        // The flag is set before the marker chunk is queued, so when the consumer takes the marker
        // the end condition can already hold.
        eofReached.set(true);
        // An empty chunk wakes up a consumer waiting on the queue
        queue.offer(new Chunk(new byte[0], 0));
    }

    private void logReadingDone() {
        log.debug("Stream reading done");
    }

    private void logReadError(Throwable t) {
        log.warn("Error while reading a stream:", t);
    }

    /**
     * Streams the file through mediaTransfer into a hidden ".<name>.tmp" in the same folder, then
     * deletes the original and renames the temporary file to the original name; for example
     * /a/x.mp4 is rewritten via /a/.x.mp4.tmp. If cancelled, the original is left in place.
     */
    @Override
    public void replaceFileContent(String filePath, FileOperations.StreamTransfer mediaTransfer, AtomicBoolean cancelled) throws IOException {
        File sourceFile = new File(filePath);
        File fTmp = new File(sourceFile.getParent(), "." + sourceFile.getName() + ".tmp");
        String fileTo = sourceFile.getPath();
        String fileTmp = fTmp.getPath();
        FileTransferEntity tmpFile = openFile(sourceFile.getAbsolutePath());
        transferStream(fileTmp, tmpFile, mediaTransfer, cancelled);
        if (!cancelled.get()) {
            deleteFile(sourceFile.getPath());
            if (!renameFile(fTmp.getPath(), fileTo)) {
                throw new IOException("Cannot rename file '" + fileTmp + "' to '" + fileTo + "'");
            }
        }
    }

    /**
     * Uses moveFile without replacement, so on local storage an existing different target makes
     * the rename return false.
     */
    @Override
    public boolean renameFile(String fromFilePath, String toFilePath) throws FileNotFoundException {
        return moveFile(fromFilePath, toFilePath, false);
    }

    /**
     * On the SD card only the last missing folder level can be created, through its parent's
     * DocumentFile; locally mkdirs creates every missing level. An existing plain file at the path
     * counts as success locally but not on the SD card.
     */
    @Override
    public boolean ensureDirectory(String filePath) {
        File file = new File(filePath);
        return storageHelper.isOnSdCard(file) ? directoryExists(file) : file.exists() || file.mkdirs();
    }

    private List<File> listDirectory(String path) throws FileNotFoundException {
        File parentFolder = new File(path);
        if (!parentFolder.exists()) {
            throw new FileNotFoundException("File path does not exist or access denied: " + path);
        }
        if (!parentFolder.isDirectory()) {
            throw new IllegalArgumentException("Path should be directory, but not file");
        }
        log.debug("getting file list: {}", path);
        File[] files = parentFolder.listFiles();
        // A null listing from the platform becomes an empty list instead of an error.
        return files != null ? Arrays.asList(files) : Collections.emptyList();
    }

    /**
     * Walks the tree recursively, summing file lengths and counting items; a hidden entry's size
     * is still added, but it and, for a hidden folder, its whole subtree count as zero items. Each
     * child is checked against the remaining allowance, fileSizeLimit minus what has been summed
     * so far: with a limit of 100 and children of 60 and 50 bytes, the second is checked against
     * 40 and throws NOT_ENOUGH_SPACE. A maxFileSize or fileSizeLimit of zero or less disables that
     * check.
     */
    @Override
    public TotalFilesInfo calculateSize(String rootDirectoryPath,
                                        String path,
                                        long maxFileSize,
                                        long fileSizeLimit,
                                        AtomicBoolean canceled)
            throws FileOperationException, FileNotFoundException {
        TotalFilesInfo totalFilesInfo = new TotalFilesInfo(0, 0);
        if (canceled.get()) {
            return totalFilesInfo;
        }
        File file = new File(path);
        if (!file.exists()) {
            // A missing path, including one removed during the walk, contributes nothing instead
            // of failing.
            return new TotalFilesInfo(0, 0);
        }
        boolean isHidden = file.getName().startsWith(".");
        if (file.isDirectory()) {
            // Listing includes hidden entries and loads metadata for each child; the caller's
            // cancel flag is checked only at the start of each recursive call.
            FilesInFolderDto list = listFiles(file.getAbsolutePath(), true, new AtomicBoolean(false));
            for (FileEntity fileEntity : list.getFileEntities()) {
                TotalFilesInfo calculatedInfo = calculateSize(
                        rootDirectoryPath,
                        fileEntity.getAbsolutePath(),
                        maxFileSize,
                        fileSizeLimit - totalFilesInfo.getTotalSize(),
                        canceled);
                totalFilesInfo.addItems(isHidden ? 0 : calculatedInfo.getTotalItems());
                totalFilesInfo.addSize(calculatedInfo.getTotalSize());
            }
            // The folder itself counts as one item unless its name starts with a dot.
            totalFilesInfo.addItems(isHidden ? 0 : 1);
            return totalFilesInfo;
        }
        totalFilesInfo.setTotalSize(file.length());
        totalFilesInfo.setTotalItems(isHidden ? 0 : 1);
        if (maxFileSize > 0 && totalFilesInfo.getTotalSize() > maxFileSize) {
            log.warn("File {} is bigger than {} bytes", file.getName(), maxFileSize);
            throw new FileOperationException(FileOperationException.TOO_BIG_FILE);
        }
        if (fileSizeLimit > 0 && totalFilesInfo.getTotalSize() > fileSizeLimit) {
            log.warn("Insufficient space: limit: {}, total size: {}", fileSizeLimit, totalFilesInfo.getTotalSize());
            throw new FileOperationException(FileOperationException.NOT_ENOUGH_SPACE);
        }
        return totalFilesInfo;
    }

    /**
     * Falls back to a case-insensitive name match in the parent folder, so "IMG.JPG" is reported
     * as existing when only "img.jpg" is present; the fallback throws FileNotFoundException when
     * the parent folder is missing.
     */
    @Override
    public boolean exists(String filePath) throws FileNotFoundException {
        File file = new File(filePath);
        if (file.exists()) {
            log.debug("{} exists: ({})", filePath, file.getName());
            return true;
        }
        for (File f : listDirectory(file.getParent())) {
            if (f.getName().equalsIgnoreCase(file.getName())) {
                log.debug("{} exists: ({})", filePath, f.getName());
                return true;
            }
        }
        log.debug("{} does not exist", filePath);
        return false;
    }

    /**
     * True only when the path exists and whether it is a directory matches checkFolder; a missing
     * path is false either way.
     */
    @Override
    public boolean existsAsType(String sdCardPath, boolean checkFolder) {
        File f = new File(sdCardPath);
        return f.exists() && f.isDirectory() == checkFolder;
    }

    /**
     * Scans the whole external storage tree for entries whose MIME type starts with "image" or
     * whose lowercase extension is in the raw or GoPro raw lists.
     */
    @Override
    public List<File> listFiles() {
        List<String> allExt = new ArrayList<>();
        allExt.addAll(FileTypes.getRawExtensions());
        allExt.addAll(FileTypes.getRawGoProExtensions());
        return scanVirtualFiles(Environment.getExternalStorageDirectory(), "image", true, allExt);
    }

    /**
     * Only direct children of the folder are checked; subfolders are not entered, and a folder is
     * kept only if its own name passes the MIME or extension test.
     */
    @Override
    public List<File> listFilesFor(String path) {
        List<String> allExt = new ArrayList<>();
        allExt.addAll(FileTypes.getRawExtensions());
        allExt.addAll(FileTypes.getRawGoProExtensions());
        return scanVirtualFiles(new File(path), "image", false, allExt);
    }

    public OutputStream openOutputStream(File f) throws FileNotFoundException {
        return openOutputStream(f, false);
    }

    /**
     * SD card paths get a document stream, which is null when the DocumentFile cannot be resolved;
     * local paths get a new FileOutputStream, which overwrites any existing content.
     */
    public OutputStream openOutputStream(File f, boolean shouldTruncate) throws FileNotFoundException {
        OutputStream result = null;
        if (storageHelper.isOnSdCard(f)) {
            result = openDocumentOutputStream(f, shouldTruncate);
        } else {
            result = new BufferedOutputStream(new FileOutputStream(f));
        }
        return result;
    }

    /**
     * False when no DocumentFile or no Uri is available, without asking the provider.
     */
    public boolean isDocumentWritable(File f) {
        DocumentFile documentFile = storageHelper.getDocumentFile(f);
        return documentFile != null && documentFile.getUri() != null ? documentFile.canWrite() : false;
    }

    /**
     * Falls back to the download cache directory when the app's external files directory is
     * unavailable, and tries to create the folder if it does not exist.
     */
    public File getExternalFilesDirectory() {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir == null) {
            externalFilesDir = Environment.getDownloadCacheDirectory();
        }
        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }
        return externalFilesDir;
    }

    public void loadMetadata(FileEntity entity) {
        FileExplorerUtils.loadMetadata(metadataRetriever, contentResolver, entity);
    }

    /**
     * The target's location decides which rename is used. After a successful rename the media
     * store drops the old path, unless FileNameValidator treats both paths as the same file, and
     * rescans the new one.
     */
    private boolean moveFile(String fromFilePath, String toFilePath, boolean replace) throws FileNotFoundException {
        log.debug("Try to rename {} to {}", fromFilePath, toFilePath);
        File targetFile = new File(toFilePath);
        if (targetFile.exists() && replace) {
            log.debug("Remove {} since replacing is allowed", toFilePath);
            // With replace set, the existing target goes through deleteFile, including its media
            // store notice, before the rename is tried.
            deleteFile(toFilePath);
        }
        boolean isRenamed = false;

        if (storageHelper.isOnSdCard(targetFile)) {
            // renameDocument uses only the last segment of toFilePath, so on the SD card the
            // document is renamed within its current folder.
            isRenamed = renameDocument(fromFilePath, toFilePath);
        } else {
            isRenamed = renameFileDirect(fromFilePath, toFilePath);
        }
        if (isRenamed) {
            if (!FileNameValidator.isSameFile(fromFilePath, toFilePath)) {
                fileNotifier.deleteFileAsync(new File(fromFilePath));
            }
            fileNotifier.scanFileAsync(new File(toFilePath));
        }
        return isRenamed;
    }

    /**
     * If cancellation was already requested, it cancels the transfer entity and returns without
     * opening any stream. Any failure sets the shared cancel flag, removes the partly written file
     * and is rethrown as an IOException, and the finally block closes both streams. The returned
     * OperationMetaDto carries the time the transfer ended.
     */
    private OperationMetaDto transferStream(String path, FileTransferEntity fileTransferEntity,
                                            FileOperations.StreamTransfer mediaTransfer,
                                            AtomicBoolean canceled) throws IOException {
        if (canceled.get()) {
            fileTransferEntity.cancel();
            return new OperationMetaDto(LocalDateTime.now());
        }
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = fileTransferEntity.getInputStream();
            if (inputStream == null) {
                throw new IOException("Input stream is null");
            }
            outputStream = openOutputStream(new File(path));
            if (outputStream == null) {
                throw new IOException("Output stream is null");
            }
            mediaTransfer.transfer(inputStream, outputStream);
            // Flushing inside the try lets a failing buffered write surface as a transfer error
            // rather than being swallowed by closeQuietly.
            outputStream.flush();
        } catch (Exception e) {
            canceled.set(true);
            try {
                cleanupFailedCopy(path, fileTransferEntity);
            } catch(Exception e1) {
            }
            if (e instanceof IOException) {
                throw e;
            } else {
                throw new IOException(e);
            }
        } finally {
            closeQuietly(inputStream);
            closeQuietly(outputStream);
        }
        return new OperationMetaDto(LocalDateTime.now());
    }

    /**
     * An existing path reports whether it is a folder; a missing one is created through its
     * parent's DocumentFile and then confirmed on the file system, giving false when the parent
     * has no DocumentFile.
     */
    private boolean directoryExists(File dir) {
        if (dir.exists()) {
            return dir.isDirectory();
        }

        DocumentFile target =
                storageHelper.getDocumentFile(dir.getParentFile());
        target = target != null ? target.createDirectory(dir.getName()) : null;
        return target != null && dir.exists() && dir.isDirectory();
    }

    private boolean isDirectoryDocument(File sourceFile) {
        DocumentFile target = storageHelper.getDocumentFile(sourceFile);
        return target != null && target.delete();
    }

    /**
     * Gives false when no DocumentFile can be resolved for the source path.
     */
    private boolean renameDocument(String fromFilePath, String toFilePath) {
        File targetFile = new File(fromFilePath);
        DocumentFile target = storageHelper.getDocumentFile(targetFile);
        String newName = toFilePath.substring(toFilePath.lastIndexOf("/") + 1);
        return target != null && target.renameTo(newName);
    }

    /**
     * Refuses to overwrite: an existing target that FileNameValidator does not treat as the same
     * file makes it return false, and exceptions are logged and also reported as false.
     */
    private boolean renameFileDirect(String fromFilePath, String toFilePath) {
        try {
            File targetFile = new File(toFilePath);
            if (targetFile.exists() && !FileNameValidator.isSameFile(fromFilePath, toFilePath)) {
                log.debug("Conflict while renaming: {}", toFilePath);
                return false;
            }
            return new File(fromFilePath).renameTo(targetFile);
        } catch (Exception e) {
            log.warn("Error", e);
            return false;
        }
    }


    /**
     * Uses a 1 MiB buffer and returns null when the document cannot be resolved, which
     * transferStream turns into an IOException.
     */
    private BufferedOutputStream openDocumentOutputStream(File f, boolean shouldTruncate) throws FileNotFoundException {
        DocumentFile documentFile = storageHelper.resolveDocumentFile(f, shouldTruncate);
        return documentFile != null && documentFile.getUri() != null
                ? new BufferedOutputStream(contentResolver.openOutputStream(documentFile.getUri()), 1024 * 1024)
                : null;
    }

    /**
     * Removes the partly written file first, then calls cancel on the transfer entity.
     */
    private void cleanupFailedCopy(String tmpTargetPath, FileTransferEntity files) throws FileNotFoundException {
        if (deleteFile(tmpTargetPath)) {
            log.debug("Incorrect file '{}' removed after error of local copy/move", tmpTargetPath);
        }
        files.cancel();
    }

    /**
     * Children are deleted before their folder, since a folder must be empty to be deleted. The
     * non-short-circuit & keeps going after a failure so every entry, hidden ones included, is
     * attempted, and the result is true only if all deletes succeed.
     */
    private boolean deleteRecursively(File file) throws FileNotFoundException {
        boolean success = true;
        if (file.isDirectory()) {
            FilesInFolderDto files = listFiles(file.getAbsolutePath(), true, new AtomicBoolean(false));
            for (FileEntity fileEntity : files.getFileEntities()) {
                File f = new File(fileEntity.getAbsolutePath());
                success &= deleteRecursively(f);
            }
        }
        return file.delete() & success;
    }

    /**
     * Breadth-first walk using a queue, starting from the children of parentDirectory. Hidden
     * entries, dot-names and excluded folder names are skipped first, so their subtrees are never
     * entered. Folders are descended into only when readSubdirectories is set; otherwise they fall
     * through to the file test. Throws IllegalStateException when the start folder cannot be read.
     */
    private List<File> scanVirtualFiles(File parentDirectory,
                                        String strUrl,
                                        boolean readSubdirectories,
                                        List<String> extensions) {
        List<File> result = new ArrayList<>();
        Queue<File> filesQueue = new LinkedList<>();
        if (!parentDirectory.canRead()) {
            throw new IllegalStateException("Access to local storage is denied");
        }
        File[] files = parentDirectory.listFiles();
        if (files != null) {
            filesQueue.addAll(Arrays.asList(files));
        }
        File currentFile;
        long time = System.currentTimeMillis();
        while (!filesQueue.isEmpty()) {
            currentFile = filesQueue.remove();
            if (currentFile.isHidden()
                    || currentFile.getName().startsWith(".")
                    || excludedFolderNames.contains(currentFile.getName())) {
                continue;
            }
            if (currentFile.isDirectory() && readSubdirectories) {
                File[] list = currentFile.listFiles();
                if (list != null && currentFile.listFiles().length > 0) {
                    filesQueue.addAll(Arrays.asList(list));
                }
                continue;
            }
            // strUrl is a MIME type prefix such as "image"; the extension is taken from the name
            // lowercased with Locale.ROOT, so the result does not depend on the device language.
            if (FileUtils.getMimeType(Uri.fromFile(currentFile)).startsWith(strUrl)
                    || extensions.contains(FileUtils.getFileExtension(currentFile.getName().toLowerCase(Locale.ROOT)))) {
                result.add(currentFile);
            }
        }
        log.debug("Virtual files are loaded: [{}] {}ms", result.size(), System.currentTimeMillis() - time);
        return result;
    }

    /**
     * Closes a <code>Closeable</code> if it is not null.
     * <p>
     * Checked exceptions thrown on closing are ignored, runtime exceptions are rethrown.
     *
     * @param closeable the object to close, may be null or already closed
     */
    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (RuntimeException rethrown) {
            throw rethrown;
        } catch (Exception ignored) {
        }
    }
}

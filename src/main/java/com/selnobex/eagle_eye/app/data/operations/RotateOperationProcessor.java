/*
 * Rotates a single image by a quarter turn as a file operation. execute validates the request,
 * clears the shared cancel flag and chooses a route. RAW images are left untouched; only their
 * orientation from the settings reader is logged. Other images are first turned into a local path,
 * downloaded for non-local sources. JPEGs then get their EXIF orientation tag advanced, and other
 * formats are decoded, turned in memory and re-encoded over the same file. For external sources
 * the result is uploaded under a temporary name and moved over the original.
 */
package com.selnobex.eagle_eye.app.data.operations;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.common.files.FileTypes;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.exception.FileOperationException;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.dao.VirtualFileDao;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.SourceUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.exif.ExifEditor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RotateOperationProcessor extends FileOperationProcessor {
    protected final Logger log = LoggerFactory.getLogger("RotateFileOperationProcessor");
    /**
     * One flag per processor instance, shared by every operation it runs. execute clears it,
     * cancel sets it, and only ExifEditor receives it, so it reaches only the JPEG route.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean(false);

    /**
     * Rotation is a single step, so the only progress ever reported is completion: each emitted
     * item becomes 100.
     */
    private static Long getItemProgress(ExplorerItem i) {
        return 100L;
    }

    private static Long getPathProgress(String i) {
        return 100L;
    }

    /**
     * The emitted progress value is ignored. The stored date is the current time when this step
     * runs, and it is written for every non-RAW item whatever its source type.
     */
    private void updateVirtualFileDate(String path, Long aLong) {
        try {
            virtualFileStore.updateModifiedDate(path, System.currentTimeMillis());
        } catch (Exception e) {
            log.warn("Error when updating date of virtual file while rotating: ", e);
            // Failures here do not fail the rotate operation
        }
    }

    /**
     * These four collaborators are package-private and not assigned anywhere in this class, so
     * they must be set before execute runs. They provide, in order: the RAW orientation reader,
     * the loader for non-local files, the virtual file date store and the holder of the temp
     * folder path.
     */
    AppSettings orientationReader;
    CacheManager fileRepository2;
    VirtualFileDao virtualFileStore;
    HummingBirdDeviceStateModel deviceState;

    RotateOperationProcessor() {
    }

    /**
     * Main function for rotation
     *
     * @param operation - FileOperation object
     * @return Rx observable to perform operation in background
     */
    @Override
    public Observable<Long> execute(FileOperation operation, boolean async) {
        try {
            validate(operation);
        } catch (IllegalArgumentException | FileOperationException e) {
            return Observable.error(e);
        }
        ExplorerItem sourceItem = (ExplorerItem) operation.getSource().get(0);
        String path = sourceItem.getFileEntity().getAbsolutePath();
        // Cleared on every execute, so a cancel left over from an earlier operation does not stop
        // this one. Because the flag is per instance, a cancel affects every operation running on
        // it at that moment.
        cancelled.set(false);
        // RAW images are never rewritten; this route only reads and logs their orientation.
        if (sourceItem.getFileType().isRawImage()) {
            return Observable.just(sourceItem)
                    .flatMap(this::checkRawOrientation)
                    .map(RotateOperationProcessor::getItemProgress);
        } else {
            return Observable.just(path)
                    .flatMap(createRotationStep(sourceItem))
                    .map(RotateOperationProcessor::getPathProgress)
                    .doOnNext((Action1<Long>) (i) -> updateVirtualFileDate(path, i));
        }

    }

    @Override
    public void cancel(int operationId) {
        log.warn("Operation cancellation is not applicable to ROTATE operations");
        // The operation id is ignored; the instance-wide flag is set instead.
        cancelled.set(true);
    }

    /**
     * Just checking input parameters
     *
     * @param operation FileOperation object
     * @throws FileOperationException The exception with error reason
     */
    private void validate(FileOperation operation) throws FileOperationException {
        if ((operation.getSource() == null) || (operation.getSource().size() != 1)) {
            throw new IllegalArgumentException("Can not rotate multiple file at a time");
        } else {
            ExplorerItem sourceItem = (ExplorerItem) operation.getSource().get(0);
            // RAW files skip the read-only check because their route writes nothing to the source.
            if (!sourceItem.getFileType().isRawImage()) {
                SourceUtils.checkNotReadOnly(sourceItem.getSource());
            }
        }
    }

    private Func1<String, Observable<String>> createRotationStep(ExplorerItem sourceItem) {
        return (path) -> rotateImageAt(sourceItem, path);
    }

    private Observable rotateImageAt(ExplorerItem sourceItem, String path) {
        // The extension is lower-cased with Locale.ROOT so the lookup does not depend on the
        // device language. A mime type containing "jpeg" selects EXIF tag rewriting; any other
        // type, or none, selects pixel rotation.
        String ext = FileUtils.getFileExtension(path.toLowerCase(Locale.ROOT));
        String mimeType = FileTypes.mimeTypeOf(ext);
        boolean isJPEG = mimeType != null && mimeType.contains("jpeg");
        OpenableSource source = sourceItem.getSource();
        // Both routes start from a local path: local sources pass the path through, and other
        // sources are downloaded first.
        Observable<String> local = getSourcePath(source, path);
        if (isJPEG) {
            return local.doOnNext((Action1<String>) this::logExifRotate)
                    .compose(createPipelineStep(source, sourceItem));
        } else {
            return local.doOnNext((Action1<String>) this::logManualRotate)
                    .compose(createManualPipelineStep(source, sourceItem));
        }
    }

    private void logExifRotate(String f) {
        log.debug("Start exif rotate");
    }

    private void logManualRotate(String f) {
        log.debug("Start manual rotate");
    }


    /**
     * Logs the new orientation of a RAW image
     *
     * @param sourceItem ExplorerItem object for the file to rotate
     * @return Rx observable to perform operation in background
     */
    private Observable<ExplorerItem> checkRawOrientation(ExplorerItem sourceItem) {

        if (!sourceItem.getFileType().isRawImage()) {
            // Guards direct calls; execute only sends RAW items here.
            return Observable.error(new IllegalArgumentException(sourceItem.getFileEntity().getFullPath().toString() + " is not a RAW file"));
        }

        // The value is only logged. The item is emitted unchanged, so nothing on disk changes.
        int intNewRotation = orientationReader.getItemOrientation(sourceItem);
        log.debug("New orientation is {} for {}", intNewRotation, sourceItem.getFileEntity().getAbsolutePath());
        return Observable.just(sourceItem);
    }

    /**
     * Creates the EXIF rotation pipeline step
     *
     * @param source destination image owner
     * @param item   destination file
     * @return unit for encapsulating common operations in composite rx stream
     */
    private Observable.Transformer<String, String> createPipelineStep(OpenableSource source, ExplorerItem item) {
        return (f_) -> runPipeline(source, item, f_);
    }

    /**
     * The EXIF edit comes first and the upload second, so the upload sees the file only after the
     * tag has been saved.
     */
    private Observable runPipeline(OpenableSource source, ExplorerItem item, Observable f) {
        return f
                .flatMap((Func1<String, Observable>) this::decodeAsync)
                .flatMap((file) -> uploadIfNeeded(source, item, (String) file));
    }

    /**
     * Rotates the EXIF orientation of the file in background
     *
     * @param f path to the file
     * @return the same path after rotating
     */
    private Observable decodeAsync(String f) {
        // fromCallable delays the file edit until subscription, and subscribeOn moves it onto the
        // computation scheduler.
        return Observable.fromCallable((Callable<String>) () -> rotateExifInFile(f)).subscribeOn(Schedulers.computation());
    }

    /**
     * Rotates the EXIF orientation of the file
     *
     * @param f - abstract file path
     * @return f
     * @throws IOException - in case of any issues with files
     */
    private String rotateExifInFile(String f) throws IOException {
        return rotateExifOrientation(f);
    }

    private Observable uploadIfNeeded(OpenableSource owner, ExplorerItem item, String file) {
        // Local sources were edited in place, so the same path is emitted without further work.
        if (SourceUtils.isExternalSource(owner)) {
            log.debug("Start upload rotated image");
            return uploadRotatedFileAsync(new File(file), item)
                    .subscribeOn(Schedulers.computation())
                    .map(b -> RotateOperationProcessor.passThroughPath2(file, b));
        } else {
            return Observable.just(file);
        }
    }

    /**
     * Creates the manual rotation pipeline step
     *
     * @param source destination image owner
     * @param item   destination file
     * @return unit for encapsulating common operations in composite rx stream
     */
    private Observable.Transformer<String, String> createManualPipelineStep(OpenableSource source, ExplorerItem item) {
        return (f_) -> runManualPipeline(source, item, f_);
    }

    /**
     * Decodes the image, rotates it in memory and uploads it if needed
     *
     * @param item for size setting
     * @param f    pipeline construction function
     * @return pipeline view
     */
    private Observable runManualPipeline(OpenableSource source, ExplorerItem item, Observable f) {
        return f
                .flatMap((Func1<String, Observable>) this::decodeAndRotate)
                .flatMap(file -> uploadAndSetSize(source, item, (String) file));
    }

    private Observable<String> getSourcePath(OpenableSource source, String path) {
        if (SourceUtils.isLocalSource(source)) {
            return Observable.just(path);
        } else {
            // Building a Uri from the raw path encodes characters such as spaces, so "/dir/my
            // pic.png" becomes "/dir/my%20pic.png" before the file entity is created from it.
            Uri uri = new Uri.Builder().path(path).build();
            String filePath = uri.getEncodedPath();
            // The loader returns a Uri for the loaded copy; only its path goes on to the rotation
            // step.
            return fileRepository2.loadFile(source, new FileEntity(Uri.parse(filePath), false))
                    .map(Uri::getPath);
        }
    }


    /**
     * Tries to decode path into file and rotate on 90 degrees
     *
     * @param f abstract file name
     * @return pipeline view of file
     */
    private Observable decodeAndRotate(String f) {
        // Decoding, rotation and saving all run on the computation scheduler, not on the
        // subscriber's thread.
        return Observable.just(f)
                .subscribeOn(Schedulers.computation())// rotate in dedicated thread
                .doOnNext((Action1<String>) this::logDecodeStart)
                .map(BitmapFactory::decodeFile)
                .doOnNext((Action1<Bitmap>) this::logRotateManually)
                .map(this::rotateBitmap90)
                .doOnNext((Action1<Bitmap>) this::logRotateSuccess)
                .flatMap((bitmap) -> saveRotatedBitmap(f, (Bitmap) bitmap));
    }

    private void logDecodeStart(String file) {
        log.debug("Start decode image");
    }

    private void logRotateManually(Bitmap bitmap) {
        log.debug("Decoding success, start rotate manually");
    }

    private void logRotateSuccess(Bitmap bm) {
        log.debug("Rotate manually success, start save image");
    }

    private Observable saveRotatedBitmap(String path, Bitmap bitmap) {
        return Observable.fromCallable((Callable<String>) () -> saveBitmapToFile(bitmap, path));
    }

    private String saveBitmapToFile(Bitmap bitmap, String path) throws IOException {
        return compressBitmapToFile(bitmap, path);
    }

    /**
     * Tries to upload file, set new size to item and return path
     */
    private Observable uploadAndSetSize(OpenableSource source, ExplorerItem item, String file) {
        if (SourceUtils.isExternalSource(source)) {
            log.debug("Start upload rotated image");
            File rotatedFile = new File(file);
            // Re-encoding changes the byte count, so the entity size is taken from the local file
            // before the upload. Local sources keep their stored size.
            item.getFileEntity().setSize(rotatedFile.length());
            return uploadRotatedFileAsync(rotatedFile, item)
                    .subscribeOn(Schedulers.computation())
                    .map(b -> RotateOperationProcessor.passThroughPath(file, b));
        } else {
            return Observable.just(file);
        }
    }

    /**
     * Rotates the image by rewriting its EXIF orientation tag
     *
     * @param file Absolute path to file
     */
    private String rotateExifOrientation(String file) throws IOException {
        // The local data source and the shared cancel flag are handed to the editor along with the
        // path.
        final ExifEditor exifEditor = new ExifEditor(file, localDataSource, cancelled);
        writeOrientationTag(exifEditor);
        return file;
    }

    private void writeOrientationTag(ExifEditor exif) throws IOException {
        // A file without the tag is treated as NORMAL, so its first rotation writes ROTATE_90.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        orientation = nextOrientation(orientation);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));

        exif.save();
    }

    private static String passThroughPath(String path, Boolean aLong) {
        return path;
    }

    /**
     * Progress callback for writeFile that discards every value.
     */
    private static void ignoreLong(long l) {
    }

    private static String passThroughPath2(String path, Boolean aLong) {
        return path;
    }

    /**
     * Advances one quarter turn per call: NORMAL or UNDEFINED becomes ROTATE_90, then ROTATE_180,
     * then ROTATE_270, then back to NORMAL. Mirrored or transposed values match no case and come
     * back unchanged, so the tag is rewritten with its old value.
     */
    private int nextOrientation(int orientation) {
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
                orientation = ExifInterface.ORIENTATION_ROTATE_90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                orientation = ExifInterface.ORIENTATION_ROTATE_180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                orientation = ExifInterface.ORIENTATION_ROTATE_270;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                orientation = ExifInterface.ORIENTATION_NORMAL;
                break;
        }
        return orientation;
    }

    private Bitmap rotateBitmap90(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90); // rotation 90, matrix {[cosA sinA 0][-sinA cosA 0][0 0 1]} | sinA = sin angle, cosA = cos angle

        // Width and height swap, so a 4000x3000 bitmap becomes 3000x4000. The bitmap passed in is
        // not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * Compresses the bitmap into the file in the format given by its extension
     * and recycles the bitmap.
     *
     * @return absolute path of the written file
     * @throws IOException if the format is not supported or writing fails
     */
    private String compressBitmapToFile(Bitmap bitmap, String file) throws IOException {
        File rotated = new File(file);
        String name = rotated.getName().toLowerCase();
        Bitmap.CompressFormat format;
        // The format comes from the lower-cased file name. "Photo.PNG" is saved as PNG, while a
        // name like "x.gif" is refused before any stream is opened.
        if (name.endsWith(".png")) {
            format = Bitmap.CompressFormat.PNG;
        } else if (name.endsWith(".webp")) {
            format = Bitmap.CompressFormat.WEBP;
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            throw new IOException("File '" + name + "' is not supported for manual rotating");
        }
        OutputStream out = null;
        try {
            out = localDataSource.openOutputStream(rotated);
            // Quality 100 is passed for every format; PNG is lossless and ignores it.
            bitmap.compress(format, 100, out);
            out.flush();
            return rotated.getAbsolutePath();
        } finally {
            // Cleanup runs on success and failure alike. A close error is swallowed, and the
            // bitmap is recycled so its memory is freed even when writing fails.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private Observable<Boolean> uploadRotatedFileAsync(File rotated, ExplorerItem sourceItem) {
        return Observable.fromCallable((Callable<Boolean>) () -> uploadRotatedFileTask(rotated, sourceItem));
    }

    private Boolean uploadRotatedFileTask(File rotated, ExplorerItem sourceItem) throws IOException {
        uploadRotatedFile(rotated, sourceItem);
        return true;
    }

    private void uploadRotatedFile(File rotated, ExplorerItem sourceItem) throws IOException {
        // Local sources are refused with an IllegalArgumentException, which is not an IOException
        // and so passes straight through the declared throws.
        if (SourceUtils.isLocalSource(sourceItem.getSource())) {
            throw new IllegalArgumentException("Can not upload to local destination");
        }

        String tmpFolder = deviceState.getTempFolderPath();

        if (TextUtils.isEmpty(tmpFolder)) {
            throw new IOException("Temp folder is empty, can not upload a rotated image");
        }

        // A random suffix gives each upload its own hidden temporary name inside the temp folder:
        // ".rotated_" followed by a signed long.
        String tmpFile = new File(tmpFolder, ".rotated_" + new Random().nextLong()).getAbsolutePath();

        try {
            log.debug("Try to upload rotated file to {}", tmpFile);
            // A fresh AtomicBoolean that is never set is passed here, so the operation's cancel
            // flag does not reach the upload.
            webdavManager.writeFile(tmpFile, localDataSource.openFile(rotated.getAbsolutePath()),
                    RotateOperationProcessor::ignoreLong, new AtomicBoolean(false));
            String targetFile = sourceItem.getFileEntity().getAbsolutePath();
            log.debug("Try to move {} to {}", tmpFile, targetFile);
            // The upload goes to the temporary name first and is then moved over the original
            // path. A false result becomes an IOException.
            boolean success = webdavManager.moveFile(tmpFile, targetFile, true);
            if (!success) {
                throw new IOException("Cannot rename file '" + tmpFile + "' to '" + targetFile + "'");
            }
        } finally {
            // Both deletions run whether the upload and move succeeded or not. The local deletion
            // removes the rotated copy that was just uploaded, and an IOException from either
            // deletion is only logged.
            try {
                log.debug("Try to remove remote temp file {}: {}", tmpFile,
                        webdavManager.deleteFile(tmpFile) ? "success" : "failed");

                log.debug("Try to remove local temp file {}: {}", rotated,
                        localDataSource.deleteFile(rotated.getAbsolutePath()) ? "success" : "failed");
            } catch (IOException e) {
                log.warn("Something went wrong while temp files removing");
            }
        }
    }
}

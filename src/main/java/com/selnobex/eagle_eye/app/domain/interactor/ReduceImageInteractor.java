/*
 * Shrinks an image file below a byte limit and returns a new explorer item that points at the
 * reduced copy. All work runs on a private single-thread scheduler, so reductions happen one at a
 * time. Each attempt decodes the image with a sample size, re-encodes it into a hidden file in a
 * reduced_images folder under the external files directory, and retries with coarser settings
 * while the result is still too large or decoding runs out of memory.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selnobex.eagle_eye.app.data.local.LocalFileManager;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import rx.Scheduler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReduceImageInteractor {

    private static final Logger logger = LoggerFactory.getLogger("ReduceImageInteractor");

    /**
     * A single worker thread, so two requests for files with the same name never write the same
     * output file at the same time.
     */
    private final Scheduler scheduler = rx.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());

    private final File reducedImagesDir;

    public ReduceImageInteractor(LocalFileManager localFileManager) {
        this.reducedImagesDir = new File(localFileManager.getExternalFilesDirectory(), "reduced_images");
        this.reducedImagesDir.mkdirs();
    }

    public rx.Observable<ExplorerItem> reduceImage(ExplorerItem explorerItem, long maxSize) {
        // Nothing is decoded until subscription; an IOException reaches subscribers as onError.
        return rx.Observable.fromCallable((Callable<ExplorerItem>) () -> compressItem(explorerItem, maxSize))
                .subscribeOn(scheduler);
    }

    private ExplorerItem compressItem(ExplorerItem explorerItem, long maxSize) throws IOException {
        File file = new File(explorerItem.getFileEntity().getAbsolutePath());
        // The first attempt uses half resolution (sample size 2) and quality 100.
        File reducedFile = compressFile(file, 2, 100, maxSize);

        return new ExplorerItem(explorerItem.getType(), new FileEntity(reducedFile), explorerItem.getSource());
    }

    private File compressFile(File originalImage, int sampleSize, int quality, long maxSize) throws IOException {
        logger.debug("Compress image, sampleSize: {}, quality: {}", sampleSize, quality);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap printBm;
        try {
            try(FileInputStream fis = new FileInputStream(originalImage)) {
                printBm = BitmapFactory.decodeStream(fis, null, options);
            }
            if (printBm == null) {
                throw new IOException("Unable to decode image: " + originalImage.getAbsolutePath());
            }
        } catch(OutOfMemoryError ex) {
            logger.warn("Error while decode stream to Bitmap: {}", ex.toString());
            // Out of memory while decoding: retry with twice the sample size and a quarter of the
            // quality.
            return compressFile(originalImage, sampleSize * 2, quality / 4, maxSize);
        }

        // Every attempt for an image, and any image with the same file name, uses this same output
        // name; each write replaces the earlier content.
        final File compressFile = new File(reducedImagesDir, "." + originalImage.getName());
        if (!compressFile.exists()) {
            compressFile.createNewFile();
        }
        try (final FileOutputStream fileOutputStream = new FileOutputStream(compressFile)) {
            printBm.compress(getFormat(originalImage), quality, fileOutputStream);
        }
        printBm.recycle();

        // Attempts run 2/100, 4/25, 8/6, 16/1, 32/0 as sample size/quality; integer division keeps
        // quality at 0 after that, and only the sample size keeps growing.
        if (compressFile.length() > maxSize) {
            return compressFile(originalImage, sampleSize * 2, quality / 4, maxSize);
        }

        return compressFile;
    }

    /**
     * Chosen by the path's case-sensitive ending: "png" gives PNG, "webp" gives WEBP, and anything
     * else, including "IMG.PNG", gives JPEG.
     */
    private Bitmap.CompressFormat getFormat(File image) {
        String path = image.getAbsolutePath();
        if (path.endsWith("png")) {
            return Bitmap.CompressFormat.PNG;
        } else if (path.endsWith("webp")) {
            return Bitmap.CompressFormat.WEBP;
        } else {
            return Bitmap.CompressFormat.JPEG;
        }
    }
}

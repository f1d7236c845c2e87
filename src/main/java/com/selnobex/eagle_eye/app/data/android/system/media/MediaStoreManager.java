/*
 * Lists image files known to Android's MediaStore, requests media scans for files and folder
 * trees, and removes MediaStore rows for deleted paths. Listing queries the image table for the
 * DATA column and keeps only paths that still exist on disk. Scanning walks the tree and feeds
 * each file path into a MediaScanQueue bound to a MediaScannerConnection opened in the
 * constructor. The async scan and delete variants wrap the synchronous work in an Observable and
 * hand it to an RxHelper whose scheduler is backed by a single-thread executor.
 */
package com.selnobex.eagle_eye.app.data.android.system.media;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;
import com.selnobex.eagle_eye.app.domain.files.FileLister;

import rx.Observable;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MediaStoreManager implements FileLister {

    private static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    private static final Uri videoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");
    protected final Logger log = LoggerFactory.getLogger("MediaStoreManager");

    private ContentResolver contentResolver;

    private RxHelper helper = new RxHelper();
    private final MediaScanQueue scanQueue;

    /**
     * The scanner is connected before the queue receives it. Until setConnection runs and the
     * connection reports connected, enqueued paths stay in the queue. Each instance opens its own
     * scanner connection and its own single-thread executor.
     */
    public MediaStoreManager(Context context) {
        scanQueue = new MediaScanQueue(this::onScanComplete);
        MediaScannerConnection scanner = new MediaScannerConnection(context, scanQueue);
        scanner.connect();
        scanQueue.setConnection(scanner);

        contentResolver = context.getContentResolver();
        helper.setScheduler(Schedulers.from(Executors.newSingleThreadExecutor()));
    }

    private void onScanComplete(String path, Uri uri) {
        log.debug("Scan complete: {}", path);
    }

    @Override
    public List<File> listFiles() {
        long start = System.currentTimeMillis();

        Cursor images = queryImages(null);
        List<File> imagesFiles = readPaths(images);

        log.debug("Virtual files are loaded: [{}] {}ms",
                imagesFiles.size(), (System.currentTimeMillis() - start)
        );
        return imagesFiles;
    }

    /**
     * storageRoot is used unchanged as the LIKE pattern, so it matches a subtree only if it
     * already holds a wildcard, such as "/storage/ABCD-1234/%". A null or empty root lists every
     * image, just as listFiles does.
     */
    @Override
    public List<File> listFilesFor(String storageRoot) {
        long start = System.currentTimeMillis();

        Cursor images = queryImages(storageRoot);
        List<File> imagesFiles = readPaths(images);

        log.debug("Virtual files are loaded: [{}] {}ms",
                imagesFiles.size(), (System.currentTimeMillis() - start)
        );
        return imagesFiles;
    }

    private void scanFileSync(File file) {
        scanFileRecursive(file);
    }

    public void scanFileAsync(File file) {
        helper.subscribe(toObservable(() -> scanFileSync(file)));
    }

    /**
     * Names starting with '.' are skipped, and for a directory that means its whole subtree is
     * never visited: scanning /sdcard/DCIM enqueues /sdcard/DCIM/a.jpg but nothing under
     * /sdcard/DCIM/.thumbs. Directories themselves are never enqueued, only the non-directory
     * entries beneath them, so an empty directory enqueues nothing.
     */
    public void scanFileRecursive(File file) {
        if (file.getName().startsWith(".")) {
            return;
        }

        String filePath = null;
        if (!file.isDirectory()) {
            filePath = file.getAbsolutePath();
        } else {
            File[] subFiles = file.listFiles();
            // listFiles() returns null for unreadable directories
            if (subFiles != null) {
                for (File subFile : subFiles) {
                    scanFileRecursive(subFile);
                }
            }
        }
        if (filePath != null) {
            enqueueScan(filePath);
        }
    }

    private void deleteFileSync(File file) {
        deleteFile(file);
    }

    public void deleteFileAsync(File file) {
        helper.subscribe(toObservable(() -> deleteFileSync(file)));
    }

    /**
     * Deletes from the generic files table, which holds image, audio and video rows alike. Returns
     * true only if at least one row was removed, and false when none were or when any exception is
     * thrown.
     */
    public boolean deleteFile(File file) {
        return deleteFromStore(filesUri, file);
    }

    private Cursor queryImages(String storageRoot) {
        if (TextUtils.isEmpty(storageRoot)) {
            return MediaStore.Images.Media.query(contentResolver,
                    imagesUri, new String[]{MediaStore.Files.FileColumns.DATA}
            );
        } else {
            return MediaStore.Images.Media.query(contentResolver,
                    imagesUri, new String[]{MediaStore.Files.FileColumns.DATA},
                    MediaStore.Files.FileColumns.DATA + " like ?", new String[]{storageRoot}, null
            );
        }
    }

    private boolean deleteFromStore(Uri uri, File file) {
        try {
            log.debug("Try to delete: {}", file.getAbsoluteFile());
            // The exact path plus a subtree match: "/sdcard/DCIM" matches that entry and
            // "/sdcard/DCIM/%", everything under it, but not a sibling such as "/sdcard/DCIM2".
            int count = contentResolver.delete(uri,
                    MediaStore.Files.FileColumns.DATA + " = ? OR "
                            + MediaStore.Files.FileColumns.DATA + " LIKE ?",
                    new String[]{file.getAbsolutePath(), file.getAbsolutePath() + "/%"}
            );
            log.debug("Deleted: {}", count);
            return count > 0;
        } catch (Exception dfe) {
            log.warn("Error while removing file: ", dfe);
        }
        return false;
    }

    private void enqueueScan(String filePath) {
        scanQueue.enqueue(filePath);
    }

    /**
     * Closes the cursor it is given, so callers must not reuse it. A row whose path is null or
     * otherwise fails is logged and skipped, and a path whose file no longer exists is dropped
     * without a log, so the result can be shorter than the cursor.
     */
    private List<File> readPaths(Cursor cursor) {
        List<File> output = new ArrayList<>();
        int dataCol = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);

        while (cursor.moveToNext()) {
            try {
                String filePath = cursor.getString(dataCol);
                if (new File(filePath).exists()) {
                    output.add(new File(filePath));
                }
            } catch (Exception e) {
                log.warn("Cannot load image : {}", e.getMessage());
            }
        }
        cursor.close();
        return output;
    }

    /**
     * Adapts an action with no result into an Observable that runs it on subscription and emits a
     * single null.
     */
    private Observable<Void> toObservable(Action0 c) {
        return Observable.fromCallable((Callable<Void>) () -> {
            c.call();
            return null;
        });
    }
}

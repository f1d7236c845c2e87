/*
 * Maps java.io.File paths on a removable card to Storage Access Framework DocumentFiles under the
 * tree Uri saved in preferences, creating missing folders and files along the way. getDocumentFile
 * blocks on getDocumentFileAsync, which first tries a one-folder cache and otherwise walks the
 * tree from the root in resolveDocumentFile. For non-directory requests, that walk records the
 * parent folder's DocumentFile and listing in cachedFolder, so later files in the same folder skip
 * the walk. A request in another folder drops the cache.
 */
package com.selnobex.eagle_eye.app.domain.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import android.support.v4.provider.DocumentFile;

import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;
import com.selnobex.eagle_eye.app.domain.model.entities.SdFolderCacheItem;
import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.common.helper.RxHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

public class SdDocumentFileManager {
    private SdFolderCacheItem cachedFolder;
    protected final Logger log = LoggerFactory.getLogger(SdDocumentFileManager.class.getSimpleName());
    private SdCardInteractor pathResolver;
    private AppPreferences preferences;
    private RxHelper helper;
    private Context context;

    public SdDocumentFileManager(SdCardInteractor pathResolver, AppPreferences preferences, Context context) {
        this.pathResolver = pathResolver;
        this.helper = new RxHelper();
        this.preferences = preferences;
        this.context = context;
    }

    public DocumentFile getDocumentFile(File file, boolean isDirectory) {
        // Any exception from resolution is logged and turns into a null result, the same as a path
        // that cannot be resolved.
        long startMs = System.currentTimeMillis();
        DocumentFile result = null;
        try {
            result = getDocumentFileAsync(file, isDirectory).toBlocking().first();
            log.debug("getDocumentFile() done for {} ({}" + " ms)", file, (System.currentTimeMillis() - startMs));
        } catch (Throwable e) {
            log.warn("Something went wrong while getting DocumentFile for {}", file);
        }
        return result;
    }

    private Observable<DocumentFile> getDocumentFileAsync(File file, boolean isDirectory) {
        // Only one folder is cached at a time; a file with a different parent invalidates it.
        if (cachedFolder != null && !cachedFolder.getCorrespondingFolder().equals(file.getParentFile())) {
            log.debug("clear cache");
            cachedFolder = null;
        }
        if (!isDirectory && cachedFolder != null && cachedFolder.getCorrespondingFolder().equals(file.getParentFile())) {
            // A missing path reports isDirectory as false, so this branch creates an empty
            // octet-stream file in the cached folder rather than a directory.
            if (file.exists() == false) {
                return Observable.just(file.isDirectory()
                        ? cachedFolder.getDocumentFile().createDirectory(file.getName())
                        : cachedFolder.getDocumentFile().createFile("application/octet-stream", file.getName()));
            } else {
                // Existing names are looked up in the listing taken when the cache was filled, and
                // only a directory entry is returned; anything else falls through to the full walk
                // below.
                for (DocumentFile documentFile : cachedFolder.getFileList()) {
                    if (TextUtils.equals(documentFile.getName(), file.getName()) && documentFile.isDirectory()) {
                        return Observable.just(documentFile);
                    }
                }
            }
        }
        // fromCallable defers the walk until getDocumentFile subscribes, and it runs on the
        // calling thread.
        return Observable.fromCallable(() -> resolveDocumentFileAsync(file, isDirectory));
    }

    private DocumentFile resolveDocumentFileAsync(File file, boolean isDirectory) {
        return resolveDocumentFile(file, isDirectory);
    }

    private DocumentFile resolveDocumentFile(File file, boolean isDirectory) {
        String mountPoint = pathResolver.getMountRoot(file);
        if (mountPoint == null) {
            return null;
        }
        boolean isRoot = false;
        String relPath = null;
        try {
            // The canonical path resolves links and dot segments so the prefix test against the
            // mount root works. For example, mount "/mnt/sd" and file "/mnt/sd/DCIM/a.jpg" give
            // relPath "DCIM/a.jpg", with the +1 skipping the separator.
            String sdPath = file.getCanonicalPath();
            isRoot = mountPoint.equals(sdPath);
            if (!isRoot) {
                relPath = sdPath.substring(mountPoint.length() + 1);
            }
        } catch (IOException e) {
            return null;
        } catch (Exception e) {
            isRoot = true;
        }

        // Without a stored tree Uri nothing resolves, and null is returned.
        String sdCardUriString = preferences.getString2("access_uri_key");
        Uri sdCardUri = null;
        if (!TextUtils.isEmpty(sdCardUriString)) {
            sdCardUri = Uri.parse(sdCardUriString);
        }
        if (sdCardUri == null) {
            return null;
        }

        DocumentFile docFile = DocumentFile.fromTreeUri(context, sdCardUri);
        if (docFile == null) {
            log.warn("Document is null!");
            return null;
        }
        if (isRoot) {
            return docFile;
        }

        // Each path segment is looked up in turn. Missing intermediate segments are created as
        // directories, and a missing last segment is created as a directory or an "image" file
        // depending on file.isDirectory().
        String[] dirs = relPath.split("\\/");
        for (int i = 0; i < dirs.length; i++) {
            DocumentFile nextDir = docFile.findFile(dirs[i]);
            if (nextDir == null) {
                nextDir = i < dirs.length - 1 || file.isDirectory() ?
                        docFile.createDirectory(dirs[i]) : docFile.createFile("image", dirs[i]);
            }
            docFile = nextDir;
            if (!isDirectory) {
                // At the second-to-last segment docFile is the parent folder, so its listing is
                // cached for sibling files; a single-segment path never reaches this index and
                // caches nothing.
                if (i == dirs.length - 2) {
                    List<DocumentFile> foundFiles = Arrays.asList(docFile.listFiles());
                    log.info("put filelist of {} to cache ({} files)", dirs[i], foundFiles.size());
                    cachedFolder = new SdFolderCacheItem(file.getParentFile(), docFile, foundFiles);
                }
            }
        }
        return docFile;
    }
}

/*
 * Finds removable storage volumes on the device and turns storage-access tree URIs into file
 * system paths. getRemovableStorageRoots lists the mount roots of removable, non-primary volumes,
 * using the StorageVolume API from Android N and external files directories before it. isOnSdCard
 * and getMountRoot test a file's canonical path against those roots. getPathFromUri splits a tree
 * document id into a volume id and a relative path, then joins the reflected volume path with it.
 * Document file lookups are passed to an SdDocumentFileManager that receives this interactor when
 * it is built.
 */
package com.selnobex.eagle_eye.app.domain.interactor;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.support.v4.os.EnvironmentCompat;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.SdDocumentFileManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SdCardInteractor {

    protected final Logger logger = LoggerFactory.getLogger("SdCardInteractor");
    private final Context context;
    private SdDocumentFileManager sdCardFileAccess;

    /**
     * The SdDocumentFileManager is handed this object before the constructor finishes, so it can
     * call back into the interactor.
     */
    SdCardInteractor(Context context, AppPreferences appPreferences) {
        this.context = context;

        this.sdCardFileAccess = new SdDocumentFileManager(this, appPreferences, context);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String getVolumeIdFromUri(Uri treeUri) {
        // A tree document id has the form volume:relative; for example, "ABCD-1234:DCIM/Camera"
        // gives "ABCD-1234". For the primary volume the first part is "primary", which
        // getVolumePath matches as a special case.
        String docId = DocumentsContract.getTreeDocumentId(treeUri);
        String[] split = docId.split(":");
        if (split.length > 0) {
            return split[0];
        } else {
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private String getRelativePathFromUri(Uri treeUri) {
        String docId = DocumentsContract.getTreeDocumentId(treeUri);
        String[] split = docId.split(":");
        // "primary:" splits to a single element because String.split drops trailing empty strings,
        // so a tree at the top of a volume returns the separator.
        if ((split.length >= 2) && (split[1] != null)) {
            return split[1];
        } else {
            return File.separator;
        }
    }

    public boolean isOnSdCard(File file) {
        return getMountRoot(file) != null;
    }

    public String getMountRoot(File filePath) {
        // Roots are recomputed on every call rather than cached.
        List<String> possibleSdCardRoots = getRemovableStorageRoots();
        try {
            for (String sdCardRoot : possibleSdCardRoots) {
                // The first root that is a string prefix of the canonical path wins.
                // Canonicalising resolves symlinks and "..", so the real location is what gets
                // compared.
                if (filePath.getCanonicalPath().startsWith(sdCardRoot)) {
                    return sdCardRoot;
                }
            }
        } catch (IOException e) {
            // path cannot be resolved, treat it as not being on a removable storage
        }
        return null;
    }


    /**
     * Returns an empty list when no removable volume is found or the StorageManager is
     * unavailable.
     */
    public List<String> getRemovableStorageRoots() {
        List<String> possibleRoots = new ArrayList<>();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StorageManager storageManager = context.getSystemService(StorageManager.class);
            if (storageManager == null) {
                return possibleRoots;
            }
            for (StorageVolume volume : storageManager.getStorageVolumes()) {
                // Each volume's path is resolved by getVolumePath from its UUID. A volume whose
                // path cannot be resolved gives null and is dropped by the emptiness check below.
                String path = volume != null && !volume.isPrimary() && volume.isRemovable() ?
                        getVolumePath(volume.getUuid()) : null;

                if (!TextUtils.isEmpty(path)
                        && !TextUtils.equals(path.toLowerCase(), "/storage/Private".toLowerCase())) {
                    possibleRoots.add(path);
                }
            }
        } else {
            File[] externalFilesDirs = context.getExternalFilesDirs("external");
            for (File file : externalFilesDirs) {
                // The entry equal to getExternalFilesDir is the primary external storage, so it is
                // skipped. Null entries stand for storage that is currently unavailable.
                if ((file != null) && (!file.equals(context.getExternalFilesDir("external")))) {
                    // Cuts off the app-specific suffix; for example,
                    // "/storage/ABCD-1234/Android/data/app/files/external" becomes
                    // "/storage/ABCD-1234".
                    String rootPath = file.getPath().split("/Android")[0];
                    String volumeState = EnvironmentCompat.getStorageState(file);
                    boolean addPath = Environment.MEDIA_MOUNTED.equals(volumeState);
                    if (Environment.isExternalStorageRemovable(file) && addPath) {
                        possibleRoots.add(rootPath);
                    }
                }
            }
        }

        return possibleRoots;
    }

    public android.support.v4.provider.DocumentFile getDocumentFile(File file) {
        return resolveDocumentFile(file, false);
    }

    /**
     * forceCache is passed to SdDocumentFileManager unchanged; getDocumentFile always passes
     * false.
     */
    public android.support.v4.provider.DocumentFile resolveDocumentFile(File file, boolean forceCache) {
        return sdCardFileAccess.getDocumentFile(file, forceCache);
    }

    public String getPathFromUri(Uri treeUri) {
        if (treeUri == null) {
            return null;
        } else {
            // Trace: tree id "ABCD-1234:DCIM/" with volume path "/storage/ABCD-1234/" has both
            // trailing separators trimmed and joins to "/storage/ABCD-1234/DCIM". Tree id
            // "ABCD-1234:" gives the relative path "/", which trims to empty, so the volume path
            // alone is returned.
            String volumePath = getVolumePath(getVolumeIdFromUri(treeUri));
            if (volumePath == null) {
                // An unknown volume maps to the root separator rather than null, so this method
                // returns null only for a null URI.
                return File.separator;
            }
            if (volumePath.endsWith(File.separator)) {
                volumePath = volumePath.substring(0, volumePath.length() - 1);
            }

            String relativePath = getRelativePathFromUri(treeUri);
            if (relativePath.endsWith(File.separator)) {
                relativePath = relativePath.substring(0, relativePath.length() - 1);
            }

            final String result;
            if (relativePath.length() > 0) {
                if (relativePath.startsWith(File.separator)) {
                    result = volumePath + relativePath;
                } else {
                    result = volumePath + File.separator + relativePath;
                }
            } else {
                result = volumePath;
            }

            return result;
        }
    }


    /**
     * getVolumeList, getUuid, getPath and isPrimary are all called reflectively. A platform
     * without them, or any failed invoke or cast, ends in the catch, which logs and returns null.
     */
    private String getVolumePath(String volId) {
        try {
            StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = storageManager.getClass().getMethod("getVolumeList");
            Method getUuid = volumeClass.getMethod("getUuid");
            Method getPath = volumeClass.getMethod("getPath");
            Method isPrimary = volumeClass.getMethod("isPrimary");
            Object result = getVolumeList.invoke(storageManager);

            logger.debug("Storage volumes: {}" , result);
            final int length = Array.getLength(result);
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String uuid = (String) getUuid.invoke(storageVolumeElement);
                Boolean primary = (Boolean) isPrimary.invoke(storageVolumeElement);
                String path = (String) getPath.invoke(storageVolumeElement);

                // Volumes are checked in list order against three tests: the "primary" alias, an
                // exact UUID match, then a path ending in the id. The first volume that passes any
                // test is returned.
                if (primary && "primary".equals(volId))
                    return path;
                if (uuid != null && uuid.equals(volId))
                    return path;
                if (!TextUtils.isEmpty(path) && path.endsWith(volId)) {
                    return path;
                }
            }
            return null;
        } catch (Exception ex) {
            logger.warn("Error while executing 'getVolumePath': {}", ex.getMessage());
            return null;
        }
    }

}

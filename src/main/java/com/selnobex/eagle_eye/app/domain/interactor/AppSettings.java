package com.selnobex.eagle_eye.app.domain.interactor;

import android.net.Uri;

import com.drew.imaging.ImageMetadataReader;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;
import com.selnobex.eagle_eye.app.data.database.AppDatabase;
import com.selnobex.eagle_eye.app.data.database.dao.RawOrientationDao;
import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.MetaOrientation;
import com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;

import rx.Observable;

/**
 * Orientation store for RAW images, kept in AppDatabase's RawOrientationDb table: one rotation in
 * degrees (0, 90, 180 or 270) per file, keyed by the file's full path. A local file's rotation is
 * read once from its EXIF orientation and then served from the table; a device file's rotation
 * comes from its loaded metadata. The value is what viewers and thumbnails pass to
 * RotateTransformation; 0 means no rotation.
 * <p>
 * The database is used on the calling thread, so callers subscribe to the observables off the
 * main thread.
 */
public class AppSettings {
    private static final Logger logger = LoggerFactory.getLogger("AppSettings");

    private final AppDatabase appDatabase;

    public AppSettings(AppDatabase appDatabase) {
        this.appDatabase = appDatabase;
    }

    /**
     * The rotation for the item, read when subscribed.
     */
    public Observable<Integer> getOrientation(ExplorerItem item) {
        return Observable.fromCallable(() -> getItemOrientation(item));
    }

    /**
     * The rotation the image viewer shows the RAW image with.
     */
    public Observable<Integer> getDefaultChannel(ExplorerItem item) {
        return getOrientation(item);
    }

    public Observable<Integer> loadRotation(ExplorerItem item) {
        return getOrientation(item);
    }

    public int getItemOrientation(ExplorerItem item) {
        FileEntity entity = item.getFileEntity();
        File file = localFile(entity);
        if (file == null) {
            MetaOrientation orientation = entity.getFileEntityMeta().getOrientation();
            return orientation == null ? 0 : toDegrees(orientation.getExifValue());
        }
        String fullPath = entity.getFullPath().toString();
        RawOrientationDao dao = appDatabase.getRawOrientationDao();
        RawOrientationDb stored = dao.findByFullPath(fullPath);
        if (stored != null) {
            return stored.getOrientation();
        }
        int orientation = readOrientation(file);
        dao.insert(new RawOrientationDb(fullPath, orientation));
        return orientation;
    }

    /**
     * Forgets every stored rotation, so files are read again.
     */
    public void reset() {
        appDatabase.getRawOrientationDao().deleteAll();
    }

    private static File localFile(FileEntity entity) {
        File file = new File(entity.getAbsolutePath());
        if (file.isFile()) {
            return file;
        }
        Uri fullPath = entity.getFullPath();
        if ("file".equals(fullPath.getScheme()) && fullPath.getPath() != null) {
            file = new File(fullPath.getPath());
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    /**
     * A file without a readable orientation counts as not rotated.
     */
    private static int readOrientation(File file) {
        try {
            for (ExifIFD0Directory directory : ImageMetadataReader.readMetadata(file)
                    .getDirectoriesOfType(ExifIFD0Directory.class)) {
                if (directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
                    return toDegrees(directory.getInt(ExifIFD0Directory.TAG_ORIENTATION));
                }
            }
        } catch (MetadataException | java.io.IOException | com.drew.imaging.ImageProcessingException e) {
            logger.warn("Cannot read orientation of {}", file, e);
        }
        return 0;
    }

    /**
     * EXIF orientation codes 6, 3 and 8 are rotations by 90, 180 and 270 degrees; mirrored and
     * unknown codes give 0.
     */
    private static int toDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case 6:
                return 90;
            case 3:
                return 180;
            case 8:
                return 270;
            default:
                return 0;
        }
    }
}

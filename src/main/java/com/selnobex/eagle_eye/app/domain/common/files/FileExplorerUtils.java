package com.selnobex.eagle_eye.app.domain.common.files;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.support.media.ExifInterface;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.MetaOrientation;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provide helper methods for file explorer.
 */

public final class FileExplorerUtils {

    /**
     * The logger name differs from the class name, so log filters must use this string.
     */
    private static final Logger logger = LoggerFactory.getLogger("FileManagerUtils");

    /**
     * Build list of folders from the given {@link FileEntity} {@code entity} up to the source root.
     * Each item's parent is set to the next item of the list.
     * @param source Root from where to stop building hierarchy
     * @param entity Initial item
     * @return List starting with {@code entity} and ending with the source root
     */
    public static List<ExplorerItem> buildItemPath(OpenableSource source, FileEntity entity) {
        List<ExplorerItem> list = new ArrayList<>();
        FileEntity file = entity;

        while (file.getParent() != null
                && !TextUtils.equals(file.getAbsolutePath(), source.getAbsolutePath())) {
            list.add(list.size(), new ExplorerItem(ExplorerItem.Type.FOLDER, file, source));
            file = file.getParent();
        }
        list.add(list.size(), new ExplorerItem(ExplorerItem.Type.FOLDER, new FileEntity(source),
                source));
        // The last item, the root, gets no parent here.
        for (int i = 0; i < list.size() - 1; i++) {
            list.get(i).setParent(list.get(i + 1));
        }

        return list;
    }

    /**
     * Load video duration, or image size and orientation, into the metadata of the entity.
     * @param mmr  MediaMetadataRetriever to load metadata from
     * @param resolver {@link ContentResolver} to open image files
     * @param entity File entity to load metadata for
     */
    public static void loadMetadata(MediaMetadataRetriever mmr, ContentResolver resolver, FileEntity entity) {
        // A null or empty extension becomes "" so that toLowerCase cannot fail.
        String extension = !TextUtils.isEmpty(entity.getExtension()) ? entity.getExtension() : "";
        String mimeType = FileTypes.mimeTypeOf(extension.toLowerCase(Locale.ROOT));
        FileEntityMeta fileEntityMeta = entity.getFileEntityMeta();

        if (mimeType != null && mimeType.startsWith("video")) {
            try {
                mmr.setDataSource(entity.getAbsolutePath());
                // A missing duration makes parseLong throw NumberFormatException. That is a
                // RuntimeException, so it is logged below and the duration is left unset.
                long duration = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                fileEntityMeta.setVideoDuration(duration);
                logger.debug("Video: {}, duration: {}", entity.getName(), duration);
            } catch (RuntimeException e) {
                logger.warn("Error while getting video duration", e);
            }
        } else if (mimeType != null && mimeType.startsWith("image")) {

            BitmapFactory.Options option = new BitmapFactory.Options();
            // Reads only the width and height, so no pixel memory is allocated.
            option.inJustDecodeBounds = true;

            InputStream stream = null;
            try {
                stream = resolver.openInputStream(entity.getFullPath());
            } catch (FileNotFoundException e) {
                // Ignore this exception, stream is null
            }
            if (stream != null) {
                BitmapFactory.decodeStream(stream, null, option);
                try {
                    stream.close();
                } catch (IOException e) {
                    // Ignore this exception, the bounds are already decoded
                }
                // A zero or negative size means the stream could not be decoded; the metadata is
                // then left untouched.
                if (option.outHeight > 0 && option.outWidth > 0) {
                    try {
                        // EXIF is read from the absolute path, not through the resolver used for
                        // the bounds.
                        ExifInterface exif = new ExifInterface(entity.getAbsolutePath());
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        fileEntityMeta.setOrientation(MetaOrientation.Companion.valueOf(orientation));
                        // Width and height are set only after the orientation is read. If reading
                        // EXIF throws, none of the three values is set.
                        fileEntityMeta.setImageWidth(option.outWidth);
                        fileEntityMeta.setImageHeight(option.outHeight);

                    } catch (Exception e) {
                        logger.warn("Error while getting metadata for " + entity.getAbsolutePath(), e);
                    }
                }

            }
        }
    }
}

/*
 * Caches thumbnail meta per file in a ConcurrentHashMap keyed by FileEntity. saveThumbnail stores
 * or overwrites an entry. restoreMeta copies a cached meta into a listed file's own meta when it
 * finds an equal key with the same date and size, and otherwise drops that stale entry. clear
 * empties the map.
 */
package com.selnobex.eagle_eye.app.data.network;

import com.selnobex.eagle_eye.app.data.local.model.FileEntity;
import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps thumbnail meta of files, so that it can be restored when a file
 * is listed again. An entry is dropped once the file's date or size
 * no longer matches.
 */
public class ThumbnailsCache {

    protected final Logger logger = LoggerFactory.getLogger("ThumbnailsCache");

    private Map<FileEntity, FileEntityMeta> thumbnails = new ConcurrentHashMap<>();

    public void restoreMeta(FileEntity entity) {
        long searchTime = System.currentTimeMillis();
        // Keys are scanned linearly and matched with equals, so a hit may be found under an older
        // date or size. Date and size are then checked against the stored key itself, and such an
        // entry is caught here.
        for (FileEntity cachedEntity : thumbnails.keySet()) {
            if (entity.equals(cachedEntity)) {
                if (Objects.equals(entity.getDate(), cachedEntity.getDate()) &&
                        Objects.equals(entity.getSize(), cachedEntity.getSize())) {
                    entity.getFileEntityMeta().replace(thumbnails.get(cachedEntity));
                    logger.debug("Found thumbnail for {}, it took {} ms", entity.getName(),
                            System.currentTimeMillis() - searchTime);
                } else {
                    thumbnails.remove(cachedEntity);
                    logger.debug("Thumbnail for {} is obsolete. Remove it from cache, it took {} ms",
                            entity.getName(), System.currentTimeMillis() - searchTime);
                }
                // Stops at the first equal key, whether its meta was reused or the key was
                // removed; with no equal key the entity's meta is left untouched.
                return;
            }
        }
        logger.debug("Thumbnail was not found for {}, it took {} ms", entity.getName(),
                System.currentTimeMillis() - searchTime);
    }

    public void saveThumbnail(FileEntity file, FileEntityMeta meta) {
        thumbnails.put(file, meta);
        logger.debug("Save thumbnails for {} to cache", file.getName());
    }

    public void clear() {
        logger.debug("Clear cache");
        thumbnails.clear();
    }
}

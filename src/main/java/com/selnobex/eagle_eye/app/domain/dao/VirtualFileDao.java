package com.selnobex.eagle_eye.app.domain.dao;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;

import java.util.List;

/**
 * DAO for working with virtual file system.
 */

public interface VirtualFileDao {

    /**
     * Insert list of files to database
     *
     * @param files - files to insert
     */
    void insertFiles(VirtualFile... files);

    /**
     * Update list of files in database
     *
     * @param files - files to update
     */
    void updateFiles(VirtualFile... files);

    /**
     * Delete list of files from database
     *
     * @param files will be deleted
     */
    void deleteFiles(VirtualFile... files);

    /**
     * Find children items for parent path
     *
     * @param parentPath - virtual parent path for find children
     * @return list of children items
     */
    List<VirtualFile> findChildren(String parentPath);

    /**
     * Find item by path
     *
     * @param path - virtual path to get virtual file
     * @return VirtualFile item
     */
    VirtualFile findByPath(String path);

    /**
     * Find item by uri
     *
     * @param uri - virtual uri to get virtual file
     * @return VirtualFile item
     */
    VirtualFile findByUri(String uri);

    /**
     * Remove file by path
     *
     * @param path - virtual path of file to delete
     */
    void removeByPath(String path);

    /**
     * Remove children items
     *
     * @param parentPath - parent virtual path to delete children
     */
    void removeChildren(String parentPath);

    /**
     * Find all available item
     *
     * @return list of all available item
     */
    List<VirtualFile> findAll();

    /**
     * Attempts to remove all info from db
     */
    void clearAll();

    /**
     * This is separate from clearAll. The two are distinct operations on the same store.
     */
    void clearCache();

    void refresh();

    /**
     * Sets a new name and uri on the entry that is identified by its virtual path.
     */
    void updateFile(String path, String name, String uri);

    /**
     * Records the modification date (epoch millis) of the entry at the given path.
     */
    void updateModifiedDate(String path, long date);
}

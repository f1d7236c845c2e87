/*
 * Declares lookup, listing, date update, deletion and insert/update operations on VirtualFile
 * records, addressed by id, by path or by parent path for children.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualFile;

import java.util.List;

public interface VirtualFileDao {

    VirtualFile findById(String id);

    VirtualFile findByPath(String path);

    List<VirtualFile> findChildren(String parentPath);

    List<VirtualFile> getAll();

    void updateDate(String id, long date);

    void deleteById(String id);

    void deleteByPath(String path);

    void insert(VirtualFile... files);

    void update(VirtualFile... files);

    void clearAll();

    void deleteFiles(VirtualFile... files);

    void deleteAll();
}

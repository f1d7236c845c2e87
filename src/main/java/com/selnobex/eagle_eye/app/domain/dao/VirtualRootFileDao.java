/*
 * Declares storage operations for root entries of the virtual file system: inserting a root and
 * finding one by path.
 */
package com.selnobex.eagle_eye.app.domain.dao;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile;

public interface VirtualRootFileDao {

    void insertRoot(VirtualRootFile rootFile);

    VirtualRootFile findRootByPath(String path);

}

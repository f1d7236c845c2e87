/*
 * Declares inserting root-file rows and looking one up by its source id.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualRootFile;

public interface VirtualRootFileDao {

    void insert(VirtualRootFile... files);

    VirtualRootFile findBySourceId(String sourceId);

}

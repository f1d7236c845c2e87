/*
 * Declares storage operations for virtual sources: inserting a source and finding one by its
 * string id.
 */
package com.selnobex.eagle_eye.app.domain.dao;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualSource;

public interface VirtualSourceDao {

    void insertSource(VirtualSource virtualSource);

    VirtualSource findSourceById(String sourceId);


}

/*
 * Declares inserting VirtualSource rows and finding one by its uid.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import com.selnobex.eagle_eye.app.domain.model.database.VirtualSource;

public interface VirtualSourceDao {

    void insert(VirtualSource... sources);

    VirtualSource findByUid(String uid);

}

/*
 * Declares lookup by full path, batch insert and clear-all for RawOrientationDb records.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import com.selnobex.eagle_eye.app.domain.model.database.RawOrientationDb;

public interface RawOrientationDao {

    RawOrientationDb findByFullPath(String fullPath);

    void insert(RawOrientationDb... rawOrientations);

    void deleteAll();
}

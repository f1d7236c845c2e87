/*
 * Declares lookup by id, full and selected-only listing, batch insert and clear-all for
 * FirmwareLabelDb records.
 */
package com.selnobex.eagle_eye.app.data.database.dao;

import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;

import java.util.List;

public interface FirmwareLabelDao {

    FirmwareLabelDb findById(String id);

    List<FirmwareLabelDb> getAll();

    List<FirmwareLabelDb> getSelected();

    void insert(FirmwareLabelDb... labels);

    void deleteAll();
}

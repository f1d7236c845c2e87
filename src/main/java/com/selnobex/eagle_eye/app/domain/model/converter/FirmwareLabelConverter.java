/*
 * Copies the id, description, mandatory and selected fields in both directions between the
 * firmware label database entity and its DTO. Because the DTO constructor takes only the first
 * three, selected is set afterwards through a setter.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import com.selnobex.eagle_eye.app.domain.model.database.FirmwareLabelDb;
import com.selnobex.eagle_eye.app.domain.model.dto.FirmwareLabelDto;

public class FirmwareLabelConverter extends Converter<FirmwareLabelDb, FirmwareLabelDto> {
    @Override
    protected FirmwareLabelDto fromBusinessNullSafe(FirmwareLabelDb businessObject) {
        FirmwareLabelDto dto = new FirmwareLabelDto(businessObject.getId(), businessObject.getDescription(), businessObject.isMandatory());
        dto.setSelected(businessObject.isSelected());
        return dto;
    }

    @Override
    protected FirmwareLabelDb fromDtoNullSafe(FirmwareLabelDto dataTransferObject) {
        FirmwareLabelDb db = new FirmwareLabelDb();
        db.setId(dataTransferObject.getId());
        db.setDescription(dataTransferObject.getDescription());
        db.setMandatory(dataTransferObject.getMandatory());
        db.setSelected(dataTransferObject.isSelected());
        return db;
    }
}

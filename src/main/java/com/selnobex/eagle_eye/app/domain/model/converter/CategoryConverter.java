/*
 * Converts a left-menu item into a CategoryDto by copying its type and source; converting back
 * throws UnsupportedOperationException.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import com.selnobex.eagle_eye.app.domain.model.dto.CategoryDto;
import com.selnobex.eagle_eye.app.domain.model.entities.LeftMenuItem;

public class CategoryConverter extends Converter<LeftMenuItem, CategoryDto> {

    @Override
    protected CategoryDto fromBusinessNullSafe(LeftMenuItem item) {
        return new CategoryDto(item.getType(), item.getSource());
    }

    @Override
    protected LeftMenuItem fromDtoNullSafe(CategoryDto dataTransferObject) {
        throw new UnsupportedOperationException("This converter not supported");
    }
}

/*
 * Base for converters between a business type and a DTO type. The public single-item methods
 * return null for null input and otherwise call the subclass's null-safe hook, so hooks never see
 * null. The collection overloads send each element, in iteration order, through those single-item
 * methods.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class Converter<BusinessObject, DataTransferObject> {

    public DataTransferObject fromBusiness(BusinessObject businessObject) {
        return businessObject != null ? fromBusinessNullSafe(businessObject) : null;
    }

    public BusinessObject fromDto(DataTransferObject dataTransferObject) {
        return dataTransferObject != null ? fromDtoNullSafe(dataTransferObject) : null;
    }

    /**
     * A null or empty collection yields a new empty list, and null elements become null entries.
     */
    public List<DataTransferObject> fromBusiness(Collection<BusinessObject> businessObjectsCollection) {
        return Utils.convertCollectionToList(businessObjectsCollection, this::fromBusiness);
    }

    public List<BusinessObject> fromDto(Collection<DataTransferObject> dataTransferObjectsCollection) {
        return Utils.convertCollectionToList(dataTransferObjectsCollection, this::fromDto);
    }

    protected abstract DataTransferObject fromBusinessNullSafe(BusinessObject businessObject);

    protected abstract BusinessObject fromDtoNullSafe(DataTransferObject dataTransferObject);

    private static final class Utils {
        static <From, To> List<To> convertCollectionToList(Collection<From> collection, Function<From, To> converter) {
            if (collection != null && !collection.isEmpty()) {
                List<To> listToReturn = new ArrayList<>(collection.size());

                for (From object : collection) {
                    // The reactive Function.apply declares checked exceptions, so any throwable
                    // here, including a hook's UnsupportedOperationException, is rethrown wrapped
                    // in a RuntimeException.
                    try {
                        listToReturn.add(converter.apply(object));
                    } catch (Throwable throwable) {
                        throw new RuntimeException(throwable);
                    }
                }

                return listToReturn;
            }

            return new ArrayList<>();
        }
    }
}

/*
 * Looks up the Gson SerializedName annotation on an enum constant's declared field and returns its
 * value, or null when the constant has none.
 */
package com.selnobex.eagle_eye.app.domain.common.files;

import com.google.gson.annotations.SerializedName;

public final class EnumAnnotations {

    public static String getEnumAnnotationValue(Enum e) {
        try {
            SerializedName annotation = e.getClass().getField(e.name()).getAnnotation(SerializedName.class);
            if (annotation != null) {
                return annotation.value();
            }
        } catch (NoSuchFieldException | NullPointerException e1) {
        }
        // Null is also returned for a null constant, whose getClass() call throws a caught
        // NullPointerException.
        return null;
    }

}

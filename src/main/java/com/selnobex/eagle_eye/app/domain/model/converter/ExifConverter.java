package com.selnobex.eagle_eye.app.domain.model.converter;

import com.c.a.c_2;
import com.c.a.d_2;
import com.c.c.b_2;
import com.c.c.h_2;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Turns a file's EXIF tags into a name-to-value map. The map is a TreeMap, so it is sorted by tag
 * name, and a repeated name keeps the last value.
 */
public class ExifConverter extends Converter<File, Map<String, String>> {
    private final static String UNKNOWN = "unknown";
    private static final int TOO_LONG_VALUE = 1000;
    protected final Logger log = LoggerFactory.getLogger("ExifConverter");

    @Override
    protected Map<String, String> fromBusinessNullSafe(File model) {
        Map<String, String> result = new TreeMap<>();
        try {
            for (b_2 dir : c_2.a(model).a()) {
                for (h_2 tag : dir.d()) {
                    // A tag is kept only when c() is true, when d() does not start with "unknown"
                    // in any letter case, and when b() is non-null and under 1000 characters.
                    if (tag.c()
                            && !tag.d().toLowerCase().startsWith(UNKNOWN)
                            && tag.b() != null && tag.b().length() < TOO_LONG_VALUE) {
                        result.put(tag.d(), tag.b());
                    }
                }
            }
        } catch (d_2 | IOException e) {
            log.warn("Cannot read exif data");
        }
        return result;
    }

    @Override
    protected File fromDtoNullSafe(Map<String, String> dataTransferObject) {
        throw new UnsupportedOperationException("This converter not supported");
    }
}

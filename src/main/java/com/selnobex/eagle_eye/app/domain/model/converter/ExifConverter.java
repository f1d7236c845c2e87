/*
 * Reads image metadata from a file and flattens every metadata directory's tags into a map from
 * tag name to description, sorted by name. A file that cannot be read or parsed is logged and
 * yields an empty map. Converting a map back to a file throws UnsupportedOperationException.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Tag;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExifConverter extends Converter<File, Map<String, String>> {
    private final static String UNKNOWN = "unknown";
    private static final int TOO_LONG_VALUE = 1000;
    protected final Logger log = LoggerFactory.getLogger("ExifConverter");

    @Override
    protected Map<String, String> fromBusinessNullSafe(File model) {
        // The TreeMap keeps entries ordered by tag name. When two directories share a tag name,
        // the later directory's description overwrites the earlier one.
        Map<String, String> result = new TreeMap<>();
        try {
            for (Directory dir : ImageMetadataReader.readMetadata(model).getDirectories()) {
                for (Tag tag : dir.getTags()) {
                    // A tag is kept only when it has a name, when the name does not start with "unknown"
                    // in any letter case, and when the description is non-null and under 1000 characters.
                    if (tag.hasTagName()
                            && !tag.getTagName().toLowerCase().startsWith(UNKNOWN)
                            && tag.getDescription() != null && tag.getDescription().length() < TOO_LONG_VALUE) {
                        result.put(tag.getTagName(), tag.getDescription());
                    }
                }
            }
        } catch (ImageProcessingException | IOException e) {
            log.warn("Cannot read exif data");
        }
        return result;
    }

    @Override
    protected File fromDtoNullSafe(Map<String, String> dataTransferObject) {
        throw new UnsupportedOperationException("This converter not supported");
    }
}

/*
 * Reads a media file's metadata with Android's MediaMetadataRetriever and fills a MetadataDto with
 * the formatted name, extension, size, date, pixel dimensions, GPS coordinates and duration. When
 * the retriever cannot open the file, every metadata value is treated as absent, and the basic
 * fields still come from the file's own length and modification time. One retriever per converter
 * is reused across calls. Conversion back to a File always throws.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.selnobex.eagle_eye.app.domain.common.helper.StorageSizeFormatter;
import com.selnobex.eagle_eye.app.domain.model.dto.MetadataDto;
import com.selnobex.eagle_eye.app.domain.model.entities.StorageUnit;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FileUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class MediaMetadataConverter extends Converter<File, MetadataDto> {

    /**
     * Compact UTC form: date digits, a literal T, time digits with milliseconds, then a literal Z.
     */
    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormat.forPattern("yyyyMMdd'T'HHmmss.SSS'Z'").withZoneUTC();

    private final StorageSizeFormatter storageUnitHelper = new StorageSizeFormatter();
    /**
     * Reused on every call; each setDataSource replaces the previous source.
     */
    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    private final Resources resources;

    private final boolean is24HourFormat;

    public MediaMetadataConverter(Resources resources, boolean is24HourFormat) {
        this.resources = resources;
        this.is24HourFormat = is24HourFormat;
    }

    @Override
    protected MetadataDto fromBusinessNullSafe(File file) {
        // When this ends false, every extract below is skipped and its value stays null.
        boolean hasSource = true;
        try {
            retriever.setDataSource(file.getAbsolutePath());
        } catch (RuntimeException e) {
            // Can happen when trying to extract metadata from unsupported file
            hasSource = false;
        }

        MetadataDto metadataDto = new MetadataDto();

        String dateStr = hasSource ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DATE) : null;
        String durationStr = hasSource ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) : null;
        String heightStr = hasSource ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) : null;
        String widthStr = hasSource ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) : null;

        // Missing dimensions default to "0", so a file without video tracks reports pixel size
        // "0x0".
        if (heightStr == null) {
            heightStr = "0";
        }

        if (widthStr == null) {
            widthStr = "0";
        }


        String modificationDate;
        // When the date is absent or does not match TIME_FORMAT, parsing throws and the file's
        // last-modified time is formatted instead.
        try {
            DateTime dateTime = new DateTime(TIME_FORMAT.parseMillis(dateStr));
            modificationDate = FormatUtils.formatDateTime(resources, dateTime, is24HourFormat);
        } catch (Exception e) {
            DateTime dateTime = new DateTime(file.lastModified());
            modificationDate = FormatUtils.formatDateTime(resources, dateTime, is24HourFormat);
        }

        StorageUnit fileSize = storageUnitHelper.toStorageUnit(file.length());

        metadataDto.setFileName(file.getName());
        metadataDto.setFileExtension(FileUtils.getFileExtension(file.getName()));
        metadataDto.setFileSize(storageUnitHelper.formatStorageUnit(fileSize));
        metadataDto.setModificationDate(modificationDate);
        // Width comes first: width 1920 and height 1080 give "1920x1080".
        metadataDto.setPixelSize(String.format("%sx%s", widthStr, heightStr));
        metadataDto.setHeight(heightStr);
        metadataDto.setWidth(widthStr);


        String coordinatesStr = hasSource ? retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION) : null;
        List<String> coordinatesArray = new ArrayList<>();
        if (!TextUtils.isEmpty(coordinatesStr)) {
            // Each match is a run of signs followed by digits and dots; "+12.5-7.25/" yields
            // "+12.5" and "-7.25". The second match is passed first and the first match second,
            // and the result's indices 0 and 1 are stored as latitude and longitude.
            Matcher matcher = Pattern.compile("[+-]+[0-9.]*").matcher(coordinatesStr);
            while (matcher.find()) {
                coordinatesArray.add(matcher.group());
            }
            if (!coordinatesArray.isEmpty()) {
                String[] coordinates = FormatUtils.formatCoordinates(
                        Double.parseDouble(coordinatesArray.get(1)),
                        Double.parseDouble(coordinatesArray.get(0)));
                metadataDto.setGpsLatitude(coordinates[0]);
                metadataDto.setGpsLongitude(coordinates[1]);
            }
        }

        // The retriever reports duration as a string of milliseconds, which is parsed as a long
        // before formatting.
        if (!TextUtils.isEmpty(durationStr)) {
            metadataDto.setMediaDuration(FormatUtils.formatElapsedAlways(
                    Long.parseLong(durationStr)));
        }

        return metadataDto;
    }

    @Override
    protected File fromDtoNullSafe(MetadataDto metadataDto) {
        // Building a File from metadata is not supported; every call throws.
        throw new UnsupportedOperationException("This converter not supported");
    }
}

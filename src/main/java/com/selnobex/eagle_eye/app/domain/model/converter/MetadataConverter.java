/*
 * Turns a network Metadata response into a MetadataDto of display strings, in one direction only,
 * since the reverse throws. fromBusinessNullSafe copies text fields unchanged and turns numbers
 * into strings through the moreZero and notNull guards. It also formats the f-number, exposure
 * time and media duration for display. The modification date and date taken go through
 * parseDateTime, which tries two UTC patterns in turn, and are then formatted with the Resources
 * and 24-hour flag given to the constructor. Both fields are final and each call builds its own
 * DTO, so one instance can convert any number of objects.
 */
package com.selnobex.eagle_eye.app.domain.model.converter;

import android.content.res.Resources;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.selnobex.eagle_eye.app.data.network.response.control_api.media.Metadata;
import com.selnobex.eagle_eye.app.domain.model.dto.MetadataDto;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MetadataConverter extends Converter<Metadata, MetadataDto> {
    /**
     * Tried first. The trailing Z is matched as literal text, and the time is read as UTC.
     */
    private static final DateTimeFormatter TIME_FORMAT =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZoneUTC();

    /**
     * Fallback pattern with a nine-digit fractional-second part before the literal Z;
     * parseDateTime reaches it only when TIME_FORMAT rejects the string.
     */
    private static final DateTimeFormatter MODIFICATION_TIME_FORMAT =
            DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSSS'Z'").withZoneUTC();

    /**
     * Used only for the warning parseDateTime logs when neither pattern matches.
     */
    protected final Logger log = LoggerFactory.getLogger("MetadataConverter");

    /**
     * Passed, together with is24HourFormat, to FormatUtils.formatDateTime for both the
     * modification date and the date taken.
     */
    private final Resources resources;
    private final boolean is24HourFormat;

    public MetadataConverter(Resources resources, boolean is24HourFormat) {
        this.resources = resources;
        this.is24HourFormat = is24HourFormat;
    }

    /**
     * Fills a fresh DTO field by field. A field whose guard rejects the value is left at whatever
     * MetadataDto starts with, rather than being set to a placeholder.
     */
    @Override
    protected MetadataDto fromBusinessNullSafe(Metadata business) {
        final MetadataDto dto = new MetadataDto();
        dto.setFileName(business.getFileName());
        dto.setFileExtension(business.getFileExtension());
        dto.setMediaType(business.getMediaType());
        // The file size is always written, even when it is zero, unlike the counts below that go
        // through moreZero.
        dto.setFileSize(String.valueOf(business.getFileSize()));

        // TextUtils.isEmpty is true for null and for an empty string, so either one leaves the
        // modification date unset.
        if (!TextUtils.isEmpty(business.getModificationDate())) {
            final DateTime dateTime = parseDateTime(business.getModificationDate());
            dto.setModificationDate(FormatUtils.formatDateTime(resources, dateTime, is24HourFormat));
        }

        dto.setOrientationText(business.getOrientationText());
        // A width or height of zero or below is left unset rather than shown as 0.
        moreZero(business.getWidth(), integer -> dto.setWidth(String.valueOf(integer)));
        moreZero(business.getHeight(), integer -> dto.setHeight(String.valueOf(integer)));
        dto.setPixelSize(business.getPixelSize());
        dto.setImageColorSpace(business.getImageColorSpace());
        moreZero(business.getImageByteLength(), integer -> dto.setImageByteLength(String.valueOf(integer)));
        // notNull, unlike moreZero, passes zero and false through; only a missing value is
        // skipped.
        notNull(business.getMediaIs3D(), b -> dto.setMediaIs3D(String.valueOf(b)));
        dto.setExifVersion(business.getExifVersion());
        dto.setExifMake(business.getExifMake());
        dto.setExifModel(business.getExifModel());
        dto.setExifSoftware(business.getExifSoftware());

        if (!TextUtils.isEmpty(business.getDateTaken())) {
            final DateTime dateTime = parseDateTime(business.getDateTaken());
            dto.setDateTaken(FormatUtils.formatDateTime(resources, dateTime, is24HourFormat));
        }

        // moreZero tests intValue, so an f-number under 1, such as 0.5, truncates to 0 and is
        // skipped. A value of 2.8 passes and is printed with one decimal as f/2.8, with the
        // decimal mark taken from the default locale.
        moreZero(business.getExifFNumber(), f -> dto.setExifFNumber(String.format(Locale.getDefault(), "f/%.1f", f)));
        dto.setExifFocalLength(business.getExifFocalLength());
        moreZero(business.getExifFocalLengthIn35mmFilm(), integer -> dto.setExifFocalLengthIn35mmFilm(String.valueOf(integer)));
        notNull(business.getExifFlash(), integer -> dto.setExifFlash(String.valueOf(integer)));
        dto.setExifFlashText(business.getExifFlashText());
        notNull(business.getExifOrientation(), integer -> dto.setExifOrientation(String.valueOf(integer)));
        // The orientation object is shown by its getApiName value.
        notNull(business.getExifOrientationText(), metaOrientation -> dto.setExifOrientationText(metaOrientation.getApiName()));
        moreZero(business.getExifISOSpeedRatings(), integer -> dto.setExifISOSpeedRatings(String.valueOf(integer)));
        notNull(business.getExifResolutionUnit(), integer -> dto.setExifResolutionUnit(String.valueOf(integer)));
        dto.setExifResolutionUnitText(business.getExifResolutionUnitText());
        // Unlike the guarded fields, the exposure time is handed to FormatUtils.formatExposureTime
        // as it is, whatever its value.
        dto.setExifExposureTime(FormatUtils.formatExposureTime(business.getExifExposureTime()));
        dto.setExifExposureBias(business.getExifExposureBias());
        notNull(business.getExifExposureMode(), integer -> dto.setExifExposureMode(String.valueOf(integer)));
        dto.setExifExposureModeText(business.getExifExposureModeText());
        notNull(business.getExifExposureProgram(), integer -> dto.setExifExposureProgram(String.valueOf(integer)));
        dto.setExifExposureProgramText(business.getExifExposureProgramText());
        dto.setExifShutterSpeed(business.getExifShutterSpeed());
        notNull(business.getExifMeteringMode(), integer -> dto.setExifMeteringMode(String.valueOf(integer)));
        dto.setExifMeteringModeText(business.getExifMeteringModeText());
        notNull(business.getExifWhiteBalance(), integer -> dto.setExifWhiteBalance(String.valueOf(integer)));
        dto.setExifWhiteBalanceText(business.getExifWhiteBalanceText());
        notNull(business.getExifSceneCaptureType(), integer -> dto.setExifSceneCaptureType(String.valueOf(integer)));
        dto.setExifSceneCaptureTypeText(business.getExifSceneCaptureTypeText());
        dto.setExifGPSDateTime(business.getExifGPSDateTime());
        dto.setGpsAltitude(business.getGpsAltitude());
        notNull(business.getExifGPSAltitudeRef(), integer -> dto.setExifGPSAltitudeRef(String.valueOf(integer)));
        dto.setExifGPSAltitudeRefText(business.getExifGPSAltitudeRefText());
        dto.setGpsLatitude(business.getGpsLatitude());
        dto.setGpsLongitude(business.getGpsLongitude());
        dto.setExiv2(business.getExiv2());

        dto.setMediaFormat(business.getMediaFormat());
        dto.setMediaFormatLong(business.getMediaFormatLong());

        final String mediaDuration = business.getMediaDuration();
        if (!TextUtils.isEmpty(mediaDuration)) {
            // The duration string is read as seconds with a fraction, rounded to whole seconds,
            // then turned into milliseconds. For example, 12.6 rounds to 13 and becomes 13000 ms
            // before formatElapsedAlways renders it.
            final long millis = TimeUnit.SECONDS.toMillis(Math.round(Double.parseDouble(mediaDuration)));
            dto.setMediaDuration(FormatUtils.formatElapsedAlways(millis));
        }

        dto.setMediaTitle(business.getMediaTitle());
        dto.setMediaEncoder(business.getMediaEncoder());
        dto.setMediaMajorBrand(business.getMediaMajorBrand());
        dto.setMediaCompatibleBrand(business.getMediaCompatibleBrand());
        dto.setVideoCodecName(business.getVideoCodecName());
        dto.setVideoCodecNameLong(business.getVideoCodecNameLong());
        dto.setVideoProfile(business.getVideoProfile());
        dto.setVideoSampleAspectRatio(business.getVideoSampleAspectRatio());
        dto.setVideoDisplayAspectRatio(business.getVideoDisplayAspectRatio());
        dto.setVideoPixelFormat(business.getVideoPixelFormat());
        dto.setVideoAvgFrameRate(business.getVideoAvgFrameRate());
        dto.setAudioCodecName(business.getAudioCodecName());
        dto.setAudioCodecNameLong(business.getAudioCodecNameLong());
        dto.setAudioProfile(business.getAudioProfile());
        dto.setAudioSampleFormat(business.getAudioSampleFormat());
        notNull(business.getAudioSampleRate(), integer -> dto.setAudioSampleRate(String.valueOf(integer)));
        notNull(business.getAudioChannels(), integer -> dto.setAudioChannels(String.valueOf(integer)));
        dto.setAudioChannelLayout(business.getAudioChannelLayout());
        notNull(business.getAudioBitRate(), integer -> dto.setAudioBitRate(String.valueOf(integer)));
        dto.setAudioLanguage(business.getAudioLanguage());
        dto.setAudioTitle(business.getAudioTitle());

        return dto;
    }

    /**
     * Only the response-to-DTO direction exists; converting a DTO back always fails with
     * UnsupportedOperationException.
     */
    @Override
    protected Metadata fromDtoNullSafe(MetadataDto dto) {
        throw new UnsupportedOperationException("This converter not supported");
    }

    /**
     * Tries the plain pattern first, then the fractional one, and returns the first that succeeds.
     * Any exception from a pattern is swallowed so that the next one can be tried. If both fail,
     * it logs a warning and returns the epoch instant (0 ms) in the default zone. The caller
     * therefore still formats and shows a date instead of leaving the field unset.
     */
    private DateTime parseDateTime(String dateString) {
        try {
            return TIME_FORMAT.parseDateTime(dateString);

        } catch (Exception ignore) {
            // nothing
        }

        try {
            return MODIFICATION_TIME_FORMAT.parseDateTime(dateString);

        } catch (Exception ignore) {
            // nothing
        }

        log.warn("Can not parse datetime: {}", dateString);
        return new DateTime(0L);
    }

    /**
     * Runs the consumer only for a non-null number whose intValue is above zero. Because intValue
     * truncates toward zero, fractional values below 1 are dropped too. RxJava's Consumer.accept
     * declares Exception, so the call goes through CallbackUtils.runSafely rather than being made
     * directly.
     */
    private <T extends Number> void moreZero(T number, Consumer<T> consumer) {
        if (number != null && number.intValue() > 0) {
            CallbackUtils.runSafely(() -> consumer.accept(number));
        }
    }

    /**
     * Works like moreZero but checks only for null, so zero, negative and false values are still
     * passed on.
     */
    private <T> void notNull(T obj, Consumer<T> consumer) {
        if (obj != null) {
            CallbackUtils.runSafely(() -> consumer.accept(obj));
        }
    }
}

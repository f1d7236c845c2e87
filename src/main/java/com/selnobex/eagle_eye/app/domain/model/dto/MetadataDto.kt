/*
 * Holds metadata for one file as ready-to-show text. Every property is a mutable nullable field
 * that starts as null and is filled by whoever builds the object. A property that is never set
 * stays null. The class is not a data class, so two instances compare by identity and have no
 * generated toString or copy.
 */
package com.selnobex.eagle_eye.app.domain.model.dto

import com.selnobex.eagle_eye.app.domain.model.entities.FileEntityMeta

/**
 * File metadata as display text, one property per row of the file info screen. The info screen
 * lists every non-empty property by reflection, except fileEntityMeta, which carries the
 * thumbnail and orientation of a device file.
 */
class MetadataDto {
    /**
     * Numeric values such as size, width, height and rates are Strings too. Any unit or number
     * formatting has to happen before they are stored here.
     */
    var fileName: String? = null
    var fileExtension: String? = null
    var mediaType: String? = null
    var fileSize: String? = null
    var modificationDate: String? = null
    var orientationText: String? = null
    var width: String? = null
    var height: String? = null
    var pixelSize: String? = null
    var imageColorSpace: String? = null
    var imageByteLength: String? = null
    /**
     * A String rather than a Boolean, like every other row value.
     */
    var mediaIs3D: String? = null
    var exifVersion: String? = null
    var exifMake: String? = null
    var exifModel: String? = null
    var exifSoftware: String? = null
    var dateTaken: String? = null
    var exifFNumber: String? = null
    var exifFocalLength: String? = null
    var exifFocalLengthIn35mmFilm: String? = null
    var exifFlash: String? = null
    /**
     * Several EXIF values come in pairs, a raw property and a matching Text property. They are
     * independent fields: setting one never fills the other.
     */
    var exifFlashText: String? = null
    var exifOrientation: String? = null
    var exifOrientationText: String? = null
    var exifISOSpeedRatings: String? = null
    var exifResolutionUnit: String? = null
    var exifResolutionUnitText: String? = null
    var exifExposureTime: String? = null
    var exifExposureBias: String? = null
    var exifExposureMode: String? = null
    var exifExposureModeText: String? = null
    var exifExposureProgram: String? = null
    var exifExposureProgramText: String? = null
    var exifShutterSpeed: String? = null
    var exifMeteringMode: String? = null
    var exifMeteringModeText: String? = null
    var exifWhiteBalance: String? = null
    var exifWhiteBalanceText: String? = null
    var exifSceneCaptureType: String? = null
    var exifSceneCaptureTypeText: String? = null
    var exifGPSDateTime: String? = null
    var gpsAltitude: String? = null
    var exifGPSAltitudeRef: String? = null
    var exifGPSAltitudeRefText: String? = null
    /**
     * Latitude and longitude are separate Strings with no shared format check. Any code that needs
     * both has to read and parse them itself.
     */
    var gpsLatitude: String? = null
    var gpsLongitude: String? = null
    var exiv2: String? = null
    var mediaFormat: String? = null
    var mediaFormatLong: String? = null
    var mediaDuration: String? = null
    var mediaTitle: String? = null
    var mediaEncoder: String? = null
    var mediaMajorBrand: String? = null
    var mediaCompatibleBrand: String? = null
    var videoCodecName: String? = null
    var videoCodecNameLong: String? = null
    var videoProfile: String? = null
    var videoSampleAspectRatio: String? = null
    var videoDisplayAspectRatio: String? = null
    var videoPixelFormat: String? = null
    var videoAvgFrameRate: String? = null
    var audioCodecName: String? = null
    var audioCodecNameLong: String? = null
    var audioProfile: String? = null
    var audioSampleFormat: String? = null
    var audioSampleRate: String? = null
    var audioChannels: String? = null
    var audioChannelLayout: String? = null
    var audioBitRate: String? = null
    var audioLanguage: String? = null
    var audioTitle: String? = null
    /**
     * The only property that is not a String. It stays null unless set, like the text rows.
     */
    var fileEntityMeta: FileEntityMeta? = null
}

/*
 * Holds the file, image, EXIF, GPS, container, video and audio details that the control API
 * reports for one media item, along with its nested thumbnails. Gson fills it from JSON: keys
 * match property names except the three GPS ones, which are read from capitalised keys such as
 * "GPSAltitude". Because it extends ProgressResponse, the same object also carries the job's
 * location, status and error code.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.media

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so Kotlin also emits a no-argument constructor
 * that Gson can call, and any key absent from the JSON stays null. Orientation arrives twice:
 * exifOrientation is the raw EXIF code, which MetaOrientation.valueOf(Int) turns into a constant,
 * while exifOrientationText is parsed straight into MetaOrientation from a string like
 * "right-top". A string that matches none of the four names gives null. Numbers such as
 * exifFNumber and exifExposureTime are doubles, whereas values like exifFocalLength and
 * exifShutterSpeed stay strings as sent.
 */
class Metadata(
    val fileName: String? = null,
    val fileExtension: String? = null,
    val mediaType: String? = null,
    val fileSize: Long? = null,
    val modificationDate: String? = null,
    val orientationText: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val pixelSize: String? = null,
    val imageColorSpace: String? = null,
    val imageByteLength: Int? = null,
    val mediaIs3D: Boolean? = null,
    val exifVersion: String? = null,
    val exifMake: String? = null,
    val exifModel: String? = null,
    val exifSoftware: String? = null,
    val dateTaken: String? = null,
    val exifFNumber: Double? = null,
    val exifFocalLength: String? = null,
    val exifFocalLengthIn35mmFilm: Int? = null,
    val exifFlash: Int? = null,
    val exifFlashText: String? = null,
    val exifOrientation: Int? = null,
    val exifOrientationText: MetaOrientation? = null,
    val exifISOSpeedRatings: Int? = null,
    val exifResolutionUnit: Int? = null,
    val exifResolutionUnitText: String? = null,
    val exifExposureTime: Double? = null,
    val exifExposureBias: String? = null,
    val exifExposureMode: Int? = null,
    val exifExposureModeText: String? = null,
    val exifExposureProgram: Int? = null,
    val exifExposureProgramText: String? = null,
    val exifShutterSpeed: String? = null,
    val exifMeteringMode: Int? = null,
    val exifMeteringModeText: String? = null,
    val exifWhiteBalance: Int? = null,
    val exifWhiteBalanceText: String? = null,
    val exifSceneCaptureType: Int? = null,
    val exifSceneCaptureTypeText: String? = null,
    val exifGPSDateTime: String? = null,
    @SerializedName("GPSAltitude")
    val gpsAltitude: String? = null,
    val exifGPSAltitudeRef: Int? = null,
    val exifGPSAltitudeRefText: String? = null,
    @SerializedName("GPSLatitude")
    val gpsLatitude: String? = null,
    @SerializedName("GPSLongitude")
    val gpsLongitude: String? = null,
    val exiv2: String? = null,
    val mediaFormat: String? = null,
    val mediaFormatLong: String? = null,
    val mediaDuration: String? = null,
    val mediaTitle: String? = null,
    val mediaEncoder: String? = null,
    val mediaMajorBrand: String? = null,
    val mediaCompatibleBrand: String? = null,
    val videoCodecName: String? = null,
    val videoCodecNameLong: String? = null,
    val videoProfile: String? = null,
    val videoSampleAspectRatio: String? = null,
    val videoDisplayAspectRatio: String? = null,
    val videoPixelFormat: String? = null,
    val videoAvgFrameRate: String? = null,
    val audioCodecName: String? = null,
    val audioCodecNameLong: String? = null,
    val audioProfile: String? = null,
    val audioSampleFormat: String? = null,
    val audioSampleRate: Int? = null,
    val audioChannels: Int? = null,
    val audioChannelLayout: String? = null,
    val audioBitRate: Int? = null,
    val audioLanguage: String? = null,
    val audioTitle: String? = null,
    val thumbnails: ThumbnailResponse? = null
) : ProgressResponse()

/*
 * Holds display metadata for a file: thumbnail location and size, orientation, pixel dimensions,
 * video length and a signature, with -1 marking an unknown number. Callers build it empty, from a
 * thumbnail, or as a copy. They query it through the has and isEmpty checks and read formatted
 * strings for size and duration, and replace overwrites it in place. It is parceled through
 * FileEntityMeta$$Parcelable.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import android.net.Uri
import com.selnobex.eagle_eye.app.data.network.response.control_api.media.MetaOrientation
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils
import org.parceler.Parcel
import java.util.Locale

/**
 * As a data class, its equals, hashCode and copy cover only the seven constructor properties, not
 * the derived strings.
 */
@Parcel
data class FileEntityMeta(
    var thumbnailUri: Uri? = null,
    var thumbnailSize: ThumbnailSize? = null,
    var orientation: MetaOrientation? = null,
    var imageWidth: Int = UNDEFINED,
    var imageHeight: Int = UNDEFINED,
    var videoDuration: Long = UNDEFINED.toLong(),
    var signature: String? = null
) {

    constructor(thumbnailUri: Uri) : this(
        thumbnailUri,
        null,
        null,
        UNDEFINED,
        UNDEFINED,
        UNDEFINED.toLong(),
        null
    )

    constructor(thumbnailUri: Uri, thumbnailSize: ThumbnailSize) : this(
        thumbnailUri,
        thumbnailSize,
        null,
        UNDEFINED,
        UNDEFINED,
        UNDEFINED.toLong(),
        null
    )

    /**
     * Shallow copy: the new object shares the same Uri and String references.
     */
    constructor(fileEntityMeta: FileEntityMeta) : this(
        fileEntityMeta.thumbnailUri,
        fileEntityMeta.thumbnailSize,
        fileEntityMeta.orientation,
        fileEntityMeta.imageWidth,
        fileEntityMeta.imageHeight,
        fileEntityMeta.videoDuration,
        fileEntityMeta.signature
    )

    /**
     * Passes videoDuration unchanged, so an undefined duration reaches the formatter as -1; check
     * hasVideoDuration first.
     */
    val shortVideoDuration: String
        get() = FormatUtils.formatElapsedRare(videoDuration)

    val longVideoDuration: String
        get() = FormatUtils.formatElapsedAlways(videoDuration)

    enum class ThumbnailSize {
        SMALL, BIG
    }

    val notNullImageSize: String
        get() {
            // A null orientation is treated as exif 1, so there is no swap. Example: 4000 by 3000
            // with exif 6 gives 3000x4000, and with either side undefined the result is 0x0.
            val exifValue = orientation?.exifValue ?: 1
            return if (imageWidth != UNDEFINED && imageHeight != UNDEFINED) {
                getImageResolution(exifValue, imageWidth, imageHeight)
            } else {
                getImageResolution(exifValue, 0, 0)
            }
        }

    /**
     * True only when every property still holds its default, so the thumbnail-only constructors
     * never produce an empty instance.
     */
    val isEmpty: Boolean
        get() = thumbnailUri == null && thumbnailSize == null && orientation == null
                && imageWidth == UNDEFINED && imageHeight == UNDEFINED
                && videoDuration == UNDEFINED.toLong() && signature == null

    fun hasVideoDuration(): Boolean =
        videoDuration != UNDEFINED.toLong()

    fun hasImageSize(): Boolean =
        imageWidth != UNDEFINED && imageHeight != UNDEFINED

    /**
     * Overwrites every property of this instance in place, unlike the copy constructor, which
     * makes a new object.
     */
    fun replace(fileEntityMeta: FileEntityMeta) {
        thumbnailUri = fileEntityMeta.thumbnailUri
        thumbnailSize = fileEntityMeta.thumbnailSize
        orientation = fileEntityMeta.orientation
        imageWidth = fileEntityMeta.imageWidth
        imageHeight = fileEntityMeta.imageHeight
        videoDuration = fileEntityMeta.videoDuration
        signature = fileEntityMeta.signature
    }

    companion object {

        private const val UNDEFINED = -1

        private const val IMAGE_SIZE_FORMAT = "%dx%d"

        // Orientations other than 1 and 3 swap width and height.
        private fun getImageResolution(exifValue: Int?, width: Int, height: Int) =
            if (exifValue == null || exifValue == 1 || exifValue == 3)
                String.format(Locale.getDefault(), IMAGE_SIZE_FORMAT, width, height)
            else
                String.format(Locale.getDefault(), IMAGE_SIZE_FORMAT, height, width)
    }

}

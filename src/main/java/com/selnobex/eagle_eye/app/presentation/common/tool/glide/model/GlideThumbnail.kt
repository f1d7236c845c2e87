/*
 * Holds the thumbnail URI, EXIF orientation and raw flag Glide uses to load a thumbnail.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.model

import android.net.Uri

data class GlideThumbnail(val uri: Uri, val exifOrientation: Int, val raw: Boolean)

/*
 * Holds the path, GoPro-raw flag and thumbnail flag Glide uses to load a raw image.
 */
package com.selnobex.eagle_eye.app.presentation.common.tool.glide.model

import android.net.Uri

data class GlideRawImage(val uri: Uri, val goProType: Boolean, val thumbnail: Boolean)

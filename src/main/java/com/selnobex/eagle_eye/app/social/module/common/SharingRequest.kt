/*
 * A request to share one file, given by its Uri, as either an image or a video.
 */
package com.selnobex.eagle_eye.app.social.module.common

import android.net.Uri

open class SharingRequest(
        open val filePath: Uri,
        open val type: MediaType
) {

    enum class MediaType {
        IMAGE, VIDEO
    }
}

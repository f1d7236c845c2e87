/*
 * A Flickr share request that adds an optional target gallery. Since gallery is declared in the
 * class body, data-class equality and hashCode compare only filePath and type.
 */
package com.selnobex.eagle_eye.app.social.module.flickr.entity

import android.net.Uri

import com.selnobex.eagle_eye.app.social.module.common.SharingRequest

data class FlickrSharingRequest(
        override val filePath: Uri,
        override val type: SharingRequest.MediaType
): SharingRequest(filePath, type) {

    /**
     * Copies the path and media type from a generic request, leaving gallery null.
     */
    constructor(sharingRequest: SharingRequest): this(sharingRequest.filePath, sharingRequest.type)

    /**
     * Stays null until a gallery is assigned.
     */
    var gallery: Gallery? = null

    data class Gallery(
            val galleryId: String,
            val galleryName: String,
            val isLocalGallery: Boolean = false
    )
}

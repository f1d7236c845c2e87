package com.selnobex.eagle_eye.app.social.module.pinterest.entity

import android.net.Uri

import com.selnobex.eagle_eye.app.social.module.common.SharingRequest

data class PinterestSharingRequest(
        override val filePath: Uri,
        override val type: SharingRequest.MediaType
): SharingRequest(filePath, type) {

    /**
     * Copies only the path and type; board and description start null.
     */
    constructor(sharingRequest: SharingRequest): this(sharingRequest.filePath, sharingRequest.type)

    var board: Board? = null

    /**
     * The note of the pin.
     */
    var description: String? = null

    /**
     * Id of the board the pin goes to, null without a board.
     */
    val boardId: String?
        get() = board?.boardId

    /**
     * A local board is one the user named in the app; PinterestModule creates it on Pinterest and
     * then replaces boardId with the created board's id.
     */
    class Board {
        var boardId: String? = null
        var boardName: String? = null
        var isLocalBoard: Boolean = false
    }
}

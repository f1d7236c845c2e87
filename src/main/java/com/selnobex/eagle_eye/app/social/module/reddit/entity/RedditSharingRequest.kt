package com.selnobex.eagle_eye.app.social.module.reddit.entity

import android.net.Uri

import com.selnobex.eagle_eye.app.social.module.common.SharingRequest

data class RedditSharingRequest(
        override val filePath: Uri,
        override val type: SharingRequest.MediaType
): SharingRequest(filePath, type) {

    /**
     * Title of the post; RedditModule falls back to the file's base name when it is empty.
     */
    var title: String? = null

    /**
     * Subreddit to post to; RedditModule posts to the user's profile subreddit when it is empty.
     */
    var subreddit: String? = null
}

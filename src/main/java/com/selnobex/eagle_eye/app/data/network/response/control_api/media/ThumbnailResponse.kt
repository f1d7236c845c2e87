/*
 * Progress status plus a thumbnail list that Gson fills through reflection.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.media

class ThumbnailResponse  : ProgressResponse() {

    var thumbnails: List<Thumbnail>? = null
        private set
}

/*
 * OkHttp request body that streams an InputStream with a media type and length supplied by the
 * caller.
 */
package com.selnobex.eagle_eye.app.social.service.model

import okio.BufferedSink
import okio.Okio
import okio.Source
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.Util
import java.io.InputStream

class InputStreamRequestBody(private val mediaType: MediaType, private val name: String,
                             private val contentLength: Long,
                             private val inputStream: InputStream) : RequestBody() {

    override fun contentType(): MediaType {
        return mediaType
    }

    /**
     * Copies the whole stream into the sink. Closing the Okio source also closes the stream, so
     * the stream is used up after the first write.
     */
    override fun writeTo(sink: BufferedSink) {
        var source: Source? = null

        try {
            source = Okio.source(inputStream)
            sink.writeAll(source!!)
        } finally {
            Util.closeQuietly(source)
        }
    }

    override fun contentLength(): Long {
        return contentLength
    }

}

/*
 * Bundles an open content stream with its file extension, byte length and, when it comes from an
 * HTTP request, the commons-httpclient method that produced it.
 */
package com.selnobex.eagle_eye.app.data.local.model

import org.apache.commons.httpclient.HttpMethodBase
import java.io.InputStream

data class FileTransferEntity(val inputStream : InputStream,
                              val fileExtension: String,
                              val getHttpMethod: HttpMethodBase?,
                              val contentLength: Long) {

    constructor(inputStream: InputStream, fileExtension: String) : this(inputStream, fileExtension, null, 0)

    constructor(inputStream: InputStream, contentLength: Long, fileExtension: String) :
            this(inputStream, fileExtension, null, contentLength)
    /**
     * Cancel current http transfer process.
     */
    fun cancel(){
        // Without an HTTP method, cancel does nothing; otherwise it aborts the request and
        // releases its connection.
        getHttpMethod?.apply {
            abort()
            releaseConnection()
        }
    }
}

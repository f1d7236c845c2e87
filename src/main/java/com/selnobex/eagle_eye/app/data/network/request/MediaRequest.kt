/*
 * Payload carrying a single file path to request media for.
 */
package com.selnobex.eagle_eye.app.data.network.request

class MediaRequest(
    private val filePath: String
)

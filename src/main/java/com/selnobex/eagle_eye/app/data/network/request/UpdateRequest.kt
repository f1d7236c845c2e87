/*
 * Payload carrying the path used for an update request.
 */
package com.selnobex.eagle_eye.app.data.network.request

class UpdateRequest(
    private val path: String
)

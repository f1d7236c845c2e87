/*
 * Holds one location value; it is a val fixed at null, so only reflective deserialization can fill
 * it.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.ingest

class IngestStartResponse(
) {
    val location: String? = null
}

/*
 * Maps lowercase ingest states from JSON through Gson annotations.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.ingest

import com.google.gson.annotations.SerializedName

enum class IngestStatus {
    @SerializedName("pending") PENDING,
    @SerializedName("done") DONE,
    @SerializedName("running") RUNNING,
    /**
     * UNKNOWN has no annotation, so Gson matches only its literal name; any other unlisted string
     * yields null, not UNKNOWN.
     */
    UNKNOWN
}

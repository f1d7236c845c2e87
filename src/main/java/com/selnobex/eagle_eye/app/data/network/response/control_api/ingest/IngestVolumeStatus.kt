/*
 * Maps per-volume ingest states from lowercase JSON strings through Gson annotations.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.ingest

import com.google.gson.annotations.SerializedName

enum class IngestVolumeStatus {
    @SerializedName("running") RUNNING,
    @SerializedName("verifying") VERIFYING,
    @SerializedName("failed") FAILED,
    /**
     * The JSON value is spelled "cancelled", while the constant is CANCELED.
     */
    @SerializedName("cancelled") CANCELED,
    @SerializedName("pending") PENDING,
    @SerializedName("success") SUCCESS,
    UNKNOWN
}

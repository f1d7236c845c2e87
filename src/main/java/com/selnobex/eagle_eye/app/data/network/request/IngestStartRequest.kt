/*
 * Start-ingest payload with a constant ref and an always-empty volume list, taking its device from
 * a file operation.
 */
package com.selnobex.eagle_eye.app.data.network.request

import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation

data class IngestStartRequest(
    @Transient private val fileOperation: JobFileOperation,
    private val geolocation: List<String>,
    private val incremental: Boolean?
) {
    private val ref: String = "EagleEye"
    /**
     * Gson skips the transient fileOperation, so its deviceId travels only through this copy.
     */
    private val deviceId: String? = fileOperation.deviceId
    private val volumes: List<String> = java.util.ArrayList()

    companion object
}

/*
 * Job start payload naming the job type, device, geolocation and volumes, always tagged with the
 * same ref.
 */
package com.selnobex.eagle_eye.app.data.network.request

import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType

data class JobStartRequest(
    private val type: JobType,
    private val deviceId: String,
    private val geolocation: List<String>,
    private val incremental: Boolean?,
    private val volumes: List<String>,
) {
    private val ref: String = "EagleEye"

    companion object
}

/*
 * Holds progress for one volume within a job: its ingest status, error code, bytes and elements
 * done against totals, and destination path; counters and flags are non-nullable, unlike the
 * strings.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.job

import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolumeStatus

data class JobVolume(
    val status: IngestVolumeStatus?, val errorCode: Int, val volumeId: String?, val sizeDone: Long,
    private val totalSize: Long, private val progress: Int, val totalNbElements: Int, val nbElementsDone: Int,
    private val ingestId: String?, private val location: String?, private val volumeName: String?, val destinationPath: String?,
    val update: Boolean
)

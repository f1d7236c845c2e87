/*
 * Reports one volume's part of an ingest: its status, an error code, bytes and element counts done
 * against their totals, a progress value and where it is written.
 */
package com.selnobex.eagle_eye.app.data.network.response.control_api.ingest

data class IngestVolume(
        val status: IngestVolumeStatus?,
        val errorCode: Int,
        val volumeId: String?,
        val sizeDone: Long,
        val totalSize: Long,
        val progress: Int,
        val totalNbElements: Int,
        val nbElementsDone: Int,
        val ingestId: String?,
        val location: String?,
        val volumeName: String?,
        val destinationPath: String?,
        val isUpdate: Boolean

)

/*
 * Turns finished job operations into history items, in one direction only, since the reverse
 * conversion throws. fromDtoNullSafe drops unfinished jobs, then folds the per-volume results into
 * one status, one error code and an element total. Those values feed buildTitle and buildSutTitle,
 * which choose localized text from the injected ResourceProvider by job type and status. An error
 * code is mapped to an API error message where one exists.
 */
package com.selnobex.eagle_eye.app.domain.model.converter

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider
import com.selnobex.eagle_eye.app.data.network.response.control_api.ingest.IngestVolumeStatus
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobOperation
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobStatus
import com.selnobex.eagle_eye.app.data.network.response.control_api.job.JobType
import com.selnobex.eagle_eye.app.domain.model.dto.ApiErrorDto
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem.Status
import com.selnobex.eagle_eye.app.domain.model.entities.HistoryItem.Type
import org.joda.time.DateTime
import org.slf4j.LoggerFactory

class HbHistoryConverter(val resourceManager: ResourceProvider) : Converter<HistoryItem, JobOperation>() {

    private val log = LoggerFactory.getLogger(HbHistoryConverter::class.simpleName)

    override fun fromDtoNullSafe(jobOperation: JobOperation): HistoryItem? {
        // Any status other than DONE yields null, so unfinished jobs produce no history entry.
        if (jobOperation.status != JobStatus.DONE) {
            log.debug("Ingest operations is not done, ignore: {}", jobOperation.jobId)
            return null
        }

        // A null type falls to CLONE here and again at jobType below, so the item type and the
        // text choice agree.
        val type = if (jobOperation.type == JobType.INGEST) Type.COPY else Type.CLONE
        var status = Status.SUCCESS   // by default job successfully finished
        var errorCode = 0
        var totalNbElements = 0
        // The first FAILED volume sets ERROR and keeps its error code, and later failures don't
        // overwrite it. A CANCELED volume, or one carrying the ingest-terminated code, sets
        // CANCELED even after an ERROR, unless that volume took the failed branch. For example,
        // volumes [FAILED with code 5, CANCELED] end as CANCELED with errorCode 5. With null
        // volumes the job stays SUCCESS with 0 elements.
        jobOperation.volumes?.forEach {
            totalNbElements += it.totalNbElements
            when {
                status != Status.ERROR && it.status == IngestVolumeStatus.FAILED -> {
                    status = Status.ERROR
                    errorCode = it.errorCode
                }
                it.status == IngestVolumeStatus.CANCELED
                        || it.errorCode == ApiErrorDto.Type.INGEST_TERMINATED.codeNumber -> status = Status.CANCELED
            }
        }

        val jobType = jobOperation.type ?: JobType.CLONE
        val deviceName = jobOperation.deviceName ?: ""
        // A missing finish date is stamped with the current time at conversion.
        val timeStamp = jobOperation.finishedDate ?: DateTime.now()
        val title = buildTitle(jobType, status, deviceName)
        val subTitle = buildSutTitle(jobType, status, totalNbElements, deviceName, errorCode)

        return HistoryItem(title, subTitle, timeStamp, type, status, deviceName, totalNbElements)
    }

    private fun buildSutTitle(type: JobType, status: Status, totalNbElements: Int, deviceName: String, error: Int): String {
        return when (type) {
            JobType.CLONE -> {
                when (status) {
                    Status.ERROR -> {
                        // Both no-space codes get a message that names the device. getTypeByCode
                        // can return null, which matches neither code and falls through to the
                        // default message.
                        val notSpaceLeft = arrayOf(ApiErrorDto.Type.INGEST_FILE_NO_SPACE_LEFT, ApiErrorDto.Type.INGEST_NO_SPACE_LEFT)
                        val errorType = ApiErrorDto.Type.getTypeByCode(error)
                        when (errorType) {
                            in notSpaceLeft -> return resourceManager.getFormattedString(R.string.dialog_clone_not_enough_space_message, deviceName, deviceName)
                            else -> {}
                        }
                        resourceManager.getString(getDefaultErrorMessageId(error))
                    }
                    Status.SUCCESS -> resourceManager.getString(R.string.settings_clone_item_clone_complete)
                    Status.CANCELED -> resourceManager.getString(R.string.settings_clone_item_clone_canceled)
                }
            }
            JobType.INGEST -> {
                when (status) {
                    Status.ERROR -> resourceManager.getString(getDefaultErrorMessageId(error))
                    // The plural form is chosen by totalNbElements, which is also the first format
                    // argument, with the device name second.
                    Status.SUCCESS -> resourceManager.getFormattedQuantityString(R.plurals.notifications_copy_subtitle, totalNbElements, totalNbElements, deviceName)
                    Status.CANCELED -> resourceManager.getFormattedString(R.string.notifications_cancel_subtitle, deviceName)
                }
            }
        }
    }

    /**
     * Clone titles are the device name whatever the status, while ingest titles are fixed failed,
     * complete or canceled strings.
     */
    private fun buildTitle(type: JobType, status: Status, deviceName: String): String {
        return when (type) {
            JobType.CLONE -> {
                when (status) {
                    Status.ERROR -> deviceName
                    Status.SUCCESS -> deviceName
                    Status.CANCELED -> deviceName
                }
            }
            JobType.INGEST -> {
                when (status) {
                    Status.ERROR -> resourceManager.getString(R.string.notifications_copy_failed)
                    Status.SUCCESS -> resourceManager.getString(R.string.notifications_copy_complete)
                    Status.CANCELED -> resourceManager.getString(R.string.notifications_copy_canceled)
                }
            }
        }
    }

    override fun fromBusinessNullSafe(historyItem: HistoryItem): JobOperation {
        throw UnsupportedOperationException()
    }

    /**
     * Falls back to the generic error string when the code maps to no type or that type has no
     * message.
     */
    private fun getDefaultErrorMessageId(errorCode: Int): Int {
        val type = ApiErrorDto.Type.getTypeByCode(errorCode)
        return if (type != null && type.hasMessage()) type.messageId else R.string.error_generic_message
    }
}

/*
 * Holds a parcelable snapshot of a file operation for display: counts, device name, destination,
 * type, state and progress data copied from a FileOperation.
 */
package com.selnobex.eagle_eye.app.domain.model.entities

import com.selnobex.eagle_eye.app.domain.model.event.file_operations.FileOperationProgressEvent
import org.parceler.Parcel

@Parcel
class FileOperationSummary {
    var id: Int = 0
    var filesCount: Int = 0
    var totalItems: Int = 0
    var ingestDeviceName = ""
    var destination: ExplorerItem? = null
    var type: FileOperation.Type? = null
    var state: FileOperation.State? = null
    var isIngestVerification: Boolean = false
    var progressEvent: FileOperationProgressEvent? = null
    var operationStatistic: OperationStatistic? = null

    /**
     * FileOperationSummary$$Parcelable.read needs this constructor, because it creates an empty
     * instance and then fills it.
     */
    constructor() {}

    constructor(fileOperation: FileOperation) : this() {
        this.id = fileOperation.id
        this.state = fileOperation.state
        // The destination is copied, while progressEvent and operationStatistic share the
        // operation's references. Only a JobFileOperation sets the three job fields; other
        // operations keep false, 0 and an empty name.
        this.destination = fileOperation.destination?.createCopy()
        this.type = fileOperation.operationType
        this.progressEvent = fileOperation.progressEvent
        this.filesCount = fileOperation.source.size
        this.operationStatistic = fileOperation.operationStatistic

        if (fileOperation is JobFileOperation) {
            this.isIngestVerification = fileOperation.isIngestVerification
            this.totalItems = fileOperation.totalItems
            this.ingestDeviceName = fileOperation.deviceName ?: ""
        }
    }
}

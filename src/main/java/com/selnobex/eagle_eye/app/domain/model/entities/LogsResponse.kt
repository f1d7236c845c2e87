package com.selnobex.eagle_eye.app.domain.model.entities

import java.io.File

class LogsResponse {
    val logFile: File? // Archive with log files
    val serialNumber: String //SNs of inserted drive

    constructor(logFile: File?, serialNumber: String) {
        this.logFile = logFile
        this.serialNumber = serialNumber
    }

    companion object {
        /**
         * A shared sentinel with no log file and an empty serial number.
         */
        val UNDEFINED = LogsResponse(null, "")
    }
}

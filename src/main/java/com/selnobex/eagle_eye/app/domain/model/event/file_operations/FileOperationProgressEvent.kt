/*
 * Reports a file operation's progress as an Int, with its speed as a Long.
 */
package com.selnobex.eagle_eye.app.domain.model.event.file_operations

data class FileOperationProgressEvent(
    val progress: Int,
    val speed: Long
)

/*
 * Carries the file operation for a folder merge plus the multiple flag, and compares by value.
 */
package com.selnobex.eagle_eye.app.domain.model.event.file_operations

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation

data class MergeFoldersEvent(
    val fileOperation: FileOperation,
    val multiple: Boolean
)

/*
 * Holds one merge-dialog answer: the operation id, its source file, the chosen strategy, and
 * whether it applies to all.
 */
package com.selnobex.eagle_eye.app.domain.model.event.dialogs

import com.selnobex.eagle_eye.app.data.local.model.FileEntity
import com.selnobex.eagle_eye.app.domain.model.entities.MergeFilesStrategy

data class MergeFilesResponse(
    val fileOperationId: Int,
    val sourceFile: FileEntity,
    val strategy: MergeFilesStrategy,
    val applyToAll: Boolean
)

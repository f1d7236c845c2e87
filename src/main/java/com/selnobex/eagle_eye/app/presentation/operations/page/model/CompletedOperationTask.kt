/*
 * List entry carrying a FileOperation, for rows drawn by CompleteOperationAdapter.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.model

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation

data class CompletedOperationTask(val fileOperation: FileOperation): OperationTask

/*
 * List entry pairing a FileOperation with a display state, either DEFAULT or ERROR, for an
 * operation's progress row.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.model

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation

data class ProgressOperationTask(val fileOperation: FileOperation, val state: ProgressState): OperationTask {

    enum class ProgressState {
        DEFAULT,
        ERROR
    }
}

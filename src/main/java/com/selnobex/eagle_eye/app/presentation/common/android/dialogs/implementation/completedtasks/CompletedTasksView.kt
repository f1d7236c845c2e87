/*
 * View contract for the finished-operations dialog; showSummaries receives the full list to
 * display, already sorted by end time.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks

import com.selnobex.eagle_eye.app.domain.model.entities.FileOperationSummary
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogView

interface CompletedTasksView : DialogView {

    fun showSummaries(fileOperationSummaries: List<FileOperationSummary>)

}

package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation

import com.arellomobile.mvp.MvpView
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation

/**
 * Callbacks the operation row presenter drives: one pushes the row's title, status text and
 * progress, and the other three open a cancel dialog for the operation.
 */
interface OperationView : MvpView {

    fun updateProgress(operation: FileOperation, progressText: String, progress: Int)

    fun showDownloadCancelDialog(operation: FileOperation)
    fun showAppDownloadCancelDialog(operation: FileOperation)
    fun showOperationDialog(operation: FileOperation)

}

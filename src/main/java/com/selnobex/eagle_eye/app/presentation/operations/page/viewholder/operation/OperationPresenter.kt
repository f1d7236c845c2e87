/*
 * Drives one row of the operations list for a single file operation, turning progress events into
 * a status string and progress value for the view and choosing which cancel dialog to show. Events
 * arrive from the operation's progress stream and from syncProgress, which replays the operation's
 * current event when the view starts; a confirmed dialog returns through cancelOperation to the
 * operations model.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation

import android.content.res.Resources
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.event.file_operations.FileOperationProgressEvent
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2
import javax.inject.Inject

class OperationPresenter(
        private val operation: FileOperation
) : BasePresenter2<OperationView>() {
    init {
        helper.subscribe(operation.progressStream) { handleProgress(it) }
    }

    @Inject lateinit var resourceManager: ResourceProvider
    @Inject lateinit var operationsModel: FileOperationsModel
    @Inject lateinit var firmwareUpgradeManager: FirmwareUpgradeManager

    override fun injectDependencies() {
        ComponentHolder.getUiComponent().inject(this)
    }

    fun syncProgress() {
        handleProgress(operation.progressEvent)
    }

    /**
     * The row shows the operation's state as soon as its view attaches, so a queued operation,
     * which has sent no progress yet, reads as queued.
     */
    override fun onStart() {
        syncProgress()
    }

    fun onActionClicked() {
        // Downloads split again on whether the firmware upgrade manager counts the operation as a
        // firmware upload; all other operation types get the generic operation dialog.
        if (operation.operationType == FileOperation.Type.DOWNLOAD) {
            if (firmwareUpgradeManager.isFirmwareUpload(operation))
                viewState.showDownloadCancelDialog(operation)
            else viewState.showAppDownloadCancelDialog(operation)
        } else {
            viewState.showOperationDialog(operation)
        }
    }

    fun cancelOperation(operation: FileOperation) {
        operationsModel.requestCancelOperation(operation)
    }

    /**
     * The text uses the operation's current state but the event's progress, and the bar receives
     * that same progress value.
     */
    private fun handleProgress(progressEvent: FileOperationProgressEvent) {
        val statusText = buildStatusText(
                resourceManager.resources,
                operation.state,
                progressEvent.progress
        )
        viewState.updateProgress(
                operation,
                statusText,
                progressEvent.progress
        )
    }

    private fun buildStatusText(resources: Resources, state: FileOperation.State?, progress: Int): String {
        // E.g. EXECUTING with progress 42 formats 42 into operation_complete; a null or any other
        // state, or a negative progress, gives the queued string instead.
        return if (state == FileOperation.State.EXECUTING && progress >= 0) {
            String.format(resources.getString(R.string.operation_complete), progress)
        } else resources.getString(R.string.operation_queued)
    }
}

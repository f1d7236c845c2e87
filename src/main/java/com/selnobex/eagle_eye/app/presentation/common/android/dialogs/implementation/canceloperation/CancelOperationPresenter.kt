/*
 * Forwards a cancel request to the given action and closes the cancel dialog once the operation
 * with the given id finishes. It does this by watching the finished-operations stream of
 * FileOperationsModel.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2
import javax.inject.Inject
import rx.functions.Action0
import rx.functions.Action1

class CancelOperationPresenter(private val operationId: Int, private val onCancel: Action0?) : BasePresenter2<CancelOperationView>() {

    @Inject
    lateinit var operationsModel: FileOperationsModel

    override fun injectDependencies() {
        ComponentHolder.getUiComponent().inject(this)
    }

    override fun onStart() {
        super.onStart()

        logger.warn("Operation id = " + operationId)

        // Subscribed in onStart through helper, and each finished operation is checked against
        // operationId.
        helper.subscribe(operationsModel.observeAllFinishedOperations(), Action1 { onOperationFinished(it) })
    }

    private fun onOperationFinished(operation: FileOperation) {
        logger.warn("Completed operation id = " + operation.id)

        // Finished operations with other ids are ignored, so only the watched operation closes the
        // dialog.
        if (operation.id == operationId) {
            viewState.dismiss()
        }
    }

    fun cancel() {
        onCancel?.call()
        // operation is going to be canceled
        // dialog is closed when the operation is finished
    }
}

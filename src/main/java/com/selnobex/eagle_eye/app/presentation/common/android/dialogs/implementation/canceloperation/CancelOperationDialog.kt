/*
 * Builds a confirmation dialog whose text names a file operation, and routes the positive answer
 * through CancelOperationPresenter to the Action0 given to setOnCancel. Factory.create stores the
 * operation's type ordinal and id, plus the ingest verification flag for JobFileOperation.
 * handleArguments turns the type and flag into a title, and createPresenter reads the id.
 * setOnCancel has to run before createPresenter, because the presenter keeps the action it is
 * built with.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation

import android.app.Dialog
import android.os.Bundle
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.JobFileOperation
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils
import rx.functions.Action0

/**
 * Asks the user whether a running file operation should be cancelled.
 * The dialog closes itself once the operation is finished.
 */
class CancelOperationDialog : BaseDialogFragment(), CancelOperationView {
    private var operationTitle = ""
        private var onCancel: Action0? = null

    lateinit var presenter: CancelOperationPresenter

    fun setOnCancel(onCancel: Action0?) {
        this.onCancel = onCancel
    }

    fun createPresenter(): CancelOperationPresenter {
        val bundle = arguments
        // Without arguments the id is -1; with arguments but no id key, getInt gives 0.
        val id = if (bundle != null) bundle.getInt(OPERATION_ID_KEY) else -1
        return CancelOperationPresenter(id, onCancel)
    }

    /**
     * Builds the operation title from the arguments.
     *
     * @param args
     * contains the operation type and the verification flag.
     */
    override fun handleArguments(args: Bundle) {
        // Reads the type by ordinal with 0 as the default, matching the ordinal Factory.create
        // writes; reordering FileOperation.Type would change the mapping.
        val type = FileOperation.Type.values()[args.getInt(OPERATION_TYPE_KEY, 0)]

        operationTitle = FormatUtils.capitalize(getOperationName(type))

        // Only INGEST can switch to the verifying title, and the flag defaults to false. For
        // example, INGEST with the flag set shows the verifying text, while COPY with the flag set
        // keeps the copy name.
        if (type == FileOperation.Type.INGEST &&
                args.getBoolean(OP_TYPE_INGEST_VERIFICATION, false)) {
            operationTitle = FormatUtils.capitalize(getString(R.string.bottom_panel_verifying))
        }
    }

    public override fun createDialog(): Dialog {
        val builder = DialogsHelper.createDialogBuilder(requireContext())
        return builder
                .content(getString(R.string.dialog_cancel_operation_title,
                        operationTitle.toLowerCase()))
                .positiveText(R.string.dialog_cancel_operation_positive)
                .positiveColorRes(R.color.red)
                .negativeText(R.string.dialog_cancel_operation_negative)
                .onPositive(object : MaterialDialog.SingleButtonCallback {
                    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                        presenter.cancel()
                    }
                })
                .build()
    }

    /**
     * Closes the dialog.
     */
    override fun dismiss() {
        // Implements CancelOperationView.dismiss by delegating to the fragment's dismiss, so the
        // presenter can close the dialog.
        super.dismiss()
    }

    private fun getOperationName(operationType: FileOperation.Type): String {
        // Six types have fixed process strings; every other type uses the string resource its
        // uiOperationName holds.
        return when (operationType) {
            FileOperation.Type.COPY -> getString(R.string.operation_process_copy)
            FileOperation.Type.MOVE -> getString(R.string.operation_process_move)
            FileOperation.Type.DELETE -> getString(R.string.operation_process_remove)
            FileOperation.Type.INGEST -> getString(R.string.operation_process_ingest)
            FileOperation.Type.SAVE -> getString(R.string.operation_process_save)
            FileOperation.Type.DOWNLOAD -> getString(R.string.operation_process_download)
            else -> getString(operationType.uiOperationName)
        }
    }

    companion object Factory {

        private val OPERATION_TYPE_KEY = "operation_type"
        private val OPERATION_ID_KEY = "operation_id"
        private val OP_TYPE_INGEST_VERIFICATION = "op_type_verification"

        /**
         * Creates the cancel dialog for the given operation.
         *
         * @param operation
         * is the operation that can be cancelled
         */
        fun create(operation: FileOperation): CancelOperationDialog {
            val args = Bundle()
            val operationType = operation.operationType
            // Throws if the operation has no type, so such an operation cannot produce a dialog.
            args.putInt(OPERATION_TYPE_KEY, operationType!!.ordinal)
            // Only JobFileOperation carries the verification flag; for other operations it is
            // absent and handleArguments reads false.
            if (operation is JobFileOperation) {
                args.putBoolean(OP_TYPE_INGEST_VERIFICATION, operation.isIngestVerification)
            }
            args.putInt(OPERATION_ID_KEY, operation.id)
            val dialog = CancelOperationDialog()

            dialog.arguments = args

            return dialog
        }
    }
}

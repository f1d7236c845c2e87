/*
 * Shows a non-cancelable dialog listing finished file operations, with a details button and a
 * close button. newInstance converts each FileOperation to a FileOperationSummary and parcels the
 * list into the arguments. createPresenter unwraps that list and hands it, with the two listeners,
 * to a CompletedTasksPresenter. createDialog builds the list view and stores the adapter, which
 * showSummaries later fills, and routes both buttons to the presenter. Set the listeners before
 * createPresenter runs, because the presenter receives them only when it is constructed.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks

import android.app.Dialog
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperationSummary
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.BaseDialogFragment
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.DialogsHelper
import rx.functions.Action0
import org.parceler.Parcels

class CompletedTasksDialog : BaseDialogFragment(), CompletedTasksView {

    lateinit var presenter: CompletedTasksPresenter

    private var detailsListener: Action0? = null
    private var closeListener: Action0? = null

    /**
     * Null until createDialog runs, so showSummaries does nothing before then.
     */
    private var adapter: CompletedTasksAdapter? = null

    fun setDetailsListener(listener: Action0?) {
        detailsListener = listener
    }

    fun setCloseListener(listener: Action0?) {
        closeListener = listener
    }

    fun createPresenter(): CompletedTasksPresenter {
        // A missing argument or a null unwrap gives an empty list instead of failing.
        val summaries = Parcels.unwrap<List<FileOperationSummary>>(arguments?.getParcelable(FILE_OPERATION_LIST))
                ?: emptyList()

        return CompletedTasksPresenter(summaries, detailsListener, closeListener)
    }

    override fun createDialog(): Dialog {
        val dialogBuilder = DialogsHelper.createDialogBuilder(requireContext())

        val view = View.inflate(requireContext(), R.layout.dialog_completed_tasks, null)

        // The !! throws if the layout has no view with the recycler id.
        val recyclerView: RecyclerView = view.findViewById(R.id.completed_tasks_recycler)!!

        adapter = CompletedTasksAdapter().also { adapter ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }

        dialogBuilder.apply {
            title(R.string.operations_list_completed_operations_header)
            customView(view, false)

            positiveText(R.string.bottom_panel_details)
            // The positive (details) button reports onDismissed, and the negative (close) button
            // reports onCancelled.
            onPositive { _, _ -> presenter.onDismissed() }

            negativeText(R.string.dialog_splash_help_close)
            onNegative { _, _ -> presenter.onCancelled() }

            cancelable(false)
        }
        // DialogFragment applies its own isCancelable to the dialog, so this must also be false or
        // it would override the builder's cancelable(false).
        isCancelable = false
        return dialogBuilder.build()
    }

    override fun showSummaries(fileOperations: List<FileOperationSummary>) {
        adapter?.replaceItems(fileOperations)
    }

    companion object Factory {
        private const val FILE_OPERATION_LIST = "FILE_OPERATION_LIST"

        fun newInstance(fileOperations: List<FileOperation>): CompletedTasksDialog {
            return CompletedTasksDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(
                            FILE_OPERATION_LIST,
                            Parcels.wrap(fileOperations.map { FileOperationSummary(it) })
                    )
                }
            }
        }
    }
}

/*
 * Drives a dialog that lists finished file operations. On start it sorts the summaries passed to
 * the constructor by end time and shows them. It then follows the file operations model and shows
 * the session's completed or cancelled operations again whenever they change. Each update is
 * reduced to finished operations, turned into summaries, dropped if it equals the constructor
 * list, and sorted before it reaches the view. Dismiss and cancel go to optional callbacks.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperationSummary
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter2
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import java.util.Collections
import javax.inject.Inject

class CompletedTasksPresenter(
        initFileOperations: List<FileOperationSummary>,
        private val dismissCallback: Action0?,
        private val cancelCallback: Action0?) : BasePresenter2<CompletedTasksView>() {

    /**
     * Filled by injectDependencies through the UI component, and must be set before onStart
     * subscribes to it, because it is lateinit.
     */
    @Inject
    internal lateinit var fileOperationsModel: FileOperationsModel

    private val fileOperations: List<FileOperationSummary> = initFileOperations

    override fun injectDependencies() {
        ComponentHolder
                .getUiComponent()
                .inject(this)
    }

    override fun onStart() {
        super.onStart()
        Collections.sort(fileOperations, endTimeComparator)
        viewState.showSummaries(fileOperations)
        // The value the observable emits is ignored: each emission only triggers a fresh read of
        // sessionFileOperations. The filter compares against the constructor list, so an unchanged
        // result does not redraw. Sorting runs after the filter, just before showSummaries.
        helper.subscribe(
                fileOperationsModel.fileOperationsObservable
                        .map { filterFinished(fileOperationsModel.sessionFileOperations) }
                        .map(FileOperationSummaryMapper)
                        .filter(Func1<List<FileOperationSummary>, Boolean> { fileOperations != it })
                        .doOnNext(SessionSorter),
                Action1<List<FileOperationSummary>> { list -> viewState.showSummaries(list) },
                Action1<Throwable> { e -> logger.warn("Error while observing fileOperations: ", e) })
    }

    fun onDismissed() {
        dismissCallback?.call()
    }

    fun onCancelled() {
        cancelCallback?.call()
    }

    /**
     * @return only the operations that are completed or cancelled
     */
    private fun filterFinished(fileOperations: List<FileOperation>): List<FileOperation> =
            fileOperations.filter { fileOperation -> fileOperation.isCompleted || fileOperation.isCancelled }

    private object FileOperationSummaryMapper : Func1<List<FileOperation>, List<FileOperationSummary>> {
        override fun call(fileOperations: List<FileOperation>): List<FileOperationSummary> =
                fileOperations.map { FileOperationSummary(it) }
    }

    private object SessionSorter : Action1<List<FileOperationSummary>> {
        override fun call(fileOperations: List<FileOperationSummary>) {
            Collections.sort(fileOperations, endTimeComparator)
        }
    }

    private object OperationEndTimeComparator : Comparator<FileOperationSummary> {
        override fun compare(summary: FileOperationSummary, summary1: FileOperationSummary): Int = compareByEndTime(summary, summary1)

        /**
         * Sorts in ascending endTimeMillis order, and a missing statistic counts as 0, so such
         * entries come first. For example, end times null and 500 order as null, then 500.
         */
        private fun compareByEndTime(summary: FileOperationSummary, summary1: FileOperationSummary): Int {
            val operationStatistic = summary.operationStatistic
            val operationStatistic1 = summary1.operationStatistic
            val endTime = operationStatistic?.endTimeMillis ?: 0L
            val endTime1 = operationStatistic1?.endTimeMillis ?: 0L
            return endTime.compareTo(endTime1)
        }
    }

    companion object {

        private val endTimeComparator: Comparator<FileOperationSummary> = OperationEndTimeComparator
    }
}

/*
 * Binds one row of the operations list to a file operation and hosts that operation's presenter.
 * Each bind detaches the previous presenter, stores the new operation, then starts a presenter
 * keyed by the operation id, so a recycled row picks up the presenter belonging to its new
 * operation. A tap on the cancel control goes to the presenter, which calls back into one of the
 * three dialog methods; confirming any dialog sends the operation back to the presenter for
 * cancellation.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation

import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindView
import butterknife.OnClick
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.PresenterViewHolder
import com.selnobex.eagle_eye.app.presentation.common.android.activity.BaseActivity
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation.CancelOperationDialog
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils
import com.selnobex.eagle_eye.app.presentation.operations.page.model.ProgressOperationTask

class OperationViewHolder(itemView: View, mvpDelegate: MvpDelegate<*>) :
        PresenterViewHolder<FileOperation>(mvpDelegate, itemView), OperationView {

    // Presenters are keyed by the bound operation's id
    override fun getPresenterId(): String? = operation?.id?.toString()
    @InjectPresenter lateinit var presenter: OperationPresenter
    /**
     * Needs operation set first; bindOperation assigns it before startPresenter, and the non-null
     * assertion throws if a presenter is requested before any bind.
     */
    @ProvidePresenter fun newPresenter() = OperationPresenter(operation!!)

    @BindView(R.id.operation_item_container) lateinit var rootView: View
    @BindView(R.id.operation_cancel) lateinit var cancelView: View
    @BindView(R.id.operation_title) lateinit var operationTitle: TextView
    @BindView(R.id.progress_panel_progress) lateinit var progressBar: ProgressBar
    @BindView(R.id.operation_status) lateinit var operationStatusText: TextView

    /**
     * Null until the first bind; both the presenter id and the presenter factory read it.
     */
    private var operation: FileOperation? = null

    fun bindOperation(task: ProgressOperationTask, analyticsHelper: AnalyticsHelper) {
        // Released before the field changes, while the id still names the old operation, so the
        // old presenter is detached rather than the new one.
        releasePresenter()
        operation = task.fileOperation
        startPresenter()

        operationTitle.text = FormatUtils.describeOperation(itemView.resources, operation)

        // Touches on the whole row are tracked as NONE, and only the cancel control reports its
        // own UI element.
        analyticsHelper.trackTouches(rootView, UiElement.NONE)
        analyticsHelper.trackTouches(cancelView, UiElement.OPERATIONS_LIST_OPERATION_CANCEL)

        // Holders are recycled, so each branch sets what the other changes: the error branch tints
        // the bar and title red, while the other resets the bar tint to null and restores the
        // enabled title color.
        when (task.state) {
            ProgressOperationTask.ProgressState.ERROR -> {
                val errorColor = ContextCompat.getColor(itemView.context, R.color.red)
                progressBar.progressTintList = ColorStateList.valueOf(errorColor)
                // An errored row shows no status line.
                operationStatusText.text = ""
                operationTitle.setTextColor(errorColor)
            }
            else -> {
                val enabledTextColor = ContextCompat.getColor(itemView.context, R.color.explorer_enabled_text)
                progressBar.progressTintList = null
                operationTitle.setTextColor(enabledTextColor)
            }
        }
    }

    @OnClick fun onCancelClicked() {
        presenter.onActionClicked()
    }

    /**
     * The title is rebuilt on each progress update from the operation passed in, not only at bind
     * time.
     */
    override fun updateProgress(operation: FileOperation, progressText: String, progress: Int) {
        operationTitle.text = FormatUtils.describeOperation(itemView.resources, operation)
        operationStatusText.text = progressText
        progressBar.progress = progress
    }

    override fun showDownloadCancelDialog(operation: FileOperation) {
        val data = AlertFragmentDialog.InitData.builder()
                .title(itemView.context.getString(R.string.dialog_download_cancel_title))
                .message(itemView.context.getString(R.string.dialog_download_cancel_message))
                .positiveColor(ContextCompat.getColor(itemView.context, R.color.red))
                .positiveText(itemView.context.getString(R.string.dialog_download_cancel_positive))
                .negativeText(itemView.context.getString(R.string.dialog_download_cancel_negative))
                .build()
        val dialog = AlertFragmentDialog.newInstance(data)
        dialog.setPositiveListener { presenter.cancelOperation(operation) }
        // The cast requires the item view's context to be an AppCompatActivity; any other context
        // throws ClassCastException.
        dialog.showWithTag(itemView.context as AppCompatActivity)
    }

    /**
     * Same layout as the firmware dialog but with the app download message and the generic stop
     * and cancel labels.
     */
    override fun showAppDownloadCancelDialog(operation: FileOperation) {
        val data = AlertFragmentDialog.InitData.builder()
                .title(itemView.context.getString(R.string.dialog_download_cancel_title))
                .message(itemView.context.getString(R.string.dialog_app_download_cancel_message))
                .positiveColor(ContextCompat.getColor(itemView.context, R.color.red))
                .positiveText(itemView.context.getString(R.string.stop))
                .negativeText(itemView.context.getString(R.string.cancel))
                .build()
        val dialog = AlertFragmentDialog.newInstance(data)
        dialog.setPositiveListener { presenter.cancelOperation(operation) }
        dialog.showWithTag(itemView.context as AppCompatActivity)
    }

    override fun showOperationDialog(operation: FileOperation) {
        val dialog = CancelOperationDialog.Factory.create(operation)
        dialog.setOnCancel {
            presenter.cancelOperation(operation)
        }
        // Here the context must be a BaseActivity, which is then used as an AppCompatActivity.
        dialog.showWithTag(itemView.context as BaseActivity as AppCompatActivity)
    }
}

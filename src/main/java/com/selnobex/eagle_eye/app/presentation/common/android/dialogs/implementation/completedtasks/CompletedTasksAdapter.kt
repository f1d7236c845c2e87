/*
 * Renders each FileOperationSummary as one list row with an icon and a label, for a list of
 * finished file operations. onCreateViewHolder inflates the row layout into a
 * CompletedTaskViewHolder. onBindViewHolder picks the icon and its tint from the summary's state
 * through two matching when-mappings, then sets the label from FormatUtils.describeSummary. A null
 * state counts as DONE in both mappings, so the icon and its color always come from the same
 * state.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks

import android.content.res.ColorStateList
import android.support.annotation.ColorRes
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperationSummary
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseListAdapter
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils

class CompletedTasksAdapter : BaseListAdapter<FileOperationSummary, CompletedTasksAdapter.CompletedTaskViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompletedTaskViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.item_dialog_completed_task, parent, false)
                .let { CompletedTaskViewHolder(it) }
    }

    override fun onBindViewHolder(holder: CompletedTaskViewHolder, position: Int) {
        val item = getItem(position)
        // A null item from getItem leaves the reused holder showing whatever it was last bound to.
        if (item != null) {
            // Resolves the tint resource to a color value. For example, an ERROR summary gives
            // R.color.red here and R.drawable.ic_error on the next line.
            val color = ContextCompat.getColor(holder.itemView.context, getIconTintResource(item))

            holder.iconView.setImageResource(getIconResource(item))
            holder.iconView.imageTintList = ColorStateList.valueOf(color)

            holder.labelView
                    .text = FormatUtils.describeSummary(holder.itemView.resources, item)
        }
    }

    @DrawableRes
    private fun getIconResource(summary: FileOperationSummary): Int {
        // Any state other than ERROR or CANCELED, including null, falls through to the check icon.
        return when (summary.state ?: FileOperation.State.DONE) {
            FileOperation.State.ERROR -> R.drawable.ic_error

            FileOperation.State.CANCELED -> R.drawable.ic_warning

            FileOperation.State.DONE -> R.drawable.ic_check_circle

            else -> R.drawable.ic_check_circle
        }
    }

    @ColorRes
    private fun getIconTintResource(summary: FileOperationSummary): Int {
        // Must stay in step with getIconResource so each state maps to the matching tint: green
        // for DONE, for null and for any other state.
        return when (summary.state ?: FileOperation.State.DONE) {
            FileOperation.State.ERROR -> R.color.red

            FileOperation.State.CANCELED -> R.color.yellow

            FileOperation.State.DONE -> R.color.green

            else -> R.color.green
        }
    }

    /**
     * The lateinit views throw if read before they are bound.
     */
    class CompletedTaskViewHolder(itemView: View) :
            BaseViewHolder<FileOperationSummary>(itemView) {

        @BindView(R.id.dialog_completed_task_icon)
        lateinit var iconView: ImageView

        @BindView(R.id.dialog_completed_task_label)
        lateinit var labelView: TextView
    }
}

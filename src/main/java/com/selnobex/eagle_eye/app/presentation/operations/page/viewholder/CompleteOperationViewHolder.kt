/*
 * Fills a completed-operation row from a FileOperation. The operation's state picks the icon, tint
 * and title, with DONE, ERROR and every other state as the three branches. The subtitle and the
 * relative end date come from FormatUtils. bind reads the operation once, and each private helper
 * derives one piece of the row from it.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder

import android.content.res.ColorStateList
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.FormatUtils
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask

import org.joda.time.DateTime

class CompleteOperationViewHolder(itemView: View) : BaseViewHolder<FileOperation>(itemView) {

  @BindView(R.id.operation_complete_icon) lateinit var iconView: ImageView
  @BindView(R.id.operation_complete_text) lateinit var titleView: TextView
  @BindView(R.id.operation_complete_subtext) lateinit var subtitleView: TextView
  @BindView(R.id.operation_complete_date) lateinit var dateView: TextView

  fun bind(completedOperationTask: CompletedOperationTask) {
    val fileOperation = completedOperationTask.fileOperation

    iconView.setImageResource(getIconRes(fileOperation))
    iconView.imageTintList = ColorStateList.valueOf(getTint(fileOperation))
    titleView.text = getTitleText(fileOperation)
    subtitleView.text = getSubtitleText(fileOperation)

    // endTimeMillis is read as epoch milliseconds, and Joda builds the DateTime in the default
    // time zone.
    val date = DateTime(fileOperation.operationStatistic.endTimeMillis)

    dateView.text = FormatUtils.formatRelativeDate(itemView.context, date)
  }

  private fun getIconRes(fileOperation: FileOperation): Int {
    val res: Int

    // For DONE and ERROR, operationType must be set, because the !! here and in getTitleText
    // throws a NullPointerException otherwise.
    if (fileOperation.state == FileOperation.State.DONE) {
      res = getIconResForType(fileOperation.operationType!!)

    } else if (fileOperation.state == FileOperation.State.ERROR) {
      res = R.drawable.ic_error

    } else {
      res = R.drawable.ic_warning
    }

    return res
  }

  /**
   * Any type other than MOVE or DELETE, copying included, falls through to the copy icon.
   */
  private fun getIconResForType(type: FileOperation.Type): Int {
    when (type) {
      FileOperation.Type.MOVE -> return R.drawable.ic_toolbar_move_grey

      FileOperation.Type.DELETE -> return R.drawable.ic_toolbar_delete_grey

      else -> return R.drawable.ic_toolbar_copy_grey
    }
  }

  /**
   * Resolves a color resource to an ARGB int, so bind can wrap it in a ColorStateList for the icon
   * tint.
   */
  private fun getTint(fileOperation: FileOperation): Int {
    val color = if (fileOperation.state == FileOperation.State.DONE) {
      R.color.black

    } else if (fileOperation.state == FileOperation.State.ERROR) {
      R.color.red
    } else {
      R.color.yellow
    }

    return ContextCompat.getColor(itemView.context, color)
  }

  private fun getTitleText(fileOperation: FileOperation): String {
    val context = itemView.context

    val res = if (fileOperation.state == FileOperation.State.DONE) {
      fileOperation.operationType!!.successMessageId
    } else if (fileOperation.state == FileOperation.State.ERROR) {
      fileOperation.operationType!!.failMessageId
    } else {
      // States other than DONE and ERROR take the bottom_panel_cancel string, matching the warning
      // icon and yellow tint chosen for them.
      R.string.bottom_panel_cancel
    }

    return context.getString(res)
  }

  private fun getSubtitleText(fileOperation: FileOperation): CharSequence {
    return FormatUtils.describeOperation(itemView.resources, fileOperation)
  }
}

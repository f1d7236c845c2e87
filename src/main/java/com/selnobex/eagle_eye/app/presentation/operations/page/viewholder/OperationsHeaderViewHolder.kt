/*
 * Holder for an operations-list section header. bind copies the header's title into the single
 * TextView, which is bound by id through the butterknife @BindView annotation.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder

import android.view.View
import android.widget.TextView

import butterknife.BindView

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.BaseViewHolder
import com.selnobex.eagle_eye.app.presentation.operations.page.model.TaskHeader

class OperationsHeaderViewHolder(itemView: View) : BaseViewHolder<TaskHeader>(itemView) {

  @BindView(R.id.operations_title) lateinit var titleView: TextView

  fun bind(taskHeader: TaskHeader) {
    titleView.text = taskHeader.title
  }
}

/*
 * Adapter delegate that renders TaskHeader entries of an operation list as section titles. It
 * inflates the header layout and passes each header to OperationsHeaderViewHolder.bind. As a
 * separate delegate, it gives headers their own view type, distinct from task rows.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask
import com.selnobex.eagle_eye.app.presentation.operations.page.model.TaskHeader
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.OperationsHeaderViewHolder

class OperationsHeaderAdapter :
    AbsListItemAdapterDelegate<TaskHeader, OperationTask, OperationsHeaderViewHolder>() {

    override fun isForViewType(item: OperationTask, items: List<OperationTask>, position: Int): Boolean {
        return item is TaskHeader
    }

    override fun onCreateViewHolder(parent: ViewGroup): OperationsHeaderViewHolder {
        // The parent supplies layout params, but the RecyclerView attaches the view itself, hence
        // false.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_operations_header, parent, false)

        return OperationsHeaderViewHolder(itemView)
    }

    override fun onBindViewHolder(
        item: TaskHeader,
        viewHolder: OperationsHeaderViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are not consulted; every bind just resets the title.
        viewHolder.bind(item)
    }
}

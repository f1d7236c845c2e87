/*
 * Adapter delegate for operation lists that claims CompletedOperationTask items, inflates their
 * row layout and passes each item to CompleteOperationViewHolder.bind. The delegates manager calls
 * isForViewType first, then creates and binds holders only for the items this delegate claimed.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates3.AbsListItemAdapterDelegate
import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.CompleteOperationViewHolder

class CompleteOperationAdapter :
    AbsListItemAdapterDelegate<CompletedOperationTask, OperationTask, CompleteOperationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): CompleteOperationViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself, while
        // the parent still supplies layout params.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_operations_complete, parent, false)

        return CompleteOperationViewHolder(itemView)
    }

    /**
     * Only the item's runtime type decides the match; the list and the position are not consulted.
     */
    override fun isForViewType(item: OperationTask, items: List<OperationTask>, position: Int): Boolean {
        return item is CompletedOperationTask
    }

    override fun onBindViewHolder(
        item: CompletedOperationTask,
        viewHolder: CompleteOperationViewHolder,
        payloads: List<Any>
    ) {
        // Payloads are ignored, so any partial update rebinds the whole row.
        viewHolder.bind(item)
    }
}

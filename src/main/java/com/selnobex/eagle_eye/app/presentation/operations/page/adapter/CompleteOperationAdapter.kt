package com.selnobex.eagle_eye.app.presentation.operations.page.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.selnobex.eagle_eye.app.R
import com.selnobex.eagle_eye.app.presentation.operations.page.model.CompletedOperationTask
import com.selnobex.eagle_eye.app.presentation.operations.page.model.OperationTask
import com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.CompleteOperationViewHolder

class CompleteOperationAdapter :
    com.f.a.a_2<CompletedOperationTask, OperationTask, CompleteOperationViewHolder>() {

    /**
     * attachToRoot is false because the list attaches the row itself; parent still supplies layout
     * params.
     */
    override fun a(parent: ViewGroup): CompleteOperationViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_operations_complete, parent, false)

        return CompleteOperationViewHolder(itemView)
    }

    /**
     * Claims only CompletedOperationTask rows; items and position are not consulted.
     */
    override fun a(item: OperationTask, items: MutableList<OperationTask>, position: Int): Boolean {
        return item is CompletedOperationTask
    }

    /**
     * Payloads are ignored, so every call rebinds the whole row.
     */
    override fun a(
        item: CompletedOperationTask,
        viewHolder: CompleteOperationViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }
}

/*
 * Recycler view holder that binds its annotated view fields to the item view through ButterKnife
 * while it is being constructed.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}

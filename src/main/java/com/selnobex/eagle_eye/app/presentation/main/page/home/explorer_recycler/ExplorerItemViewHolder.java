/*
 * A view holder for explorer items that only hands its row view to the ExplorerViewHolder base.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.explorer_recycler;

import android.view.View;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

class ExplorerItemViewHolder extends ExplorerViewHolder<ExplorerItem> {

  ExplorerItemViewHolder(View itemView) {
    super(itemView);
  }
}

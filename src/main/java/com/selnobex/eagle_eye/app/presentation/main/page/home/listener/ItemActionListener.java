/*
 * Callbacks for tap, long-press and more-button actions on an explorer item; FilesViewHolder
 * forwards each of these gestures here.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home.listener;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

public interface ItemActionListener {

  /**
   * called when item is clicked
   */
  void onItemClick(ExplorerItem item);

  void onItemLongClick(ExplorerItem item);

  void onItemMoreClick(ExplorerItem item);
}

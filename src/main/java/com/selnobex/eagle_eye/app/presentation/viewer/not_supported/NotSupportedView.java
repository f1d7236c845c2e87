/*
 * Adds showContent to the viewer contract for the unsupported-file screen; NotSupportedPresenter
 * calls it with its single item.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerView;

interface NotSupportedView extends ViewerView {
  void showContent(ExplorerItem localItem);

  @Override
  void startFileInfoScreen(ExplorerItem item);
}

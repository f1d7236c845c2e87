/*
 * Presenter for the unsupported-file screen, bound to the single item given at construction. It
 * maps menu actions to the base copy, move and save operations or to the info screen, recording a
 * UI click for each one. It starts the base existence check when the activity asks for it. After
 * the base no-connection handling, it has the view show the item's content.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.viewer.BaseViewerPresenter;
import com.selnobex.eagle_eye.app.presentation.viewer.ViewerMenuAction;

public class NotSupportedPresenter extends BaseViewerPresenter<NotSupportedView> {
  private final ExplorerItem item;

  /**
   * Package-private; NotSupportedFileActivity.createPresenter builds it from the intent's item.
   */
  NotSupportedPresenter(ExplorerItem item) {
    this.item = item;
  }

  @Override
  protected void injectDependencies() {
    ComponentHolder.getUiComponent().inject(this);
  }

  @Override
  protected void showNoConnection() {
    super.showNoConnection();
    getView().showContent(item);
  }

  void checkFile() {
    super.checkFileExists(item);
  }

  void onMenuAction(ViewerMenuAction action) {
    // Actions other than these four cases do nothing.
    switch (action) {
      case MOVE:
        analytics.trackClick(UiElement.NOT_SUPPORTED_FILE_CONTEXT_MENU_MOVE);
        move(item);
        break;
      case COPY:
        analytics.trackClick(UiElement.NOT_SUPPORTED_FILE_CONTEXT_MENU_COPY);
        copy(item);
        break;
      case SAVE:
        analytics.trackClick(UiElement.NOT_SUPPORTED_FILE_CONTEXT_MENU_SAVE);
        save(item);
        break;
      case INFO:
        analytics.trackClick(UiElement.NOT_SUPPORTED_FILE_CONTEXT_MENU_INFO);
        getView().startFileInfoScreen(item);
        break;
    }
  }
}

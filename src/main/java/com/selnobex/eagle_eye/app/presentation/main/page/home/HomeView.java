package com.selnobex.eagle_eye.app.presentation.main.page.home;

import android.net.Uri;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.ItemPosition;
import com.selnobex.eagle_eye.app.domain.model.entities.ViewMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.UriView;

import java.util.List;

/**
 * Contract between the view and presenter in MVP
 * <p>
 * The content displayed by a view.
 * A view is responsible to render states defined by presenter
 * into concrete UI components
 */
interface HomeView extends com.b.a.i, UriView {
  void setItems(List<ExplorerItem> items);
  void addItem(ExplorerItem item);
  void setSelectMode(boolean isSelectMode);
  void removeFiles(List<Uri> resultingUri);
  void selectItem(ExplorerItem item);
  void replaceItem(ExplorerItem source, ExplorerItem destination);
  /**
   * Takes separate callbacks for confirming and for cancelling the action.
   */
  void confirmAction(g.c.a_2 onConfirmAction, g.c.a_2 onCancelAction);
  void removeItem(ExplorerItem item);
  void updateItem(ExplorerItem explorerItem, ExplorerItem newItem);
  void moveItem(ExplorerItem itemFrom, ExplorerItem itemTo);
  /**
   * Refreshes count consecutive items beginning at startPosition.
   */
  void updateItemRange(int startPosition, int count);
  void setEditable(boolean isEditable);
  void openUri(Uri uri);
  void setViewMode(ViewMode viewMode);
  void hideProgress();
  void setRefreshing(boolean refreshing);
  void showItem(ExplorerItem item);
  void showProgress();
  void showDialog(g.c.a_2 callback);
  void showDialogPair(g.c.a_2 con1, g.c.a_2 con2);
  void exitSelectionMode();
  /**
   * The diff result is applied together with the new list, the selection mode and the position
   * data, so all of them change in one step.
   */
  void applyDiffResult(android.support.v7.g.c_2.b_2 diffResult, List<ExplorerItem> explorerItems,
      boolean isSelectMode, ItemPosition savedPosition, boolean isPositionLocked);
  void showItems(List<ExplorerItem> items);
  void startSelectionMode();

  void showPermissionRationale();
  void showEmptyState();
  void hideEmptyState();
  void showSortDialog(boolean visible, FileExplorerPresenter.ExplorerSourceType source);

  void showMessageRes(int msgId);
  void shareFiles(List<Uri> handledUris, String cloudResUri);
  void showPosition(ItemPosition position);
}

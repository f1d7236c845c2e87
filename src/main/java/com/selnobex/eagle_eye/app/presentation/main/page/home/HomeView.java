/*
 * Lists the UI operations a home file-explorer screen exposes to its presenter, as MvpView calls
 * that take items, URIs, positions and rx Action0 callbacks. They cover replacing, adding, moving
 * and removing list items, selection mode, progress and empty states, dialogs and sharing.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.arellomobile.mvp.MvpView;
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
interface HomeView extends MvpView, UriView {
  void setItems(List<ExplorerItem> items);
  void addItem(ExplorerItem item);
  void setSelectMode(boolean isSelectMode);
  void removeFiles(List<Uri> resultingUri);
  void selectItem(ExplorerItem item);
  void replaceItem(ExplorerItem source, ExplorerItem destination);
  /**
   * Takes two rx Action0 callbacks, one for confirming and one for cancelling, so the caller
   * decides what each answer does.
   */
  void confirmAction(rx.functions.Action0 onConfirmAction, rx.functions.Action0 onCancelAction);
  void removeItem(ExplorerItem item);
  void updateItem(ExplorerItem explorerItem, ExplorerItem newItem);
  void moveItem(ExplorerItem itemFrom, ExplorerItem itemTo);
  /**
   * Addresses a block of items by a start index and a count rather than by ExplorerItem.
   */
  void updateItemRange(int startPosition, int count);
  void setEditable(boolean isEditable);
  void openUri(Uri uri);
  void setViewMode(ViewMode viewMode);
  void hideProgress();
  void setRefreshing(boolean refreshing);
  void showItem(ExplorerItem item);
  void showProgress();
  void showDialog(rx.functions.Action0 callback);
  void showDialogPair(rx.functions.Action0 con1, rx.functions.Action0 con2);
  void exitSelectionMode();
  /**
   * Receives a precomputed DiffUtil.DiffResult together with the new list, the selection flag, a
   * saved ItemPosition and a lock flag for that position.
   */
  void applyDiffResult(android.support.v7.util.DiffUtil.DiffResult diffResult, List<ExplorerItem> explorerItems,
      boolean isSelectMode, ItemPosition savedPosition, boolean isPositionLocked);
  void showItems(List<ExplorerItem> items);
  void startSelectionMode();

  void showPermissionRationale();
  void showEmptyState();
  void hideEmptyState();
  /**
   * The ExplorerSourceType comes from FileExplorerPresenter, so this contract depends on that
   * class.
   */
  void showSortDialog(boolean visible, FileExplorerPresenter.ExplorerSourceType source);

  void showMessageRes(int msgId);
  /**
   * Takes the URIs to share and a separate string for a cloud resource.
   */
  void shareFiles(List<Uri> handledUris, String cloudResUri);
  void showPosition(ItemPosition position);
}

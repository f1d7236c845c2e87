/*
 * Contract between viewer presenters and their screens, on top of ContentView and UriView. Through
 * it the presenter drives progress display, the share, open-in and file-not-found dialogs, updates
 * after a delete, and navigation to the info and sharing screens.
 */
package com.selnobex.eagle_eye.app.presentation.viewer;

import android.net.Uri;

import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.ContentView;
import com.selnobex.eagle_eye.app.presentation.common.mvp.view.UriView;

import java.util.List;

public interface ViewerView extends ContentView, UriView {
  void showContentWithList(ExplorerItem item, List<ExplorerItem> list, boolean hasSlide);

  void hideProgressBar();

  /**
   * cancelListener is invoked when the user cancels. BaseViewerPresenter passes one that cancels
   * the cache load and reports CANCELLED.
   */
  void showProgressBar(boolean cancelable, rx.functions.Action0 cancelListener);

  void updateProgress(int progress);

  void showOpenInDialog(Uri uri);

  void updateStateAfterRemove(int position);

  void showShareDialog(Uri uri);

  void showFileNotExistsDialog(rx.functions.Action0 cancelListener);

  void startSharingScreen(ExplorerItem item);

  void startFileInfoScreen(ExplorerItem item);
}

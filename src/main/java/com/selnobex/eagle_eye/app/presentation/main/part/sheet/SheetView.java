/*
 * Declares the calls a presenter may make on the bottom sheet: option list, dismissal, header
 * thumbnail and title, progress, item info, sharing, the storage-denied dialog and the rotate
 * warning. It is package-private, so only this package can implement it.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.arellomobile.mvp.MvpView;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.util.List;

interface SheetView extends MvpView {

  void setOptions(List<BottomSheetOptionState> options);

  void dismiss();

  void showThumbnail(rx.functions.Action2<RequestManager, ImageView> thumbnail);

  void showTitle(String name);

  void hideTitle();

  void showProgress();

  void hideProgress();

  void showInfo(ExplorerItem item);

  void showLocalStorageDeniedDialog(rx.functions.Action0 storageDenial);

  void openSharing(List<ExplorerItem> items);

  void showRawRotateWarning();
}

package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import android.widget.ImageView;

import com.bumptech.glide.l;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.util.List;

/**
 * SheetPresenter implements this interface and forwards every call, so a new method here needs an
 * override there.
 */
interface SheetView extends com.b.a.i {

  void setOptions(List<BottomSheetOptionState> options);

  void dismiss();

  void showThumbnail(g.c.c_2<l, ImageView> thumbnail);

  void showTitle(String name);

  void hideTitle();

  void showProgress();

  void hideProgress();

  void showInfo(ExplorerItem item);

  void showLocalStorageDeniedDialog(g.c.a_2 storageDenial);

  void openSharing(List<ExplorerItem> items);

  void showRawRotateWarning();
}

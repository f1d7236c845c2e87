package com.selnobex.eagle_eye.app.presentation.main.part.sheet;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;

import java.util.List;

// Records each view call as a command and forwards it to every attached view.
public class SheetPresenter extends MvpViewState<SheetView> implements SheetView {

  @Override
  public void setOptions(List<BottomSheetOptionState> options) {
    // The command goes to a.a before the attached-view check, so it is handed over even when no
    // view is present.
    SetOptionsCommand setOptionsCommand = new SetOptionsCommand(options);
    mViewCommands.beforeApply(setOptionsCommand);
    // When b is null or empty, the method returns before a.b. So a.b only receives commands that
    // reached at least one view.
    if ((mViews == null) || mViews.isEmpty())
      return;
    // Every attached view gets the same argument object, with no copy made here.
    for (SheetView view : mViews) {
      view.setOptions(options);
    }
    mViewCommands.afterApply(setOptionsCommand);
  }

  @Override
  public void dismiss() {
    DismissCommand dismissCommand = new DismissCommand();
    mViewCommands.beforeApply(dismissCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.dismiss();
    }
    mViewCommands.afterApply(dismissCommand);
  }

  @Override
  public void showThumbnail(rx.functions.Action2<RequestManager, ImageView> thumbnail) {
    ShowThumbnailCommand showThumbnailCommand = new ShowThumbnailCommand(thumbnail);
    mViewCommands.beforeApply(showThumbnailCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.showThumbnail(thumbnail);
    }
    mViewCommands.afterApply(showThumbnailCommand);
  }

  @Override
  public void showTitle(String title) {
    ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
    mViewCommands.beforeApply(showTitleCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.showTitle(title);
    }
    mViewCommands.afterApply(showTitleCommand);
  }

  @Override
  public void hideTitle() {
    HideTitleCommand hideTitleCommand = new HideTitleCommand();
    mViewCommands.beforeApply(hideTitleCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.hideTitle();
    }
    mViewCommands.afterApply(hideTitleCommand);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    mViewCommands.beforeApply(showProgressCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.showProgress();
    }
    mViewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    mViewCommands.beforeApply(hideProgressCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.hideProgress();
    }
    mViewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void showInfo(ExplorerItem item) {
    OpenInfoCommand openInfoCommand = new OpenInfoCommand(item);
    mViewCommands.beforeApply(openInfoCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.showInfo(item);
    }
    mViewCommands.afterApply(openInfoCommand);
  }

  @Override
  public void showLocalStorageDeniedDialog(rx.functions.Action0 storageDenial) {
    ShowLocalStorageDeniedDialogCommand showLocalStorageDeniedDialogCommand = new ShowLocalStorageDeniedDialogCommand(storageDenial);
    mViewCommands.beforeApply(showLocalStorageDeniedDialogCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.showLocalStorageDeniedDialog(storageDenial);
    }
    mViewCommands.afterApply(showLocalStorageDeniedDialogCommand);
  }

  @Override
  public void openSharing(List<ExplorerItem> items) {
    OpenSharingCommand openSharingCommand = new OpenSharingCommand(items);
    mViewCommands.beforeApply(openSharingCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.openSharing(items);
    }
    mViewCommands.afterApply(openSharingCommand);
  }

  @Override
  public void showRawRotateWarning() {
    ShowRawRotateWarningCommand showRawRotateWarningCommand = new ShowRawRotateWarningCommand();
    mViewCommands.beforeApply(showRawRotateWarningCommand);
    if ((mViews == null) || mViews.isEmpty())
      return;
    for (SheetView view : mViews) {
      view.showRawRotateWarning();
    }
    mViewCommands.afterApply(showRawRotateWarningCommand);
  }

  /**
   * The commands differ only in the name and class passed to the super constructor. This one,
   * OpenSharing, ShowLocalStorageDeniedDialog, OpenInfo and Dismiss pass c_2. The progress, title
   * and thumbnail commands pass a_2, and SetOptions alone passes b_2.
   */
  public class ShowRawRotateWarningCommand extends ViewCommand<SheetView> {
    ShowRawRotateWarningCommand() {
      super("showRawRotateWarning", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SheetView view) {
      view.showRawRotateWarning();
    }
  }

  public class OpenSharingCommand extends ViewCommand<SheetView> {
    /**
     * The list is kept by reference, so changes made to it after the call appear whenever the
     * command is applied again.
     */
    public final List<ExplorerItem> items;

    OpenSharingCommand(List<ExplorerItem> items) {
      super("openSharing", OneExecutionStateStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(SheetView view) {
      view.openSharing(items);
    }
  }

  public class ShowLocalStorageDeniedDialogCommand extends ViewCommand<SheetView> {
    public final rx.functions.Action0 storageDenial;

    ShowLocalStorageDeniedDialogCommand(rx.functions.Action0 storageDenial) {
      super("showLocalStorageDeniedDialog", OneExecutionStateStrategy.class);
      this.storageDenial = storageDenial;
    }

    @Override
    public void apply(SheetView view) {
      view.showLocalStorageDeniedDialog(storageDenial);
    }
  }

  public class OpenInfoCommand extends ViewCommand<SheetView> {
    public final ExplorerItem item;

    OpenInfoCommand(ExplorerItem item) {
      // The tag is "openInfo" while the view method is showInfo. Anything matched by this name
      // must use "openInfo".
      super("openInfo", OneExecutionStateStrategy.class);
      this.item = item;
    }

    @Override
    public void apply(SheetView view) {
      view.showInfo(item);
    }
  }

  public class HideProgressCommand extends ViewCommand<SheetView> {
    HideProgressCommand() {
      super("hideProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SheetView view) {
      view.hideProgress();
    }
  }

  public class ShowProgressCommand extends ViewCommand<SheetView> {
    ShowProgressCommand() {
      super("showProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SheetView view) {
      view.showProgress();
    }
  }

  public class HideTitleCommand extends ViewCommand<SheetView> {
    HideTitleCommand() {
      super("hideTitle", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(SheetView view) {
      view.hideTitle();
    }
  }

  public class ShowTitleCommand extends ViewCommand<SheetView> {
    public final String title;

    ShowTitleCommand(String title) {
      super("showTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(SheetView view) {
      view.showTitle(title);
    }
  }

  public class ShowThumbnailCommand extends ViewCommand<SheetView> {
    /**
     * The thumbnail object is stored as given and reapplied unchanged each time a() runs.
     */
    public final rx.functions.Action2<RequestManager, ImageView> thumbnail;

    ShowThumbnailCommand(rx.functions.Action2<RequestManager, ImageView> thumbnail) {
      super("showThumbnail", AddToEndSingleStrategy.class);
      this.thumbnail = thumbnail;
    }

    @Override
    public void apply(SheetView view) {
      view.showThumbnail(thumbnail);
    }
  }

  public class DismissCommand extends ViewCommand<SheetView> {
    DismissCommand() {
      super("dismiss", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(SheetView view) {
      view.dismiss();
    }
  }

  public class SetOptionsCommand extends ViewCommand<SheetView> {
    public final List<BottomSheetOptionState> options;

    SetOptionsCommand(List<BottomSheetOptionState> options) {
      // This is the only command that passes b_2.
      super("setOptions", AddToEndStrategy.class);
      this.options = options;
    }

    @Override
    public void apply(SheetView view) {
      view.setOptions(options);
    }
  }
}

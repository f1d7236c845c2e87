/*
 * Lets presenter code drive the bottom sheet through the SheetView interface while keeping a
 * record of each call. Every view method wraps its arguments in a matching command and hands the
 * command to a.a. It then calls the same method on each view in b and finally hands the command to
 * a.b. Each command class stores the arguments, a name and a class token, and its a method replays
 * the call on one view. The tokens group the calls: a_2 for progress, title and thumbnail, b_2 for
 * setOptions, and c_2 for dismiss, info, sharing, storage-denied and rotate-warning.
 */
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
public class SheetPresenter extends com.b.a.b.a_2<SheetView> implements SheetView {

  /**
   * a.a runs even when no view is in b. When b is null or empty, the method returns before a.b, so
   * a.b only sees commands that reached at least one view. Example: setOptions called with an
   * empty b reaches a.a only.
   */
  @Override
  public void setOptions(List<BottomSheetOptionState> options) {
    SetOptionsCommand setOptionsCommand = new SetOptionsCommand(options);
    a.a(setOptionsCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.setOptions(options);
    }
    a.b(setOptionsCommand);
  }

  /**
   * Same order as setOptions: the call is recorded, sent to each view, then passed to a.b.
   * DismissCommand carries no arguments.
   */
  @Override
  public void dismiss() {
    DismissCommand dismissCommand = new DismissCommand();
    a.a(dismissCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.dismiss();
    }
    a.b(dismissCommand);
  }

  /**
   * The Action2 is passed on without being invoked here. It is stored in the command, so a replay
   * hands the same action to another view.
   */
  @Override
  public void showThumbnail(rx.functions.Action2<RequestManager, ImageView> thumbnail) {
    ShowThumbnailCommand showThumbnailCommand = new ShowThumbnailCommand(thumbnail);
    a.a(showThumbnailCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.showThumbnail(thumbnail);
    }
    a.b(showThumbnailCommand);
  }

  @Override
  public void showTitle(String title) {
    ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
    a.a(showTitleCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.showTitle(title);
    }
    a.b(showTitleCommand);
  }

  @Override
  public void hideTitle() {
    HideTitleCommand hideTitleCommand = new HideTitleCommand();
    a.a(hideTitleCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.hideTitle();
    }
    a.b(hideTitleCommand);
  }

  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    a.a(showProgressCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.showProgress();
    }
    a.b(showProgressCommand);
  }

  @Override
  public void hideProgress() {
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    a.a(hideProgressCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.hideProgress();
    }
    a.b(hideProgressCommand);
  }

  /**
   * The command built here is OpenInfoCommand, labelled "openInfo", and its replay calls showInfo
   * with the same item.
   */
  @Override
  public void showInfo(ExplorerItem item) {
    OpenInfoCommand openInfoCommand = new OpenInfoCommand(item);
    a.a(openInfoCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.showInfo(item);
    }
    a.b(openInfoCommand);
  }

  /**
   * storageDenial is passed through uninvoked; this presenter never runs it itself.
   */
  @Override
  public void showLocalStorageDeniedDialog(rx.functions.Action0 storageDenial) {
    ShowLocalStorageDeniedDialogCommand showLocalStorageDeniedDialogCommand = new ShowLocalStorageDeniedDialogCommand(storageDenial);
    a.a(showLocalStorageDeniedDialogCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.showLocalStorageDeniedDialog(storageDenial);
    }
    a.b(showLocalStorageDeniedDialogCommand);
  }

  @Override
  public void openSharing(List<ExplorerItem> items) {
    OpenSharingCommand openSharingCommand = new OpenSharingCommand(items);
    a.a(openSharingCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.openSharing(items);
    }
    a.b(openSharingCommand);
  }

  @Override
  public void showRawRotateWarning() {
    ShowRawRotateWarningCommand showRawRotateWarningCommand = new ShowRawRotateWarningCommand();
    a.a(showRawRotateWarningCommand);
    if ((b == null) || b.isEmpty())
      return;
    for (SheetView view : b) {
      view.showRawRotateWarning();
    }
    a.b(showRawRotateWarningCommand);
  }

  /**
   * a(view) repeats showRawRotateWarning on the single view given, unlike the presenter method,
   * which loops over b.
   */
  public class ShowRawRotateWarningCommand extends com.b.a.b.b_2<SheetView> {
    ShowRawRotateWarningCommand() {
      super("showRawRotateWarning", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(SheetView view) {
      view.showRawRotateWarning();
    }
  }

  public class OpenSharingCommand extends com.b.a.b.b_2<SheetView> {
    /**
     * public final only stops reassignment; this is the caller's list reference, so later changes
     * to that list show up in any replay.
     */
    public final List<ExplorerItem> items;

    OpenSharingCommand(List<ExplorerItem> items) {
      super("openSharing", com.b.a.b.a.c_2.class);
      this.items = items;
    }

    @Override
    public void a(SheetView view) {
      view.openSharing(items);
    }
  }

  public class ShowLocalStorageDeniedDialogCommand extends com.b.a.b.b_2<SheetView> {
    public final rx.functions.Action0 storageDenial;

    ShowLocalStorageDeniedDialogCommand(rx.functions.Action0 storageDenial) {
      super("showLocalStorageDeniedDialog", com.b.a.b.a.c_2.class);
      this.storageDenial = storageDenial;
    }

    @Override
    public void a(SheetView view) {
      view.showLocalStorageDeniedDialog(storageDenial);
    }
  }

  public class OpenInfoCommand extends com.b.a.b.b_2<SheetView> {
    public final ExplorerItem item;

    OpenInfoCommand(ExplorerItem item) {
      super("openInfo", com.b.a.b.a.c_2.class);
      this.item = item;
    }

    @Override
    public void a(SheetView view) {
      view.showInfo(item);
    }
  }

  /**
   * HideProgressCommand and the other commands have package-private constructors, so only code in
   * this package creates them.
   */
  public class HideProgressCommand extends com.b.a.b.b_2<SheetView> {
    HideProgressCommand() {
      super("hideProgress", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(SheetView view) {
      view.hideProgress();
    }
  }

  public class ShowProgressCommand extends com.b.a.b.b_2<SheetView> {
    ShowProgressCommand() {
      super("showProgress", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(SheetView view) {
      view.showProgress();
    }
  }

  public class HideTitleCommand extends com.b.a.b.b_2<SheetView> {
    HideTitleCommand() {
      super("hideTitle", com.b.a.b.a.a_2.class);
    }

    @Override
    public void a(SheetView view) {
      view.hideTitle();
    }
  }

  /**
   * Holds the title as given; a null title is stored and replayed as null, since neither the
   * constructor nor a checks it.
   */
  public class ShowTitleCommand extends com.b.a.b.b_2<SheetView> {
    public final String title;

    ShowTitleCommand(String title) {
      super("showTitle", com.b.a.b.a.a_2.class);
      this.title = title;
    }

    @Override
    public void a(SheetView view) {
      view.showTitle(title);
    }
  }

  public class ShowThumbnailCommand extends com.b.a.b.b_2<SheetView> {
    public final rx.functions.Action2<RequestManager, ImageView> thumbnail;

    ShowThumbnailCommand(rx.functions.Action2<RequestManager, ImageView> thumbnail) {
      super("showThumbnail", com.b.a.b.a.a_2.class);
      this.thumbnail = thumbnail;
    }

    @Override
    public void a(SheetView view) {
      view.showThumbnail(thumbnail);
    }
  }

  public class DismissCommand extends com.b.a.b.b_2<SheetView> {
    DismissCommand() {
      super("dismiss", com.b.a.b.a.c_2.class);
    }

    @Override
    public void a(SheetView view) {
      view.dismiss();
    }
  }

  /**
   * The options replayed by a are the same list instance the presenter sent to the live views.
   */
  public class SetOptionsCommand extends com.b.a.b.b_2<SheetView> {
    public final List<BottomSheetOptionState> options;

    SetOptionsCommand(List<BottomSheetOptionState> options) {
      super("setOptions", com.b.a.b.a.b_2.class);
      this.options = options;
    }

    @Override
    public void a(SheetView view) {
      view.setOptions(options);
    }
  }
}

/*
 * Records each SharingView call as a command object and forwards the call to every view held in b.
 * Each interface method builds a matching inner command and passes it to a.a. It then returns if b
 * is null or empty; otherwise it calls the same method with the same arguments on each view in b
 * and passes the same command to a.b. Each command keeps its arguments in public final fields, and
 * its a(SharingView) repeats the original call on whatever view it is given. A stored command can
 * therefore be applied later to a view that was not in b when the call was made.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

import java.util.List;

/**
 * Extends a_2 typed with SharingView and implements SharingView itself, so callers invoke it
 * exactly as they would a view. The fields a and b are inherited and are the only state the
 * methods below use: a takes the command, and b supplies the views to call.
 */
public class SharingViewState extends a_2<SharingView>
    implements SharingView {
  @Override
  public void openSocialSharing(List<ExplorerItem> items) {
    // The command is built first so that one instance reaches both a.a and a.b. The list is
    // captured by reference, so later changes by the caller are visible through command.items.
    OpenSocialSharingCommand command = new OpenSocialSharingCommand(items);
    // a.a receives the command on every call, even when no view is present, because it runs before
    // the null-or-empty check.
    a.a(command);
    // With b null or empty the method stops here. For example, with zero views a.a has received
    // the command but a.b never does. This guard is the only null handling, so a null b is never
    // iterated.
    if (b == null || b.isEmpty()) return;
    // Views are called in b's iteration order. If one view's method throws, the remaining views
    // are skipped and a.b is not reached.
    for (SharingView view : b) {
      view.openSocialSharing(items);
    }
    // Reached only after every view in b has returned normally, so a.b always follows a.a for the
    // same command object.
    a.b(command);
  }

  @Override
  public void openStore(String packageName) {
    OpenStoreCommand command = new OpenStoreCommand(packageName);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.openStore(packageName);
    }
    a.b(command);
  }

  @Override
  public void showIncorrectVersionDialog(rx.functions.Action0 positiveCallback, rx.functions.Action0 negativeCallback) {
    ShowIncorrectVersionDialogCommand command =
        new ShowIncorrectVersionDialogCommand(positiveCallback, negativeCallback);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showIncorrectVersionDialog(positiveCallback, negativeCallback);
    }
    a.b(command);
  }

  @Override
  public void disableIncorrectVersionDialog() {
    DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.disableIncorrectVersionDialog();
    }
    a.b(command);
  }

  @Override
  public void showIncorrectDateDialog(rx.functions.Action0 onDismiss) {
    ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(onDismiss);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showIncorrectDateDialog(onDismiss);
    }
    a.b(command);
  }

  @Override
  public void disableIncorrectDateDialog() {
    DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.disableIncorrectDateDialog();
    }
    a.b(command);
  }

  @Override
  public void disableConnectionFailedDialog() {
    DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.disableConnectionFailedDialog();
    }
    a.b(command);
  }

  @Override
  public void openWelcomeScreen() {
    OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.openWelcomeScreen();
    }
    a.b(command);
  }

  @Override
  public void tryOpenLauncherScreen() {
    TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.tryOpenLauncherScreen();
    }
    a.b(command);
  }

  @Override
  public void closeScreen() {
    CloseScreenCommand command = new CloseScreenCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.closeScreen();
    }
    a.b(command);
  }

  @Override
  public void updateUpgradeStatus(UpgradeStatus status, String message) {
    UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, message);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.updateUpgradeStatus(status, message);
    }
    a.b(command);
  }

  @Override
  public void updateLanguage(LanguageItem language) {
    UpdateLanguageCommand command = new UpdateLanguageCommand(language);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.updateLanguage(language);
    }
    a.b(command);
  }

  @Override
  public void closeApp() {
    CloseAppCommand command = new CloseAppCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.closeApp();
    }
    a.b(command);
  }

  @Override
  public void showErrorDialog(DialogError error, rx.functions.Action0 onAction) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(error, onAction);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showErrorDialog(error, onAction);
    }
    a.b(command);
  }

  @Override
  public void showNoDataAccessDialog(DialogError error, rx.functions.Action0 onRetry) {
    ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(error, onRetry);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showNoDataAccessDialog(error, onRetry);
    }
    a.b(command);
  }

  @Override
  public void showUsbPermissionDialog(boolean required, rx.functions.Action0 onDeny, rx.functions.Action0 onAllow) {
    ShowUsbPermissionDialogCommand command =
        new ShowUsbPermissionDialogCommand(required, onDeny, onAllow);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showUsbPermissionDialog(required, onDeny, onAllow);
    }
    a.b(command);
  }

  @Override
  public void hideUsbPermissionDialog() {
    HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.hideUsbPermissionDialog();
    }
    a.b(command);
  }

  @Override
  public void showDismissDialog(String title, String message) {
    ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showDismissDialog(title, message);
    }
    a.b(command);
  }

  @Override
  public void showErrorDismissDialog(String title, String message) {
    ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showErrorDismissDialog(title, message);
    }
    a.b(command);
  }

  @Override
  public void showInvalidHashSumDialog(rx.functions.Action0 onRetry) {
    ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(onRetry);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showInvalidHashSumDialog(onRetry);
    }
    a.b(command);
  }

  @Override
  public void showUpdateDialog(UpgradeTrigger info, String path, long size) {
    ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(info, path, size);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showUpdateDialog(info, path, size);
    }
    a.b(command);
  }

  @Override
  public void showFirmwareUpdateReadyDialog(String version, rx.functions.Action0 onUpdate, rx.functions.Action0 onLater) {
    ShowFirmwareUpdateReadyDialogCommand command =
        new ShowFirmwareUpdateReadyDialogCommand(version, onUpdate, onLater);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showFirmwareUpdateReadyDialog(version, onUpdate, onLater);
    }
    a.b(command);
  }

  @Override
  public void showAppUpdateReadyDialog(String version, long size, rx.functions.Action0 onUpdate,
      rx.functions.Action0 onLater) {
    ShowAppUpdateReadyDialogCommand command =
        new ShowAppUpdateReadyDialogCommand(version, size, onUpdate, onLater);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showAppUpdateReadyDialog(version, size, onUpdate, onLater);
    }
    a.b(command);
  }

  @Override
  public void showRateAppDialog() {
    ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showRateAppDialog();
    }
    a.b(command);
  }

  @Override
  public void showMergeFilesDialog(MergeFilesRequest request) {
    ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(request);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showMergeFilesDialog(request);
    }
    a.b(command);
  }

  @Override
  public void showHuaweiBatterySaveDialog(String message) {
    ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(message);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showHuaweiBatterySaveDialog(message);
    }
    a.b(command);
  }

  @Override
  public void showToast(CharSequence message) {
    ShowToastTextCommand command = new ShowToastTextCommand(message);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showToast(message);
    }
    a.b(command);
  }

  @Override
  public void showToast(int resId, Object... args) {
    ShowToastArgsCommand command = new ShowToastArgsCommand(resId, args);
    a.a(command);
    if (b == null || b.isEmpty()) return;
    for (SharingView view : b) {
      view.showToast(resId, args);
    }
    a.b(command);
  }

  /**
   * A non-static inner class, so each instance holds a reference to the enclosing
   * SharingViewState. Its package-private constructor limits creation to this package.
   */
  public class ShowToastArgsCommand extends b_2<SharingView> {
    public final int resId;
    public final Object[] args;

    ShowToastArgsCommand(int resId, Object[] args) {
      // The name string is "showToast" here and in ShowToastTextCommand. Only the command class,
      // not the string, tells the two overloads apart.
      super("showToast", c_2.class);
      this.resId = resId;
      this.args = args;
    }

    /**
     * Replay passes the stored array itself. Every view that receives this command sees the same
     * array instance, including any change made to it after construction.
     */
    @Override public void a(SharingView commands) {
      commands.showToast(resId, args);
    }
  }

  /**
   * Keeps the CharSequence as given. If a mutable sequence is passed, a later replay shows its
   * contents at replay time.
   */
  public class ShowToastTextCommand extends b_2<SharingView> {
    public final CharSequence message;

    ShowToastTextCommand(CharSequence message) {
      super("showToast", c_2.class);
      this.message = message;
    }

    @Override public void a(SharingView commands) {
      commands.showToast(message);
    }
  }

  public class ShowHuaweiBatterySaveDialogCommand extends b_2<SharingView> {
    public final String message;

    ShowHuaweiBatterySaveDialogCommand(String message) {
      // Passes d_2.class, as do the commands for merge files, both update-ready dialogs, the
      // update dialog, invalid hash sum, both dismiss dialogs, both USB permission calls, upgrade
      // status and closeScreen. The rest pass c_2.class, and changing this argument changes what
      // b_2 receives.
      super("showHuaweiBatterySaveDialog", d_2.class);
      this.message = message;
    }

    @Override public void a(SharingView commands) {
      commands.showHuaweiBatterySaveDialog(message);
    }
  }

  public class ShowMergeFilesDialogCommand extends b_2<SharingView> {
    /**
     * Holds the caller's request reference. The replay does not copy it.
     */
    public final MergeFilesRequest request;

    ShowMergeFilesDialogCommand(MergeFilesRequest request) {
      super("showMergeFilesDialog", d_2.class);
      this.request = request;
    }

    @Override public void a(SharingView commands) {
      commands.showMergeFilesDialog(request);
    }
  }

  public class ShowRateAppDialogCommand extends b_2<SharingView> {
    ShowRateAppDialogCommand() {
      // Has no fields, so the replay depends only on the view it is given.
      super("showRateAppDialog", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.showRateAppDialog();
    }
  }

  public class ShowAppUpdateReadyDialogCommand extends b_2<SharingView> {
    public final String version;
    public final long size;
    public final rx.functions.Action0 onUpdate;
    /**
     * Both callbacks are kept as given. The replay hands the view the same callback objects that
     * the original call received.
     */
    public final rx.functions.Action0 onLater;

    ShowAppUpdateReadyDialogCommand(String version, long size, rx.functions.Action0 onUpdate,
        rx.functions.Action0 onLater) {
      super("showAppUpdateReadyDialog", d_2.class);
      this.version = version;
      this.size = size;
      this.onUpdate = onUpdate;
      this.onLater = onLater;
    }

    @Override public void a(SharingView commands) {
      commands.showAppUpdateReadyDialog(version, size, onUpdate, onLater);
    }
  }

  public class ShowFirmwareUpdateReadyDialogCommand extends b_2<SharingView> {
    public final String version;
    public final rx.functions.Action0 onUpdate;
    public final rx.functions.Action0 onLater;

    ShowFirmwareUpdateReadyDialogCommand(String version, rx.functions.Action0 onUpdate, rx.functions.Action0 onLater) {
      super("showFirmwareUpdateReadyDialog", d_2.class);
      this.version = version;
      this.onUpdate = onUpdate;
      this.onLater = onLater;
    }

    @Override public void a(SharingView commands) {
      commands.showFirmwareUpdateReadyDialog(version, onUpdate, onLater);
    }
  }

  public class ShowUpdateDialogCommand extends b_2<SharingView> {
    public final UpgradeTrigger info;
    /**
     * path and size are fixed at construction. A replay shows the dialog with these values, not
     * with any recomputed ones.
     */
    public final String path;
    public final long size;

    ShowUpdateDialogCommand(UpgradeTrigger info, String path, long size) {
      super("showUpdateDialog", d_2.class);
      this.info = info;
      this.path = path;
      this.size = size;
    }

    @Override public void a(SharingView commands) {
      commands.showUpdateDialog(info, path, size);
    }
  }

  public class ShowInvalidHashSumDialogCommand extends b_2<SharingView> {
    public final rx.functions.Action0 onRetry;

    ShowInvalidHashSumDialogCommand(rx.functions.Action0 onRetry) {
      super("showInvalidHashSumDialog", d_2.class);
      this.onRetry = onRetry;
    }

    /**
     * Calls only the view passed in. It does not consult b, so applying the command reaches
     * exactly one view.
     */
    @Override public void a(SharingView commands) {
      commands.showInvalidHashSumDialog(onRetry);
    }
  }

  public class ShowErrorDismissDialogCommand extends b_2<SharingView> {
    public final String title;
    public final String message;

    ShowErrorDismissDialogCommand(String title, String message) {
      super("showErrorDismissDialog", d_2.class);
      this.title = title;
      this.message = message;
    }

    @Override public void a(SharingView commands) {
      commands.showErrorDismissDialog(title, message);
    }
  }

  public class ShowDismissDialogCommand extends b_2<SharingView> {
    public final String title;
    public final String message;

    ShowDismissDialogCommand(String title, String message) {
      super("showDismissDialog", d_2.class);
      this.title = title;
      this.message = message;
    }

    @Override public void a(SharingView commands) {
      commands.showDismissDialog(title, message);
    }
  }

  public class HideUsbPermissionDialogCommand extends b_2<SharingView> {
    HideUsbPermissionDialogCommand() {
      // Passes d_2.class, the same as ShowUsbPermissionDialogCommand, so the show and hide
      // commands for this dialog are alike in that argument.
      super("hideUsbPermissionDialog", d_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.hideUsbPermissionDialog();
    }
  }

  public class ShowUsbPermissionDialogCommand extends b_2<SharingView> {
    /**
     * required is a primitive copy fixed when the command is built.
     */
    public final boolean required;
    public final rx.functions.Action0 onDeny;
    public final rx.functions.Action0 onAllow;

    ShowUsbPermissionDialogCommand(boolean required, rx.functions.Action0 onDeny, rx.functions.Action0 onAllow) {
      super("showUsbPermissionDialog", d_2.class);
      this.required = required;
      this.onDeny = onDeny;
      this.onAllow = onAllow;
    }

    @Override public void a(SharingView commands) {
      commands.showUsbPermissionDialog(required, onDeny, onAllow);
    }
  }

  public class ShowNoDataAccessDialogCommand extends b_2<SharingView> {
    public final DialogError error;
    public final rx.functions.Action0 onRetry;

    ShowNoDataAccessDialogCommand(DialogError error, rx.functions.Action0 onRetry) {
      // Passes c_2.class, as ShowErrorDialogCommand does. ShowDismissDialogCommand and
      // ShowErrorDismissDialogCommand pass d_2.class instead.
      super("showNoDataAccessDialog", c_2.class);
      this.error = error;
      this.onRetry = onRetry;
    }

    @Override public void a(SharingView commands) {
      commands.showNoDataAccessDialog(error, onRetry);
    }
  }

  public class ShowErrorDialogCommand extends b_2<SharingView> {
    public final DialogError error;
    public final rx.functions.Action0 onAction;

    ShowErrorDialogCommand(DialogError error, rx.functions.Action0 onAction) {
      super("showErrorDialog", c_2.class);
      this.error = error;
      this.onAction = onAction;
    }

    @Override public void a(SharingView commands) {
      commands.showErrorDialog(error, onAction);
    }
  }

  public class CloseAppCommand extends b_2<SharingView> {
    CloseAppCommand() {
      super("closeApp", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.closeApp();
    }
  }

  public class UpdateLanguageCommand extends b_2<SharingView> {
    public final LanguageItem language;

    UpdateLanguageCommand(LanguageItem language) {
      // The language item is stored by reference and replayed unchanged.
      super("updateLanguage", c_2.class);
      this.language = language;
    }

    @Override public void a(SharingView commands) {
      commands.updateLanguage(language);
    }
  }

  public class UpdateUpgradeStatusCommand extends b_2<SharingView> {
    public final UpgradeStatus status;
    public final String message;

    UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
      // Uses d_2.class, unlike UpdateLanguageCommand just above, which passes c_2.class.
      super("updateUpgradeStatus", d_2.class);
      this.status = status;
      this.message = message;
    }

    @Override public void a(SharingView commands) {
      commands.updateUpgradeStatus(status, message);
    }
  }

  public class CloseScreenCommand extends b_2<SharingView> {
    CloseScreenCommand() {
      super("closeScreen", d_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.closeScreen();
    }
  }

  public class TryOpenLauncherScreenCommand extends b_2<SharingView> {
    TryOpenLauncherScreenCommand() {
      super("tryOpenLauncherScreen", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.tryOpenLauncherScreen();
    }
  }

  public class OpenWelcomeScreenCommand extends b_2<SharingView> {
    OpenWelcomeScreenCommand() {
      super("openWelcomeScreen", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.openWelcomeScreen();
    }
  }

  public class DisableConnectionFailedDialogCommand extends b_2<SharingView> {
    DisableConnectionFailedDialogCommand() {
      // Passes c_2.class. No show command for this dialog is built in this class.
      super("disableConnectionFailedDialog", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.disableConnectionFailedDialog();
    }
  }

  public class DisableIncorrectDateDialogCommand extends b_2<SharingView> {
    DisableIncorrectDateDialogCommand() {
      // Passes c_2.class, the same as its counterpart ShowIncorrectDateDialogCommand.
      super("disableIncorrectDateDialog", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.disableIncorrectDateDialog();
    }
  }

  public class ShowIncorrectDateDialogCommand extends b_2<SharingView> {
    public final rx.functions.Action0 onDismiss;

    ShowIncorrectDateDialogCommand(rx.functions.Action0 onDismiss) {
      super("showIncorrectDateDialog", c_2.class);
      this.onDismiss = onDismiss;
    }

    @Override public void a(SharingView commands) {
      commands.showIncorrectDateDialog(onDismiss);
    }
  }

  public class DisableIncorrectVersionDialogCommand extends b_2<SharingView> {
    DisableIncorrectVersionDialogCommand() {
      // Passes c_2.class, the same as its counterpart ShowIncorrectVersionDialogCommand.
      super("disableIncorrectVersionDialog", c_2.class);
    }

    @Override public void a(SharingView commands) {
      commands.disableIncorrectVersionDialog();
    }
  }

  public class ShowIncorrectVersionDialogCommand extends b_2<SharingView> {
    /**
     * These fields receive the positiveCallback and negativeCallback arguments of
     * showIncorrectVersionDialog, in that order.
     */
    public final rx.functions.Action0 onPositive;
    public final rx.functions.Action0 onNegative;

    ShowIncorrectVersionDialogCommand(rx.functions.Action0 onPositive, rx.functions.Action0 onNegative) {
      super("showIncorrectVersionDialog", c_2.class);
      this.onPositive = onPositive;
      this.onNegative = onNegative;
    }

    @Override public void a(SharingView commands) {
      commands.showIncorrectVersionDialog(onPositive, onNegative);
    }
  }

  public class OpenStoreCommand extends b_2<SharingView> {
    public final String packageName;

    OpenStoreCommand(String packageName) {
      // The name string matches the SharingView method that a replays, as it does for every
      // command here.
      super("openStore", c_2.class);
      this.packageName = packageName;
    }

    @Override public void a(SharingView commands) {
      commands.openStore(packageName);
    }
  }

  public class OpenSocialSharingCommand extends b_2<SharingView> {
    /**
     * Holds the caller's list reference. A replay gives the view that same list, so any change
     * made to it after the call is reflected.
     */
    public final List<ExplorerItem> items;

    OpenSocialSharingCommand(List<ExplorerItem> items) {
      super("openSocialSharing", c_2.class);
      this.items = items;
    }

    /**
     * Calls only the SharingView supplied. It does not read b, so a replay reaches only that one
     * view.
     */
    @Override public void a(SharingView commands) {
      commands.openSocialSharing(items);
    }
  }
}

package com.selnobex.eagle_eye.app.presentation.sharing;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

import java.util.List;

/**
 * Every SharingView call goes through the same sequence. A command object is built that records
 * the call and its arguments. The command is passed to a.a. The call is then made on each
 * SharingView in b. Finally the command is passed to a.b. The command's own a(SharingView) method
 * can later make the same call again from the stored arguments, so any new SharingView method
 * needs both a wrapper here and a matching command class.
 */
public class SharingViewState extends MvpViewState<SharingView>
    implements SharingView {
  @Override
  public void openSocialSharing(List<ExplorerItem> items) {
    OpenSocialSharingCommand command = new OpenSocialSharingCommand(items);
    // The command reaches a.a before the early return below. So a.a receives it even when no
    // SharingView is in b at that moment.
    mViewCommands.beforeApply(command);
    // When b is null or empty, the method returns here. No view is called and a.b never receives
    // this command, so a.a is the only step that sees it.
    if (mViews == null || mViews.isEmpty()) return;
    // The views are called in b's iteration order with the same argument objects. If one of them
    // throws, the remaining views are skipped and a.b is not reached.
    for (SharingView view : mViews) {
      view.openSocialSharing(items);
    }
    // a.b runs only after every SharingView in b has handled the call, and only when b had at
    // least one.
    mViewCommands.afterApply(command);
  }

  @Override
  public void openStore(String packageName) {
    OpenStoreCommand command = new OpenStoreCommand(packageName);
    // Same sequence as openSocialSharing. The early return on a null or empty b skips both the
    // view calls and a.b.
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.openStore(packageName);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showIncorrectVersionDialog(rx.functions.Action0 positiveCallback, rx.functions.Action0 negativeCallback) {
    ShowIncorrectVersionDialogCommand command =
        new ShowIncorrectVersionDialogCommand(positiveCallback, negativeCallback);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showIncorrectVersionDialog(positiveCallback, negativeCallback);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void disableIncorrectVersionDialog() {
    DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.disableIncorrectVersionDialog();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showIncorrectDateDialog(rx.functions.Action0 onDismiss) {
    ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(onDismiss);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showIncorrectDateDialog(onDismiss);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void disableIncorrectDateDialog() {
    DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.disableIncorrectDateDialog();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void disableConnectionFailedDialog() {
    DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.disableConnectionFailedDialog();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void openWelcomeScreen() {
    OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.openWelcomeScreen();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void tryOpenLauncherScreen() {
    TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.tryOpenLauncherScreen();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void closeScreen() {
    CloseScreenCommand command = new CloseScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.closeScreen();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void updateUpgradeStatus(UpgradeStatus status, String message) {
    UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, message);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.updateUpgradeStatus(status, message);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void updateLanguage(LanguageItem language) {
    UpdateLanguageCommand command = new UpdateLanguageCommand(language);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.updateLanguage(language);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void closeApp() {
    CloseAppCommand command = new CloseAppCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.closeApp();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showErrorDialog(DialogError error, rx.functions.Action0 onAction) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(error, onAction);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showErrorDialog(error, onAction);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showNoDataAccessDialog(DialogError error, rx.functions.Action0 onRetry) {
    ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(error, onRetry);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showNoDataAccessDialog(error, onRetry);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showUsbPermissionDialog(boolean required, rx.functions.Action0 onDeny, rx.functions.Action0 onAllow) {
    ShowUsbPermissionDialogCommand command =
        new ShowUsbPermissionDialogCommand(required, onDeny, onAllow);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showUsbPermissionDialog(required, onDeny, onAllow);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void hideUsbPermissionDialog() {
    HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.hideUsbPermissionDialog();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showDismissDialog(String title, String message) {
    ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showDismissDialog(title, message);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showErrorDismissDialog(String title, String message) {
    ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showErrorDismissDialog(title, message);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showInvalidHashSumDialog(rx.functions.Action0 onRetry) {
    ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(onRetry);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showInvalidHashSumDialog(onRetry);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showUpdateDialog(UpgradeTrigger info, String path, long size) {
    ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(info, path, size);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showUpdateDialog(info, path, size);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showFirmwareUpdateReadyDialog(String version, rx.functions.Action0 onUpdate, rx.functions.Action0 onLater) {
    ShowFirmwareUpdateReadyDialogCommand command =
        new ShowFirmwareUpdateReadyDialogCommand(version, onUpdate, onLater);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showFirmwareUpdateReadyDialog(version, onUpdate, onLater);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showAppUpdateReadyDialog(String version, long size, rx.functions.Action0 onUpdate,
      rx.functions.Action0 onLater) {
    ShowAppUpdateReadyDialogCommand command =
        new ShowAppUpdateReadyDialogCommand(version, size, onUpdate, onLater);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showAppUpdateReadyDialog(version, size, onUpdate, onLater);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showRateAppDialog() {
    ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showRateAppDialog();
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showMergeFilesDialog(MergeFilesRequest request) {
    ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(request);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showMergeFilesDialog(request);
    }
    mViewCommands.afterApply(command);
  }

  @Override
  public void showHuaweiBatterySaveDialog(String message) {
    ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(message);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showHuaweiBatterySaveDialog(message);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Both showToast overloads use the same sequence but build different command classes. Their
   * commands pass the same "showToast" string to ViewCommand.
   */
  @Override
  public void showToast(CharSequence message) {
    ShowToastTextCommand command = new ShowToastTextCommand(message);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showToast(message);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * The varargs array is passed to the views and also stored in the command as the same array
   * reference.
   */
  @Override
  public void showToast(int resId, Object... args) {
    ShowToastArgsCommand command = new ShowToastArgsCommand(resId, args);
    mViewCommands.beforeApply(command);
    if (mViews == null || mViews.isEmpty()) return;
    for (SharingView view : mViews) {
      view.showToast(resId, args);
    }
    mViewCommands.afterApply(command);
  }

  /**
   * Command for the resource-id showToast overload. It shares the "showToast" name with
   * ShowToastTextCommand, so that string alone does not tell the two overloads apart.
   */
  public class ShowToastArgsCommand extends ViewCommand<SharingView> {
    public final int resId;
    /**
     * This holds the caller's array, not a copy. Any later change to its elements shows up when
     * a(SharingView) runs again.
     */
    public final Object[] args;

    ShowToastArgsCommand(int resId, Object[] args) {
      // Passes OneExecutionStateStrategy.class, like most screen-navigation and toast commands in this class. The dialog
      // commands mostly pass SkipStrategy.class instead, so changing which class a command passes changes
      // what ViewCommand receives for it.
      super("showToast", OneExecutionStateStrategy.class);
      this.resId = resId;
      this.args = args;
    }

    /**
     * Replays showToast with the stored resource id and the stored array as its varargs.
     */
    @Override public void apply(SharingView commands) {
      commands.showToast(resId, args);
    }
  }

  public class ShowToastTextCommand extends ViewCommand<SharingView> {
    public final CharSequence message;

    ShowToastTextCommand(CharSequence message) {
      super("showToast", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override public void apply(SharingView commands) {
      commands.showToast(message);
    }
  }

  /**
   * Passes SkipStrategy.class, as do the merge-files, update, hash-sum, dismiss, USB-permission,
   * upgrade-status and closeScreen commands.
   */
  public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<SharingView> {
    public final String message;

    ShowHuaweiBatterySaveDialogCommand(String message) {
      super("showHuaweiBatterySaveDialog", SkipStrategy.class);
      this.message = message;
    }

    @Override public void apply(SharingView commands) {
      commands.showHuaweiBatterySaveDialog(message);
    }
  }

  public class ShowMergeFilesDialogCommand extends ViewCommand<SharingView> {
    public final MergeFilesRequest request;

    ShowMergeFilesDialogCommand(MergeFilesRequest request) {
      super("showMergeFilesDialog", SkipStrategy.class);
      this.request = request;
    }

    @Override public void apply(SharingView commands) {
      commands.showMergeFilesDialog(request);
    }
  }

  /**
   * This is the only show...Dialog command that passes no arguments. It passes OneExecutionStateStrategy.class, unlike
   * most other dialog commands here.
   */
  public class ShowRateAppDialogCommand extends ViewCommand<SharingView> {
    ShowRateAppDialogCommand() {
      super("showRateAppDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.showRateAppDialog();
    }
  }

  /**
   * size is a primitive long and is copied into the command. version and both callbacks are kept
   * as the references given.
   */
  public class ShowAppUpdateReadyDialogCommand extends ViewCommand<SharingView> {
    public final String version;
    public final long size;
    public final rx.functions.Action0 onUpdate;
    public final rx.functions.Action0 onLater;

    ShowAppUpdateReadyDialogCommand(String version, long size, rx.functions.Action0 onUpdate,
        rx.functions.Action0 onLater) {
      super("showAppUpdateReadyDialog", SkipStrategy.class);
      this.version = version;
      this.size = size;
      this.onUpdate = onUpdate;
      this.onLater = onLater;
    }

    @Override public void apply(SharingView commands) {
      commands.showAppUpdateReadyDialog(version, size, onUpdate, onLater);
    }
  }

  public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<SharingView> {
    public final String version;
    public final rx.functions.Action0 onUpdate;
    public final rx.functions.Action0 onLater;

    ShowFirmwareUpdateReadyDialogCommand(String version, rx.functions.Action0 onUpdate, rx.functions.Action0 onLater) {
      super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
      this.version = version;
      this.onUpdate = onUpdate;
      this.onLater = onLater;
    }

    @Override public void apply(SharingView commands) {
      commands.showFirmwareUpdateReadyDialog(version, onUpdate, onLater);
    }
  }

  /**
   * The command keeps the UpgradeTrigger, the path and the size exactly as they were passed to
   * showUpdateDialog.
   */
  public class ShowUpdateDialogCommand extends ViewCommand<SharingView> {
    public final UpgradeTrigger info;
    public final String path;
    public final long size;

    ShowUpdateDialogCommand(UpgradeTrigger info, String path, long size) {
      super("showUpdateDialog", SkipStrategy.class);
      this.info = info;
      this.path = path;
      this.size = size;
    }

    @Override public void apply(SharingView commands) {
      commands.showUpdateDialog(info, path, size);
    }
  }

  public class ShowInvalidHashSumDialogCommand extends ViewCommand<SharingView> {
    public final rx.functions.Action0 onRetry;

    ShowInvalidHashSumDialogCommand(rx.functions.Action0 onRetry) {
      super("showInvalidHashSumDialog", SkipStrategy.class);
      this.onRetry = onRetry;
    }

    @Override public void apply(SharingView commands) {
      commands.showInvalidHashSumDialog(onRetry);
    }
  }

  public class ShowErrorDismissDialogCommand extends ViewCommand<SharingView> {
    public final String title;
    public final String message;

    ShowErrorDismissDialogCommand(String title, String message) {
      super("showErrorDismissDialog", SkipStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override public void apply(SharingView commands) {
      commands.showErrorDismissDialog(title, message);
    }
  }

  public class ShowDismissDialogCommand extends ViewCommand<SharingView> {
    public final String title;
    public final String message;

    ShowDismissDialogCommand(String title, String message) {
      super("showDismissDialog", SkipStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override public void apply(SharingView commands) {
      commands.showDismissDialog(title, message);
    }
  }

  /**
   * hideUsbPermissionDialog and showUsbPermissionDialog both pass SkipStrategy.class, but they are separate
   * command classes with different name strings.
   */
  public class HideUsbPermissionDialogCommand extends ViewCommand<SharingView> {
    HideUsbPermissionDialogCommand() {
      super("hideUsbPermissionDialog", SkipStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.hideUsbPermissionDialog();
    }
  }

  public class ShowUsbPermissionDialogCommand extends ViewCommand<SharingView> {
    public final boolean required;
    public final rx.functions.Action0 onDeny;
    public final rx.functions.Action0 onAllow;

    ShowUsbPermissionDialogCommand(boolean required, rx.functions.Action0 onDeny, rx.functions.Action0 onAllow) {
      super("showUsbPermissionDialog", SkipStrategy.class);
      this.required = required;
      this.onDeny = onDeny;
      this.onAllow = onAllow;
    }

    @Override public void apply(SharingView commands) {
      commands.showUsbPermissionDialog(required, onDeny, onAllow);
    }
  }

  /**
   * Passes OneExecutionStateStrategy.class, like ShowErrorDialogCommand, even though the other dialog commands with
   * callbacks pass SkipStrategy.class.
   */
  public class ShowNoDataAccessDialogCommand extends ViewCommand<SharingView> {
    public final DialogError error;
    public final rx.functions.Action0 onRetry;

    ShowNoDataAccessDialogCommand(DialogError error, rx.functions.Action0 onRetry) {
      super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
      this.error = error;
      this.onRetry = onRetry;
    }

    @Override public void apply(SharingView commands) {
      commands.showNoDataAccessDialog(error, onRetry);
    }
  }

  public class ShowErrorDialogCommand extends ViewCommand<SharingView> {
    public final DialogError error;
    public final rx.functions.Action0 onAction;

    ShowErrorDialogCommand(DialogError error, rx.functions.Action0 onAction) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.error = error;
      this.onAction = onAction;
    }

    @Override public void apply(SharingView commands) {
      commands.showErrorDialog(error, onAction);
    }
  }

  public class CloseAppCommand extends ViewCommand<SharingView> {
    CloseAppCommand() {
      super("closeApp", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.closeApp();
    }
  }

  public class UpdateLanguageCommand extends ViewCommand<SharingView> {
    public final LanguageItem language;

    UpdateLanguageCommand(LanguageItem language) {
      super("updateLanguage", OneExecutionStateStrategy.class);
      this.language = language;
    }

    @Override public void apply(SharingView commands) {
      commands.updateLanguage(language);
    }
  }

  /**
   * Passes SkipStrategy.class, while updateLanguage passes OneExecutionStateStrategy.class.
   */
  public class UpdateUpgradeStatusCommand extends ViewCommand<SharingView> {
    public final UpgradeStatus status;
    public final String message;

    UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
      super("updateUpgradeStatus", SkipStrategy.class);
      this.status = status;
      this.message = message;
    }

    @Override public void apply(SharingView commands) {
      commands.updateUpgradeStatus(status, message);
    }
  }

  /**
   * closeScreen passes SkipStrategy.class, whereas closeApp, openWelcomeScreen and tryOpenLauncherScreen
   * pass OneExecutionStateStrategy.class.
   */
  public class CloseScreenCommand extends ViewCommand<SharingView> {
    CloseScreenCommand() {
      super("closeScreen", SkipStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.closeScreen();
    }
  }

  public class TryOpenLauncherScreenCommand extends ViewCommand<SharingView> {
    TryOpenLauncherScreenCommand() {
      super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.tryOpenLauncherScreen();
    }
  }

  public class OpenWelcomeScreenCommand extends ViewCommand<SharingView> {
    OpenWelcomeScreenCommand() {
      super("openWelcomeScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.openWelcomeScreen();
    }
  }

  public class DisableConnectionFailedDialogCommand extends ViewCommand<SharingView> {
    DisableConnectionFailedDialogCommand() {
      super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.disableConnectionFailedDialog();
    }
  }

  public class DisableIncorrectDateDialogCommand extends ViewCommand<SharingView> {
    DisableIncorrectDateDialogCommand() {
      super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.disableIncorrectDateDialog();
    }
  }

  public class ShowIncorrectDateDialogCommand extends ViewCommand<SharingView> {
    public final rx.functions.Action0 onDismiss;

    ShowIncorrectDateDialogCommand(rx.functions.Action0 onDismiss) {
      super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
      this.onDismiss = onDismiss;
    }

    @Override public void apply(SharingView commands) {
      commands.showIncorrectDateDialog(onDismiss);
    }
  }

  public class DisableIncorrectVersionDialogCommand extends ViewCommand<SharingView> {
    DisableIncorrectVersionDialogCommand() {
      super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(SharingView commands) {
      commands.disableIncorrectVersionDialog();
    }
  }

  /**
   * The constructor parameters are named onPositive and onNegative. They receive positiveCallback
   * and negativeCallback in that order, and a(SharingView) passes them back in the same order.
   */
  public class ShowIncorrectVersionDialogCommand extends ViewCommand<SharingView> {
    public final rx.functions.Action0 onPositive;
    public final rx.functions.Action0 onNegative;

    ShowIncorrectVersionDialogCommand(rx.functions.Action0 onPositive, rx.functions.Action0 onNegative) {
      super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
      this.onPositive = onPositive;
      this.onNegative = onNegative;
    }

    @Override public void apply(SharingView commands) {
      commands.showIncorrectVersionDialog(onPositive, onNegative);
    }
  }

  public class OpenStoreCommand extends ViewCommand<SharingView> {
    public final String packageName;

    OpenStoreCommand(String packageName) {
      super("openStore", OneExecutionStateStrategy.class);
      this.packageName = packageName;
    }

    @Override public void apply(SharingView commands) {
      commands.openStore(packageName);
    }
  }

  public class OpenSocialSharingCommand extends ViewCommand<SharingView> {
    /**
     * This holds the caller's list reference. Items added or removed after openSocialSharing
     * returns are visible when this command is applied again.
     */
    public final List<ExplorerItem> items;

    OpenSocialSharingCommand(List<ExplorerItem> items) {
      super("openSocialSharing", OneExecutionStateStrategy.class);
      this.items = items;
    }

    /**
     * Applies the stored call to one SharingView. It does not touch a or b.
     */
    @Override public void apply(SharingView commands) {
      commands.openSocialSharing(items);
    }
  }
}

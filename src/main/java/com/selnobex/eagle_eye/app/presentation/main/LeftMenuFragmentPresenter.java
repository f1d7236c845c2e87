package com.selnobex.eagle_eye.app.presentation.main;

import com.arellomobile.mvp.viewstate.MvpViewState;
import android.graphics.Rect;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.FileOperation;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import rx.functions.Action0;

/**
 * View state of {@link MainView}: every call is recorded as a command and forwarded
 * to all attached views.
 */
public class LeftMenuFragmentPresenter extends MvpViewState<MainView> implements MainView {

  /**
   * Every method below keeps one order: build the command from the arguments, pass it to a.a, call
   * the same method on each view in b, then pass the same command object to a.b. When b is null or
   * empty the loop is skipped and a.b is never reached, so that command has gone through a.a only.
   * A new method should keep this order and guard, or it will not act like the others.
   */
  @Override
  public void openHomeScreen() {
    OpenHomeScreenCommand command = new OpenHomeScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      // Views are called in the iteration order of b. If one view throws, the exception leaves
      // this method, so later views are skipped and a.b is not called for this command, although
      // a.a already was.
      for (MainView view : mViews) {
        view.openHomeScreen();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openSplashScreen() {
    OpenSplashScreenCommand command = new OpenSplashScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.openSplashScreen();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showCancelOperationDialog(FileOperation operation) {
    ShowCancelOperationDialogCommand command = new ShowCancelOperationDialogCommand(operation);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showCancelOperationDialog(operation);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openStore(String link) {
    OpenStoreCommand command = new OpenStoreCommand(link);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.openStore(link);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * Both callbacks are stored in the command as given. The same callback objects go to every view
   * now and to any later run of the command.
   */
  @Override
  public void showIncorrectVersionDialog(Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(positiveCallback, negativeCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showIncorrectVersionDialog(positiveCallback, negativeCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void disableIncorrectVersionDialog() {
    DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.disableIncorrectVersionDialog();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showIncorrectDateDialog(Action0 callback) {
    ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(callback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showIncorrectDateDialog(callback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void disableIncorrectDateDialog() {
    DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.disableIncorrectDateDialog();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void disableConnectionFailedDialog() {
    DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.disableConnectionFailedDialog();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void openWelcomeScreen() {
    OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.openWelcomeScreen();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void tryOpenLauncherScreen() {
    TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.tryOpenLauncherScreen();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void closeScreen() {
    CloseScreenCommand command = new CloseScreenCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.closeScreen();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void updateUpgradeStatus(UpgradeStatus status, String message) {
    UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, message);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.updateUpgradeStatus(status, message);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void updateLanguage(LanguageItem item) {
    UpdateLanguageCommand command = new UpdateLanguageCommand(item);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.updateLanguage(item);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void closeApp() {
    CloseAppCommand command = new CloseAppCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.closeApp();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showErrorDialog(DialogError error, Action0 positiveCallback) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(error, positiveCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showErrorDialog(error, positiveCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showNoDataAccessDialog(DialogError error, Action0 positiveCallback) {
    ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(error, positiveCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showNoDataAccessDialog(error, positiveCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * recreate and both callbacks are captured together. A later run of the command repeats this
   * call with the same flag value, not a fresh one.
   */
  @Override
  public void showUsbPermissionDialog(boolean recreate, Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(recreate, positiveCallback, negativeCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showUsbPermissionDialog(recreate, positiveCallback, negativeCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideUsbPermissionDialog() {
    HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.hideUsbPermissionDialog();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showDismissDialog(String title, String message) {
    ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showDismissDialog(title, message);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showErrorDismissDialog(String title, String message) {
    ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showErrorDismissDialog(title, message);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showInvalidHashSumDialog(Action0 callback) {
    ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(callback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showInvalidHashSumDialog(callback);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * trigger, version and apkSize pass through unchanged. apkSize stays a long end to end, so no
   * narrowing happens here.
   */
  @Override
  public void showUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger trigger, String version, long apkSize) {
    ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(trigger, version, apkSize);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showUpdateDialog(trigger, version, apkSize);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showFirmwareUpdateReadyDialog(String version, Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(version, positiveCallback, negativeCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showFirmwareUpdateReadyDialog(version, positiveCallback, negativeCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * The four values are stored in the same order as the parameters and replayed in that order.
   */
  @Override
  public void showAppUpdateReadyDialog(String version, long apkSize, Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(version, apkSize, positiveCallback, negativeCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showAppUpdateReadyDialog(version, apkSize, positiveCallback, negativeCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showRateAppDialog() {
    ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showRateAppDialog();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
    ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(mergeFilesRequest);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showMergeFilesDialog(mergeFilesRequest);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showHuaweiBatterySaveDialog(String appName) {
    ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(appName);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showHuaweiBatterySaveDialog(appName);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showToast(CharSequence message) {
    ShowToastCommand command = new ShowToastCommand(message);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showToast(message);
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * args is the varargs array itself, and the command stores that reference without copying.
   * Changing its elements after this call also changes what the command passes when its a method
   * runs later. A call with no extra arguments gives an empty array here, not null.
   */
  @Override
  public void showToastArgs(int textRes, Object... args) {
    ShowToastArgsCommand command = new ShowToastArgsCommand(textRes, args);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showToastArgs(textRes, args);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideLoadingContent() {
    HideLoadingContentCommand command = new HideLoadingContentCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.hideLoadingContent();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showLoadingContent() {
    ShowLoadingContentCommand command = new ShowLoadingContentCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showLoadingContent();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideLoadingProgress() {
    HideLoadingProgressCommand command = new HideLoadingProgressCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.hideLoadingProgress();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showLoadingProgress() {
    ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showLoadingProgress();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * hintRect is a mutable Rect stored by reference in the command. Changes made to it after this
   * call are seen by every later run of the command's a method.
   */
  @Override
  public void showLongTapHint(Rect hintRect, Action0 positiveCallback, Action0 negativeCallback) {
    ShowLongTapHintCommand command = new ShowLongTapHintCommand(hintRect, positiveCallback, negativeCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showLongTapHint(hintRect, positiveCallback, negativeCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void hideLongTapHint() {
    HideLongTapHintCommand command = new HideLongTapHintCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.hideLongTapHint();
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showSwipeHintWithTarget(Action0 positiveCallback) {
    SwipeHintWithTargetCommand command = new SwipeHintWithTargetCommand(positiveCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showSwipeHintWithTarget(positiveCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showPinchHint(Action0 positiveCallback) {
    ShowPinchHintCommand command = new ShowPinchHintCommand(positiveCallback);
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showPinchHint(positiveCallback);
      }
      mViewCommands.afterApply(command);
    }
  }

  @Override
  public void showSwipeHint() {
    ShowSwipeHintCommand command = new ShowSwipeHintCommand();
    mViewCommands.beforeApply(command);
    if (mViews != null && !mViews.isEmpty()) {
      for (MainView view : mViews) {
        view.showSwipeHint();
      }
      mViewCommands.afterApply(command);
    }
  }

  /**
   * This tag string and ReplaceStrategy are the same values that SwipeHintWithTargetCommand passes
   * to b_2. Code keyed on the tag cannot tell the two commands apart. Editing the string in one
   * class without the other separates them.
   */
  public class ShowSwipeHintCommand extends ViewCommand<MainView> {
    ShowSwipeHintCommand() {
      super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
    }

    /**
     * Each command's a must call the same MainView method that built it, with its stored fields in
     * parameter order. Otherwise running the command later gives a different result from the
     * direct call in the presenter method.
     */
    @Override public void apply(MainView mvpView) {
      mvpView.showSwipeHint();
    }
  }

  /**
   * The callback is kept for later runs. Unlike the swipe hints, this command uses its method name
   * as tag and c_2 as class.
   */
  public class ShowPinchHintCommand extends ViewCommand<MainView> {
    public final Action0 callback;

    ShowPinchHintCommand(Action0 callback) {
      super("showPinchHint", OneExecutionStateStrategy.class);
      this.callback = callback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showPinchHint(callback);
    }
  }

  /**
   * The tag is not taken from the method name. It is the same string ShowSwipeHintCommand uses, so
   * both swipe hints share one tag.
   */
  public class SwipeHintWithTargetCommand extends ViewCommand<MainView> {
    public final Action0 callback;

    SwipeHintWithTargetCommand(Action0 callback) {
      super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
      this.callback = callback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showSwipeHintWithTarget(callback);
    }
  }

  /**
   * The tag names hideLongTapHintView, not the method hideLongTapHint. ShowLongTapHintCommand
   * follows the same pattern with showLongTapHintView.
   */
  public class HideLongTapHintCommand extends ViewCommand<MainView> {
    HideLongTapHintCommand() {
      super("hideLongTapHintView", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.hideLongTapHint();
    }
  }

  /**
   * All three values are captured when the command is built. a passes them back in the same order
   * the presenter method received them.
   */
  public class ShowLongTapHintCommand extends ViewCommand<MainView> {
    public final Rect rect;
    public final Action0 callback;
    public final Action0 negativeCallback;

    ShowLongTapHintCommand(Rect rect, Action0 callback, Action0 negativeCallback) {
      super("showLongTapHintView", OneExecutionStateStrategy.class);
      this.rect = rect;
      this.callback = callback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showLongTapHint(rect, callback, negativeCallback);
    }
  }

  /**
   * Shares the tag "LoadingDelegate :: progress" and ReplaceStrategy with
   * HideLoadingProgressCommand. Show and hide of progress therefore carry identical tags, and only
   * the class differs.
   */
  public class ShowLoadingProgressCommand extends ViewCommand<MainView> {
    ShowLoadingProgressCommand() {
      super("LoadingDelegate :: progress", ReplaceStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showLoadingProgress();
    }
  }

  /**
   * Same tag and strategy as ShowLoadingProgressCommand. Keep the two strings equal if one
   * changes.
   */
  public class HideLoadingProgressCommand extends ViewCommand<MainView> {
    HideLoadingProgressCommand() {
      super("LoadingDelegate :: progress", ReplaceStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.hideLoadingProgress();
    }
  }

  /**
   * Shares the tag "LoadingDelegate :: content" and ReplaceStrategy with
   * HideLoadingContentCommand, separate from the progress pair.
   */
  public class ShowLoadingContentCommand extends ViewCommand<MainView> {
    ShowLoadingContentCommand() {
      super("LoadingDelegate :: content", ReplaceStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showLoadingContent();
    }
  }

  /**
   * Same tag and strategy as ShowLoadingContentCommand.
   */
  public class HideLoadingContentCommand extends ViewCommand<MainView> {
    HideLoadingContentCommand() {
      super("LoadingDelegate :: content", ReplaceStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.hideLoadingContent();
    }
  }

  /**
   * Passes the same tag "showToast" and class c_2 as ShowToastCommand. The two toast commands
   * differ only in the fields they carry and the method their a calls.
   */
  public class ShowToastArgsCommand extends ViewCommand<MainView> {
    public final int resId;
    public final Object[] args;

    ShowToastArgsCommand(int resId, Object[] args) {
      super("showToast", OneExecutionStateStrategy.class);
      this.resId = resId;
      this.args = args;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showToastArgs(resId, args);
    }
  }

  /**
   * Same tag "showToast" and class c_2 as ShowToastArgsCommand.
   */
  public class ShowToastCommand extends ViewCommand<MainView> {
    public final CharSequence message;

    ShowToastCommand(CharSequence message) {
      super("showToast", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showToast(message);
    }
  }

  /**
   * appName is stored unchanged and passed back as is.
   */
  public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<MainView> {
    public final String appName;

    ShowHuaweiBatterySaveDialogCommand(String appName) {
      super("showHuaweiBatterySaveDialog", SkipStrategy.class);
      this.appName = appName;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showHuaweiBatterySaveDialog(appName);
    }
  }

  /**
   * The MergeFilesRequest is kept by reference for later runs.
   */
  public class ShowMergeFilesDialogCommand extends ViewCommand<MainView> {
    public final MergeFilesRequest mergeFilesRequest;

    ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
      super("showMergeFilesDialog", SkipStrategy.class);
      this.mergeFilesRequest = mergeFilesRequest;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showMergeFilesDialog(mergeFilesRequest);
    }
  }

  public class ShowRateAppDialogCommand extends ViewCommand<MainView> {
    ShowRateAppDialogCommand() {
      super("showRateAppDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showRateAppDialog();
    }
  }

  /**
   * apkSize is held as a long next to version and both callbacks. All four are fixed at
   * construction because the fields are final.
   */
  public class ShowAppUpdateReadyDialogCommand extends ViewCommand<MainView> {
    public final String version;
    public final long apkSize;
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowAppUpdateReadyDialogCommand(String version, long apkSize, Action0 positiveCallback,
        Action0 negativeCallback) {
      super("showAppUpdateReadyDialog", SkipStrategy.class);
      this.version = version;
      this.apkSize = apkSize;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showAppUpdateReadyDialog(version, apkSize, positiveCallback, negativeCallback);
    }
  }

  /**
   * version and both callbacks are captured for later runs.
   */
  public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<MainView> {
    public final String version;
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowFirmwareUpdateReadyDialogCommand(String version, Action0 positiveCallback,
        Action0 negativeCallback) {
      super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
      this.version = version;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showFirmwareUpdateReadyDialog(version, positiveCallback, negativeCallback);
    }
  }

  /**
   * Mirrors ShowAppUpdateReadyDialogCommand without callbacks. trigger is the
   * FirmwareUpgradeManager.UpgradeTrigger given to showUpdateDialog.
   */
  public class ShowUpdateDialogCommand extends ViewCommand<MainView> {
    public final FirmwareUpgradeManager.UpgradeTrigger trigger;
    public final String version;
    public final long apkSize;

    ShowUpdateDialogCommand(FirmwareUpgradeManager.UpgradeTrigger trigger, String version,
        long apkSize) {
      super("showUpdateDialog", SkipStrategy.class);
      this.trigger = trigger;
      this.version = version;
      this.apkSize = apkSize;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showUpdateDialog(trigger, version, apkSize);
    }
  }

  /**
   * The callback is held so a later run shows the dialog with the same callback object.
   */
  public class ShowInvalidHashSumDialogCommand extends ViewCommand<MainView> {
    public final Action0 callback;

    ShowInvalidHashSumDialogCommand(Action0 callback) {
      super("showInvalidHashSumDialog", SkipStrategy.class);
      this.callback = callback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showInvalidHashSumDialog(callback);
    }
  }

  /**
   * title and message are stored as given, and a passes them in that order.
   */
  public class ShowErrorDismissDialogCommand extends ViewCommand<MainView> {
    public final String title;
    public final String message;

    ShowErrorDismissDialogCommand(String title, String message) {
      super("showErrorDismissDialog", SkipStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showErrorDismissDialog(title, message);
    }
  }

  /**
   * Same shape as ShowErrorDismissDialogCommand, with a different tag and target method.
   */
  public class ShowDismissDialogCommand extends ViewCommand<MainView> {
    public final String title;
    public final String message;

    ShowDismissDialogCommand(String title, String message) {
      super("showDismissDialog", SkipStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showDismissDialog(title, message);
    }
  }

  /**
   * Takes no arguments but passes d_2, like ShowUsbPermissionDialogCommand, so show and hide of
   * the USB dialog are built with the same class.
   */
  public class HideUsbPermissionDialogCommand extends ViewCommand<MainView> {
    HideUsbPermissionDialogCommand() {
      super("hideUsbPermissionDialog", SkipStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.hideUsbPermissionDialog();
    }
  }

  /**
   * recreate is a primitive copied at construction. The two callbacks are references held for the
   * life of the command.
   */
  public class ShowUsbPermissionDialogCommand extends ViewCommand<MainView> {
    public final boolean recreate;
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowUsbPermissionDialogCommand(boolean recreate, Action0 positiveCallback,
        Action0 negativeCallback) {
      super("showUsbPermissionDialog", SkipStrategy.class);
      this.recreate = recreate;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showUsbPermissionDialog(recreate, positiveCallback, negativeCallback);
    }
  }

  /**
   * Passes c_2, as ShowErrorDialogCommand does. The other dialog commands such as
   * ShowDismissDialogCommand pass d_2.
   */
  public class ShowNoDataAccessDialogCommand extends ViewCommand<MainView> {
    public final DialogError dialogError;
    public final Action0 positiveCallback;

    ShowNoDataAccessDialogCommand(DialogError dialogError, Action0 positiveCallback) {
      super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
      this.dialogError = dialogError;
      this.positiveCallback = positiveCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showNoDataAccessDialog(dialogError, positiveCallback);
    }
  }

  /**
   * Passes c_2, like ShowNoDataAccessDialogCommand, unlike the dismiss, update and USB dialog
   * commands, which pass d_2.
   */
  public class ShowErrorDialogCommand extends ViewCommand<MainView> {
    public final DialogError dialogError;
    public final Action0 positiveCallback;

    ShowErrorDialogCommand(DialogError dialogError, Action0 positiveCallback) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.dialogError = dialogError;
      this.positiveCallback = positiveCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showErrorDialog(dialogError, positiveCallback);
    }
  }

  /**
   * No arguments. Running the command again simply repeats closeApp.
   */
  public class CloseAppCommand extends ViewCommand<MainView> {
    CloseAppCommand() {
      super("closeApp", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.closeApp();
    }
  }

  /**
   * The LanguageItem reference is kept, so a later run passes the same item object that was given
   * originally.
   */
  public class UpdateLanguageCommand extends ViewCommand<MainView> {
    public final LanguageItem languageItem;

    UpdateLanguageCommand(LanguageItem languageItem) {
      super("updateLanguage", OneExecutionStateStrategy.class);
      this.languageItem = languageItem;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.updateLanguage(languageItem);
    }
  }

  /**
   * The second value comes from the message parameter of updateUpgradeStatus, so the field named
   * version holds whatever message the caller passed, not necessarily a version string.
   */
  public class UpdateUpgradeStatusCommand extends ViewCommand<MainView> {
    public final UpgradeStatus firmwareUpgradeStatus;
    public final String version;

    UpdateUpgradeStatusCommand(UpgradeStatus firmwareUpgradeStatus, String version) {
      super("updateUpgradeStatus", SkipStrategy.class);
      this.firmwareUpgradeStatus = firmwareUpgradeStatus;
      this.version = version;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.updateUpgradeStatus(firmwareUpgradeStatus, version);
    }
  }

  /**
   * Passes d_2. The other screen-navigation commands here (home, splash, welcome, launcher) pass
   * c_2.
   */
  public class CloseScreenCommand extends ViewCommand<MainView> {
    CloseScreenCommand() {
      super("closeScreen", SkipStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.closeScreen();
    }
  }

  public class TryOpenLauncherScreenCommand extends ViewCommand<MainView> {
    TryOpenLauncherScreenCommand() {
      super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.tryOpenLauncherScreen();
    }
  }

  public class OpenWelcomeScreenCommand extends ViewCommand<MainView> {
    OpenWelcomeScreenCommand() {
      super("openWelcomeScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.openWelcomeScreen();
    }
  }

  public class DisableConnectionFailedDialogCommand extends ViewCommand<MainView> {
    DisableConnectionFailedDialogCommand() {
      super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
    }

    /**
     * No arguments. Like the other disable commands, it repeats only the call itself.
     */
    @Override public void apply(MainView mvpView) {
      mvpView.disableConnectionFailedDialog();
    }
  }

  public class DisableIncorrectDateDialogCommand extends ViewCommand<MainView> {
    DisableIncorrectDateDialogCommand() {
      super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.disableIncorrectDateDialog();
    }
  }

  /**
   * The callback is kept so a later run passes the same object.
   */
  public class ShowIncorrectDateDialogCommand extends ViewCommand<MainView> {
    public final Action0 callback;

    ShowIncorrectDateDialogCommand(Action0 callback) {
      super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
      this.callback = callback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showIncorrectDateDialog(callback);
    }
  }

  public class DisableIncorrectVersionDialogCommand extends ViewCommand<MainView> {
    DisableIncorrectVersionDialogCommand() {
      super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.disableIncorrectVersionDialog();
    }
  }

  /**
   * Both callbacks are captured in parameter order, positive first.
   */
  public class ShowIncorrectVersionDialogCommand extends ViewCommand<MainView> {
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowIncorrectVersionDialogCommand(Action0 positiveCallback, Action0 negativeCallback) {
      super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showIncorrectVersionDialog(positiveCallback, negativeCallback);
    }
  }

  /**
   * link is stored unchanged and handed back to openStore.
   */
  public class OpenStoreCommand extends ViewCommand<MainView> {
    public final String link;

    OpenStoreCommand(String link) {
      super("openStore", OneExecutionStateStrategy.class);
      this.link = link;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.openStore(link);
    }
  }

  /**
   * The FileOperation reference is captured when the dialog is requested and reused on every run.
   */
  public class ShowCancelOperationDialogCommand extends ViewCommand<MainView> {
    public final FileOperation operation;

    ShowCancelOperationDialogCommand(FileOperation operation) {
      super("showCancelOperationDialog", OneExecutionStateStrategy.class);
      this.operation = operation;
    }

    @Override public void apply(MainView mvpView) {
      mvpView.showCancelOperationDialog(operation);
    }
  }

  public class OpenSplashScreenCommand extends ViewCommand<MainView> {
    OpenSplashScreenCommand() {
      super("openSplashScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.openSplashScreen();
    }
  }

  public class OpenHomeScreenCommand extends ViewCommand<MainView> {
    OpenHomeScreenCommand() {
      super("openHomeScreen", OneExecutionStateStrategy.class);
    }

    @Override public void apply(MainView mvpView) {
      mvpView.openHomeScreen();
    }
  }
}

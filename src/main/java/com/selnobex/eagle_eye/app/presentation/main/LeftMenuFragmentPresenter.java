/*
 * Implements each MainView method by wrapping its arguments in a small command object and passing
 * the call on to the MainView instances in the inherited collection b. Every public method runs
 * one fixed sequence: build the command, hand it to a.a, then, only if b is non-null and
 * non-empty, call the same method with the same arguments on each element and finally hand the
 * command to a.b. Each nested command keeps its arguments in final fields, and its a(MainView)
 * override repeats the original call on whatever view it is given. Their constructors pass a tag
 * string plus ReplaceStrategy, c_2 or d_2 to b_2, and some distinct commands pass the same pair.
 */
package com.selnobex.eagle_eye.app.presentation.main;

import com.arellomobile.mvp.viewstate.MvpViewState;
import android.graphics.Rect;

import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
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
public class LeftMenuFragmentPresenter extends com.b.a.b.a_2<MainView> implements MainView {

  /**
   * Shows the pattern every method below repeats, in this order: command built, a.a(command)
   * called before any view is touched, views called, then a.b(command). Example: with two views in
   * b, a.a runs once, each view's openHomeScreen runs once in iteration order, then a.b runs once;
   * with b empty or null, only a.a runs.
   */
  @Override
  public void openHomeScreen() {
    OpenHomeScreenCommand command = new OpenHomeScreenCommand();
    // Runs unconditionally, so the command reaches a.a even when no view receives the call now.
    a.a(command);
    // The null check comes first so isEmpty is never called on null; both conditions gate the loop
    // and a.b together.
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.openHomeScreen();
      }
      // Reached only after every view returned normally; if a view's method throws, the exception
      // leaves this method and a.b is not called for this command.
      a.b(command);
    }
  }

  /**
   * Same sequence; its command is tagged openSplashScreen and passes c_2, like openHomeScreen.
   */
  @Override
  public void openSplashScreen() {
    OpenSplashScreenCommand command = new OpenSplashScreenCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.openSplashScreen();
      }
      a.b(command);
    }
  }

  /**
   * The FileOperation is held by reference in the command, so a later replay hands views the same
   * object.
   */
  @Override
  public void showCancelOperationDialog(FileOperation operation) {
    ShowCancelOperationDialogCommand command = new ShowCancelOperationDialogCommand(operation);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showCancelOperationDialog(operation);
      }
      a.b(command);
    }
  }

  /**
   * The link string is stored unchanged in the command and passed as is to each view and to any
   * replay.
   */
  @Override
  public void openStore(String link) {
    OpenStoreCommand command = new OpenStoreCommand(link);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.openStore(link);
      }
      a.b(command);
    }
  }

  /**
   * Both callbacks are kept in argument order, so a replay gives the view the same positive and
   * negative Action0 instances.
   */
  @Override
  public void showIncorrectVersionDialog(Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(positiveCallback, negativeCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showIncorrectVersionDialog(positiveCallback, negativeCallback);
      }
      a.b(command);
    }
  }

  /**
   * Paired by name with showIncorrectVersionDialog, but the two commands carry different tags.
   */
  @Override
  public void disableIncorrectVersionDialog() {
    DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.disableIncorrectVersionDialog();
      }
      a.b(command);
    }
  }

  /**
   * The callback is captured once and reused for each view and for any later replay.
   */
  @Override
  public void showIncorrectDateDialog(Action0 callback) {
    ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(callback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showIncorrectDateDialog(callback);
      }
      a.b(command);
    }
  }

  /**
   * No arguments; its command is tagged disableIncorrectDateDialog with c_2.
   */
  @Override
  public void disableIncorrectDateDialog() {
    DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.disableIncorrectDateDialog();
      }
      a.b(command);
    }
  }

  /**
   * Has no matching show method here; only the disable call passes through this class.
   */
  @Override
  public void disableConnectionFailedDialog() {
    DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.disableConnectionFailedDialog();
      }
      a.b(command);
    }
  }

  /**
   * Same sequence with a no-argument command tagged openWelcomeScreen.
   */
  @Override
  public void openWelcomeScreen() {
    OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.openWelcomeScreen();
      }
      a.b(command);
    }
  }

  /**
   * Passes c_2, unlike closeScreen, which passes d_2.
   */
  @Override
  public void tryOpenLauncherScreen() {
    TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.tryOpenLauncherScreen();
      }
      a.b(command);
    }
  }

  /**
   * Its command uses d_2, so it is grouped with the dialog and upgrade commands rather than with
   * the other screen commands.
   */
  @Override
  public void closeScreen() {
    CloseScreenCommand command = new CloseScreenCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.closeScreen();
      }
      a.b(command);
    }
  }

  /**
   * The message argument ends up in the command field named version, while status goes to
   * firmwareUpgradeStatus.
   */
  @Override
  public void updateUpgradeStatus(UpgradeStatus status, String message) {
    UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, message);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.updateUpgradeStatus(status, message);
      }
      a.b(command);
    }
  }

  /**
   * The LanguageItem is held by reference and handed to each view and to any replay unchanged.
   */
  @Override
  public void updateLanguage(LanguageItem item) {
    UpdateLanguageCommand command = new UpdateLanguageCommand(item);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.updateLanguage(item);
      }
      a.b(command);
    }
  }

  /**
   * Tagged closeApp with c_2, unlike closeScreen's d_2.
   */
  @Override
  public void closeApp() {
    CloseAppCommand command = new CloseAppCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.closeApp();
      }
      a.b(command);
    }
  }

  /**
   * Shares the DialogError and callback types with showNoDataAccessDialog, but each uses its own
   * tag.
   */
  @Override
  public void showErrorDialog(DialogError error, Action0 positiveCallback) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(error, positiveCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showErrorDialog(error, positiveCallback);
      }
      a.b(command);
    }
  }

  /**
   * Same argument shape as showErrorDialog; the command keeps the error and callback references.
   */
  @Override
  public void showNoDataAccessDialog(DialogError error, Action0 positiveCallback) {
    ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(error, positiveCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showNoDataAccessDialog(error, positiveCallback);
      }
      a.b(command);
    }
  }

  /**
   * The recreate flag is copied as a primitive, while the two callbacks are kept by reference.
   */
  @Override
  public void showUsbPermissionDialog(boolean recreate, Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(recreate, positiveCallback, negativeCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showUsbPermissionDialog(recreate, positiveCallback, negativeCallback);
      }
      a.b(command);
    }
  }

  /**
   * Tagged hideUsbPermissionDialog with d_2, a different tag from the show command.
   */
  @Override
  public void hideUsbPermissionDialog() {
    HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.hideUsbPermissionDialog();
      }
      a.b(command);
    }
  }

  /**
   * Title and message pass through unchanged; a null string is neither checked nor replaced here.
   */
  @Override
  public void showDismissDialog(String title, String message) {
    ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showDismissDialog(title, message);
      }
      a.b(command);
    }
  }

  /**
   * Same argument shape as showDismissDialog but with its own tag.
   */
  @Override
  public void showErrorDismissDialog(String title, String message) {
    ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showErrorDismissDialog(title, message);
      }
      a.b(command);
    }
  }

  /**
   * The callback passes through to each view and is kept for replay.
   */
  @Override
  public void showInvalidHashSumDialog(Action0 callback) {
    ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(callback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showInvalidHashSumDialog(callback);
      }
      a.b(command);
    }
  }

  /**
   * apkSize is a long, copied by value into the command, so the replayed size matches the one
   * given here.
   */
  @Override
  public void showUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger trigger, String version, long apkSize) {
    ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(trigger, version, apkSize);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showUpdateDialog(trigger, version, apkSize);
      }
      a.b(command);
    }
  }

  /**
   * Version plus two callbacks are stored in argument order for replay.
   */
  @Override
  public void showFirmwareUpdateReadyDialog(String version, Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(version, positiveCallback, negativeCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showFirmwareUpdateReadyDialog(version, positiveCallback, negativeCallback);
      }
      a.b(command);
    }
  }

  /**
   * Argument order is version, apkSize, positive, then negative callback, and the command repeats
   * that order.
   */
  @Override
  public void showAppUpdateReadyDialog(String version, long apkSize, Action0 positiveCallback,
      Action0 negativeCallback) {
    ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(version, apkSize, positiveCallback, negativeCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showAppUpdateReadyDialog(version, apkSize, positiveCallback, negativeCallback);
      }
      a.b(command);
    }
  }

  /**
   * No arguments; tagged showRateAppDialog with c_2.
   */
  @Override
  public void showRateAppDialog() {
    ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showRateAppDialog();
      }
      a.b(command);
    }
  }

  /**
   * The request object is kept by reference, so a replay shows the same MergeFilesRequest.
   */
  @Override
  public void showMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
    ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(mergeFilesRequest);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showMergeFilesDialog(mergeFilesRequest);
      }
      a.b(command);
    }
  }

  /**
   * The appName string passes through unchanged.
   */
  @Override
  public void showHuaweiBatterySaveDialog(String appName) {
    ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(appName);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showHuaweiBatterySaveDialog(appName);
      }
      a.b(command);
    }
  }

  /**
   * This overload and the resource overload below both produce commands tagged showToast with c_2.
   */
  @Override
  public void showToast(CharSequence message) {
    ShowToastCommand command = new ShowToastCommand(message);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showToast(message);
      }
      a.b(command);
    }
  }

  /**
   * With no extra arguments Java passes a zero-length args array; that same array object goes to
   * each view and into the command, which keeps it without a copy.
   */
  @Override
  public void showToast(int textRes, Object... args) {
    ShowToastArgsCommand command = new ShowToastArgsCommand(textRes, args);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showToast(textRes, args);
      }
      a.b(command);
    }
  }

  /**
   * Uses tag LoadingDelegate :: content with ReplaceStrategy, the same pair as showLoadingContent.
   */
  @Override
  public void hideLoadingContent() {
    HideLoadingContentCommand command = new HideLoadingContentCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.hideLoadingContent();
      }
      a.b(command);
    }
  }

  /**
   * Shares its tag and strategy class with hideLoadingContent.
   */
  @Override
  public void showLoadingContent() {
    ShowLoadingContentCommand command = new ShowLoadingContentCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showLoadingContent();
      }
      a.b(command);
    }
  }

  /**
   * Uses tag LoadingDelegate :: progress with ReplaceStrategy, the same pair as
   * showLoadingProgress.
   */
  @Override
  public void hideLoadingProgress() {
    HideLoadingProgressCommand command = new HideLoadingProgressCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.hideLoadingProgress();
      }
      a.b(command);
    }
  }

  /**
   * Shares its tag and strategy class with hideLoadingProgress.
   */
  @Override
  public void showLoadingProgress() {
    ShowLoadingProgressCommand command = new ShowLoadingProgressCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showLoadingProgress();
      }
      a.b(command);
    }
  }

  /**
   * Builds a ShowLongTapHintCommand, whose a(MainView) calls showCropBounds with the same Rect and
   * callbacks.
   */
  @Override
  public void showCropBounds(Rect hintRect, Action0 positiveCallback, Action0 negativeCallback) {
    ShowLongTapHintCommand command = new ShowLongTapHintCommand(hintRect, positiveCallback, negativeCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showCropBounds(hintRect, positiveCallback, negativeCallback);
      }
      a.b(command);
    }
  }

  /**
   * Builds a HideLongTapHintCommand, whose a(MainView) calls hideCropArea.
   */
  @Override
  public void hideCropArea() {
    HideLongTapHintCommand command = new HideLongTapHintCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.hideCropArea();
      }
      a.b(command);
    }
  }

  /**
   * Builds a SwipeHintWithTargetCommand, which replays showImage with the callback.
   */
  @Override
  public void showImage(Action0 positiveCallback) {
    SwipeHintWithTargetCommand command = new SwipeHintWithTargetCommand(positiveCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showImage(positiveCallback);
      }
      a.b(command);
    }
  }

  /**
   * Builds a ShowPinchHintCommand, which replays showThumbnail with the callback.
   */
  @Override
  public void showThumbnail(Action0 positiveCallback) {
    ShowPinchHintCommand command = new ShowPinchHintCommand(positiveCallback);
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showThumbnail(positiveCallback);
      }
      a.b(command);
    }
  }

  /**
   * Builds a ShowSwipeHintCommand, which replays showCropArea.
   */
  @Override
  public void showCropArea() {
    ShowSwipeHintCommand command = new ShowSwipeHintCommand();
    a.a(command);
    if (b != null && !b.isEmpty()) {
      for (MainView view : b) {
        view.showCropArea();
      }
      a.b(command);
    }
  }

  /**
   * Its tag and ReplaceStrategy match SwipeHintWithTargetCommand exactly, so the superclass
   * receives identical arguments for showCropArea and showImage.
   */
  public class ShowSwipeHintCommand extends b_2<MainView> {
    ShowSwipeHintCommand() {
      super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.showCropArea();
    }
  }

  /**
   * Created by showThumbnail; replay passes the same Action0 instance the caller gave.
   */
  public class ShowPinchHintCommand extends b_2<MainView> {
    public final Action0 callback;

    ShowPinchHintCommand(Action0 callback) {
      super("showPinchHint", c_2.class);
      this.callback = callback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showThumbnail(callback);
    }
  }

  /**
   * Created by showImage; shares its tag and class with ShowSwipeHintCommand, so changing either
   * tag string splits the pair.
   */
  public class SwipeHintWithTargetCommand extends b_2<MainView> {
    public final Action0 callback;

    SwipeHintWithTargetCommand(Action0 callback) {
      super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
      this.callback = callback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showImage(callback);
    }
  }

  /**
   * Created by hideCropArea; its tag differs from ShowLongTapHintCommand's, so the two are not
   * linked by tag.
   */
  public class HideLongTapHintCommand extends b_2<MainView> {
    HideLongTapHintCommand() {
      super("hideLongTapHintView", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.hideCropArea();
    }
  }

  /**
   * Created by showCropBounds; rect holds the caller's Rect object itself, so changes made to that
   * Rect afterwards are what a replay passes on.
   */
  public class ShowLongTapHintCommand extends b_2<MainView> {
    public final Rect rect;
    public final Action0 callback;
    public final Action0 negativeCallback;

    ShowLongTapHintCommand(Rect rect, Action0 callback, Action0 negativeCallback) {
      super("showLongTapHintView", c_2.class);
      this.rect = rect;
      this.callback = callback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showCropBounds(rect, callback, negativeCallback);
    }
  }

  /**
   * This command and HideLoadingProgressCommand give the superclass the same tag and
   * ReplaceStrategy; only the replayed call differs.
   */
  public class ShowLoadingProgressCommand extends b_2<MainView> {
    ShowLoadingProgressCommand() {
      super("LoadingDelegate :: progress", ReplaceStrategy.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.showLoadingProgress();
    }
  }

  /**
   * Paired with ShowLoadingProgressCommand through the identical tag.
   */
  public class HideLoadingProgressCommand extends b_2<MainView> {
    HideLoadingProgressCommand() {
      super("LoadingDelegate :: progress", ReplaceStrategy.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.hideLoadingProgress();
    }
  }

  /**
   * Paired with HideLoadingContentCommand under the content tag, separate from the progress pair.
   */
  public class ShowLoadingContentCommand extends b_2<MainView> {
    ShowLoadingContentCommand() {
      super("LoadingDelegate :: content", ReplaceStrategy.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.showLoadingContent();
    }
  }

  /**
   * Same tag and class as ShowLoadingContentCommand.
   */
  public class HideLoadingContentCommand extends b_2<MainView> {
    HideLoadingContentCommand() {
      super("LoadingDelegate :: content", ReplaceStrategy.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.hideLoadingContent();
    }
  }

  /**
   * Created by the varargs showToast; args is the caller's array, so element changes made after
   * the call show up on replay.
   */
  public class ShowToastArgsCommand extends b_2<MainView> {
    public final int resId;
    public final Object[] args;

    ShowToastArgsCommand(int resId, Object[] args) {
      super("showToast", c_2.class);
      this.resId = resId;
      this.args = args;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showToast(resId, args);
    }
  }

  /**
   * Created by showToast(CharSequence); same tag and c_2 as ShowToastArgsCommand, so both
   * overloads are tagged alike.
   */
  public class ShowToastCommand extends b_2<MainView> {
    public final CharSequence message;

    ShowToastCommand(CharSequence message) {
      super("showToast", c_2.class);
      this.message = message;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showToast(message);
    }
  }

  /**
   * Passes d_2, as do the merge-files, update, hash-sum, dismiss, USB-permission, upgrade-status
   * and close-screen commands; every other command here passes c_2 or ReplaceStrategy.
   */
  public class ShowHuaweiBatterySaveDialogCommand extends b_2<MainView> {
    public final String appName;

    ShowHuaweiBatterySaveDialogCommand(String appName) {
      super("showHuaweiBatterySaveDialog", d_2.class);
      this.appName = appName;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showHuaweiBatterySaveDialog(appName);
    }
  }

  /**
   * Created by showMergeFilesDialog; passes d_2.
   */
  public class ShowMergeFilesDialogCommand extends b_2<MainView> {
    public final MergeFilesRequest mergeFilesRequest;

    ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
      super("showMergeFilesDialog", d_2.class);
      this.mergeFilesRequest = mergeFilesRequest;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showMergeFilesDialog(mergeFilesRequest);
    }
  }

  /**
   * No fields; replay simply repeats the call.
   */
  public class ShowRateAppDialogCommand extends b_2<MainView> {
    ShowRateAppDialogCommand() {
      super("showRateAppDialog", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.showRateAppDialog();
    }
  }

  /**
   * Holds both callbacks so that a replay hands the view the same two Action0 objects, in the same
   * order, as the original call.
   */
  public class ShowAppUpdateReadyDialogCommand extends b_2<MainView> {
    public final String version;
    public final long apkSize;
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowAppUpdateReadyDialogCommand(String version, long apkSize, Action0 positiveCallback,
        Action0 negativeCallback) {
      super("showAppUpdateReadyDialog", d_2.class);
      this.version = version;
      this.apkSize = apkSize;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showAppUpdateReadyDialog(version, apkSize, positiveCallback, negativeCallback);
    }
  }

  /**
   * Like the app-update command but without an apkSize field.
   */
  public class ShowFirmwareUpdateReadyDialogCommand extends b_2<MainView> {
    public final String version;
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowFirmwareUpdateReadyDialogCommand(String version, Action0 positiveCallback,
        Action0 negativeCallback) {
      super("showFirmwareUpdateReadyDialog", d_2.class);
      this.version = version;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showFirmwareUpdateReadyDialog(version, positiveCallback, negativeCallback);
    }
  }

  /**
   * trigger, version and apkSize are replayed in the same order as showUpdateDialog takes them.
   */
  public class ShowUpdateDialogCommand extends b_2<MainView> {
    public final FirmwareUpgradeManager.UpgradeTrigger trigger;
    public final String version;
    public final long apkSize;

    ShowUpdateDialogCommand(FirmwareUpgradeManager.UpgradeTrigger trigger, String version,
        long apkSize) {
      super("showUpdateDialog", d_2.class);
      this.trigger = trigger;
      this.version = version;
      this.apkSize = apkSize;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showUpdateDialog(trigger, version, apkSize);
    }
  }

  /**
   * Passes d_2 and replays with the stored callback.
   */
  public class ShowInvalidHashSumDialogCommand extends b_2<MainView> {
    public final Action0 callback;

    ShowInvalidHashSumDialogCommand(Action0 callback) {
      super("showInvalidHashSumDialog", d_2.class);
      this.callback = callback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showInvalidHashSumDialog(callback);
    }
  }

  /**
   * Tag differs from ShowDismissDialogCommand even though the fields match.
   */
  public class ShowErrorDismissDialogCommand extends b_2<MainView> {
    public final String title;
    public final String message;

    ShowErrorDismissDialogCommand(String title, String message) {
      super("showErrorDismissDialog", d_2.class);
      this.title = title;
      this.message = message;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showErrorDismissDialog(title, message);
    }
  }

  /**
   * Title and message are replayed as stored, including null.
   */
  public class ShowDismissDialogCommand extends b_2<MainView> {
    public final String title;
    public final String message;

    ShowDismissDialogCommand(String title, String message) {
      super("showDismissDialog", d_2.class);
      this.title = title;
      this.message = message;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showDismissDialog(title, message);
    }
  }

  /**
   * Its tag differs from the show command's, so show and hide are not linked by tag.
   */
  public class HideUsbPermissionDialogCommand extends b_2<MainView> {
    HideUsbPermissionDialogCommand() {
      super("hideUsbPermissionDialog", d_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.hideUsbPermissionDialog();
    }
  }

  /**
   * recreate is a primitive copy; the callbacks are references.
   */
  public class ShowUsbPermissionDialogCommand extends b_2<MainView> {
    public final boolean recreate;
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowUsbPermissionDialogCommand(boolean recreate, Action0 positiveCallback,
        Action0 negativeCallback) {
      super("showUsbPermissionDialog", d_2.class);
      this.recreate = recreate;
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showUsbPermissionDialog(recreate, positiveCallback, negativeCallback);
    }
  }

  /**
   * Passes c_2, unlike most other dialog commands, which pass d_2.
   */
  public class ShowNoDataAccessDialogCommand extends b_2<MainView> {
    public final DialogError dialogError;
    public final Action0 positiveCallback;

    ShowNoDataAccessDialogCommand(DialogError dialogError, Action0 positiveCallback) {
      super("showNoDataAccessDialog", c_2.class);
      this.dialogError = dialogError;
      this.positiveCallback = positiveCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showNoDataAccessDialog(dialogError, positiveCallback);
    }
  }

  /**
   * Passes c_2 and keeps the same DialogError reference for replay.
   */
  public class ShowErrorDialogCommand extends b_2<MainView> {
    public final DialogError dialogError;
    public final Action0 positiveCallback;

    ShowErrorDialogCommand(DialogError dialogError, Action0 positiveCallback) {
      super("showErrorDialog", c_2.class);
      this.dialogError = dialogError;
      this.positiveCallback = positiveCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showErrorDialog(dialogError, positiveCallback);
    }
  }

  /**
   * Passes c_2, unlike CloseScreenCommand.
   */
  public class CloseAppCommand extends b_2<MainView> {
    CloseAppCommand() {
      super("closeApp", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.closeApp();
    }
  }

  /**
   * Replays with the stored LanguageItem reference.
   */
  public class UpdateLanguageCommand extends b_2<MainView> {
    public final LanguageItem languageItem;

    UpdateLanguageCommand(LanguageItem languageItem) {
      super("updateLanguage", c_2.class);
      this.languageItem = languageItem;
    }

    @Override public void a(MainView mvpView) {
      mvpView.updateLanguage(languageItem);
    }
  }

  /**
   * Built by updateUpgradeStatus, whose message argument lands in the field named version.
   */
  public class UpdateUpgradeStatusCommand extends b_2<MainView> {
    public final UpgradeStatus firmwareUpgradeStatus;
    public final String version;

    UpdateUpgradeStatusCommand(UpgradeStatus firmwareUpgradeStatus, String version) {
      super("updateUpgradeStatus", d_2.class);
      this.firmwareUpgradeStatus = firmwareUpgradeStatus;
      this.version = version;
    }

    @Override public void a(MainView mvpView) {
      mvpView.updateUpgradeStatus(firmwareUpgradeStatus, version);
    }
  }

  /**
   * Passes d_2, unlike the other screen-navigation commands, which pass c_2.
   */
  public class CloseScreenCommand extends b_2<MainView> {
    CloseScreenCommand() {
      super("closeScreen", d_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.closeScreen();
    }
  }

  /**
   * Passes c_2 like the open-screen commands.
   */
  public class TryOpenLauncherScreenCommand extends b_2<MainView> {
    TryOpenLauncherScreenCommand() {
      super("tryOpenLauncherScreen", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.tryOpenLauncherScreen();
    }
  }

  /**
   * Tag matches the method name, as with most commands apart from the hint and loading ones.
   */
  public class OpenWelcomeScreenCommand extends b_2<MainView> {
    OpenWelcomeScreenCommand() {
      super("openWelcomeScreen", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.openWelcomeScreen();
    }
  }

  /**
   * No fields; replay repeats the call as is.
   */
  public class DisableConnectionFailedDialogCommand extends b_2<MainView> {
    DisableConnectionFailedDialogCommand() {
      super("disableConnectionFailedDialog", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.disableConnectionFailedDialog();
    }
  }

  /**
   * Tag differs from ShowIncorrectDateDialogCommand, so they are not linked by tag.
   */
  public class DisableIncorrectDateDialogCommand extends b_2<MainView> {
    DisableIncorrectDateDialogCommand() {
      super("disableIncorrectDateDialog", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.disableIncorrectDateDialog();
    }
  }

  /**
   * Replays with the stored callback.
   */
  public class ShowIncorrectDateDialogCommand extends b_2<MainView> {
    public final Action0 callback;

    ShowIncorrectDateDialogCommand(Action0 callback) {
      super("showIncorrectDateDialog", c_2.class);
      this.callback = callback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showIncorrectDateDialog(callback);
    }
  }

  /**
   * Tag differs from ShowIncorrectVersionDialogCommand.
   */
  public class DisableIncorrectVersionDialogCommand extends b_2<MainView> {
    DisableIncorrectVersionDialogCommand() {
      super("disableIncorrectVersionDialog", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.disableIncorrectVersionDialog();
    }
  }

  /**
   * Keeps both callbacks in their original order for replay.
   */
  public class ShowIncorrectVersionDialogCommand extends b_2<MainView> {
    public final Action0 positiveCallback;
    public final Action0 negativeCallback;

    ShowIncorrectVersionDialogCommand(Action0 positiveCallback, Action0 negativeCallback) {
      super("showIncorrectVersionDialog", c_2.class);
      this.positiveCallback = positiveCallback;
      this.negativeCallback = negativeCallback;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showIncorrectVersionDialog(positiveCallback, negativeCallback);
    }
  }

  /**
   * The link string is replayed unchanged.
   */
  public class OpenStoreCommand extends b_2<MainView> {
    public final String link;

    OpenStoreCommand(String link) {
      super("openStore", c_2.class);
      this.link = link;
    }

    @Override public void a(MainView mvpView) {
      mvpView.openStore(link);
    }
  }

  /**
   * Replays with the same FileOperation reference.
   */
  public class ShowCancelOperationDialogCommand extends b_2<MainView> {
    public final FileOperation operation;

    ShowCancelOperationDialogCommand(FileOperation operation) {
      super("showCancelOperationDialog", c_2.class);
      this.operation = operation;
    }

    @Override public void a(MainView mvpView) {
      mvpView.showCancelOperationDialog(operation);
    }
  }

  /**
   * Passes c_2, as OpenHomeScreenCommand does.
   */
  public class OpenSplashScreenCommand extends b_2<MainView> {
    OpenSplashScreenCommand() {
      super("openSplashScreen", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.openSplashScreen();
    }
  }

  /**
   * Built by openHomeScreen; replay repeats that call with no arguments.
   */
  public class OpenHomeScreenCommand extends b_2<MainView> {
    OpenHomeScreenCommand() {
      super("openHomeScreen", c_2.class);
    }

    @Override public void a(MainView mvpView) {
      mvpView.openHomeScreen();
    }
  }
}

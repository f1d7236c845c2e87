/*
 * Implements InfoView by turning each view call into a command object, with one nested command
 * class per InfoView method. Each command keeps that call's arguments in public final fields, and
 * its a(InfoView) override calls the same method on a given view. Every public method runs the
 * same steps in the same order. It builds the command, passes it to a.a, stops if b is null or
 * empty, otherwise calls the method on each InfoView in b, and then passes the same command to
 * a.b. The fields a and b come from the superclass com.b.a.b.a_2. Each command constructor passes
 * a method-name string and either c_2.class or d_2.class to b_2.
 */
package com.selnobex.eagle_eye.app.presentation.info;

import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;

/**
 * Stores each view command and applies it to every attached view.
 */
public class InfoViewState extends com.b.a.b.a_2<InfoView> implements InfoView {
  /**
   * openStore shows the step order that every method below repeats. Example: if b is empty, a.a
   * receives the new OpenStoreCommand, the method returns at the guard, and a.b is never called
   * for that instance. If b holds two views, both get openStore(storeUrl) before a.b runs.
   */
  @Override
  public void openStore(String storeUrl) {
    OpenStoreCommand openStoreCommand = new OpenStoreCommand(storeUrl);
    a.a(openStoreCommand);

    // A null b and an empty b are handled the same way. In both cases the command has already
    // reached a.a, so only the view loop and a.b are skipped.
    if (b == null || b.isEmpty()) {
      return;
    }

    // The views here get the call directly with the caller's arguments, not through
    // OpenStoreCommand.a. If the signature changes, this loop and the command class must both be
    // updated or the two paths will differ.
    for (InfoView view : b) {
      view.openStore(storeUrl);
    }

    // a.b gets the same instance that was given to a.a, and only after every view in b returned.
    // If a view throws, the loop ends early and this line is not reached.
    a.b(openStoreCommand);
  }

  /**
   * Both Action0 callbacks are kept by reference in the command. The views called now and any
   * later call to ShowIncorrectVersionDialogCommand.a therefore get the same two listener objects,
   * in the same order.
   */
  @Override
  public void showIncorrectVersionDialog(Action0 onSoltionClickListener, Action0 onOpenOnlineClick) {
    ShowIncorrectVersionDialogCommand showIncorrectVersionDialogCommand =
        new ShowIncorrectVersionDialogCommand(onSoltionClickListener, onOpenOnlineClick);
    a.a(showIncorrectVersionDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showIncorrectVersionDialog(onSoltionClickListener, onOpenOnlineClick);
    }

    a.b(showIncorrectVersionDialogCommand);
  }

  /**
   * The command takes no arguments, so every DisableIncorrectVersionDialogCommand does the same
   * thing to a view. It carries nothing but its name and c_2.class.
   */
  @Override
  public void disableIncorrectVersionDialog() {
    DisableIncorrectVersionDialogCommand disableIncorrectVersionDialogCommand =
        new DisableIncorrectVersionDialogCommand();
    a.a(disableIncorrectVersionDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.disableIncorrectVersionDialog();
    }

    a.b(disableIncorrectVersionDialogCommand);
  }

  /**
   * The single confirm callback is stored in the command and passed unchanged to each view.
   */
  @Override
  public void showIncorrectDateDialog(Action0 onConfirmClickListener) {
    ShowIncorrectDateDialogCommand showIncorrectDateDialogCommand =
        new ShowIncorrectDateDialogCommand(onConfirmClickListener);
    a.a(showIncorrectDateDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showIncorrectDateDialog(onConfirmClickListener);
    }

    a.b(showIncorrectDateDialogCommand);
  }

  @Override
  public void disableIncorrectDateDialog() {
    DisableIncorrectDateDialogCommand disableIncorrectDateDialogCommand =
        new DisableIncorrectDateDialogCommand();
    a.a(disableIncorrectDateDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.disableIncorrectDateDialog();
    }

    a.b(disableIncorrectDateDialogCommand);
  }

  /**
   * Nothing in this class issues a matching show call for the connection-failed dialog; the
   * disabling call is the only one built here.
   */
  @Override
  public void disableConnectionFailedDialog() {
    DisableConnectionFailedDialogCommand disableConnectionFailedDialogCommand =
        new DisableConnectionFailedDialogCommand();
    a.a(disableConnectionFailedDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.disableConnectionFailedDialog();
    }

    a.b(disableConnectionFailedDialogCommand);
  }

  /**
   * The local variable's doubled name has no effect; it holds an OpenWelcomeScreenCommand, and
   * that instance goes to both a.a and a.b.
   */
  @Override
  public void openWelcomeScreen() {
    OpenWelcomeScreenCommand openWelcomeScreenCommandCommand = new OpenWelcomeScreenCommand();
    a.a(openWelcomeScreenCommandCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.openWelcomeScreen();
    }

    a.b(openWelcomeScreenCommandCommand);
  }

  @Override
  public void tryOpenLauncherScreen() {
    TryOpenLauncherScreenCommand tryOpenLauncherScreenCommand = new TryOpenLauncherScreenCommand();
    a.a(tryOpenLauncherScreenCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.tryOpenLauncherScreen();
    }

    a.b(tryOpenLauncherScreenCommand);
  }

  /**
   * closeScreen and closeApp follow the same steps here. They differ only in the class their
   * commands pass to b_2: d_2 for this one, c_2 for CloseAppCommand.
   */
  @Override
  public void closeScreen() {
    CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
    a.a(closeScreenCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.closeScreen();
    }

    a.b(closeScreenCommand);
  }

  /**
   * Both values are captured when the command is built. Calling this twice creates two separate
   * commands, each holding its own status and version string.
   */
  @Override
  public void updateUpgradeStatus(UpgradeStatus upgradeStatus, String updateVersion) {
    UpdateUpgradeStatusCommand updateUpgradeStatusCommand =
        new UpdateUpgradeStatusCommand(upgradeStatus, updateVersion);
    a.a(updateUpgradeStatusCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.updateUpgradeStatus(upgradeStatus, updateVersion);
    }

    a.b(updateUpgradeStatusCommand);
  }

  @Override
  public void updateLanguage(LanguageItem languageItem) {
    UpdateLanguageCommand updateLanguageCommand =
        new UpdateLanguageCommand(languageItem);
    a.a(updateLanguageCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.updateLanguage(languageItem);
    }

    a.b(updateLanguageCommand);
  }

  @Override
  public void closeApp() {
    CloseAppCommand closeAppCommand = new CloseAppCommand();
    a.a(closeAppCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.closeApp();
    }

    a.b(closeAppCommand);
  }

  @Override
  public void showErrorDialog(DialogError dialogErrorDetailsType, Action0 details) {
    ShowErrorDialogCommand showErrorDialogCommand =
        new ShowErrorDialogCommand(dialogErrorDetailsType, details);
    a.a(showErrorDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showErrorDialog(dialogErrorDetailsType, details);
    }

    a.b(showErrorDialogCommand);
  }

  /**
   * This has the same parameter types as showErrorDialog but builds its own command class. The two
   * dialogs therefore stay separate commands with their own method names.
   */
  @Override
  public void showNoDataAccessDialog(DialogError dialogErrorDetailsType, Action0 details) {
    ShowNoDataAccessDialogCommand showNoDataAccessDialogCommand =
        new ShowNoDataAccessDialogCommand(dialogErrorDetailsType, details);
    a.a(showNoDataAccessDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showNoDataAccessDialog(dialogErrorDetailsType, details);
    }

    a.b(showNoDataAccessDialogCommand);
  }

  /**
   * firstRequest is a primitive, so the command holds the value as it was at the call. The two
   * callbacks are held by reference.
   */
  @Override
  public void showUsbPermissionDialog(boolean firstRequest, Action0 onNegativeClick, Action0 onPositiveClick) {
    ShowUsbPermissionDialogCommand showUsbPermissionDialogCommand =
        new ShowUsbPermissionDialogCommand(firstRequest, onNegativeClick, onPositiveClick);
    a.a(showUsbPermissionDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showUsbPermissionDialog(firstRequest, onNegativeClick, onPositiveClick);
    }

    a.b(showUsbPermissionDialogCommand);
  }

  @Override
  public void hideUsbPermissionDialog() {
    HideUsbPermissionDialogCommand hideUsbPermissionDialogCommand =
        new HideUsbPermissionDialogCommand();
    a.a(hideUsbPermissionDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.hideUsbPermissionDialog();
    }

    a.b(hideUsbPermissionDialogCommand);
  }

  @Override
  public void showDismissDialog(String title, String message) {
    ShowDismissDialogCommand showDismissDialogCommand =
        new ShowDismissDialogCommand(title, message);
    a.a(showDismissDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showDismissDialog(title, message);
    }

    a.b(showDismissDialogCommand);
  }

  @Override
  public void showErrorDismissDialog(String errorTitle, String errorMessage) {
    ShowErrorDismissDialogCommand showErrorDismissDialogCommand =
        new ShowErrorDismissDialogCommand(errorTitle, errorMessage);
    a.a(showErrorDismissDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showErrorDismissDialog(errorTitle, errorMessage);
    }

    a.b(showErrorDismissDialogCommand);
  }

  /**
   * The local name says ErrorDismiss, but it holds a ShowInvalidHashSumDialogCommand. That
   * command, built with the caller's Action0, is what a.a and a.b receive.
   */
  @Override
  public void showInvalidHashSumDialog(Action0 message) {
    ShowInvalidHashSumDialogCommand showErrorDismissDialogCommand =
        new ShowInvalidHashSumDialogCommand(message);
    a.a(showErrorDismissDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showInvalidHashSumDialog(message);
    }

    a.b(showErrorDismissDialogCommand);
  }

  /**
   * fileSize is a long and is stored by value. Example: a call with 1048576 gives views now, and
   * the command later, exactly 1048576.
   */
  @Override
  public void showUpdateDialog(UpgradeTrigger updateSource, String updateVersion, long fileSize) {
    ShowUpdateDialogCommand showUpdateDialogCommand =
        new ShowUpdateDialogCommand(updateSource, updateVersion, fileSize);
    a.a(showUpdateDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showUpdateDialog(updateSource, updateVersion, fileSize);
    }

    a.b(showUpdateDialogCommand);
  }

  @Override
  public void showFirmwareUpdateReadyDialog(String firmwareVersion, Action0 firmwareUrl, Action0 hashSumUrl) {
    ShowFirmwareUpdateReadyDialogCommand showFirmwareUpdateReadyDialogCommand =
        new ShowFirmwareUpdateReadyDialogCommand(firmwareVersion, firmwareUrl, hashSumUrl);
    a.a(showFirmwareUpdateReadyDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showFirmwareUpdateReadyDialog(firmwareVersion, firmwareUrl, hashSumUrl);
    }

    a.b(showFirmwareUpdateReadyDialogCommand);
  }

  /**
   * The four arguments pass through in the same order everywhere: appVersion, fileSize, appUrl,
   * hashSumUrl. This holds in the constructor call, the view loop and
   * ShowAppUpdateReadyDialogCommand.a. Both URL parameters are Action0 callbacks, not strings.
   */
  @Override
  public void showAppUpdateReadyDialog(String appVersion, long fileSize, Action0 appUrl, Action0 hashSumUrl) {
    ShowAppUpdateReadyDialogCommand showAppUpdateReadyDialogCommand =
        new ShowAppUpdateReadyDialogCommand(appVersion, fileSize, appUrl, hashSumUrl);
    a.a(showAppUpdateReadyDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showAppUpdateReadyDialog(appVersion, fileSize, appUrl, hashSumUrl);
    }

    a.b(showAppUpdateReadyDialogCommand);
  }

  @Override
  public void showRateAppDialog() {
    ShowRateAppDialogCommand showRateAppDialogCommand =
        new ShowRateAppDialogCommand();
    a.a(showRateAppDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showRateAppDialog();
    }

    a.b(showRateAppDialogCommand);
  }

  @Override
  public void showMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
    ShowMergeFilesDialogCommand showMergeFilesDialogCommand =
        new ShowMergeFilesDialogCommand(mergeFilesRequest);
    a.a(showMergeFilesDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showMergeFilesDialog(mergeFilesRequest);
    }

    a.b(showMergeFilesDialogCommand);
  }

  @Override
  public void showHuaweiBatterySaveDialog(String url) {
    ShowHuaweiBatterySaveDialogCommand showHuaweiBatterySaveDialogCommand =
        new ShowHuaweiBatterySaveDialogCommand(url);
    a.a(showHuaweiBatterySaveDialogCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showHuaweiBatterySaveDialog(url);
    }

    a.b(showHuaweiBatterySaveDialogCommand);
  }

  /**
   * Two showToast overloads exist, and each builds its own command class. This one stores the
   * CharSequence; the next stores a resource id plus format arguments.
   */
  @Override
  public void showToast(CharSequence message) {
    ShowToastCommand showToastCommand =
        new ShowToastCommand(message);
    a.a(showToastCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showToast(message);
    }

    a.b(showToastCommand);
  }

  /**
   * The varargs array is passed to the command as one Object[]. A call with no extra arguments
   * gives an empty array, not null.
   */
  @Override
  public void showToast(int resId, Object... args) {
    ShowToastWithArgsCommand showToastWithArgsCommand =
        new ShowToastWithArgsCommand(resId, args);
    a.a(showToastWithArgsCommand);

    if (b == null || b.isEmpty()) {
      return;
    }

    for (InfoView view : b) {
      view.showToast(resId, args);
    }

    a.b(showToastWithArgsCommand);
  }

  /**
   * Each command class is an inner, non-static class, so every instance also holds an implicit
   * reference to the InfoViewState that created it. This one keeps the status and version for
   * updateUpgradeStatus.
   */
  public class UpdateUpgradeStatusCommand extends b_2<InfoView> {
    public final UpgradeStatus upgradeStatus;
    public final String updateVersion;

    UpdateUpgradeStatusCommand(UpgradeStatus upgradeStatus, String updateVersion) {
      // The string passed to b_2 matches the InfoView method name that a(InfoView) calls; every
      // other command class follows the same pairing.
      super("updateUpgradeStatus", d_2.class);
      this.upgradeStatus = upgradeStatus;
      this.updateVersion = updateVersion;
    }

    /**
     * Calls the view with the values stored at construction, not current ones. Example: a command
     * built with version "2.1" passes "2.1" whenever this method runs.
     */
    @Override
    public void a(InfoView mvpView) {
      mvpView.updateUpgradeStatus(upgradeStatus, updateVersion);
    }
  }

  /**
   * Holds the store URL and passes c_2.class. This is the same class used by the
   * screen-navigation, language, toast and rate commands.
   */
  public class OpenStoreCommand extends b_2<InfoView> {
    public final String storeUrl;

    OpenStoreCommand(String storeUrl) {
      super("openStore", c_2.class);
      this.storeUrl = storeUrl;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.openStore(storeUrl);
    }
  }

  /**
   * The field name onSoltionClickListener matches the parameter name in the InfoView method;
   * a(InfoView) passes the two callbacks in constructor order.
   */
  public class ShowIncorrectVersionDialogCommand extends b_2<InfoView> {
    public final Action0 onSoltionClickListener;
    public final Action0 onOpenOnlineClick;

    ShowIncorrectVersionDialogCommand(Action0 onSoltionClickListener, Action0 onOpenOnlineClick) {
      super("showIncorrectVersionDialog", c_2.class);
      this.onSoltionClickListener = onSoltionClickListener;
      this.onOpenOnlineClick = onOpenOnlineClick;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showIncorrectVersionDialog(onSoltionClickListener, onOpenOnlineClick);
    }
  }

  /**
   * Each no-argument command, such as this one, consists only of its name string, its marker class
   * and a one-line a(InfoView).
   */
  public class DisableIncorrectVersionDialogCommand extends b_2<InfoView> {
    DisableIncorrectVersionDialogCommand() {
      super("disableIncorrectVersionDialog", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.disableIncorrectVersionDialog();
    }
  }

  public class ShowIncorrectDateDialogCommand extends b_2<InfoView> {
    public final Action0 onConfirmClickListener;

    ShowIncorrectDateDialogCommand(Action0 onConfirmClickListener) {
      super("showIncorrectDateDialog", c_2.class);
      this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showIncorrectDateDialog(onConfirmClickListener);
    }
  }

  public class DisableIncorrectDateDialogCommand extends b_2<InfoView> {
    DisableIncorrectDateDialogCommand() {
      super("disableIncorrectDateDialog", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.disableIncorrectDateDialog();
    }
  }

  /**
   * Passes c_2.class, like the other dialog-disabling commands in this class.
   */
  public class DisableConnectionFailedDialogCommand extends b_2<InfoView> {
    DisableConnectionFailedDialogCommand() {
      super("disableConnectionFailedDialog", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.disableConnectionFailedDialog();
    }
  }

  public class OpenWelcomeScreenCommand extends b_2<InfoView> {
    OpenWelcomeScreenCommand() {
      super("openWelcomeScreen", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.openWelcomeScreen();
    }
  }

  /**
   * Replays tryOpenLauncherScreen with no arguments, passing c_2.class to b_2.
   */
  public class TryOpenLauncherScreenCommand extends b_2<InfoView> {
    TryOpenLauncherScreenCommand() {
      super("tryOpenLauncherScreen", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.tryOpenLauncherScreen();
    }
  }

  /**
   * Unlike CloseAppCommand, this passes d_2.class. The same class is used by the upgrade-status,
   * USB permission, dismiss, update and merge-files commands.
   */
  public class CloseScreenCommand extends b_2<InfoView> {
    CloseScreenCommand() {
      super("closeScreen", d_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.closeScreen();
    }
  }

  /**
   * Keeps the single LanguageItem reference given to updateLanguage.
   */
  public class UpdateLanguageCommand extends b_2<InfoView> {

    public final LanguageItem languageItem;

    UpdateLanguageCommand(LanguageItem languageItem) {
      super("updateLanguage", c_2.class);
      this.languageItem = languageItem;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.updateLanguage(languageItem);
    }
  }

  public class CloseAppCommand extends b_2<InfoView> {
    CloseAppCommand() {
      super("closeApp", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.closeApp();
    }
  }

  /**
   * ShowErrorDialogCommand and ShowNoDataAccessDialogCommand have identical fields. They differ
   * only in the method name passed to b_2 and the view method called in a(InfoView).
   */
  public class ShowErrorDialogCommand extends b_2<InfoView> {
    public final DialogError dialogErrorDetailsType;
    public final Action0 details;

    ShowErrorDialogCommand(DialogError dialogErrorDetailsType, Action0 details) {
      super("showErrorDialog", c_2.class);
      this.dialogErrorDetailsType = dialogErrorDetailsType;
      this.details = details;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showErrorDialog(dialogErrorDetailsType, details);
    }
  }

  public class ShowNoDataAccessDialogCommand extends b_2<InfoView> {
    public final DialogError dialogErrorDetailsType;
    public final Action0 details;

    ShowNoDataAccessDialogCommand(DialogError dialogErrorDetailsType, Action0 details) {
      super("showNoDataAccessDialog", c_2.class);
      this.dialogErrorDetailsType = dialogErrorDetailsType;
      this.details = details;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showNoDataAccessDialog(dialogErrorDetailsType, details);
    }
  }

  /**
   * The show and hide commands for the USB permission dialog both pass d_2.class, so the two share
   * the same marker class.
   */
  public class ShowUsbPermissionDialogCommand extends b_2<InfoView> {
    public final boolean firstRequest;
    public final Action0 onNegativeClick;
    public final Action0 onPositiveClick;

    ShowUsbPermissionDialogCommand(boolean firstRequest, Action0 onNegativeClick, Action0 onPositiveClick) {
      super("showUsbPermissionDialog", d_2.class);
      this.firstRequest = firstRequest;
      this.onNegativeClick = onNegativeClick;
      this.onPositiveClick = onPositiveClick;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showUsbPermissionDialog(firstRequest, onNegativeClick, onPositiveClick);
    }
  }

  public class HideUsbPermissionDialogCommand extends b_2<InfoView> {
    HideUsbPermissionDialogCommand() {
      super("hideUsbPermissionDialog", d_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.hideUsbPermissionDialog();
    }
  }

  /**
   * Both dismiss-dialog commands store two strings and pass d_2.class. They differ in their method
   * name and the view method they call.
   */
  public class ShowDismissDialogCommand extends b_2<InfoView> {
    public final String title;
    public final String message;

    ShowDismissDialogCommand(String title, String message) {
      super("showDismissDialog", d_2.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showDismissDialog(title, message);
    }
  }

  public class ShowErrorDismissDialogCommand extends b_2<InfoView> {
    public final String errorTitle;
    public final String errorMessage;

    ShowErrorDismissDialogCommand(String errorTitle, String errorMessage) {
      super("showErrorDismissDialog", d_2.class);
      this.errorTitle = errorTitle;
      this.errorMessage = errorMessage;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showErrorDismissDialog(errorTitle, errorMessage);
    }
  }

  /**
   * The field named message holds an Action0, not text. a(InfoView) passes that callback straight
   * to showInvalidHashSumDialog.
   */
  public class ShowInvalidHashSumDialogCommand extends b_2<InfoView> {
    public final Action0 message;

    ShowInvalidHashSumDialogCommand(Action0 message) {
      super("showInvalidHashSumDialog", d_2.class);
      this.message = message;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showInvalidHashSumDialog(message);
    }
  }

  /**
   * updateSource is the FirmwareUpgradeManager.UpgradeTrigger given to showUpdateDialog, kept with
   * the version string and the long file size.
   */
  public class ShowUpdateDialogCommand extends b_2<InfoView> {
    public final UpgradeTrigger updateSource;
    public final String updateVersion;
    public final long fileSize;

    ShowUpdateDialogCommand(UpgradeTrigger updateSource, String updateVersion, long fileSize) {
      super("showUpdateDialog", d_2.class);
      this.updateSource = updateSource;
      this.updateVersion = updateVersion;
      this.fileSize = fileSize;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showUpdateDialog(updateSource, updateVersion, fileSize);
    }
  }

  /**
   * Two of the three fields are Action0 callbacks despite their Url names. The constructor and
   * a(InfoView) keep the order firmwareVersion, firmwareUrl, hashSumUrl.
   */
  public class ShowFirmwareUpdateReadyDialogCommand extends b_2<InfoView> {
    public final String firmwareVersion;
    public final Action0 firmwareUrl;
    public final Action0 hashSumUrl;

    ShowFirmwareUpdateReadyDialogCommand(String firmwareVersion, Action0 firmwareUrl, Action0 hashSumUrl) {
      super("showFirmwareUpdateReadyDialog", d_2.class);
      this.firmwareVersion = firmwareVersion;
      this.firmwareUrl = firmwareUrl;
      this.hashSumUrl = hashSumUrl;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showFirmwareUpdateReadyDialog(firmwareVersion, firmwareUrl, hashSumUrl);
    }
  }

  /**
   * Keeps all four arguments of showAppUpdateReadyDialog. fileSize is held as a primitive long,
   * and the two callbacks are held by reference.
   */
  public class ShowAppUpdateReadyDialogCommand extends b_2<InfoView> {
    public final String appVersion;
    public final long fileSize;
    public final Action0 appUrl;
    public final Action0 hashSumUrl;

    ShowAppUpdateReadyDialogCommand(String appVersion, long fileSize, Action0 appUrl, Action0 hashSumUrl) {
      super("showAppUpdateReadyDialog", d_2.class);
      this.appVersion = appVersion;
      this.fileSize = fileSize;
      this.appUrl = appUrl;
      this.hashSumUrl = hashSumUrl;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showAppUpdateReadyDialog(appVersion, fileSize, appUrl, hashSumUrl);
    }
  }

  /**
   * Passes c_2.class, unlike the update-ready dialog commands, which pass d_2.class.
   */
  public class ShowRateAppDialogCommand extends b_2<InfoView> {
    ShowRateAppDialogCommand() {
      super ("showRateAppDialog", c_2.class);
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showRateAppDialog();
    }
  }

  /**
   * Keeps the MergeFilesRequest reference. Changes made to that object after the call are what
   * a(InfoView) passes on.
   */
  public class ShowMergeFilesDialogCommand extends b_2<InfoView> {

    public final MergeFilesRequest mergeFilesRequest;

    ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
      super ("showMergeFilesDialog", d_2.class);

      this.mergeFilesRequest = mergeFilesRequest;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showMergeFilesDialog(mergeFilesRequest);
    }
  }

  /**
   * Keeps the url string for showHuaweiBatterySaveDialog and passes d_2.class.
   */
  public class ShowHuaweiBatterySaveDialogCommand extends b_2<InfoView> {

    public final String url;

    ShowHuaweiBatterySaveDialogCommand(String url) {
      super ("showHuaweiBatterySaveDialog", d_2.class);

      this.url = url;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showHuaweiBatterySaveDialog(url);
    }
  }

  /**
   * Keeps the CharSequence reference. If a mutable CharSequence is passed, later edits to it are
   * what a(InfoView) shows.
   */
  public class ShowToastCommand extends b_2<InfoView> {

    public final CharSequence message;

    ShowToastCommand(CharSequence message) {
      super ("showToast", c_2.class);

      this.message = message;
    }

    @Override
    public void a(InfoView mvpView) {
      mvpView.showToast(message);
    }
  }

  /**
   * Uses the same "showToast" name as ShowToastCommand, so the name string alone does not tell the
   * two overloads apart. Their class and fields do.
   */
  public class ShowToastWithArgsCommand extends b_2<InfoView> {

    public final int resId;
    /**
     * The array is stored as passed, not copied. Changes to its elements after showToast returns
     * are seen by a(InfoView).
     */
    public final Object[] args;

    ShowToastWithArgsCommand(int resId, Object[] args) {
      super ("showToast", c_2.class);

      this.resId = resId;
      this.args = args;
    }

    @Override
    public void a(InfoView mvpView) {
      // Passes the stored array as the varargs parameter, so the view gets the same elements in
      // the same order as the original call.
      mvpView.showToast(resId, args);
    }
  }
}

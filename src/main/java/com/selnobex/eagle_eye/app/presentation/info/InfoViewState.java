package com.selnobex.eagle_eye.app.presentation.info;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;

/**
 * Stores each view command and applies it to every attached view.
 */
public class InfoViewState extends com.arellomobile.mvp.viewstate.MvpViewState<InfoView> implements InfoView {
  /**
   * Every method below keeps the same order: build the command, hand it to a.a, stop if no view is
   * in b, forward the live call to each view, then hand the same command to a.b. Moving a.a after
   * the loop, or a.b before it, changes what those calls see relative to the views.
   */
  @Override
  public void ingestDeviceFiles(String storeUrl) {
    OpenStoreCommand openStoreCommand = new OpenStoreCommand(storeUrl);
    mViewCommands.beforeApply(openStoreCommand);

    // With b null or empty, the method returns right after a.a, so a.b is never called for this
    // command. The command passed to a.a is then the only trace of the call, and its a(InfoView)
    // is what later reaches a view.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    // If one view throws here, the views after it are skipped and a.b is never reached, although
    // a.a already holds the command.
    for (InfoView view : mViews) {
      view.ingestDeviceFiles(storeUrl);
    }

    // a.b must receive the same instance that was given to a.a, which is why one local variable
    // carries it through the whole method.
    mViewCommands.afterApply(openStoreCommand);
  }

  @Override
  public void showPair(Action0 onSoltionClickListener, Action0 onOpenOnlineClick) {
    ShowIncorrectVersionDialogCommand showIncorrectVersionDialogCommand =
        new ShowIncorrectVersionDialogCommand(onSoltionClickListener, onOpenOnlineClick);
    mViewCommands.beforeApply(showIncorrectVersionDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showPair(onSoltionClickListener, onOpenOnlineClick);
    }

    mViewCommands.afterApply(showIncorrectVersionDialogCommand);
  }

  @Override
  public void registerEventBus() {
    DisableIncorrectVersionDialogCommand disableIncorrectVersionDialogCommand =
        new DisableIncorrectVersionDialogCommand();
    mViewCommands.beforeApply(disableIncorrectVersionDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.registerEventBus();
    }

    mViewCommands.afterApply(disableIncorrectVersionDialogCommand);
  }

  @Override
  public void checkFirmwareUpdate(Action0 onConfirmClickListener) {
    ShowIncorrectDateDialogCommand showIncorrectDateDialogCommand =
        new ShowIncorrectDateDialogCommand(onConfirmClickListener);
    mViewCommands.beforeApply(showIncorrectDateDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.checkFirmwareUpdate(onConfirmClickListener);
    }

    mViewCommands.afterApply(showIncorrectDateDialogCommand);
  }

  @Override
  public void unregisterEventBus() {
    DisableIncorrectDateDialogCommand disableIncorrectDateDialogCommand =
        new DisableIncorrectDateDialogCommand();
    mViewCommands.beforeApply(disableIncorrectDateDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.unregisterEventBus();
    }

    mViewCommands.afterApply(disableIncorrectDateDialogCommand);
  }

  @Override
  public void subscribeConnectionState() {
    DisableConnectionFailedDialogCommand disableConnectionFailedDialogCommand =
        new DisableConnectionFailedDialogCommand();
    mViewCommands.beforeApply(disableConnectionFailedDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.subscribeConnectionState();
    }

    mViewCommands.afterApply(disableConnectionFailedDialogCommand);
  }

  @Override
  public void observeDialogErrors() {
    OpenWelcomeScreenCommand openWelcomeScreenCommandCommand = new OpenWelcomeScreenCommand();
    mViewCommands.beforeApply(openWelcomeScreenCommandCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.observeDialogErrors();
    }

    mViewCommands.afterApply(openWelcomeScreenCommandCommand);
  }

  @Override
  public void observeFirmwareStatus() {
    TryOpenLauncherScreenCommand tryOpenLauncherScreenCommand = new TryOpenLauncherScreenCommand();
    mViewCommands.beforeApply(tryOpenLauncherScreenCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.observeFirmwareStatus();
    }

    mViewCommands.afterApply(tryOpenLauncherScreenCommand);
  }

  @Override
  public void observeKeepScreen() {
    CloseScreenCommand closeScreenCommand = new CloseScreenCommand();
    mViewCommands.beforeApply(closeScreenCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.observeKeepScreen();
    }

    mViewCommands.afterApply(closeScreenCommand);
  }

  @Override
  public void showUpgradeStatus(UpgradeStatus upgradeStatus, String updateVersion) {
    UpdateUpgradeStatusCommand updateUpgradeStatusCommand =
        new UpdateUpgradeStatusCommand(upgradeStatus, updateVersion);
    mViewCommands.beforeApply(updateUpgradeStatusCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showUpgradeStatus(upgradeStatus, updateVersion);
    }

    mViewCommands.afterApply(updateUpgradeStatusCommand);
  }

  @Override
  public void setLanguage(LanguageItem languageItem) {
    UpdateLanguageCommand updateLanguageCommand =
        new UpdateLanguageCommand(languageItem);
    mViewCommands.beforeApply(updateLanguageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.setLanguage(languageItem);
    }

    mViewCommands.afterApply(updateLanguageCommand);
  }

  @Override
  public void observeFirmwareUpdates() {
    CloseAppCommand closeAppCommand = new CloseAppCommand();
    mViewCommands.beforeApply(closeAppCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.observeFirmwareUpdates();
    }

    mViewCommands.afterApply(closeAppCommand);
  }

  @Override
  public void showError(DialogError dialogErrorDetailsType, Action0 details) {
    ShowErrorDialogCommand showErrorDialogCommand =
        new ShowErrorDialogCommand(dialogErrorDetailsType, details);
    mViewCommands.beforeApply(showErrorDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showError(dialogErrorDetailsType, details);
    }

    mViewCommands.afterApply(showErrorDialogCommand);
  }

  @Override
  public void showRetryableError(DialogError dialogErrorDetailsType, Action0 details) {
    ShowNoDataAccessDialogCommand showNoDataAccessDialogCommand =
        new ShowNoDataAccessDialogCommand(dialogErrorDetailsType, details);
    mViewCommands.beforeApply(showNoDataAccessDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showRetryableError(dialogErrorDetailsType, details);
    }

    mViewCommands.afterApply(showNoDataAccessDialogCommand);
  }

  @Override
  public void showToggleItems(boolean firstRequest, Action0 onNegativeClick, Action0 onPositiveClick) {
    ShowUsbPermissionDialogCommand showUsbPermissionDialogCommand =
        new ShowUsbPermissionDialogCommand(firstRequest, onNegativeClick, onPositiveClick);
    mViewCommands.beforeApply(showUsbPermissionDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showToggleItems(firstRequest, onNegativeClick, onPositiveClick);
    }

    mViewCommands.afterApply(showUsbPermissionDialogCommand);
  }

  @Override
  public void trackInstallLater() {
    HideUsbPermissionDialogCommand hideUsbPermissionDialogCommand =
        new HideUsbPermissionDialogCommand();
    mViewCommands.beforeApply(hideUsbPermissionDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.trackInstallLater();
    }

    mViewCommands.afterApply(hideUsbPermissionDialogCommand);
  }

  @Override
  public void showNamedMessage(String title, String message) {
    ShowDismissDialogCommand showDismissDialogCommand =
        new ShowDismissDialogCommand(title, message);
    mViewCommands.beforeApply(showDismissDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showNamedMessage(title, message);
    }

    mViewCommands.afterApply(showDismissDialogCommand);
  }

  @Override
  public void showSubtitle(String errorTitle, String errorMessage) {
    ShowErrorDismissDialogCommand showErrorDismissDialogCommand =
        new ShowErrorDismissDialogCommand(errorTitle, errorMessage);
    mViewCommands.beforeApply(showErrorDismissDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showSubtitle(errorTitle, errorMessage);
    }

    mViewCommands.afterApply(showErrorDismissDialogCommand);
  }

  @Override
  public void showCollection(Action0 message) {
    ShowInvalidHashSumDialogCommand showErrorDismissDialogCommand =
        new ShowInvalidHashSumDialogCommand(message);
    mViewCommands.beforeApply(showErrorDismissDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showCollection(message);
    }

    mViewCommands.afterApply(showErrorDismissDialogCommand);
  }

  @Override
  public void showFileTransfer(UpgradeTrigger updateSource, String updateVersion, long fileSize) {
    ShowUpdateDialogCommand showUpdateDialogCommand =
        new ShowUpdateDialogCommand(updateSource, updateVersion, fileSize);
    mViewCommands.beforeApply(showUpdateDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showFileTransfer(updateSource, updateVersion, fileSize);
    }

    mViewCommands.afterApply(showUpdateDialogCommand);
  }

  @Override
  public void showFolderItems(String firmwareVersion, Action0 firmwareUrl, Action0 hashSumUrl) {
    ShowFirmwareUpdateReadyDialogCommand showFirmwareUpdateReadyDialogCommand =
        new ShowFirmwareUpdateReadyDialogCommand(firmwareVersion, firmwareUrl, hashSumUrl);
    mViewCommands.beforeApply(showFirmwareUpdateReadyDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showFolderItems(firmwareVersion, firmwareUrl, hashSumUrl);
    }

    mViewCommands.afterApply(showFirmwareUpdateReadyDialogCommand);
  }

  @Override
  public void showTimedItems(String appVersion, long fileSize, Action0 appUrl, Action0 hashSumUrl) {
    ShowAppUpdateReadyDialogCommand showAppUpdateReadyDialogCommand =
        new ShowAppUpdateReadyDialogCommand(appVersion, fileSize, appUrl, hashSumUrl);
    mViewCommands.beforeApply(showAppUpdateReadyDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showTimedItems(appVersion, fileSize, appUrl, hashSumUrl);
    }

    mViewCommands.afterApply(showAppUpdateReadyDialogCommand);
  }

  @Override
  public void observeDeviceRequests() {
    ShowRateAppDialogCommand showRateAppDialogCommand =
        new ShowRateAppDialogCommand();
    mViewCommands.beforeApply(showRateAppDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.observeDeviceRequests();
    }

    mViewCommands.afterApply(showRateAppDialogCommand);
  }

  @Override
  public void onMergeFilesRequest(MergeFilesRequest mergeFilesRequest) {
    ShowMergeFilesDialogCommand showMergeFilesDialogCommand =
        new ShowMergeFilesDialogCommand(mergeFilesRequest);
    mViewCommands.beforeApply(showMergeFilesDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.onMergeFilesRequest(mergeFilesRequest);
    }

    mViewCommands.afterApply(showMergeFilesDialogCommand);
  }

  @Override
  public void showMessage(String url) {
    ShowHuaweiBatterySaveDialogCommand showHuaweiBatterySaveDialogCommand =
        new ShowHuaweiBatterySaveDialogCommand(url);
    mViewCommands.beforeApply(showHuaweiBatterySaveDialogCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showMessage(url);
    }

    mViewCommands.afterApply(showHuaweiBatterySaveDialogCommand);
  }

  @Override
  public void showText(CharSequence message) {
    ShowToastCommand showToastCommand =
        new ShowToastCommand(message);
    mViewCommands.beforeApply(showToastCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showText(message);
    }

    mViewCommands.afterApply(showToastCommand);
  }

  /**
   * args is the varargs array and is stored as is, not copied. If a caller passes its own array
   * and changes it later, any later a(InfoView) call shows the changed contents.
   */
  @Override
  public void showFormattedText(int resId, Object... args) {
    ShowToastWithArgsCommand showToastWithArgsCommand =
        new ShowToastWithArgsCommand(resId, args);
    mViewCommands.beforeApply(showToastWithArgsCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (InfoView view : mViews) {
      view.showFormattedText(resId, args);
    }

    mViewCommands.afterApply(showToastWithArgsCommand);
  }

  /**
   * Each command is an inner class, so it keeps a reference to this InfoViewState for as long as
   * the command itself is held. In every command, the first constructor argument is the name of
   * the InfoView method that a(InfoView) calls, and the second is either c_2.class or d_2.class.
   */
  public class UpdateUpgradeStatusCommand extends ViewCommand<InfoView> {
    public final UpgradeStatus upgradeStatus;
    public final String updateVersion;

    UpdateUpgradeStatusCommand(UpgradeStatus upgradeStatus, String updateVersion) {
      // The d_2.class group is this command, closeScreen, show and hide for the USB permission
      // dialog, both dismiss dialogs, the invalid hash sum dialog, the update and update-ready
      // dialogs, the merge files dialog and the battery save dialog. All other commands pass
      // c_2.class.
      super("updateUpgradeStatus", SkipStrategy.class);
      this.upgradeStatus = upgradeStatus;
      this.updateVersion = updateVersion;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showUpgradeStatus(upgradeStatus, updateVersion);
    }
  }

  public class OpenStoreCommand extends ViewCommand<InfoView> {
    public final String storeUrl;

    OpenStoreCommand(String storeUrl) {
      super("openStore", OneExecutionStateStrategy.class);
      this.storeUrl = storeUrl;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.ingestDeviceFiles(storeUrl);
    }
  }

  public class ShowIncorrectVersionDialogCommand extends ViewCommand<InfoView> {
    public final Action0 onSoltionClickListener;
    public final Action0 onOpenOnlineClick;

    ShowIncorrectVersionDialogCommand(Action0 onSoltionClickListener, Action0 onOpenOnlineClick) {
      super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
      this.onSoltionClickListener = onSoltionClickListener;
      this.onOpenOnlineClick = onOpenOnlineClick;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showPair(onSoltionClickListener, onOpenOnlineClick);
    }
  }

  public class DisableIncorrectVersionDialogCommand extends ViewCommand<InfoView> {
    DisableIncorrectVersionDialogCommand() {
      super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.registerEventBus();
    }
  }

  public class ShowIncorrectDateDialogCommand extends ViewCommand<InfoView> {
    public final Action0 onConfirmClickListener;

    ShowIncorrectDateDialogCommand(Action0 onConfirmClickListener) {
      super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
      this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.checkFirmwareUpdate(onConfirmClickListener);
    }
  }

  public class DisableIncorrectDateDialogCommand extends ViewCommand<InfoView> {
    DisableIncorrectDateDialogCommand() {
      super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.unregisterEventBus();
    }
  }

  public class DisableConnectionFailedDialogCommand extends ViewCommand<InfoView> {
    DisableConnectionFailedDialogCommand() {
      super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.subscribeConnectionState();
    }
  }

  public class OpenWelcomeScreenCommand extends ViewCommand<InfoView> {
    OpenWelcomeScreenCommand() {
      super("openWelcomeScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.observeDialogErrors();
    }
  }

  public class TryOpenLauncherScreenCommand extends ViewCommand<InfoView> {
    TryOpenLauncherScreenCommand() {
      super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.observeFirmwareStatus();
    }
  }

  public class CloseScreenCommand extends ViewCommand<InfoView> {
    CloseScreenCommand() {
      super("closeScreen", SkipStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.observeKeepScreen();
    }
  }

  public class UpdateLanguageCommand extends ViewCommand<InfoView> {

    public final LanguageItem languageItem;

    UpdateLanguageCommand(LanguageItem languageItem) {
      // The language item is captured by reference, so a later a(InfoView) call shows that
      // object's state at replay time, not at this call.
      super("updateLanguage", OneExecutionStateStrategy.class);
      this.languageItem = languageItem;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.setLanguage(languageItem);
    }
  }

  public class CloseAppCommand extends ViewCommand<InfoView> {
    CloseAppCommand() {
      super("closeApp", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.observeFirmwareUpdates();
    }
  }

  public class ShowErrorDialogCommand extends ViewCommand<InfoView> {
    public final DialogError dialogErrorDetailsType;
    public final Action0 details;

    ShowErrorDialogCommand(DialogError dialogErrorDetailsType, Action0 details) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.dialogErrorDetailsType = dialogErrorDetailsType;
      this.details = details;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showError(dialogErrorDetailsType, details);
    }
  }

  public class ShowNoDataAccessDialogCommand extends ViewCommand<InfoView> {
    public final DialogError dialogErrorDetailsType;
    public final Action0 details;

    ShowNoDataAccessDialogCommand(DialogError dialogErrorDetailsType, Action0 details) {
      super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
      this.dialogErrorDetailsType = dialogErrorDetailsType;
      this.details = details;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showRetryableError(dialogErrorDetailsType, details);
    }
  }

  public class ShowUsbPermissionDialogCommand extends ViewCommand<InfoView> {
    public final boolean firstRequest;
    public final Action0 onNegativeClick;
    public final Action0 onPositiveClick;

    ShowUsbPermissionDialogCommand(boolean firstRequest, Action0 onNegativeClick, Action0 onPositiveClick) {
      // The show and hide commands for the USB permission dialog both pass d_2.class. Keep them on
      // the same class if either one changes.
      super("showUsbPermissionDialog", SkipStrategy.class);
      this.firstRequest = firstRequest;
      this.onNegativeClick = onNegativeClick;
      this.onPositiveClick = onPositiveClick;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showToggleItems(firstRequest, onNegativeClick, onPositiveClick);
    }
  }

  public class HideUsbPermissionDialogCommand extends ViewCommand<InfoView> {
    HideUsbPermissionDialogCommand() {
      super("hideUsbPermissionDialog", SkipStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.trackInstallLater();
    }
  }

  public class ShowDismissDialogCommand extends ViewCommand<InfoView> {
    public final String title;
    public final String message;

    ShowDismissDialogCommand(String title, String message) {
      super("showDismissDialog", SkipStrategy.class);
      this.title = title;
      this.message = message;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showNamedMessage(title, message);
    }
  }

  public class ShowErrorDismissDialogCommand extends ViewCommand<InfoView> {
    public final String errorTitle;
    public final String errorMessage;

    ShowErrorDismissDialogCommand(String errorTitle, String errorMessage) {
      super("showErrorDismissDialog", SkipStrategy.class);
      this.errorTitle = errorTitle;
      this.errorMessage = errorMessage;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showSubtitle(errorTitle, errorMessage);
    }
  }

  public class ShowInvalidHashSumDialogCommand extends ViewCommand<InfoView> {
    public final Action0 message;

    ShowInvalidHashSumDialogCommand(Action0 message) {
      super("showInvalidHashSumDialog", SkipStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showCollection(message);
    }
  }

  public class ShowUpdateDialogCommand extends ViewCommand<InfoView> {
    public final UpgradeTrigger updateSource;
    public final String updateVersion;
    /**
     * fileSize is a long on both the update dialog command and the app update-ready command, so
     * sizes above the int range pass through unchanged.
     */
    public final long fileSize;

    ShowUpdateDialogCommand(UpgradeTrigger updateSource, String updateVersion, long fileSize) {
      super("showUpdateDialog", SkipStrategy.class);
      this.updateSource = updateSource;
      this.updateVersion = updateVersion;
      this.fileSize = fileSize;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showFileTransfer(updateSource, updateVersion, fileSize);
    }
  }

  public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<InfoView> {
    public final String firmwareVersion;
    public final Action0 firmwareUrl;
    public final Action0 hashSumUrl;

    ShowFirmwareUpdateReadyDialogCommand(String firmwareVersion, Action0 firmwareUrl, Action0 hashSumUrl) {
      super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
      this.firmwareVersion = firmwareVersion;
      this.firmwareUrl = firmwareUrl;
      this.hashSumUrl = hashSumUrl;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showFolderItems(firmwareVersion, firmwareUrl, hashSumUrl);
    }
  }

  public class ShowAppUpdateReadyDialogCommand extends ViewCommand<InfoView> {
    public final String appVersion;
    public final long fileSize;
    public final Action0 appUrl;
    public final Action0 hashSumUrl;

    ShowAppUpdateReadyDialogCommand(String appVersion, long fileSize, Action0 appUrl, Action0 hashSumUrl) {
      super("showAppUpdateReadyDialog", SkipStrategy.class);
      this.appVersion = appVersion;
      this.fileSize = fileSize;
      this.appUrl = appUrl;
      this.hashSumUrl = hashSumUrl;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showTimedItems(appVersion, fileSize, appUrl, hashSumUrl);
    }
  }

  public class ShowRateAppDialogCommand extends ViewCommand<InfoView> {
    ShowRateAppDialogCommand() {
      super ("showRateAppDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.observeDeviceRequests();
    }
  }

  public class ShowMergeFilesDialogCommand extends ViewCommand<InfoView> {

    public final MergeFilesRequest mergeFilesRequest;

    ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
      super ("showMergeFilesDialog", SkipStrategy.class);

      this.mergeFilesRequest = mergeFilesRequest;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.onMergeFilesRequest(mergeFilesRequest);
    }
  }

  public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<InfoView> {

    public final String url;

    ShowHuaweiBatterySaveDialogCommand(String url) {
      super ("showHuaweiBatterySaveDialog", SkipStrategy.class);

      this.url = url;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showMessage(url);
    }
  }

  public class ShowToastCommand extends ViewCommand<InfoView> {

    public final CharSequence message;

    ShowToastCommand(CharSequence message) {
      super ("showToast", OneExecutionStateStrategy.class);

      this.message = message;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showText(message);
    }
  }

  public class ShowToastWithArgsCommand extends ViewCommand<InfoView> {

    public final int resId;
    /**
     * The field is final, but the array it points to can still be changed.
     */
    public final Object[] args;

    ShowToastWithArgsCommand(int resId, Object[] args) {
      // This reuses the tag "showToast" from ShowToastCommand, so the two overloads cannot be told
      // apart by tag, only by command class. Anything that matches on the tag treats both toast
      // forms as the same command.
      super ("showToast", OneExecutionStateStrategy.class);

      this.resId = resId;
      this.args = args;
    }

    @Override
    public void apply(InfoView mvpView) {
      mvpView.showFormattedText(resId, args);
    }
  }
}

package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;

import java.util.List;

/**
 * Relays every NotSupportedView call to each view in b, and wraps the call in a command object
 * first. Every method follows the same order: a.a gets the command before any view is touched,
 * each view in b is called in iteration order, and a.b gets the same command only after the loop
 * ends. New methods should keep this order.
 */
public class NotSupportedViewRouter extends com.arellomobile.mvp.viewstate.MvpViewState<NotSupportedView> implements NotSupportedView {

    @Override
    public void showContent(ExplorerItem item) {
        // The command keeps references to the arguments as they were at call time. Changes made to
        // item afterwards show up whenever the command's a method runs later.
        ShowContentCommand showContentCommand = new ShowContentCommand(item);
        // This runs before the emptiness check, so a.a gets the command even when no view is held
        // in b.
        mViewCommands.beforeApply(showContentCommand);

        // If b is null or empty, no view is called and a.b is skipped. a.a has seen this command,
        // but a.b never does.
        if(mViews==null || mViews.isEmpty()) return;

        // If a view throws here, the views after it are not called and a.b is not reached for this
        // command.
        for (NotSupportedView view : mViews) {
            view.showContent(item);
        }

        // This is the same object that was handed to a.a above, not a new one. Building a second
        // command here would break that pairing.
        mViewCommands.afterApply(showContentCommand);
    }

    @Override
    public void startFileInfoScreen(ExplorerItem mFile) {
        StartFileInfoScreenCommand command = new StartFileInfoScreenCommand(mFile);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.startFileInfoScreen(mFile);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showContentWithList(ExplorerItem mFile, List<ExplorerItem> mList, boolean viewCount) {
        // mList is stored without a copy. If the caller changes that list afterwards, the change
        // is visible when the command's a method runs.
        ShowContentWithListCommand command = new ShowContentWithListCommand(mFile, mList,viewCount);
        mViewCommands.beforeApply(command);

        // Same rule as in showContent: with no views, a.b is not called for this command.
        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showContentWithList(mFile, mList,viewCount);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressBar(boolean animate, Action0 closeCallback) {
        ShowProgressBarCommand command = new ShowProgressBarCommand(animate, closeCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showProgressBar(animate, closeCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgressBar() {
        HideProgressBarCommand command = new HideProgressBarCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.hideProgressBar();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateProgress(int percents) {
        UpdateProgressCommand command = new UpdateProgressCommand(percents);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.updateProgress(percents);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showShareDialog(Uri uri) {
        ShowShareDialogCommand command = new ShowShareDialogCommand(uri);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showShareDialog(uri);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showOpenInDialog(Uri uri) {
        ShowOpenInDialogCommand command = new ShowOpenInDialogCommand(uri);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showOpenInDialog(uri);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void updateStateAfterRemove(int index) {
        UpdateStateAfterRemoveCommand command = new UpdateStateAfterRemoveCommand(index);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.updateStateAfterRemove(index);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFileNotExistsDialog(Action0 closeCallback) {
        ShowFileNotExistsDialogCommand command = new ShowFileNotExistsDialogCommand(closeCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showFileNotExistsDialog(closeCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void startSharingScreen(ExplorerItem mFile) {
        StartSharingScreenCommand command = new StartSharingScreenCommand(mFile);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.startSharingScreen(mFile);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void ingestDeviceFiles(String action) {
        OpenStoreCommand command = new OpenStoreCommand(action);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.ingestDeviceFiles(action);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showPair(Action0 positiveCallback, Action0 negativeCallback) {
        ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(positiveCallback, negativeCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showPair(positiveCallback, negativeCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void registerEventBus() {
        DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.registerEventBus();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void checkFirmwareUpdate(Action0 closeCallback) {
        ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(closeCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.checkFirmwareUpdate(closeCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void unregisterEventBus() {
        DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.unregisterEventBus();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void subscribeConnectionState() {
        DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.subscribeConnectionState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeDialogErrors() {
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.observeDialogErrors();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeFirmwareStatus() {
        TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.observeFirmwareStatus();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeKeepScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.observeKeepScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUpgradeStatus(UpgradeStatus status, String version) {
        UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, version);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showUpgradeStatus(status, version);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setLanguage(LanguageItem currentLanguage) {
        UpdateLanguageCommand command = new UpdateLanguageCommand(currentLanguage);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.setLanguage(currentLanguage);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeFirmwareUpdates() {
        CloseAppCommand command = new CloseAppCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.observeFirmwareUpdates();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(DialogError title, Action0 successCallback) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(title, successCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showError(title, successCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showRetryableError(DialogError title, Action0 successCallback) {
        ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(title, successCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showRetryableError(title, successCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showToggleItems(boolean usbPermissionSkip, Action0 successCallback, Action0 skipCallback) {
        ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(usbPermissionSkip, successCallback, skipCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showToggleItems(usbPermissionSkip, successCallback, skipCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void trackInstallLater() {
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.trackInstallLater();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showNamedMessage(String title, String message) {
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showNamedMessage(title, message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSubtitle(String title, String message) {
        ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showSubtitle(title, message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showCollection(Action0 retryCallback) {
        ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(retryCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showCollection(retryCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFileTransfer(FirmwareUpgradeManager.UpgradeTrigger trigger, String version, long size) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(trigger, version, size);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showFileTransfer(trigger, version, size);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFolderItems(String version, Action0 successCallback, Action0 cancelCallback) {
        ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(version, successCallback, cancelCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showFolderItems(version, successCallback, cancelCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showTimedItems(String version, long size, Action0 successCallback, Action0 cancelCallback) {
        ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(version, size, successCallback,  cancelCallback);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showTimedItems(version, size, successCallback, cancelCallback);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeDeviceRequests() {
        ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.observeDeviceRequests();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onMergeFilesRequest(MergeFilesRequest mergeFilesRequest) {
        ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(mergeFilesRequest);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.onMergeFilesRequest(mergeFilesRequest);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String action) {
        ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(action);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showMessage(action);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showText(CharSequence text) {
        ShowToastTextCommand command = new ShowToastTextCommand(text);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showText(text);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFormattedText(int resString, Object... args) {
        // args is the varargs array. The command stores this same array, so a caller that passes
        // an explicit array and edits it later changes what the command delivers afterwards.
        ShowToastWithArgsCommand command = new ShowToastWithArgsCommand(resString, args);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showFormattedText(resString, args);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showImageUri(Uri uri) {
        ShowVideoPlayersDialogCommand command = new ShowVideoPlayersDialogCommand(uri);
        mViewCommands.beforeApply(command);

        if(mViews==null || mViews.isEmpty()) return;

        for (NotSupportedView view : mViews) {
            view.showImageUri(uri);
        }

        mViewCommands.afterApply(command);
    }

    // view state

    public class ShowContentCommand extends ViewCommand<NotSupportedView> {

        /**
         * Holds the argument of one showContent call so that a(mvpView) can repeat that call on a
         * view later. The field is final, so it always refers to the same object, though that
         * object itself may change.
         */
        public final ExplorerItem item;

        ShowContentCommand(ExplorerItem item) {
            // This name is also passed by ShowContentWithListCommand, so two different view
            // methods travel under the single name "showContent".
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            // Passes the stored fields back in the order the router method received them. In every
            // command, this order must match the view method's parameter list.
            mvpView.showContent(item);
        }
    }

    public class StartFileInfoScreenCommand extends ViewCommand<NotSupportedView> {

        public final ExplorerItem mFile;

        StartFileInfoScreenCommand(ExplorerItem mFile) {
            // This passes c_2.class, while ShowContentCommand passes com.b.a.b.a.a_2.class. Each
            // command picks its class on its own, so choose it deliberately when adding a command
            // rather than copying the nearest one.
            super("startFileInfoScreen", OneExecutionStateStrategy.class);
            this.mFile = mFile;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.startFileInfoScreen(mFile);
        }
    }

    /**
     * Captures all three arguments of showContentWithList. The list is kept by reference, as the
     * router method passed it.
     */
    public class ShowContentWithListCommand extends ViewCommand<NotSupportedView> {

        public final ExplorerItem item;
        public final List<ExplorerItem> itemList;
        /**
         * Filled from the viewCount argument of showContentWithList. Only the field name differs;
         * the value is passed through unchanged.
         */
        public final boolean viewContent;

        ShowContentWithListCommand(ExplorerItem item, List<ExplorerItem> itemList, boolean viewContent) {
            // This uses "showContent", the name of ShowContentCommand, instead of its own method
            // name. Renaming either command's string separates the two.
            super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.item = item;
            this.itemList = itemList;
            this.viewContent = viewContent;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showContentWithList(item, itemList, viewContent);
        }
    }

    /**
     * The callback is stored with the command, so it stays reachable for as long as the command
     * object is referenced, not only during the showProgressBar call.
     */
    public class ShowProgressBarCommand extends ViewCommand<NotSupportedView> {

        public final boolean animate;
        public final Action0 closeCallback;

        ShowProgressBarCommand(boolean animate, Action0 closeCallback) {
            super("showProgressBar", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.animate = animate;
            this.closeCallback = closeCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showProgressBar(animate, closeCallback);
        }
    }

    /**
     * Carries no arguments; the name and class passed to super are all it holds.
     */
    public class HideProgressBarCommand extends ViewCommand<NotSupportedView> {

        HideProgressBarCommand() {
            super("hideProgressBar", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.hideProgressBar();
        }
    }

    public class UpdateProgressCommand extends ViewCommand<NotSupportedView> {

        /**
         * The value is stored exactly as given. Nothing here checks that it lies within any range,
         * so negative values or values above one hundred pass straight to the view.
         */
        public final int percents;

        UpdateProgressCommand(int percents) {
            super("updateProgress", OneExecutionStateStrategy.class);
            this.percents = percents;

        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.updateProgress(percents);
        }
    }

    public class ShowShareDialogCommand extends ViewCommand<NotSupportedView> {

        public final Uri uri;

        ShowShareDialogCommand(Uri uri) {
            super("showShareDialog", OneExecutionStateStrategy.class);
            this.uri = uri;

        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showShareDialog(uri);
        }
    }

    public class ShowOpenInDialogCommand extends ViewCommand<NotSupportedView> {

        public final Uri uri;

        ShowOpenInDialogCommand(Uri uri) {
            super("showOpenInDialog", OneExecutionStateStrategy.class);
            this.uri = uri;

        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showOpenInDialog(uri);
        }
    }

    public class UpdateStateAfterRemoveCommand extends ViewCommand<NotSupportedView> {

        /**
         * The index is not checked against any list here. Its meaning depends entirely on the view
         * that receives it.
         */
        public final int index;

        UpdateStateAfterRemoveCommand(int index) {
            super("updateStateAfterRemove", OneExecutionStateStrategy.class);
            this.index = index;

        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.updateStateAfterRemove(index);
        }
    }

    /**
     * Stores the close callback so the dialog can be shown again later with the same callback
     * object.
     */
    public class ShowFileNotExistsDialogCommand extends ViewCommand<NotSupportedView> {

        public final Action0 closeCallback;

        ShowFileNotExistsDialogCommand(Action0 closeCallback) {
            super("showFileNotExistsDialog", OneExecutionStateStrategy.class);
            this.closeCallback = closeCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showFileNotExistsDialog(closeCallback);
        }
    }

    public class StartSharingScreenCommand extends ViewCommand<NotSupportedView> {

        public final ExplorerItem mFile;

        StartSharingScreenCommand(ExplorerItem mFile) {
            super("startSharingScreen", OneExecutionStateStrategy.class);
            this.mFile = mFile;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.startSharingScreen(mFile);
        }
    }

    public class OpenStoreCommand extends ViewCommand<NotSupportedView> {

        public final String action;

        OpenStoreCommand(String action) {
            super("openStore", OneExecutionStateStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.ingestDeviceFiles(action);
        }
    }

    /**
     * Keeps both callbacks in the order positive, negative. Swapping them in the constructor call
     * would swap the dialog's buttons wherever the command's a method runs.
     */
    public class ShowIncorrectVersionDialogCommand extends ViewCommand<NotSupportedView> {

        public final Action0 positiveCallback;
        public final Action0 negativeCallback;

        ShowIncorrectVersionDialogCommand(Action0 positiveCallback, Action0 negativeCallback) {
            super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showPair(positiveCallback, negativeCallback);
        }
    }

    /**
     * Carries no arguments. Note that showIncorrectVersionDialog and this command both pass
     * c_2.class.
     */
    public class DisableIncorrectVersionDialogCommand extends ViewCommand<NotSupportedView> {

        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.registerEventBus();
        }
    }

    public class ShowIncorrectDateDialogCommand extends ViewCommand<NotSupportedView> {

        public final Action0 closeCallback;

        ShowIncorrectDateDialogCommand(Action0 closeCallback) {
            super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
            this.closeCallback = closeCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.checkFirmwareUpdate(closeCallback);
        }
    }

    public class DisableIncorrectDateDialogCommand extends ViewCommand<NotSupportedView> {

        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.unregisterEventBus();
        }
    }

    public class DisableConnectionFailedDialogCommand extends ViewCommand<NotSupportedView> {

        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.subscribeConnectionState();
        }
    }

    public class OpenWelcomeScreenCommand extends ViewCommand<NotSupportedView> {

        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.observeDialogErrors();
        }
    }

    public class TryOpenLauncherScreenCommand extends ViewCommand<NotSupportedView> {

        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.observeFirmwareStatus();
        }
    }

    /**
     * This passes d_2.class, while CloseAppCommand passes c_2.class, even though both end the
     * visible screen flow.
     */
    public class CloseScreenCommand extends ViewCommand<NotSupportedView> {

        CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.observeKeepScreen();
        }
    }

    /**
     * Both status and version are passed through unchanged. A null version reaches the view as
     * null.
     */
    public class UpdateUpgradeStatusCommand extends ViewCommand<NotSupportedView> {

        public final UpgradeStatus status;
        public final String version;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String version) {
            super("updateUpgradeStatus", SkipStrategy.class);
            this.status = status;
            this.version = version;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showUpgradeStatus(status, version);
        }
    }

    public class UpdateLanguageCommand extends ViewCommand<NotSupportedView> {


        public final LanguageItem currentLanguage;

        UpdateLanguageCommand(LanguageItem currentLanguage) {
            super("updateLanguage", OneExecutionStateStrategy.class);
            this.currentLanguage = currentLanguage;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.setLanguage(currentLanguage);
        }
    }

    public class CloseAppCommand extends ViewCommand<NotSupportedView> {

        CloseAppCommand() {
            super("closeApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.observeFirmwareUpdates();
        }
    }

    /**
     * The router method's DialogError parameter is named title but is stored here as status. It is
     * the same value, only under another name.
     */
    public class ShowErrorDialogCommand extends ViewCommand<NotSupportedView> {


        /**
         * Set from the title argument of showErrorDialog.
         */
        public final DialogError status;
        public final Action0 callback;

        ShowErrorDialogCommand(DialogError status, Action0 callback) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.status = status;
            this.callback = callback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showError(status, callback);
        }
    }

    /**
     * Same layout as ShowErrorDialogCommand. The two differ only in their name string and in the
     * view method they call.
     */
    public class ShowNoDataAccessDialogCommand extends ViewCommand<NotSupportedView> {


        public final DialogError status;
        public final Action0 callback;

        ShowNoDataAccessDialogCommand(DialogError status, Action0 callback) {
            super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
            this.status = status;
            this.callback = callback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showRetryableError(status, callback);
        }
    }

    /**
     * Keeps the skip flag together with both callbacks, so every call of the command's a method
     * passes the flag value captured when the command was built.
     */
    public class ShowUsbPermissionDialogCommand extends ViewCommand<NotSupportedView> {

        public final boolean usbPermissionSkip;
        public final Action0 successCallback;
        public final Action0 skipCallback;

        ShowUsbPermissionDialogCommand(boolean usbPermissionSkip, Action0 successCallback, Action0 skipCallback) {
            super("showUsbPermissionDialog", SkipStrategy.class);
            this.usbPermissionSkip = usbPermissionSkip;
            this.successCallback = successCallback;
            this.skipCallback = skipCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showToggleItems(usbPermissionSkip, successCallback, skipCallback);
        }
    }

    public class HideUsbPermissionDialogCommand extends ViewCommand<NotSupportedView> {

        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", SkipStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.trackInstallLater();
        }
    }

    /**
     * The title and message strings are stored as given; nothing here checks them for null or
     * empty.
     */
    public class ShowDismissDialogCommand extends ViewCommand<NotSupportedView> {
        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title,String message) {
            super("showDismissDialog", SkipStrategy.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showNamedMessage(title,message);
        }
    }

    public class ShowErrorDismissDialogCommand extends ViewCommand<NotSupportedView> {


        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title,String message) {
            super("showErrorDismissDialog", SkipStrategy.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showSubtitle(title,message);
        }
    }

    public class ShowInvalidHashSumDialogCommand extends ViewCommand<NotSupportedView> {

        public final Action0 retryCallback;

        ShowInvalidHashSumDialogCommand(Action0 retryCallback) {
            super("showInvalidHashSumDialog", SkipStrategy.class);
            this.retryCallback = retryCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showCollection(retryCallback);
        }
    }

    /**
     * Built with d_2.class, like the other update and firmware dialog commands in this file.
     */
    public class ShowUpdateDialogCommand extends ViewCommand<NotSupportedView> {


        /**
         * Holds the trigger passed to showUpdateDialog; only the field name differs from the
         * parameter.
         */
        public final FirmwareUpgradeManager.UpgradeTrigger updateInfo;
        public final String version;
        /**
         * Size is a long, so a file size above the int range is carried without truncation.
         */
        public final long size;

        ShowUpdateDialogCommand(FirmwareUpgradeManager.UpgradeTrigger updateInfo, String version, long size) {
            super("showUpdateDialog", SkipStrategy.class);
            this.updateInfo = updateInfo;
            this.version = version;
            this.size = size;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showFileTransfer(updateInfo,version,size);
        }
    }

    public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<NotSupportedView> {

        public final String version;
        public final Action0 successCallback;
        public final Action0 cancelCallback;

        ShowFirmwareUpdateReadyDialogCommand(String version, Action0 successCallback, Action0 cancelCallback) {
            super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
            this.version = version;
            this.successCallback = successCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showFolderItems(version, successCallback, cancelCallback);
        }
    }

    /**
     * The argument order here is version, size, success, cancel, which differs from
     * ShowUpdateDialogCommand. Keep it in step with the view method when either one changes.
     */
    public class ShowAppUpdateReadyDialogCommand extends ViewCommand<NotSupportedView> {

        public final String version;
        public final long size;
        public final Action0 successCallback;
        public final Action0 cancelCallback;

        ShowAppUpdateReadyDialogCommand(String version, long size, Action0 successCallback, Action0 cancelCallback) {
            super("showAppUpdateReadyDialog", SkipStrategy.class);
            this.version = version;
            this.size = size;
            this.successCallback = successCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showTimedItems(version,size, successCallback, cancelCallback);
        }
    }

    /**
     * Carries no arguments; it passes c_2.class, unlike the update dialogs, which use d_2.class.
     */
    public class ShowRateAppDialogCommand extends ViewCommand<NotSupportedView> {

        ShowRateAppDialogCommand() {
            super("showRateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.observeDeviceRequests();
        }
    }

    public class ShowMergeFilesDialogCommand extends ViewCommand<NotSupportedView> {

        public final MergeFilesRequest mergeFilesRequest;

        ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
            super("showMergeFilesDialog", SkipStrategy.class);
            this.mergeFilesRequest = mergeFilesRequest;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.onMergeFilesRequest(mergeFilesRequest);
        }
    }

    public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<NotSupportedView> {

        public final String action;

        ShowHuaweiBatterySaveDialogCommand(String action) {
            super("showHuaweiBatterySaveDialog", SkipStrategy.class);
            this.action = action;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showMessage(action);
        }
    }

    /**
     * Carries a CharSequence reference. A mutable text object changed after the call shows its new
     * content when the command's a method runs.
     */
    public class ShowToastTextCommand extends ViewCommand<NotSupportedView> {

        public final CharSequence text;

        ShowToastTextCommand(CharSequence text) {
            // Both toast commands pass "showToast", which is neither view method's name. The two
            // therefore share one name even though they call different view methods.
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showText(text);
        }
    }

    public class ShowToastWithArgsCommand extends ViewCommand<NotSupportedView> {

        public final int resString;
        /**
         * This is the same array passed to showToastWithArgs, not a copy. A null args array is
         * stored and forwarded as null.
         */
        public final Object[] args;

        ShowToastWithArgsCommand(int resString, Object[] args) {
            // The name is identical to that of ShowToastTextCommand. Renaming one and not the
            // other gives them different names.
            super("showToast", OneExecutionStateStrategy.class);
            this.resString = resString;
            this.args = args;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showFormattedText(resString, args);
        }
    }

    /**
     * Stores the Uri as passed; a null Uri is forwarded to the view unchanged.
     */
    public class ShowVideoPlayersDialogCommand extends ViewCommand<NotSupportedView> {

        public final Uri uri;

        ShowVideoPlayersDialogCommand(Uri uri) {
            super("showVideoPlayersDialog", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        @Override
        public void apply(NotSupportedView mvpView) {
            mvpView.showImageUri(uri);
        }
    }

}

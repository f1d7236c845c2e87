package com.selnobex.eagle_eye.app.presentation.splash;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import java.util.Iterator;

/**
 * Records each view call as a command and forwards it to every attached view.
 */
public class SplashViewStateDispatcher extends com.arellomobile.mvp.viewstate.MvpViewState<SplashView> implements SplashView {

    /**
     * Each command keeps the arguments of one SplashView call in public final fields. Its a(...)
     * passes them unchanged to the SplashView method of the same name. The string given to the
     * superclass is that method name, and the second argument is always either c_2.class or
     * d_2.class.
     */
    public class OpenStoreCommand extends ViewCommand<SplashView> {
        public final String storeUrl;

        OpenStoreCommand(String storeUrl) {
            super("openStore", OneExecutionStateStrategy.class);
            this.storeUrl = storeUrl;
        }

        /**
         * The view is dereferenced without a check, so a null view throws NullPointerException
         * here. The same holds for every a(...) below.
         */
        @Override
        public void apply(SplashView mvpView) {
            mvpView.ingestDeviceFiles(storeUrl);

        }
    }

    public class ShowIncorrectVersionDialogCommand extends ViewCommand<SplashView> {
        public final rx.functions.Action0 currentVersion;
        public final rx.functions.Action0 requiredVersion;

        ShowIncorrectVersionDialogCommand(rx.functions.Action0 currentVersion, rx.functions.Action0 requiredVersion) {
            super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
            this.currentVersion = currentVersion;
            this.requiredVersion = requiredVersion;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showPair(currentVersion, requiredVersion);

        }
    }

    public class DisableIncorrectVersionDialogCommand extends ViewCommand<SplashView> {

        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.registerEventBus();

        }
    }

    public class ShowIncorrectDateDialogCommand extends ViewCommand<SplashView> {
        public final rx.functions.Action0 installDate;

        ShowIncorrectDateDialogCommand(rx.functions.Action0 installDate) {
            super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
            this.installDate = installDate;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.checkFirmwareUpdate(installDate);

        }
    }

    public class DisableIncorrectDateDialogCommand extends ViewCommand<SplashView> {

        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.unregisterEventBus();

        }
    }

    public class DisableConnectionFailedDialogCommand extends ViewCommand<SplashView> {

        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.subscribeConnectionState();

        }
    }

    public class OpenWelcomeScreenCommand extends ViewCommand<SplashView> {

        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.observeDialogErrors();

        }
    }

    public class TryOpenLauncherScreenCommand extends ViewCommand<SplashView> {

        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.observeFirmwareStatus();

        }
    }

    /**
     * Unlike the navigation commands above, which pass c_2.class, this one passes d_2.class.
     */
    public class CloseScreenCommand extends ViewCommand<SplashView> {

        CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.observeKeepScreen();

        }
    }

    public class UpdateUpgradeStatusCommand extends ViewCommand<SplashView> {
        public final UpgradeStatus status;
        public final String message;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
            // d_2.class here matches the dialog commands below, not the other commands that pass
            // c_2.class.
            super("updateUpgradeStatus", SkipStrategy.class);
            this.status = status;
            this.message = message;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showUpgradeStatus(status, message);

        }
    }

    public class UpdateLanguageCommand extends ViewCommand<SplashView> {
        public final LanguageItem language;

        UpdateLanguageCommand(LanguageItem language) {
            super("updateLanguage", OneExecutionStateStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.setLanguage(language);

        }
    }

    public class CloseAppCommand extends ViewCommand<SplashView> {

        CloseAppCommand() {
            super("closeApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.observeFirmwareUpdates();

        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<SplashView> {
        public final DialogError error;
        public final rx.functions.Action0 retryAction;

        ShowErrorDialogCommand(DialogError error, rx.functions.Action0 retryAction) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.error = error;
            this.retryAction = retryAction;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showError(error, retryAction);

        }
    }

    public class ShowNoDataAccessDialogCommand extends ViewCommand<SplashView> {
        public final DialogError error;
        public final rx.functions.Action0 retryAction;

        ShowNoDataAccessDialogCommand(DialogError error, rx.functions.Action0 retryAction) {
            super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
            this.error = error;
            this.retryAction = retryAction;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showRetryableError(error, retryAction);

        }
    }

    public class ShowUsbPermissionDialogCommand extends ViewCommand<SplashView> {
        public final boolean isOtgDevice;
        public final rx.functions.Action0 allowedAction;
        public final rx.functions.Action0 deniedAction;

        ShowUsbPermissionDialogCommand(boolean isOtgDevice, rx.functions.Action0 allowedAction, rx.functions.Action0 deniedAction) {
            // From here through ShowHuaweiBatterySaveDialogCommand, every command passes
            // d_2.class, except ShowRateAppDialogCommand.
            super("showUsbPermissionDialog", SkipStrategy.class);
            this.isOtgDevice = isOtgDevice;
            this.allowedAction = allowedAction;
            this.deniedAction = deniedAction;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showToggleItems(isOtgDevice, allowedAction, deniedAction);

        }
    }

    public class HideUsbPermissionDialogCommand extends ViewCommand<SplashView> {

        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", SkipStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.trackInstallLater();

        }
    }

    public class ShowDismissDialogCommand extends ViewCommand<SplashView> {
        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title, String message) {
            super("showDismissDialog", SkipStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showNamedMessage(title, message);

        }
    }

    public class ShowErrorDismissDialogCommand extends ViewCommand<SplashView> {
        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title, String message) {
            super("showErrorDismissDialog", SkipStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showSubtitle(title, message);

        }
    }

    public class ShowInvalidHashSumDialogCommand extends ViewCommand<SplashView> {
        public final rx.functions.Action0 hashSumUrl;

        ShowInvalidHashSumDialogCommand(rx.functions.Action0 hashSumUrl) {
            super("showInvalidHashSumDialog", SkipStrategy.class);
            this.hashSumUrl = hashSumUrl;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showCollection(hashSumUrl);

        }
    }

    public class ShowUpdateDialogCommand extends ViewCommand<SplashView> {
        public final UpgradeTrigger descriptor;
        public final String name;
        /**
         * The size is stored as given, with no range check, so zero or negative values pass
         * straight through to the view.
         */
        public final long size;

        ShowUpdateDialogCommand(UpgradeTrigger descriptor, String name, long size) {
            super("showUpdateDialog", SkipStrategy.class);
            this.descriptor = descriptor;
            this.name = name;
            this.size = size;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showFileTransfer(descriptor, name, size);

        }
    }

    public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<SplashView> {
        public final String version;
        public final rx.functions.Action0 installUrl;
        public final rx.functions.Action0 checksumUrl;

        ShowFirmwareUpdateReadyDialogCommand(String version, rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
            super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
            this.version = version;
            this.installUrl = installUrl;
            this.checksumUrl = checksumUrl;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showFolderItems(version, installUrl, checksumUrl);

        }
    }

    public class ShowAppUpdateReadyDialogCommand extends ViewCommand<SplashView> {
        public final String version;
        public final long size;
        public final rx.functions.Action0 installUrl;
        public final rx.functions.Action0 checksumUrl;

        /**
         * Both URL arguments are held by reference next to the version and size, and are handed
         * over in constructor order.
         */
        ShowAppUpdateReadyDialogCommand(String version, long size, rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
            super("showAppUpdateReadyDialog", SkipStrategy.class);
            this.version = version;
            this.size = size;
            this.installUrl = installUrl;
            this.checksumUrl = checksumUrl;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showTimedItems(version, size, installUrl, checksumUrl);

        }
    }

    /**
     * This command passes c_2.class, although the dialog commands around it pass d_2.class.
     */
    public class ShowRateAppDialogCommand extends ViewCommand<SplashView> {

        ShowRateAppDialogCommand() {
            super("showRateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.observeDeviceRequests();

        }
    }

    public class ShowMergeFilesDialogCommand extends ViewCommand<SplashView> {
        public final MergeFilesRequest request;

        ShowMergeFilesDialogCommand(MergeFilesRequest request) {
            super("showMergeFilesDialog", SkipStrategy.class);
            this.request = request;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.onMergeFilesRequest(request);

        }
    }

    public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<SplashView> {
        public final String text;

        ShowHuaweiBatterySaveDialogCommand(String text) {
            super("showHuaweiBatterySaveDialog", SkipStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showMessage(text);

        }
    }

    public class ShowToastCommand extends ViewCommand<SplashView> {
        public final CharSequence text;

        ShowToastCommand(CharSequence text) {
            super("showToast", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showText(text);

        }
    }

    /**
     * The superclass gets "showToast", the same string ShowToastCommand passes, while a(...) calls
     * showToastWithArgs. Renaming either string changes whether the two match.
     */
    public class ShowToastWithArgsCommand extends ViewCommand<SplashView> {
        public final int code;
        public final Object[] args;

        ShowToastWithArgsCommand(int code, Object[] args) {
            super("showToast", OneExecutionStateStrategy.class);
            this.code = code;
            // The array reference is stored as is, not a copy. Changes the caller makes to the
            // array after this call are visible through args.
            this.args = args;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showFormattedText(code, args);

        }
    }

    /**
     * Every dispatcher method below follows the same order: build the command, pass it to a.a,
     * stop if no view is in b, call each view directly, then pass the command to a.b. Keep this
     * order when adding a method, because the early return sits between the two a calls.
     */
    @Override
    public void ingestDeviceFiles(String storeUrl) {
        OpenStoreCommand command = new OpenStoreCommand(storeUrl);
        // This runs before the check on b, so the command reaches a.a even when no view is
        // attached.
        mViewCommands.beforeApply(command);

        // When b is null or empty, the method returns here and a.b is never called for this
        // command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        // Attached views get the arguments directly, not through command.a(...). A change made
        // only to a command's a(...) does not alter what these views receive in this call.
        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            // The cast relies on b holding only SplashView instances. Any other element throws
            // ClassCastException partway through the loop, after earlier views were already
            // called.
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.ingestDeviceFiles(storeUrl);
        }

        // This is reached only after every view in b has returned normally. An exception thrown by
        // any view skips it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPair(rx.functions.Action0 currentVersion, rx.functions.Action0 requiredVersion) {
        ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(
                currentVersion, requiredVersion);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showPair(currentVersion, requiredVersion);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void registerEventBus() {
        DisableIncorrectVersionDialogCommand command =
                new DisableIncorrectVersionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.registerEventBus();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void checkFirmwareUpdate(rx.functions.Action0 installDate) {
        ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(installDate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.checkFirmwareUpdate(installDate);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void unregisterEventBus() {
        DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.unregisterEventBus();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void subscribeConnectionState() {
        DisableConnectionFailedDialogCommand command =
                new DisableConnectionFailedDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.subscribeConnectionState();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeDialogErrors() {
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.observeDialogErrors();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeFirmwareStatus() {
        TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.observeFirmwareStatus();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same order as openStore. Views still receive closeScreen one after another, so a view later
     * in b is called even if an earlier one has already closed.
     */
    @Override
    public void observeKeepScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.observeKeepScreen();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showUpgradeStatus(UpgradeStatus status, String message) {
        UpdateUpgradeStatusCommand command =
                new UpdateUpgradeStatusCommand(status, message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showUpgradeStatus(status, message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void setLanguage(LanguageItem language) {
        UpdateLanguageCommand command = new UpdateLanguageCommand(language);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.setLanguage(language);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Same order as openStore. a.a is called with the command even when no view is attached to
     * close the app.
     */
    @Override
    public void observeFirmwareUpdates() {
        CloseAppCommand command = new CloseAppCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.observeFirmwareUpdates();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showError(DialogError error, rx.functions.Action0 retryAction) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(error, retryAction);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showError(error, retryAction);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showRetryableError(DialogError error, rx.functions.Action0 retryAction) {
        ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(error, retryAction);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showRetryableError(error, retryAction);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Both actions are passed to every attached view, so with several views, each one gets the
     * same allowedAction and deniedAction objects.
     */
    @Override
    public void showToggleItems(boolean isOtgDevice, rx.functions.Action0 allowedAction,
            rx.functions.Action0 deniedAction) {
        ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(
                isOtgDevice, allowedAction, deniedAction);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showToggleItems(isOtgDevice, allowedAction, deniedAction);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * a.a is called with this command even when no view is attached.
     */
    @Override
    public void trackInstallLater() {
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.trackInstallLater();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showNamedMessage(String title, String message) {
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showNamedMessage(title, message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showSubtitle(String title, String message) {
        ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(
                title, message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showSubtitle(title, message);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showCollection(rx.functions.Action0 hashSumUrl) {
        ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(
                hashSumUrl);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showCollection(hashSumUrl);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFileTransfer(UpgradeTrigger descriptor, String name, long size) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(descriptor, name, size);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showFileTransfer(descriptor, name, size);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showFolderItems(String version, rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
        ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(
                version, installUrl, checksumUrl);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showFolderItems(version, installUrl, checksumUrl);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showTimedItems(String version, long size,
            rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
        ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(
                version, size, installUrl, checksumUrl);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showTimedItems(version, size, installUrl, checksumUrl);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void observeDeviceRequests() {
        ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.observeDeviceRequests();
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void onMergeFilesRequest(MergeFilesRequest request) {
        ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(request);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.onMergeFilesRequest(request);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String text) {
        ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showMessage(text);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showText(CharSequence text) {
        ShowToastCommand command = new ShowToastCommand(text);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showText(text);
        }

        mViewCommands.afterApply(command);
    }

    /**
     * Called as showToastWithArgs(code), args is an empty array. Called with an explicit
     * (Object[]) null, args is null, and that null is stored in the command and passed to every
     * view.
     */
    @Override
    public void showFormattedText(int code, Object... args) {
        // The command and every view share the one args array built for this call.
        ShowToastWithArgsCommand command = new ShowToastWithArgsCommand(code, args);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showFormattedText(code, args);
        }

        mViewCommands.afterApply(command);
    }
}

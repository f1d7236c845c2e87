package com.selnobex.eagle_eye.app.presentation.welcome;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

/**
 * Records each view call as a command so it can be replayed to views attached later,
 * and forwards it straight away to the views that are attached now.
 */
public class WelcomeViewDispatcher extends MvpViewState<WelcomeView>
    implements WelcomeView {

    @Override
    public void showRootFragment(boolean reset) {
        OpenWelcomeCommand command = new OpenWelcomeCommand(reset);
        // The command goes to a.a before any view is called, so a.a sees it even when no view is
        // attached. a.b is reached only after every view in b has handled the call. Every method
        // below keeps this same order.
        mViewCommands.beforeApply(command);
        // With b null or empty, the call reaches no view and a.b is skipped. If one view throws,
        // the views after it in b and the call to a.b are skipped too.
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showRootFragment(reset);
            }
            // This runs once per call, after the whole loop, not once per view.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void ingestDeviceFiles(String url) {
        OpenStoreCommand command = new OpenStoreCommand(url);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.ingestDeviceFiles(url);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showPair(rx.functions.Action0 deviceFirmware, rx.functions.Action0 latestFirmware) {
        // The two firmware values keep their order: deviceFirmware first, latestFirmware second,
        // both here and in a(view).
        ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(deviceFirmware, latestFirmware);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showPair(deviceFirmware, latestFirmware);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void registerEventBus() {
        // Builds DisableIncorrectVersionDialogCommand, whose a(view) calls registerEventBus, the
        // same method this loop forwards.
        DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.registerEventBus();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void checkFirmwareUpdate(rx.functions.Action0 latestFirmware) {
        ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(latestFirmware);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.checkFirmwareUpdate(latestFirmware);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void unregisterEventBus() {
        // Builds DisableIncorrectDateDialogCommand, whose a(view) calls unregisterEventBus.
        DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.unregisterEventBus();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void subscribeConnectionState() {
        // Builds DisableConnectionFailedDialogCommand, whose a(view) calls
        // subscribeConnectionState.
        DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.subscribeConnectionState();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeDialogErrors() {
        // Builds OpenWelcomeScreenCommand, whose a(view) calls observeDialogErrors.
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.observeDialogErrors();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeFirmwareStatus() {
        // Builds TryOpenLauncherScreenCommand, whose a(view) calls observeFirmwareStatus.
        TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.observeFirmwareStatus();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeKeepScreen() {
        // Builds CloseScreenCommand, whose a(view) calls observeKeepScreen.
        CloseScreenCommand command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.observeKeepScreen();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showUpgradeStatus(UpgradeStatus status, String message) {
        UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showUpgradeStatus(status, message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setLanguage(LanguageItem item) {
        UpdateLanguageCommand command = new UpdateLanguageCommand(item);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.setLanguage(item);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeFirmwareUpdates() {
        // Builds CloseAppCommand, whose a(view) calls observeFirmwareUpdates.
        CloseAppCommand command = new CloseAppCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.observeFirmwareUpdates();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(DialogError entity, rx.functions.Action0 data) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(entity, data);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showError(entity, data);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetryableError(DialogError entity, rx.functions.Action0 data) {
        ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(entity, data);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showRetryableError(entity, data);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToggleItems(boolean reset, rx.functions.Action0 usbFirmware, rx.functions.Action0 apkFirmware) {
        // reset and both firmware values are stored in this order and passed back in the same
        // order by a(view).
        ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(reset, usbFirmware, apkFirmware);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showToggleItems(reset, usbFirmware, apkFirmware);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void trackInstallLater() {
        // Builds HideUsbPermissionDialogCommand, whose a(view) calls trackInstallLater.
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.trackInstallLater();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNamedMessage(String title, String message) {
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showNamedMessage(title, message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSubtitle(String title, String message) {
        ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showSubtitle(title, message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCollection(rx.functions.Action0 data) {
        ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(data);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showCollection(data);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFileTransfer(FirmwareUpgradeManager.UpgradeTrigger trigger, String title, long size) {
        // size stays a long from this call to a(view). The size of
        // ShowFirmwareUpdateReadyDialogCommand is a String instead.
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(trigger, title, size);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showFileTransfer(trigger, title, size);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFolderItems(String size, rx.functions.Action0 confirmAction, rx.functions.Action0 dismissAction) {
        ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(size, confirmAction, dismissAction);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showFolderItems(size, confirmAction, dismissAction);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showTimedItems(String info, long date, rx.functions.Action0 audio, rx.functions.Action0 images) {
        // All four arguments are kept as given and passed back together. date stays a long.
        ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(info, date, audio, images);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showTimedItems(info, date, audio, images);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeDeviceRequests() {
        // Builds ShowRateAppDialogCommand, whose a(view) calls observeDeviceRequests.
        ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.observeDeviceRequests();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onMergeFilesRequest(MergeFilesRequest request) {
        ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(request);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.onMergeFilesRequest(request);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(String title) {
        ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(title);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showMessage(title);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showText(CharSequence message) {
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showText(message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFormattedText(int resId, Object... formatArgs) {
        ShowToastWithArgsCommand command = new ShowToastWithArgsCommand(resId, formatArgs);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (WelcomeView view : mViews) {
                view.showFormattedText(resId, formatArgs);
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the resource id and format arguments of one showFormattedText call, so a(view) can
     * repeat it.
     */
    public class ShowToastWithArgsCommand extends ViewCommand<WelcomeView> {

        public final int resId;
        public final Object[] formatArgs;

        /**
         * The params array is kept by reference, not copied. If the caller changes its elements
         * after the call, a(view) later passes the changed values.
         */
        ShowToastWithArgsCommand(int resId, Object[] params) {
            // Same first argument, "showToast", as ShowToastMessageCommand, and both pass
            // c_2.class, though the two call different view methods.
            super("showToast", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.formatArgs = params;
        }

        /**
         * Every a(view) must call the same WelcomeView method, with the same arguments, that the
         * dispatcher method building this command forwards directly. Otherwise a view reached
         * through a(view) would get a different call than one reached through the loop.
         */
        @Override
        public void apply(WelcomeView view) {
            view.showFormattedText(resId, formatArgs);
        }
    }

    /**
     * Holds the text of one showText call. The CharSequence is stored as given, so a mutable one
     * can change before a(view) runs.
     */
    public class ShowToastMessageCommand extends ViewCommand<WelcomeView> {

        public final CharSequence message;

        ShowToastMessageCommand(CharSequence message) {
            // Shares the "showToast" argument with ShowToastWithArgsCommand.
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showText(message);
        }
    }

    /**
     * Holds the title of one showMessage call and passes d_2.class.
     */
    public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<WelcomeView> {

        public final String title;

        ShowHuaweiBatterySaveDialogCommand(String title) {
            super("showHuaweiBatterySaveDialog", SkipStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showMessage(title);
        }
    }

    /**
     * Holds the request of one onMergeFilesRequest call and passes d_2.class.
     */
    public class ShowMergeFilesDialogCommand extends ViewCommand<WelcomeView> {

        public final MergeFilesRequest request;

        ShowMergeFilesDialogCommand(MergeFilesRequest request) {
            super("showMergeFilesDialog", SkipStrategy.class);
            this.request = request;
        }

        @Override
        public void apply(WelcomeView view) {
            view.onMergeFilesRequest(request);
        }
    }

    /**
     * Carries no arguments. a(view) repeats observeDeviceRequests.
     */
    public class ShowRateAppDialogCommand extends ViewCommand<WelcomeView> {

        ShowRateAppDialogCommand() {
            super("showRateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.observeDeviceRequests();
        }
    }

    /**
     * Holds the four arguments of one showTimedItems call.
     */
    public class ShowAppUpdateReadyDialogCommand extends ViewCommand<WelcomeView> {

        public final String info;
        public final long date;
        public final rx.functions.Action0 audio;
        public final rx.functions.Action0 images;

        ShowAppUpdateReadyDialogCommand(String info, long date, rx.functions.Action0 audio, rx.functions.Action0 images) {
            super("showAppUpdateReadyDialog", SkipStrategy.class);
            this.info = info;
            this.date = date;
            this.audio = audio;
            this.images = images;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showTimedItems(info, date, audio, images);
        }
    }

    /**
     * Holds the arguments of one showFolderItems call. The two g.c.a_2 values are passed back in
     * the same order.
     */
    public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<WelcomeView> {

        public final String size;
        public final rx.functions.Action0 confirmAction;
        public final rx.functions.Action0 dismissAction;

        ShowFirmwareUpdateReadyDialogCommand(String size, rx.functions.Action0 confirmAction, rx.functions.Action0 dismissAction) {
            super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
            this.size = size;
            this.confirmAction = confirmAction;
            this.dismissAction = dismissAction;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showFolderItems(size, confirmAction, dismissAction);
        }
    }

    /**
     * Holds the arguments of one showFileTransfer call.
     */
    public class ShowUpdateDialogCommand extends ViewCommand<WelcomeView> {

        public final FirmwareUpgradeManager.UpgradeTrigger trigger;
        public final String title;
        public final long size;

        ShowUpdateDialogCommand(FirmwareUpgradeManager.UpgradeTrigger trigger, String title, long size) {
            super("showUpdateDialog", SkipStrategy.class);
            this.trigger = trigger;
            this.title = title;
            this.size = size;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showFileTransfer(trigger, title, size);
        }
    }

    /**
     * Holds the value given to one showCollection call.
     */
    public class ShowInvalidHashSumDialogCommand extends ViewCommand<WelcomeView> {

        public final rx.functions.Action0 data;

        ShowInvalidHashSumDialogCommand(rx.functions.Action0 data) {
            super("showInvalidHashSumDialog", SkipStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showCollection(data);
        }
    }

    /**
     * Holds title and message of one showSubtitle call. It has the same fields as
     * ShowDismissDialogCommand, but a(view) calls a different method.
     */
    public class ShowErrorDismissDialogCommand extends ViewCommand<WelcomeView> {

        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title, String message) {
            super("showErrorDismissDialog", SkipStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showSubtitle(title, message);
        }
    }

    /**
     * Holds title and message of one showNamedMessage call.
     */
    public class ShowDismissDialogCommand extends ViewCommand<WelcomeView> {

        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title, String message) {
            super("showDismissDialog", SkipStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showNamedMessage(title, message);
        }
    }

    public class HideUsbPermissionDialogCommand extends ViewCommand<WelcomeView> {

        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", SkipStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.trackInstallLater();
        }
    }

    /**
     * Holds the arguments of one showToggleItems call and passes d_2.class.
     */
    public class ShowUsbPermissionDialogCommand extends ViewCommand<WelcomeView> {

        public final boolean reset;
        public final rx.functions.Action0 usbFirmware;
        public final rx.functions.Action0 apkFirmware;

        ShowUsbPermissionDialogCommand(boolean reset, rx.functions.Action0 usbFirmware, rx.functions.Action0 apkFirmware) {
            super("showUsbPermissionDialog", SkipStrategy.class);
            this.reset = reset;
            this.usbFirmware = usbFirmware;
            this.apkFirmware = apkFirmware;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showToggleItems(reset, usbFirmware, apkFirmware);
        }
    }

    /**
     * Holds the arguments of one showRetryableError call and passes c_2.class, unlike the d_2
     * dialog commands above.
     */
    public class ShowNoDataAccessDialogCommand extends ViewCommand<WelcomeView> {

        public final DialogError entity;
        public final rx.functions.Action0 data;

        ShowNoDataAccessDialogCommand(DialogError entity, rx.functions.Action0 data) {
            super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
            this.entity = entity;
            this.data = data;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showRetryableError(entity, data);
        }
    }

    /**
     * Holds the arguments of one showError call. It has the same field types as
     * ShowNoDataAccessDialogCommand, but a(view) calls showError.
     */
    public class ShowErrorDialogCommand extends ViewCommand<WelcomeView> {
        public final DialogError entity;
        public final rx.functions.Action0 data;

        ShowErrorDialogCommand(DialogError entity, rx.functions.Action0 data) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.entity = entity;
            this.data = data;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showError(entity, data);
        }
    }

    public class CloseAppCommand extends ViewCommand<WelcomeView> {

        CloseAppCommand() {
            super("closeApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.observeFirmwareUpdates();
        }
    }

    /**
     * Holds the item of one setLanguage call.
     */
    public class UpdateLanguageCommand extends ViewCommand<WelcomeView> {

        public final LanguageItem item;

        UpdateLanguageCommand(LanguageItem item) {
            super("updateLanguage", OneExecutionStateStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(WelcomeView view) {
            view.setLanguage(item);
        }
    }

    /**
     * Holds status and message of one showUpgradeStatus call and passes d_2.class.
     */
    public class UpdateUpgradeStatusCommand extends ViewCommand<WelcomeView> {

        public final UpgradeStatus status;
        public final String message;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
            super("updateUpgradeStatus", SkipStrategy.class);
            this.status = status;
            this.message = message;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showUpgradeStatus(status, message);
        }
    }

    public class CloseScreenCommand extends ViewCommand<WelcomeView> {

        CloseScreenCommand() {
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.observeKeepScreen();
        }
    }

    public class TryOpenLauncherScreenCommand extends ViewCommand<WelcomeView> {

        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.observeFirmwareStatus();
        }
    }

    public class OpenWelcomeScreenCommand extends ViewCommand<WelcomeView> {

        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.observeDialogErrors();
        }
    }

    public class DisableConnectionFailedDialogCommand extends ViewCommand<WelcomeView> {

        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.subscribeConnectionState();
        }
    }

    public class DisableIncorrectDateDialogCommand extends ViewCommand<WelcomeView> {

        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.unregisterEventBus();
        }
    }

    /**
     * Holds the value of one checkFirmwareUpdate call.
     */
    public class ShowIncorrectDateDialogCommand extends ViewCommand<WelcomeView> {

        public final rx.functions.Action0 latestFirmware;

        ShowIncorrectDateDialogCommand(rx.functions.Action0 latestFirmware) {
            super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
            this.latestFirmware = latestFirmware;
        }

        @Override
        public void apply(WelcomeView view) {
            view.checkFirmwareUpdate(latestFirmware);
        }
    }

    public class DisableIncorrectVersionDialogCommand extends ViewCommand<WelcomeView> {

        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WelcomeView view) {
            view.registerEventBus();
        }
    }

    /**
     * Holds the two values of one showPair call.
     */
    public class ShowIncorrectVersionDialogCommand extends ViewCommand<WelcomeView> {

        public final rx.functions.Action0 deviceFirmware;
        public final rx.functions.Action0 latestFirmware;

        ShowIncorrectVersionDialogCommand(rx.functions.Action0 deviceFirmware, rx.functions.Action0 latestFirmware) {
            super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
            this.deviceFirmware = deviceFirmware;
            this.latestFirmware = latestFirmware;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showPair(deviceFirmware, latestFirmware);
        }
    }

    public class OpenStoreCommand extends ViewCommand<WelcomeView> {

        public final String accessToken;

        /**
         * accessToken holds the url passed to ingestDeviceFiles, and a(view) hands it back
         * unchanged.
         */
        OpenStoreCommand(String accessToken) {
            super("openStore", OneExecutionStateStrategy.class);
            this.accessToken = accessToken;
        }

        @Override
        public void apply(WelcomeView view) {
            view.ingestDeviceFiles(accessToken);
        }
    }

    /**
     * Holds the flag of one showRootFragment call. The reset value is passed back as given.
     */
    public class OpenWelcomeCommand extends ViewCommand<WelcomeView> {
        public final boolean reset;

        OpenWelcomeCommand(boolean reset) {
            super("openWelcome", OneExecutionStateStrategy.class);
            this.reset = reset;
        }

        @Override
        public void apply(WelcomeView view) {
            view.showRootFragment(reset);
        }
    }
}

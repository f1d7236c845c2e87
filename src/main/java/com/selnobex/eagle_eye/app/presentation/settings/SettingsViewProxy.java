package com.selnobex.eagle_eye.app.presentation.settings;

import android.graphics.Rect;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;
import rx.functions.Action0;

/**
 * View state for {@link SettingsView}: every call is recorded as a command and forwarded to the attached views.
 */
public class SettingsViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<SettingsView> implements SettingsView {

    /**
     * Every method below follows one pattern: build a command that holds the call's arguments,
     * pass it to a.a, call the same method on each view in b, and only after that loop pass the
     * same command to a.b.
     */
    @Override
    public void initBottomPanel() {
        ShowBottomPanelCommand command;
        command = new ShowBottomPanelCommand();
        // a.a receives the command whether or not any view is present, because this step comes
        // before the null and empty checks.
        mViewCommands.beforeApply(command);

        // When b is null or empty, no view is called and a.b is skipped, so the command has only
        // been passed to a.a.
        if (mViews != null && !mViews.isEmpty()) {
            // Views are called one at a time in b's iteration order. If one throws, the rest are
            // skipped and a.b is never reached for this command.
            for (SettingsView view : mViews) {
                view.initBottomPanel();
            }

            // This runs once per call, not once per view, and only after every view in b has
            // returned.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDefaultContent() {
        OpenSettingsCommand command;
        command = new OpenSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showDefaultContent();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSocialMediaContent() {
        OpenSocialNetworksCommand command;
        command = new OpenSocialNetworksCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showSocialMediaContent();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCopiesContent() {
        OpenCopiesCommand command;
        command = new OpenCopiesCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showCopiesContent();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The url is stored and forwarded exactly as given. Nothing here checks it, so a null reaches
     * the views unchanged.
     */
    @Override
    public void openStore(String url) {
        OpenStoreCommand command;
        command = new OpenStoreCommand(url);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.openStore(url);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showIncorrectVersionDialog(Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
        ShowIncorrectVersionDialogCommand command;
        command = new ShowIncorrectVersionDialogCommand(positiveButtonCallback, negativeButtonCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showIncorrectVersionDialog(positiveButtonCallback, negativeButtonCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableIncorrectVersionDialog() {
        DisableIncorrectVersionDialogCommand command;
        command = new DisableIncorrectVersionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.disableIncorrectVersionDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showIncorrectDateDialog(Action0 positiveButtonCallback) {
        ShowIncorrectDateDialogCommand command;
        command = new ShowIncorrectDateDialogCommand(positiveButtonCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showIncorrectDateDialog(positiveButtonCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableIncorrectDateDialog() {
        DisableIncorrectDateDialogCommand command;
        command = new DisableIncorrectDateDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.disableIncorrectDateDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableConnectionFailedDialog() {
        DisableConnectionFailedDialogCommand command;
        command = new DisableConnectionFailedDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.disableConnectionFailedDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreenCommand command;
        command = new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.openWelcomeScreen();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void tryOpenLauncherScreen() {
        TryOpenLauncherScreenCommand command;
        command = new TryOpenLauncherScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.tryOpenLauncherScreen();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void closeScreen() {
        CloseScreenCommand command;
        command = new CloseScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.closeScreen();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String version) {
        UpdateUpgradeStatusCommand command;
        command = new UpdateUpgradeStatusCommand(status, version);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.updateUpgradeStatus(status, version);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void updateLanguage(LanguageItem language) {
        UpdateLanguageCommand command;
        command = new UpdateLanguageCommand(language);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.updateLanguage(language);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void closeApp() {
        CloseAppCommand command;
        command = new CloseAppCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.closeApp();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showErrorDialog(DialogError dialogError, Action0 positiveButtonCallback) {
        ShowErrorDialogCommand command;
        command = new ShowErrorDialogCommand(dialogError, positiveButtonCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showErrorDialog(dialogError, positiveButtonCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNoDataAccessDialog(DialogError dialogError, Action0 positiveButtonCallback) {
        ShowNoDataAccessDialogCommand command;
        command = new ShowNoDataAccessDialogCommand(dialogError, positiveButtonCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showNoDataAccessDialog(dialogError, positiveButtonCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showUsbPermissionDialog(boolean isGbDevice, Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
        ShowUsbPermissionDialogCommand command;
        command = new ShowUsbPermissionDialogCommand(isGbDevice, positiveButtonCallback, negativeButtonCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showUsbPermissionDialog(isGbDevice, positiveButtonCallback, negativeButtonCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideUsbPermissionDialog() {
        HideUsbPermissionDialogCommand command;
        command = new HideUsbPermissionDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.hideUsbPermissionDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDismissDialog(String title, String text) {
        ShowDismissDialogCommand command;
        command = new ShowDismissDialogCommand(title, text);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showDismissDialog(title, text);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showErrorDismissDialog(String title, String text) {
        ShowErrorDismissDialogCommand command;
        command = new ShowErrorDismissDialogCommand(title, text);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showErrorDismissDialog(title, text);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showInvalidHashSumDialog(Action0 positiveButtonCallback) {
        ShowInvalidHashSumDialogCommand command;
        command = new ShowInvalidHashSumDialogCommand(positiveButtonCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showInvalidHashSumDialog(positiveButtonCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showUpdateDialog(UpgradeTrigger trigger, String version, long versionCode) {
        ShowUpdateDialogCommand command;
        command = new ShowUpdateDialogCommand(trigger, version, versionCode);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showUpdateDialog(trigger, version, versionCode);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFirmwareUpdateReadyDialog(String version, Action0 positiveButtonCallback, Action0 dismissCallback) {
        ShowFirmwareUpdateReadyDialogCommand command;
        command = new ShowFirmwareUpdateReadyDialogCommand(version, positiveButtonCallback, dismissCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showFirmwareUpdateReadyDialog(version, positiveButtonCallback, dismissCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showAppUpdateReadyDialog(String version, long versionCode, Action0 positiveButtonCallback, Action0 dismissCallback) {
        ShowAppUpdateReadyDialogCommand command;
        command = new ShowAppUpdateReadyDialogCommand(version, versionCode, positiveButtonCallback, dismissCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showAppUpdateReadyDialog(version, versionCode, positiveButtonCallback, dismissCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRateAppDialog() {
        ShowRateAppDialogCommand command;
        command = new ShowRateAppDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showRateAppDialog();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
        ShowMergeFilesDialogCommand command;
        command = new ShowMergeFilesDialogCommand(mergeFilesRequest);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showMergeFilesDialog(mergeFilesRequest);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showHuaweiBatterySaveDialog(String appName) {
        ShowHuaweiBatterySaveDialogCommand command;
        command = new ShowHuaweiBatterySaveDialogCommand(appName);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showHuaweiBatterySaveDialog(appName);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(CharSequence charSequence) {
        ShowToastTextCommand command;
        command = new ShowToastTextCommand(charSequence);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showToast(charSequence);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToast(int resId, Object... args) {
        ShowToastFormattedCommand command;
        // The command stores this exact array, not a copy. If the caller changes its elements
        // after the call, a later run of the command passes the changed values to the view.
        command = new ShowToastFormattedCommand(resId, args);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showToast(resId, args);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLongTapHintView(Rect rect, Action0 closeCallback, Action0 forwardCallback) {
        ShowLongTapHintCommand command;
        command = new ShowLongTapHintCommand(rect, closeCallback, forwardCallback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showLongTapHintView(rect, closeCallback, forwardCallback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideLongTapHintView() {
        HideLongTapHintCommand command;
        command = new HideLongTapHintCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.hideLongTapHintView();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSwipeHint(Action0 callback) {
        ShowSwipeHintCommand command;
        command = new ShowSwipeHintCommand(callback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showSwipeHint(callback);
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void swipeHint() {
        SwipeHintCommand command;
        command = new SwipeHintCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.swipeHint();
            }

            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showPinchHint(Action0 callback) {
        ShowPinchHintCommand command;
        command = new ShowPinchHintCommand(callback);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (SettingsView view : mViews) {
                view.showPinchHint(callback);
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each command class passes a tag string and a class to ViewCommand. Its a(viewState) repeats the
     * proxy call with the stored fields, so running it on a view has the same effect as the
     * original forward.
     */
    public class ShowBottomPanelCommand extends ViewCommand<SettingsView> {
        ShowBottomPanelCommand() {
            // This is the only command here that passes com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy. Every other command
            // passes OneExecutionStateStrategy, SkipStrategy or ReplaceStrategy.
            super("showBottomPanel", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showBottomPanel();
        }
    }

    public class OpenSettingsCommand extends ViewCommand<SettingsView> {
        OpenSettingsCommand() {
            // For most commands the tag equals the method name. The exceptions are the two
            // swipe-hint commands, which share one tag, and the two toast commands, which share
            // "showToast".
            super("openSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.openSettings();
        }
    }

    public class OpenSocialNetworksCommand extends ViewCommand<SettingsView> {
        OpenSocialNetworksCommand() {
            super("openSocialNetworks", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.openSocialNetworks();
        }
    }

    public class OpenCopiesCommand extends ViewCommand<SettingsView> {
        OpenCopiesCommand() {
            super("openCopies", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.openCopies();
        }
    }

    public class OpenStoreCommand extends ViewCommand<SettingsView> {
        public final String url;

        OpenStoreCommand(String url) {
            // Only the url is stored. If it is null, the view receives null on every run.
            super("openStore", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.openStore(url);
        }
    }

    public class ShowIncorrectVersionDialogCommand extends ViewCommand<SettingsView> {
        public final Action0 positiveButtonCallback;
        public final Action0 negativeButtonCallback;

        ShowIncorrectVersionDialogCommand(Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
            // Both callbacks are final fields, so one command always replays the same pair of
            // callbacks.
            super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
            this.positiveButtonCallback = positiveButtonCallback;
            this.negativeButtonCallback = negativeButtonCallback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showIncorrectVersionDialog(positiveButtonCallback, negativeButtonCallback);
        }
    }

    public class DisableIncorrectVersionDialogCommand extends ViewCommand<SettingsView> {
        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.disableIncorrectVersionDialog();
        }
    }

    public class ShowIncorrectDateDialogCommand extends ViewCommand<SettingsView> {
        public final Action0 positiveButtonCallback;

        ShowIncorrectDateDialogCommand(Action0 positiveButtonCallback) {
            super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
            this.positiveButtonCallback = positiveButtonCallback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showIncorrectDateDialog(positiveButtonCallback);
        }
    }

    public class DisableIncorrectDateDialogCommand extends ViewCommand<SettingsView> {
        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.disableIncorrectDateDialog();
        }
    }

    public class DisableConnectionFailedDialogCommand extends ViewCommand<SettingsView> {
        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.disableConnectionFailedDialog();
        }
    }

    public class OpenWelcomeScreenCommand extends ViewCommand<SettingsView> {
        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.openWelcomeScreen();
        }
    }

    public class TryOpenLauncherScreenCommand extends ViewCommand<SettingsView> {
        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.tryOpenLauncherScreen();
        }
    }

    public class CloseScreenCommand extends ViewCommand<SettingsView> {
        CloseScreenCommand() {
            // Unlike the open* navigation commands, which pass OneExecutionStateStrategy, closeScreen passes SkipStrategy.
            // Changing it moves this command into the other group.
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.closeScreen();
        }
    }

    public class UpdateUpgradeStatusCommand extends ViewCommand<SettingsView> {
        public final UpgradeStatus status;
        public final String version;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String version) {
            // Upgrade status passes SkipStrategy, while updateLanguage below passes OneExecutionStateStrategy, even though both
            // only push a value to the view.
            super("updateUpgradeStatus", SkipStrategy.class);
            this.status = status;
            this.version = version;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.updateUpgradeStatus(status, version);
        }
    }

    public class UpdateLanguageCommand extends ViewCommand<SettingsView> {
        public final LanguageItem language;

        UpdateLanguageCommand(LanguageItem language) {
            // language is stored by reference; the command holds whatever LanguageItem instance
            // the caller passed.
            super("updateLanguage", OneExecutionStateStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.updateLanguage(language);
        }
    }

    public class CloseAppCommand extends ViewCommand<SettingsView> {
        CloseAppCommand() {
            // closeApp passes OneExecutionStateStrategy here, while closeScreen passes SkipStrategy.
            super("closeApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.closeApp();
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<SettingsView> {
        public final DialogError error;
        public final Action0 callback;

        ShowErrorDialogCommand(DialogError error, Action0 callback) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.error = error;
            this.callback = callback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showErrorDialog(error, callback);
        }
    }

    public class ShowNoDataAccessDialogCommand extends ViewCommand<SettingsView> {
        public final DialogError error;
        public final Action0 callback;

        ShowNoDataAccessDialogCommand(DialogError error, Action0 callback) {
            super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
            this.error = error;
            this.callback = callback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showNoDataAccessDialog(error, callback);
        }
    }

    public class ShowUsbPermissionDialogCommand extends ViewCommand<SettingsView> {
        public final boolean isGbDevice;
        public final Action0 positiveButtonCallback;
        public final Action0 negativeButtonCallback;

        ShowUsbPermissionDialogCommand(boolean isGbDevice, Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
            // The show and hide USB permission commands both pass SkipStrategy, so the pair sits in the
            // same class group.
            super("showUsbPermissionDialog", SkipStrategy.class);
            this.isGbDevice = isGbDevice;
            this.positiveButtonCallback = positiveButtonCallback;
            this.negativeButtonCallback = negativeButtonCallback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showUsbPermissionDialog(isGbDevice, positiveButtonCallback, negativeButtonCallback);
        }
    }

    public class HideUsbPermissionDialogCommand extends ViewCommand<SettingsView> {
        HideUsbPermissionDialogCommand() {
            // This command takes no arguments; its a method only calls hideUsbPermissionDialog on
            // the view.
            super("hideUsbPermissionDialog", SkipStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.hideUsbPermissionDialog();
        }
    }

    public class ShowDismissDialogCommand extends ViewCommand<SettingsView> {
        public final String title;
        public final String text;

        ShowDismissDialogCommand(String title, String text) {
            // The plain dismiss dialog and the error dismiss dialog below both pass SkipStrategy and store
            // title and text unchanged.
            super("showDismissDialog", SkipStrategy.class);
            this.title = title;
            this.text = text;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showDismissDialog(title, text);
        }
    }

    public class ShowErrorDismissDialogCommand extends ViewCommand<SettingsView> {
        public final String title;
        public final String text;

        ShowErrorDismissDialogCommand(String title, String text) {
            super("showErrorDismissDialog", SkipStrategy.class);
            this.title = title;
            this.text = text;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showErrorDismissDialog(title, text);
        }
    }

    public class ShowInvalidHashSumDialogCommand extends ViewCommand<SettingsView> {
        public final Action0 callback;

        ShowInvalidHashSumDialogCommand(Action0 callback) {
            // The hash-sum dialog passes SkipStrategy, while the incorrect version and date dialogs above
            // pass OneExecutionStateStrategy.
            super("showInvalidHashSumDialog", SkipStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showInvalidHashSumDialog(callback);
        }
    }

    public class ShowUpdateDialogCommand extends ViewCommand<SettingsView> {
        public final UpgradeTrigger trigger;
        public final String version;
        public final long versionCode;

        ShowUpdateDialogCommand(UpgradeTrigger trigger, String version, long versionCode) {
            // The update dialog and the two ready dialogs that follow all pass SkipStrategy. trigger,
            // version and versionCode are stored exactly as passed.
            super("showUpdateDialog", SkipStrategy.class);
            this.trigger = trigger;
            this.version = version;
            this.versionCode = versionCode;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showUpdateDialog(trigger, version, versionCode);
        }
    }

    public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<SettingsView> {
        public final String version;
        public final Action0 positiveButtonCallback;
        public final Action0 dismissCallback;

        ShowFirmwareUpdateReadyDialogCommand(String version, Action0 positiveButtonCallback, Action0 dismissCallback) {
            super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
            this.version = version;
            this.positiveButtonCallback = positiveButtonCallback;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showFirmwareUpdateReadyDialog(version, positiveButtonCallback, dismissCallback);
        }
    }

    public class ShowAppUpdateReadyDialogCommand extends ViewCommand<SettingsView> {
        public final String version;
        public final long versionCode;
        public final Action0 positiveButtonCallback;
        public final Action0 dismissCallback;

        ShowAppUpdateReadyDialogCommand(String version, long versionCode, Action0 positiveButtonCallback, Action0 dismissCallback) {
            // Both callbacks are stored alongside version and versionCode, and the same objects
            // are handed over on every run.
            super("showAppUpdateReadyDialog", SkipStrategy.class);
            this.version = version;
            this.versionCode = versionCode;
            this.positiveButtonCallback = positiveButtonCallback;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showAppUpdateReadyDialog(version, versionCode, positiveButtonCallback, dismissCallback);
        }
    }

    public class ShowRateAppDialogCommand extends ViewCommand<SettingsView> {
        ShowRateAppDialogCommand() {
            // The rate-app dialog passes OneExecutionStateStrategy, unlike the other update-related dialogs around it,
            // which pass SkipStrategy.
            super("showRateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showRateAppDialog();
        }
    }

    public class ShowMergeFilesDialogCommand extends ViewCommand<SettingsView> {
        public final MergeFilesRequest mergeFilesRequest;

        ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
            // The request object is kept by reference, so the view receives the same
            // MergeFilesRequest instance on every run.
            super("showMergeFilesDialog", SkipStrategy.class);
            this.mergeFilesRequest = mergeFilesRequest;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showMergeFilesDialog(mergeFilesRequest);
        }
    }

    public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<SettingsView> {
        public final String appName;

        ShowHuaweiBatterySaveDialogCommand(String appName) {
            super("showHuaweiBatterySaveDialog", SkipStrategy.class);
            this.appName = appName;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showHuaweiBatterySaveDialog(appName);
        }
    }

    public class ShowToastTextCommand extends ViewCommand<SettingsView> {
        public final CharSequence charSequence;

        ShowToastTextCommand(CharSequence charSequence) {
            // This tag matches the one in ShowToastFormattedCommand, so the tag alone cannot tell
            // the two toast forms apart; only the command class can.
            super("showToast", OneExecutionStateStrategy.class);
            this.charSequence = charSequence;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showToast(charSequence);
        }
    }

    public class ShowToastFormattedCommand extends ViewCommand<SettingsView> {
        public final int resId;
        public final Object[] args;

        ShowToastFormattedCommand(int resId, Object[] args) {
            // args is kept as the caller's array. A change to its elements shows up on the next
            // run.
            super("showToast", OneExecutionStateStrategy.class);
            this.resId = resId;
            this.args = args;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showToast(resId, args);
        }
    }

    public class ShowLongTapHintCommand extends ViewCommand<SettingsView> {
        public final Rect rect;
        public final Action0 closeCallback;
        public final Action0 forwardCallback;

        ShowLongTapHintCommand(Rect rect, Action0 closeCallback, Action0 forwardCallback) {
            // The tag is "showLongTapHintView" and the class is OneExecutionStateStrategy; HideLongTapHintCommand passes
            // the same class.
            super("showLongTapHintView", OneExecutionStateStrategy.class);
            this.rect = rect;
            this.closeCallback = closeCallback;
            this.forwardCallback = forwardCallback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showLongTapHintView(rect, closeCallback, forwardCallback);
        }
    }

    public class HideLongTapHintCommand extends ViewCommand<SettingsView> {
        HideLongTapHintCommand() {
            super("hideLongTapHintView", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.hideLongTapHintView();
        }
    }

    public class ShowSwipeHintCommand extends ViewCommand<SettingsView> {
        public final Action0 callback;

        ShowSwipeHintCommand(Action0 callback) {
            // This tag is not a method name. ShowSwipeHintCommand and SwipeHintCommand both pass
            // it, and both pass ReplaceStrategy. Renaming the tag in only one of them stops the
            // two from sharing it.
            super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showSwipeHint(callback);
        }
    }

    public class SwipeHintCommand extends ViewCommand<SettingsView> {
        SwipeHintCommand() {
            // This must stay identical to the tag in ShowSwipeHintCommand so that both swipe-hint
            // commands carry one tag.
            super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.swipeHint();
        }
    }

    public class ShowPinchHintCommand extends ViewCommand<SettingsView> {
        public final Action0 callback;

        ShowPinchHintCommand(Action0 callback) {
            // Unlike the swipe pair, the pinch hint uses its method name as the tag and passes
            // OneExecutionStateStrategy.
            super("showPinchHint", OneExecutionStateStrategy.class);
            this.callback = callback;
        }

        @Override
        public void apply(SettingsView viewState) {
            viewState.showPinchHint(callback);
        }
    }
}

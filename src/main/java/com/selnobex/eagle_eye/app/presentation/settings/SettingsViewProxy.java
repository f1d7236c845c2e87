/*
 * Each overridden view method follows one sequence: wrap its arguments in a new command object,
 * pass that to a.a, then, only when b is non-null and non-empty, call the same method on every
 * SettingsView in b and pass the command to a.b. The nested command classes keep the arguments in
 * final fields, and their a(SettingsView) override repeats the original call on the view it is
 * given. Every command constructor hands b_2 a tag string and a class; most tags equal the method
 * name, but several hint-style commands differ and two pairs share a tag.
 */
package com.selnobex.eagle_eye.app.presentation.settings;

import android.graphics.Rect;

import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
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
public class SettingsViewProxy extends com.b.a.b.a_2<SettingsView> implements SettingsView {

    /**
     * Takes no arguments, so the command carries only its tag; ShowBottomPanelCommand is the one
     * command in this class that passes com.b.a.b.a.a_2 rather than c_2, d_2 or ReplaceStrategy to
     * b_2.
     */
    @Override
    public void showBottomPanel() {
        ShowBottomPanelCommand command;
        command = new ShowBottomPanelCommand();
        // a.a receives the command before the null/empty test, so it is reached on every call,
        // including when b is null or empty and no view is invoked at all.
        a.a(command);

        // With b null or empty, no view method runs and a.b is skipped, so in that case the call
        // leaves only the a.a step behind.
        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                // Views are called in b's iteration order; if one throws, the remaining views are
                // skipped and the a.b step below is never reached for this command.
                view.showBottomPanel();
            }

            // a.b runs only after every view in b has handled the call, and it gets the same
            // command instance that was passed to a.a.
            a.b(command);
        }
    }

    /**
     * Same sequence with an argument-free OpenSettingsCommand, whose b_2 class argument is c_2, as
     * with the other open* methods here.
     */
    @Override
    public void openSettings() {
        OpenSettingsCommand command;
        command = new OpenSettingsCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.openSettings();
            }

            a.b(command);
        }
    }

    /**
     * No arguments reach the views or the command; only the tag "openSocialNetworks" and c_2
     * distinguish this command from its open* siblings.
     */
    @Override
    public void openSocialNetworks() {
        OpenSocialNetworksCommand command;
        command = new OpenSocialNetworksCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.openSocialNetworks();
            }

            a.b(command);
        }
    }

    /**
     * Argument-free like openSettings; the command's tag is "openCopies" and it replays openCopies
     * on the view it receives.
     */
    @Override
    public void openCopies() {
        OpenCopiesCommand command;
        command = new OpenCopiesCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.openCopies();
            }

            a.b(command);
        }
    }

    /**
     * The url is stored in OpenStoreCommand before any view sees it, so a later replay through the
     * command passes the same String; no null check is made here or in the command.
     */
    @Override
    public void openStore(String url) {
        OpenStoreCommand command;
        command = new OpenStoreCommand(url);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.openStore(url);
            }

            a.b(command);
        }
    }

    /**
     * Neither Action0 is invoked by this class; both references are only stored in the command and
     * passed on to each view in the order positive, negative.
     */
    @Override
    public void showIncorrectVersionDialog(Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
        ShowIncorrectVersionDialogCommand command;
        command = new ShowIncorrectVersionDialogCommand(positiveButtonCallback, negativeButtonCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showIncorrectVersionDialog(positiveButtonCallback, negativeButtonCallback);
            }

            a.b(command);
        }
    }

    /**
     * Uses its own command and tag, separate from showIncorrectVersionDialog, so the show and
     * disable calls reach b_2 with different tags.
     */
    @Override
    public void disableIncorrectVersionDialog() {
        DisableIncorrectVersionDialogCommand command;
        command = new DisableIncorrectVersionDialogCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.disableIncorrectVersionDialog();
            }

            a.b(command);
        }
    }

    /**
     * Only one callback is taken here, unlike the version dialog; it is stored and forwarded
     * without being called.
     */
    @Override
    public void showIncorrectDateDialog(Action0 positiveButtonCallback) {
        ShowIncorrectDateDialogCommand command;
        command = new ShowIncorrectDateDialogCommand(positiveButtonCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showIncorrectDateDialog(positiveButtonCallback);
            }

            a.b(command);
        }
    }

    /**
     * Argument-free counterpart of showIncorrectDateDialog with the tag
     * "disableIncorrectDateDialog" and the c_2 class.
     */
    @Override
    public void disableIncorrectDateDialog() {
        DisableIncorrectDateDialogCommand command;
        command = new DisableIncorrectDateDialogCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.disableIncorrectDateDialog();
            }

            a.b(command);
        }
    }

    /**
     * Argument-free; there is no matching show method in this class, only this disable call with
     * its own command.
     */
    @Override
    public void disableConnectionFailedDialog() {
        DisableConnectionFailedDialogCommand command;
        command = new DisableConnectionFailedDialogCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.disableConnectionFailedDialog();
            }

            a.b(command);
        }
    }

    /**
     * Same no-argument sequence; the command replays openWelcomeScreen on the view handed to its a
     * method.
     */
    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreenCommand command;
        command = new OpenWelcomeScreenCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.openWelcomeScreen();
            }

            a.b(command);
        }
    }

    /**
     * Forwards the call as is; any decision about whether the launcher screen opens is left to
     * each view, not made here.
     */
    @Override
    public void tryOpenLauncherScreen() {
        TryOpenLauncherScreenCommand command;
        command = new TryOpenLauncherScreenCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.tryOpenLauncherScreen();
            }

            a.b(command);
        }
    }

    /**
     * CloseScreenCommand passes d_2 as its class argument, while CloseAppCommand passes c_2,
     * though both take no arguments.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command;
        command = new CloseScreenCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.closeScreen();
            }

            a.b(command);
        }
    }

    /**
     * status and version are captured together in one command, so a replay always repeats them as
     * a pair; neither is checked for null.
     */
    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String version) {
        UpdateUpgradeStatusCommand command;
        command = new UpdateUpgradeStatusCommand(status, version);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.updateUpgradeStatus(status, version);
            }

            a.b(command);
        }
    }

    /**
     * The command holds the same LanguageItem reference the caller passed, not a copy made here;
     * its class argument is c_2, unlike updateUpgradeStatus, which uses d_2.
     */
    @Override
    public void updateLanguage(LanguageItem language) {
        UpdateLanguageCommand command;
        command = new UpdateLanguageCommand(language);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.updateLanguage(language);
            }

            a.b(command);
        }
    }

    /**
     * Argument-free; its command uses c_2 and the tag "closeApp".
     */
    @Override
    public void closeApp() {
        CloseAppCommand command;
        command = new CloseAppCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.closeApp();
            }

            a.b(command);
        }
    }

    /**
     * positiveButtonCallback is stored in the command's field named callback; the dialogError and
     * callback are passed to views in that order.
     */
    @Override
    public void showErrorDialog(DialogError dialogError, Action0 positiveButtonCallback) {
        ShowErrorDialogCommand command;
        command = new ShowErrorDialogCommand(dialogError, positiveButtonCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showErrorDialog(dialogError, positiveButtonCallback);
            }

            a.b(command);
        }
    }

    /**
     * Same signature and command shape as showErrorDialog but a distinct command class and tag, so
     * the two calls are never represented by the same command type.
     */
    @Override
    public void showNoDataAccessDialog(DialogError dialogError, Action0 positiveButtonCallback) {
        ShowNoDataAccessDialogCommand command;
        command = new ShowNoDataAccessDialogCommand(dialogError, positiveButtonCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showNoDataAccessDialog(dialogError, positiveButtonCallback);
            }

            a.b(command);
        }
    }

    /**
     * isGbDevice is a primitive, so the command keeps the value as it was at call time, while the
     * two Action0 references are kept as given; the command passes d_2.
     */
    @Override
    public void showUsbPermissionDialog(boolean isGbDevice, Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
        ShowUsbPermissionDialogCommand command;
        command = new ShowUsbPermissionDialogCommand(isGbDevice, positiveButtonCallback, negativeButtonCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showUsbPermissionDialog(isGbDevice, positiveButtonCallback, negativeButtonCallback);
            }

            a.b(command);
        }
    }

    /**
     * Argument-free counterpart of showUsbPermissionDialog; both use d_2 as their class argument.
     */
    @Override
    public void hideUsbPermissionDialog() {
        HideUsbPermissionDialogCommand command;
        command = new HideUsbPermissionDialogCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.hideUsbPermissionDialog();
            }

            a.b(command);
        }
    }

    /**
     * title and text are stored in positional order; since both are Strings, swapping them at a
     * call site would still compile and the views would show them reversed.
     */
    @Override
    public void showDismissDialog(String title, String text) {
        ShowDismissDialogCommand command;
        command = new ShowDismissDialogCommand(title, text);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showDismissDialog(title, text);
            }

            a.b(command);
        }
    }

    /**
     * Same parameter shape as showDismissDialog but a separate command class with the tag
     * "showErrorDismissDialog".
     */
    @Override
    public void showErrorDismissDialog(String title, String text) {
        ShowErrorDismissDialogCommand command;
        command = new ShowErrorDismissDialogCommand(title, text);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showErrorDismissDialog(title, text);
            }

            a.b(command);
        }
    }

    /**
     * positiveButtonCallback is stored in the command field named callback; the command passes
     * d_2.
     */
    @Override
    public void showInvalidHashSumDialog(Action0 positiveButtonCallback) {
        ShowInvalidHashSumDialogCommand command;
        command = new ShowInvalidHashSumDialogCommand(positiveButtonCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showInvalidHashSumDialog(positiveButtonCallback);
            }

            a.b(command);
        }
    }

    /**
     * versionCode is a long stored by value, so for example a call with 42 replays 42 even if the
     * caller's variable changes later; trigger and version are kept as references.
     */
    @Override
    public void showUpdateDialog(UpgradeTrigger trigger, String version, long versionCode) {
        ShowUpdateDialogCommand command;
        command = new ShowUpdateDialogCommand(trigger, version, versionCode);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showUpdateDialog(trigger, version, versionCode);
            }

            a.b(command);
        }
    }

    /**
     * Arguments keep the order version, positive callback, dismiss callback in the command
     * constructor, the view call and the replay; both callbacks are Action0, so a swap would
     * compile unnoticed.
     */
    @Override
    public void showFirmwareUpdateReadyDialog(String version, Action0 positiveButtonCallback, Action0 dismissCallback) {
        ShowFirmwareUpdateReadyDialogCommand command;
        command = new ShowFirmwareUpdateReadyDialogCommand(version, positiveButtonCallback, dismissCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showFirmwareUpdateReadyDialog(version, positiveButtonCallback, dismissCallback);
            }

            a.b(command);
        }
    }

    /**
     * Four positional arguments travel unchanged into the command and to each view; versionCode is
     * copied as a primitive, the two Action0 callbacks as references.
     */
    @Override
    public void showAppUpdateReadyDialog(String version, long versionCode, Action0 positiveButtonCallback, Action0 dismissCallback) {
        ShowAppUpdateReadyDialogCommand command;
        command = new ShowAppUpdateReadyDialogCommand(version, versionCode, positiveButtonCallback, dismissCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showAppUpdateReadyDialog(version, versionCode, positiveButtonCallback, dismissCallback);
            }

            a.b(command);
        }
    }

    /**
     * Argument-free; its command passes c_2, unlike the update dialog commands, which pass d_2.
     */
    @Override
    public void showRateAppDialog() {
        ShowRateAppDialogCommand command;
        command = new ShowRateAppDialogCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showRateAppDialog();
            }

            a.b(command);
        }
    }

    /**
     * The MergeFilesRequest reference is stored as given and replayed unchanged; the command
     * passes d_2.
     */
    @Override
    public void showMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
        ShowMergeFilesDialogCommand command;
        command = new ShowMergeFilesDialogCommand(mergeFilesRequest);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showMergeFilesDialog(mergeFilesRequest);
            }

            a.b(command);
        }
    }

    /**
     * appName is the only value stored; the command passes d_2 and replays the same view method
     * with that name.
     */
    @Override
    public void showHuaweiBatterySaveDialog(String appName) {
        ShowHuaweiBatterySaveDialogCommand command;
        command = new ShowHuaweiBatterySaveDialogCommand(appName);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showHuaweiBatterySaveDialog(appName);
            }

            a.b(command);
        }
    }

    /**
     * CharSequence overload; its command shares the tag "showToast" with the resource-id overload
     * below, so only the command type tells the two apart.
     */
    @Override
    public void showToast(CharSequence charSequence) {
        ShowToastTextCommand command;
        command = new ShowToastTextCommand(charSequence);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showToast(charSequence);
            }

            a.b(command);
        }
    }

    /**
     * The varargs array is built once by the caller, so showToast(id, 3, "files") yields one
     * Object[]{3, "files"} that the command and every view all receive; later changes to that
     * array show up on replay.
     */
    @Override
    public void showToast(int resId, Object... args) {
        ShowToastFormattedCommand command;
        command = new ShowToastFormattedCommand(resId, args);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showToast(resId, args);
            }

            a.b(command);
        }
    }

    /**
     * Handled by ShowLongTapHintCommand, whose tag is "showLongTapHintView"; the Rect is stored by
     * reference, and since android.graphics.Rect is mutable, changing it after this call changes
     * what a replay passes.
     */
    @Override
    public void showCropBounds(Rect rect, Action0 closeCallback, Action0 forwardCallback) {
        ShowLongTapHintCommand command;
        command = new ShowLongTapHintCommand(rect, closeCallback, forwardCallback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showCropBounds(rect, closeCallback, forwardCallback);
            }

            a.b(command);
        }
    }

    /**
     * Handled by HideLongTapHintCommand with the tag "hideLongTapHintView"; takes no arguments.
     */
    @Override
    public void hideCropArea() {
        HideLongTapHintCommand command;
        command = new HideLongTapHintCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.hideCropArea();
            }

            a.b(command);
        }
    }

    /**
     * Handled by ShowSwipeHintCommand, which passes the tag "HintDelegate :: swipe_hint" and
     * ReplaceStrategy, the same pair as the command behind showCropArea.
     */
    @Override
    public void showImage(Action0 callback) {
        ShowSwipeHintCommand command;
        command = new ShowSwipeHintCommand(callback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showImage(callback);
            }

            a.b(command);
        }
    }

    /**
     * Handled by SwipeHintCommand, which shares its tag and class with the showImage command but
     * stores no callback.
     */
    @Override
    public void showCropArea() {
        SwipeHintCommand command;
        command = new SwipeHintCommand();
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showCropArea();
            }

            a.b(command);
        }
    }

    /**
     * Handled by ShowPinchHintCommand with the tag "showPinchHint"; the callback is stored and
     * forwarded, never invoked here.
     */
    @Override
    public void showThumbnail(Action0 callback) {
        ShowPinchHintCommand command;
        command = new ShowPinchHintCommand(callback);
        a.a(command);

        if (b != null && !b.isEmpty()) {
            for (SettingsView view : b) {
                view.showThumbnail(callback);
            }

            a.b(command);
        }
    }

    /**
     * The command classes are non-static inner classes, so every instance also keeps a reference
     * to the enclosing proxy; their constructors are package-private while their fields are public
     * and final.
     */
    public class ShowBottomPanelCommand extends b_2<SettingsView> {
        ShowBottomPanelCommand() {
            super("showBottomPanel", com.b.a.b.a.a_2.class);
        }

        /**
         * Repeats the call on the view passed in; it does not look at b, so the caller of a
         * decides which view receives it.
         */
        @Override
        public void a(SettingsView viewState) {
            viewState.showBottomPanel();
        }
    }

    /**
     * Carries no data; a replays openSettings on the given view.
     */
    public class OpenSettingsCommand extends b_2<SettingsView> {
        OpenSettingsCommand() {
            super("openSettings", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.openSettings();
        }
    }

    public class OpenSocialNetworksCommand extends b_2<SettingsView> {
        OpenSocialNetworksCommand() {
            super("openSocialNetworks", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.openSocialNetworks();
        }
    }

    public class OpenCopiesCommand extends b_2<SettingsView> {
        OpenCopiesCommand() {
            super("openCopies", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.openCopies();
        }
    }

    /**
     * Holds the url so the call can be repeated later with the same value.
     */
    public class OpenStoreCommand extends b_2<SettingsView> {
        /**
         * Final and public, so it can be read but not reassigned after construction.
         */
        public final String url;

        OpenStoreCommand(String url) {
            super("openStore", c_2.class);
            this.url = url;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.openStore(url);
        }
    }

    /**
     * Keeps both dialog callbacks so a replay hands the view the same two Action0 references in
     * the same order.
     */
    public class ShowIncorrectVersionDialogCommand extends b_2<SettingsView> {
        public final Action0 positiveButtonCallback;
        public final Action0 negativeButtonCallback;

        ShowIncorrectVersionDialogCommand(Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
            super("showIncorrectVersionDialog", c_2.class);
            this.positiveButtonCallback = positiveButtonCallback;
            this.negativeButtonCallback = negativeButtonCallback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showIncorrectVersionDialog(positiveButtonCallback, negativeButtonCallback);
        }
    }

    public class DisableIncorrectVersionDialogCommand extends b_2<SettingsView> {
        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.disableIncorrectVersionDialog();
        }
    }

    /**
     * Stores the single callback of the date dialog for replay.
     */
    public class ShowIncorrectDateDialogCommand extends b_2<SettingsView> {
        public final Action0 positiveButtonCallback;

        ShowIncorrectDateDialogCommand(Action0 positiveButtonCallback) {
            super("showIncorrectDateDialog", c_2.class);
            this.positiveButtonCallback = positiveButtonCallback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showIncorrectDateDialog(positiveButtonCallback);
        }
    }

    public class DisableIncorrectDateDialogCommand extends b_2<SettingsView> {
        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.disableIncorrectDateDialog();
        }
    }

    public class DisableConnectionFailedDialogCommand extends b_2<SettingsView> {
        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.disableConnectionFailedDialog();
        }
    }

    public class OpenWelcomeScreenCommand extends b_2<SettingsView> {
        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.openWelcomeScreen();
        }
    }

    public class TryOpenLauncherScreenCommand extends b_2<SettingsView> {
        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.tryOpenLauncherScreen();
        }
    }

    /**
     * Uses d_2 as its class argument, like the update and dismiss dialog commands.
     */
    public class CloseScreenCommand extends b_2<SettingsView> {
        CloseScreenCommand() {
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.closeScreen();
        }
    }

    /**
     * Keeps status and version so a replay repeats the pair exactly as recorded.
     */
    public class UpdateUpgradeStatusCommand extends b_2<SettingsView> {
        public final UpgradeStatus status;
        public final String version;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String version) {
            super("updateUpgradeStatus", d_2.class);
            this.status = status;
            this.version = version;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.updateUpgradeStatus(status, version);
        }
    }

    public class UpdateLanguageCommand extends b_2<SettingsView> {
        public final LanguageItem language;

        UpdateLanguageCommand(LanguageItem language) {
            super("updateLanguage", c_2.class);
            this.language = language;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.updateLanguage(language);
        }
    }

    public class CloseAppCommand extends b_2<SettingsView> {
        CloseAppCommand() {
            super("closeApp", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.closeApp();
        }
    }

    /**
     * Keeps the dialog error and its callback; a passes them in that order.
     */
    public class ShowErrorDialogCommand extends b_2<SettingsView> {
        public final DialogError error;
        public final Action0 callback;

        ShowErrorDialogCommand(DialogError error, Action0 callback) {
            super("showErrorDialog", c_2.class);
            this.error = error;
            this.callback = callback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showErrorDialog(error, callback);
        }
    }

    public class ShowNoDataAccessDialogCommand extends b_2<SettingsView> {
        public final DialogError error;
        public final Action0 callback;

        ShowNoDataAccessDialogCommand(DialogError error, Action0 callback) {
            super("showNoDataAccessDialog", c_2.class);
            this.error = error;
            this.callback = callback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showNoDataAccessDialog(error, callback);
        }
    }

    /**
     * Stores the device flag by value and both callbacks by reference for replay.
     */
    public class ShowUsbPermissionDialogCommand extends b_2<SettingsView> {
        public final boolean isGbDevice;
        public final Action0 positiveButtonCallback;
        public final Action0 negativeButtonCallback;

        ShowUsbPermissionDialogCommand(boolean isGbDevice, Action0 positiveButtonCallback, Action0 negativeButtonCallback) {
            super("showUsbPermissionDialog", d_2.class);
            this.isGbDevice = isGbDevice;
            this.positiveButtonCallback = positiveButtonCallback;
            this.negativeButtonCallback = negativeButtonCallback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showUsbPermissionDialog(isGbDevice, positiveButtonCallback, negativeButtonCallback);
        }
    }

    public class HideUsbPermissionDialogCommand extends b_2<SettingsView> {
        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.hideUsbPermissionDialog();
        }
    }

    public class ShowDismissDialogCommand extends b_2<SettingsView> {
        public final String title;
        public final String text;

        ShowDismissDialogCommand(String title, String text) {
            super("showDismissDialog", d_2.class);
            this.title = title;
            this.text = text;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showDismissDialog(title, text);
        }
    }

    public class ShowErrorDismissDialogCommand extends b_2<SettingsView> {
        public final String title;
        public final String text;

        ShowErrorDismissDialogCommand(String title, String text) {
            super("showErrorDismissDialog", d_2.class);
            this.title = title;
            this.text = text;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showErrorDismissDialog(title, text);
        }
    }

    /**
     * Its field is named callback though it comes from positiveButtonCallback.
     */
    public class ShowInvalidHashSumDialogCommand extends b_2<SettingsView> {
        public final Action0 callback;

        ShowInvalidHashSumDialogCommand(Action0 callback) {
            super("showInvalidHashSumDialog", d_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showInvalidHashSumDialog(callback);
        }
    }

    /**
     * Holds trigger, version and versionCode; a replays them in constructor order.
     */
    public class ShowUpdateDialogCommand extends b_2<SettingsView> {
        public final UpgradeTrigger trigger;
        public final String version;
        public final long versionCode;

        ShowUpdateDialogCommand(UpgradeTrigger trigger, String version, long versionCode) {
            super("showUpdateDialog", d_2.class);
            this.trigger = trigger;
            this.version = version;
            this.versionCode = versionCode;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showUpdateDialog(trigger, version, versionCode);
        }
    }

    public class ShowFirmwareUpdateReadyDialogCommand extends b_2<SettingsView> {
        public final String version;
        public final Action0 positiveButtonCallback;
        public final Action0 dismissCallback;

        ShowFirmwareUpdateReadyDialogCommand(String version, Action0 positiveButtonCallback, Action0 dismissCallback) {
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.version = version;
            this.positiveButtonCallback = positiveButtonCallback;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showFirmwareUpdateReadyDialog(version, positiveButtonCallback, dismissCallback);
        }
    }

    /**
     * Holds the four arguments of showAppUpdateReadyDialog and passes d_2 to b_2.
     */
    public class ShowAppUpdateReadyDialogCommand extends b_2<SettingsView> {
        public final String version;
        public final long versionCode;
        public final Action0 positiveButtonCallback;
        public final Action0 dismissCallback;

        /**
         * Assignment order does not matter, but the parameter order must match the proxy method's
         * call so each value lands in the right field.
         */
        ShowAppUpdateReadyDialogCommand(String version, long versionCode, Action0 positiveButtonCallback, Action0 dismissCallback) {
            super("showAppUpdateReadyDialog", d_2.class);
            this.version = version;
            this.versionCode = versionCode;
            this.positiveButtonCallback = positiveButtonCallback;
            this.dismissCallback = dismissCallback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showAppUpdateReadyDialog(version, versionCode, positiveButtonCallback, dismissCallback);
        }
    }

    public class ShowRateAppDialogCommand extends b_2<SettingsView> {
        ShowRateAppDialogCommand() {
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showRateAppDialog();
        }
    }

    /**
     * Holds the merge request reference for replay.
     */
    public class ShowMergeFilesDialogCommand extends b_2<SettingsView> {
        public final MergeFilesRequest mergeFilesRequest;

        ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
            super("showMergeFilesDialog", d_2.class);
            this.mergeFilesRequest = mergeFilesRequest;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showMergeFilesDialog(mergeFilesRequest);
        }
    }

    public class ShowHuaweiBatterySaveDialogCommand extends b_2<SettingsView> {
        public final String appName;

        ShowHuaweiBatterySaveDialogCommand(String appName) {
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.appName = appName;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showHuaweiBatterySaveDialog(appName);
        }
    }

    /**
     * Text overload of the toast command; shares the "showToast" tag with
     * ShowToastFormattedCommand.
     */
    public class ShowToastTextCommand extends b_2<SettingsView> {
        public final CharSequence charSequence;

        ShowToastTextCommand(CharSequence charSequence) {
            super("showToast", c_2.class);
            this.charSequence = charSequence;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showToast(charSequence);
        }
    }

    /**
     * Resource-id overload; its fields resId and args replay the exact call.
     */
    public class ShowToastFormattedCommand extends b_2<SettingsView> {
        public final int resId;
        /**
         * The same array instance the caller passed, not a copy taken here.
         */
        public final Object[] args;

        ShowToastFormattedCommand(int resId, Object[] args) {
            super("showToast", c_2.class);
            this.resId = resId;
            this.args = args;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showToast(resId, args);
        }
    }

    /**
     * Replays showCropBounds; the stored Rect and both callbacks are passed in constructor order.
     */
    public class ShowLongTapHintCommand extends b_2<SettingsView> {
        public final Rect rect;
        public final Action0 closeCallback;
        public final Action0 forwardCallback;

        ShowLongTapHintCommand(Rect rect, Action0 closeCallback, Action0 forwardCallback) {
            // The tag is "showLongTapHintView", not the name of the view method this command
            // replays.
            super("showLongTapHintView", c_2.class);
            this.rect = rect;
            this.closeCallback = closeCallback;
            this.forwardCallback = forwardCallback;
        }

        @Override
        public void a(SettingsView viewState) {
            // Uses the Rect reference stored at construction, so it reflects any change made to
            // that Rect since.
            viewState.showCropBounds(rect, closeCallback, forwardCallback);
        }
    }

    /**
     * Replays hideCropArea; its tag is "hideLongTapHintView".
     */
    public class HideLongTapHintCommand extends b_2<SettingsView> {
        HideLongTapHintCommand() {
            super("hideLongTapHintView", c_2.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.hideCropArea();
        }
    }

    /**
     * Replays showImage with its stored callback.
     */
    public class ShowSwipeHintCommand extends b_2<SettingsView> {
        public final Action0 callback;

        ShowSwipeHintCommand(Action0 callback) {
            // Same two arguments to b_2 as SwipeHintCommand; the two differ only in the stored
            // callback and the view method their a calls.
            super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
            this.callback = callback;
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showImage(callback);
        }
    }

    /**
     * Replays showCropArea and stores nothing beyond its tag and class.
     */
    public class SwipeHintCommand extends b_2<SettingsView> {
        SwipeHintCommand() {
            super("HintDelegate :: swipe_hint", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView viewState) {
            viewState.showCropArea();
        }
    }

    /**
     * Replays showThumbnail with its stored callback under the tag "showPinchHint".
     */
    public class ShowPinchHintCommand extends b_2<SettingsView> {
        public final Action0 callback;

        ShowPinchHintCommand(Action0 callback) {
            super("showPinchHint", c_2.class);
            this.callback = callback;
        }

        @Override
        public void a(SettingsView viewState) {
            // Passes the stored callback unchanged to the given view.
            viewState.showThumbnail(callback);
        }
    }
}

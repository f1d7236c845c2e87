/*
 * Wraps each SplashView call in a small command object that holds the call's arguments, then makes
 * the same call on each SplashView taken from b. Every interface method follows one order: build
 * the command, hand it to a.a, return early if b is null or empty, call the same method on each
 * view in iteration order, and only then hand the command to a.b. Each nested command stores its
 * arguments in final fields and passes a tag string plus either c_2.class or d_2.class to the b_2
 * constructor. Its a(SplashView) method repeats the view call with those stored values.
 */
package com.selnobex.eagle_eye.app.presentation.splash;

import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import java.util.Iterator;

/**
 * Records each view call as a command and forwards it to every attached view.
 */
public class SplashViewStateDispatcher extends com.b.a.b.a_2<SplashView> implements SplashView {

    /**
     * Captures the store address for openStore. Every tag string here equals the name of the view
     * method it wraps, so ShowToastCommand and ShowToastWithArgsCommand both use "showToast".
     */
    public class OpenStoreCommand extends b_2<SplashView> {
        public final String storeUrl;

        OpenStoreCommand(String storeUrl) {
            // The second constructor argument splits the commands into two sets.
            // CloseScreenCommand, UpdateUpgradeStatusCommand, the USB, dismiss, hash-sum, update,
            // merge-files and battery-save dialog commands pass d_2.class, and all the others pass
            // c_2.class.
            super("openStore", c_2.class);
            this.storeUrl = storeUrl;
        }

        /**
         * Repeats the call on a single view with the stored URL, whereas the dispatcher's
         * openStore loops over b itself.
         */
        @Override
        public void a(SplashView mvpView) {
            mvpView.openStore(storeUrl);

        }
    }

    public class ShowIncorrectVersionDialogCommand extends b_2<SplashView> {
        /**
         * Holds an rx Action0 callback, not a version value. The view receives this same
         * reference, so it runs whatever callback the caller supplied.
         */
        public final rx.functions.Action0 currentVersion;
        public final rx.functions.Action0 requiredVersion;

        /**
         * Argument order must match showIncorrectVersionDialog; swapping the two parameters here
         * would swap which callback the view gets.
         */
        ShowIncorrectVersionDialogCommand(rx.functions.Action0 currentVersion, rx.functions.Action0 requiredVersion) {
            super("showIncorrectVersionDialog", c_2.class);
            this.currentVersion = currentVersion;
            this.requiredVersion = requiredVersion;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showIncorrectVersionDialog(currentVersion, requiredVersion);

        }
    }

    /**
     * Carries no arguments, so every instance behaves the same; a fresh one is still built on each
     * disableIncorrectVersionDialog call.
     */
    public class DisableIncorrectVersionDialogCommand extends b_2<SplashView> {

        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.disableIncorrectVersionDialog();

        }
    }

    public class ShowIncorrectDateDialogCommand extends b_2<SplashView> {
        /**
         * Despite its name this is an Action0 callback, passed to the view by reference.
         */
        public final rx.functions.Action0 installDate;

        ShowIncorrectDateDialogCommand(rx.functions.Action0 installDate) {
            super("showIncorrectDateDialog", c_2.class);
            this.installDate = installDate;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showIncorrectDateDialog(installDate);

        }
    }

    /**
     * Counterpart to ShowIncorrectDateDialogCommand; both pass c_2.class.
     */
    public class DisableIncorrectDateDialogCommand extends b_2<SplashView> {

        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.disableIncorrectDateDialog();

        }
    }

    /**
     * This class only disables the connection-failed dialog; no command for showing that dialog is
     * declared here.
     */
    public class DisableConnectionFailedDialogCommand extends b_2<SplashView> {

        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.disableConnectionFailedDialog();

        }
    }

    /**
     * No arguments; a() calls openWelcomeScreen on the one view it is given.
     */
    public class OpenWelcomeScreenCommand extends b_2<SplashView> {

        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.openWelcomeScreen();

        }
    }

    /**
     * No arguments; whether the launcher screen actually opens is up to the view's
     * tryOpenLauncherScreen.
     */
    public class TryOpenLauncherScreenCommand extends b_2<SplashView> {

        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.tryOpenLauncherScreen();

        }
    }

    /**
     * Passes d_2.class, unlike CloseAppCommand, so the two closing commands fall into different
     * sets.
     */
    public class CloseScreenCommand extends b_2<SplashView> {

        CloseScreenCommand() {
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.closeScreen();

        }
    }

    public class UpdateUpgradeStatusCommand extends b_2<SplashView> {
        public final UpgradeStatus status;
        /**
         * status and message go to the view unchanged; neither the constructor nor a() checks them
         * for null.
         */
        public final String message;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
            super("updateUpgradeStatus", d_2.class);
            this.status = status;
            this.message = message;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.updateUpgradeStatus(status, message);

        }
    }

    public class UpdateLanguageCommand extends b_2<SplashView> {
        /**
         * The LanguageItem reference is stored as is, so later changes to that object are visible
         * when a() runs.
         */
        public final LanguageItem language;

        UpdateLanguageCommand(LanguageItem language) {
            super("updateLanguage", c_2.class);
            this.language = language;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.updateLanguage(language);

        }
    }

    /**
     * Passes c_2.class, while CloseScreenCommand passes d_2.class.
     */
    public class CloseAppCommand extends b_2<SplashView> {

        CloseAppCommand() {
            super("closeApp", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.closeApp();

        }
    }

    /**
     * Same fields as ShowNoDataAccessDialogCommand; only the tag and the view method called in a()
     * differ.
     */
    public class ShowErrorDialogCommand extends b_2<SplashView> {
        public final DialogError error;
        /**
         * Retry callback handed to the view; it is an Action0 and takes no arguments.
         */
        public final rx.functions.Action0 retryAction;

        ShowErrorDialogCommand(DialogError error, rx.functions.Action0 retryAction) {
            super("showErrorDialog", c_2.class);
            this.error = error;
            this.retryAction = retryAction;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showErrorDialog(error, retryAction);

        }
    }

    /**
     * Mirrors ShowErrorDialogCommand but calls showNoDataAccessDialog on the view.
     */
    public class ShowNoDataAccessDialogCommand extends b_2<SplashView> {
        public final DialogError error;
        public final rx.functions.Action0 retryAction;

        ShowNoDataAccessDialogCommand(DialogError error, rx.functions.Action0 retryAction) {
            super("showNoDataAccessDialog", c_2.class);
            this.error = error;
            this.retryAction = retryAction;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showNoDataAccessDialog(error, retryAction);

        }
    }

    /**
     * Carries one flag and two callbacks; both callbacks reach the view and the view picks which
     * one to run.
     */
    public class ShowUsbPermissionDialogCommand extends b_2<SplashView> {
        public final boolean isOtgDevice;
        public final rx.functions.Action0 allowedAction;
        public final rx.functions.Action0 deniedAction;

        /**
         * Order is flag, then allowed, then denied; it must match showUsbPermissionDialog or the
         * callbacks are swapped.
         */
        ShowUsbPermissionDialogCommand(boolean isOtgDevice, rx.functions.Action0 allowedAction, rx.functions.Action0 deniedAction) {
            super("showUsbPermissionDialog", d_2.class);
            this.isOtgDevice = isOtgDevice;
            this.allowedAction = allowedAction;
            this.deniedAction = deniedAction;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showUsbPermissionDialog(isOtgDevice, allowedAction, deniedAction);

        }
    }

    /**
     * Pairs with ShowUsbPermissionDialogCommand; both pass d_2.class.
     */
    public class HideUsbPermissionDialogCommand extends b_2<SplashView> {

        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.hideUsbPermissionDialog();

        }
    }

    /**
     * Same shape as ShowErrorDismissDialogCommand, title first, then message; only the tag and
     * view method differ.
     */
    public class ShowDismissDialogCommand extends b_2<SplashView> {
        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title, String message) {
            super("showDismissDialog", d_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showDismissDialog(title, message);

        }
    }

    /**
     * Title and message strings are forwarded in the order given; passing them swapped swaps them
     * on screen.
     */
    public class ShowErrorDismissDialogCommand extends b_2<SplashView> {
        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title, String message) {
            super("showErrorDismissDialog", d_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showErrorDismissDialog(title, message);

        }
    }

    public class ShowInvalidHashSumDialogCommand extends b_2<SplashView> {
        /**
         * An Action0 callback despite the URL-like name; the view receives the same reference.
         */
        public final rx.functions.Action0 hashSumUrl;

        ShowInvalidHashSumDialogCommand(rx.functions.Action0 hashSumUrl) {
            super("showInvalidHashSumDialog", d_2.class);
            this.hashSumUrl = hashSumUrl;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showInvalidHashSumDialog(hashSumUrl);

        }
    }

    /**
     * Holds the trigger, a name and a size for showUpdateDialog.
     */
    public class ShowUpdateDialogCommand extends b_2<SplashView> {
        public final UpgradeTrigger descriptor;
        public final String name;
        /**
         * Kept as long, so sizes above the int range pass through unchanged.
         */
        public final long size;

        ShowUpdateDialogCommand(UpgradeTrigger descriptor, String name, long size) {
            super("showUpdateDialog", d_2.class);
            this.descriptor = descriptor;
            this.name = name;
            this.size = size;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showUpdateDialog(descriptor, name, size);

        }
    }

    /**
     * Holds a version string and two Action0 callbacks; argument order is version, install
     * callback, checksum callback.
     */
    public class ShowFirmwareUpdateReadyDialogCommand extends b_2<SplashView> {
        public final String version;
        public final rx.functions.Action0 installUrl;
        public final rx.functions.Action0 checksumUrl;

        ShowFirmwareUpdateReadyDialogCommand(String version, rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.version = version;
            this.installUrl = installUrl;
            this.checksumUrl = checksumUrl;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showFirmwareUpdateReadyDialog(version, installUrl, checksumUrl);

        }
    }

    /**
     * Same as the firmware variant plus a long size placed second; the constructor order must
     * match showAppUpdateReadyDialog.
     */
    public class ShowAppUpdateReadyDialogCommand extends b_2<SplashView> {
        public final String version;
        public final long size;
        public final rx.functions.Action0 installUrl;
        public final rx.functions.Action0 checksumUrl;

        ShowAppUpdateReadyDialogCommand(String version, long size, rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
            super("showAppUpdateReadyDialog", d_2.class);
            this.version = version;
            this.size = size;
            this.installUrl = installUrl;
            this.checksumUrl = checksumUrl;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showAppUpdateReadyDialog(version, size, installUrl, checksumUrl);

        }
    }

    /**
     * No arguments; passes c_2.class like the other commands without d_2.class.
     */
    public class ShowRateAppDialogCommand extends b_2<SplashView> {

        ShowRateAppDialogCommand() {
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showRateAppDialog();

        }
    }

    public class ShowMergeFilesDialogCommand extends b_2<SplashView> {
        /**
         * The request reference is stored, not copied, so the view sees its state at the moment
         * a() runs.
         */
        public final MergeFilesRequest request;

        ShowMergeFilesDialogCommand(MergeFilesRequest request) {
            super("showMergeFilesDialog", d_2.class);
            this.request = request;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showMergeFilesDialog(request);

        }
    }

    public class ShowHuaweiBatterySaveDialogCommand extends b_2<SplashView> {
        /**
         * Text shown by the view; stored by reference and forwarded unchanged.
         */
        public final String text;

        ShowHuaweiBatterySaveDialogCommand(String text) {
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.text = text;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showHuaweiBatterySaveDialog(text);

        }
    }

    public class ShowToastCommand extends b_2<SplashView> {
        /**
         * Stored by reference; a mutable CharSequence such as a StringBuilder changed later shows
         * its new content when a() runs.
         */
        public final CharSequence text;

        ShowToastCommand(CharSequence text) {
            super("showToast", c_2.class);
            this.text = text;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showToast(text);

        }
    }

    /**
     * Same tag as ShowToastCommand; only the class and its int-plus-array fields tell the two
     * toast forms apart.
     */
    public class ShowToastWithArgsCommand extends b_2<SplashView> {
        public final int code;
        public final Object[] args;

        ShowToastWithArgsCommand(int code, Object[] args) {
            super("showToast", c_2.class);
            this.code = code;
            // The varargs array is kept without copying, so changes the caller makes to it
            // afterwards show up whenever a() runs later.
            this.args = args;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showToast(code, args);

        }
    }

    /**
     * Builds the command before checking for views, so a.a receives it even when nothing is
     * attached.
     */
    @Override
    public void openStore(String storeUrl) {
        OpenStoreCommand command = new OpenStoreCommand(storeUrl);
        a.a(command);

        // With b null or empty the method returns here, so a.b is never called for this command
        // and only a.a has seen it.
        if (b == null || b.isEmpty()) {
            return;
        }

        // Raw Iterator with a cast: any element that is not a SplashView throws
        // ClassCastException. If a view throws, the remaining views are skipped and a.b is not
        // reached.
        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.openStore(storeUrl);
        }

        // Reached only after every view in b has handled the call without throwing.
        a.b(command);
    }

    @Override
    public void showIncorrectVersionDialog(rx.functions.Action0 currentVersion, rx.functions.Action0 requiredVersion) {
        // With two views in b, one call here makes one a.a call, two showIncorrectVersionDialog
        // calls that share the same two callbacks, and one a.b call.
        ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(
                currentVersion, requiredVersion);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showIncorrectVersionDialog(currentVersion, requiredVersion);
        }

        // As in every dispatcher method, a.b gets the same command object that went to a.a.
        a.b(command);
    }

    @Override
    public void disableIncorrectVersionDialog() {
        // A new command object is made per call, so two calls give a.a two distinct instances.
        DisableIncorrectVersionDialogCommand command =
                new DisableIncorrectVersionDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.disableIncorrectVersionDialog();
        }

        a.b(command);
    }

    @Override
    public void showIncorrectDateDialog(rx.functions.Action0 installDate) {
        ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(installDate);
        a.a(command);

        // Same early exit: no attached views means a.b is skipped for this command.
        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showIncorrectDateDialog(installDate);
        }

        a.b(command);
    }

    @Override
    public void disableIncorrectDateDialog() {
        // Builds the command first and, like the other methods, hands it to a.a before any view is
        // called.
        DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.disableIncorrectDateDialog();
        }

        a.b(command);
    }

    @Override
    public void disableConnectionFailedDialog() {
        DisableConnectionFailedDialogCommand command =
                new DisableConnectionFailedDialogCommand();
        a.a(command);

        // Null and empty b are handled alike; both return before the loop.
        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.disableConnectionFailedDialog();
        }

        a.b(command);
    }

    @Override
    public void openWelcomeScreen() {
        // Views are called in the order b's iterator yields them.
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.openWelcomeScreen();
        }

        a.b(command);
    }

    @Override
    public void tryOpenLauncherScreen() {
        // The early-exit check is repeated in every method instead of being shared, so a change to
        // that rule has to be made in each one.
        TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.tryOpenLauncherScreen();
        }

        a.b(command);
    }

    @Override
    public void closeScreen() {
        // Its command passes d_2.class, but the dispatch steps are the same as for the c_2.class
        // commands.
        CloseScreenCommand command = new CloseScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.closeScreen();
        }

        a.b(command);
    }

    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String message) {
        // status and message reach each view unchanged and in the same order.
        UpdateUpgradeStatusCommand command =
                new UpdateUpgradeStatusCommand(status, message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.updateUpgradeStatus(status, message);
        }

        a.b(command);
    }

    @Override
    public void updateLanguage(LanguageItem language) {
        UpdateLanguageCommand command = new UpdateLanguageCommand(language);
        // The same LanguageItem reference goes to a.a, through the command, and to every view.
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.updateLanguage(language);
        }

        a.b(command);
    }

    @Override
    public void closeApp() {
        CloseAppCommand command = new CloseAppCommand();
        a.a(command);

        // If b is empty, closeApp reaches no view here at all; only a.a receives the command.
        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.closeApp();
        }

        a.b(command);
    }

    @Override
    public void showErrorDialog(DialogError error, rx.functions.Action0 retryAction) {
        // Each view gets the same DialogError and retry callback references, so a retry triggered
        // from any view runs the one shared Action0.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(error, retryAction);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showErrorDialog(error, retryAction);
        }

        a.b(command);
    }

    @Override
    public void showNoDataAccessDialog(DialogError error, rx.functions.Action0 retryAction) {
        // Same flow as showErrorDialog, ending in a.b after the last view.
        ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(error, retryAction);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showNoDataAccessDialog(error, retryAction);
        }

        a.b(command);
    }

    @Override
    public void showUsbPermissionDialog(boolean isOtgDevice, rx.functions.Action0 allowedAction,
            rx.functions.Action0 deniedAction) {
        // Every view gets the same allowed and denied callbacks, so if two views are attached
        // either one's choice can trigger them.
        ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(
                isOtgDevice, allowedAction, deniedAction);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showUsbPermissionDialog(isOtgDevice, allowedAction, deniedAction);
        }

        a.b(command);
    }

    @Override
    public void hideUsbPermissionDialog() {
        // Hiding follows the same order as showing: a.a first, views next, a.b last.
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.hideUsbPermissionDialog();
        }

        a.b(command);
    }

    @Override
    public void showDismissDialog(String title, String message) {
        // Title and message strings are passed along as received.
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showDismissDialog(title, message);
        }

        a.b(command);
    }

    @Override
    public void showErrorDismissDialog(String title, String message) {
        // Same flow as showDismissDialog.
        ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(
                title, message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showErrorDismissDialog(title, message);
        }

        a.b(command);
    }

    @Override
    public void showInvalidHashSumDialog(rx.functions.Action0 hashSumUrl) {
        // The callback reference is passed to each view unchanged.
        ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(
                hashSumUrl);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showInvalidHashSumDialog(hashSumUrl);
        }

        a.b(command);
    }

    @Override
    public void showUpdateDialog(UpgradeTrigger descriptor, String name, long size) {
        // size is a long all the way from the caller to each view, so no narrowing happens here.
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(descriptor, name, size);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showUpdateDialog(descriptor, name, size);
        }

        a.b(command);
    }

    @Override
    public void showFirmwareUpdateReadyDialog(String version, rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
        // With one view in b, this makes exactly one view call and then one a.b call; with none,
        // only a.a runs.
        ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(
                version, installUrl, checksumUrl);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showFirmwareUpdateReadyDialog(version, installUrl, checksumUrl);
        }

        a.b(command);
    }

    @Override
    public void showAppUpdateReadyDialog(String version, long size,
            rx.functions.Action0 installUrl, rx.functions.Action0 checksumUrl) {
        // Four arguments go into the command and to each view in the same order as the parameters.
        ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(
                version, size, installUrl, checksumUrl);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showAppUpdateReadyDialog(version, size, installUrl, checksumUrl);
        }

        a.b(command);
    }

    @Override
    public void showRateAppDialog() {
        // No arguments; the command only marks that the call happened.
        ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showRateAppDialog();
        }

        a.b(command);
    }

    @Override
    public void showMergeFilesDialog(MergeFilesRequest request) {
        // One MergeFilesRequest instance is shared by the command and all views.
        ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(request);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showMergeFilesDialog(request);
        }

        a.b(command);
    }

    @Override
    public void showHuaweiBatterySaveDialog(String text) {
        // The text is forwarded unchanged to each view.
        ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(text);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showHuaweiBatterySaveDialog(text);
        }

        a.b(command);
    }

    @Override
    public void showToast(CharSequence text) {
        // Chosen by overload resolution for a CharSequence argument; showToast(int, Object...)
        // goes through the next method.
        ShowToastCommand command = new ShowToastCommand(text);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showToast(text);
        }

        a.b(command);
    }

    @Override
    public void showToast(int code, Object... args) {
        // A call such as showToast(5) gives an empty args array, which is stored and forwarded as
        // is; an explicit (Object[]) null is forwarded as null.
        ShowToastWithArgsCommand command = new ShowToastWithArgsCommand(code, args);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }

        Iterator iterator = b.iterator();
        while (iterator.hasNext()) {
            SplashView mvpView = (SplashView) iterator.next();
            mvpView.showToast(code, args);
        }

        // The same array object reaches a.a, each view and a.b.
        a.b(command);
    }
}

/*
 * Mirrors each LauncherView call as a command object and passes the call on to views. Each proxy
 * method builds the matching command from its arguments and hands it to a.a. Then, if the
 * inherited collection b is non-null and non-empty, it calls the same method with the same
 * arguments on every LauncherView in b, and finally hands the command to a.b. Every command class
 * extends b_2, keeps its arguments in public final fields and passes a name string plus either
 * c_2.class or d_2.class to the b_2 constructor. Its a(LauncherView) reissues the original call on
 * whatever view it is given. Within each proxy method the order is fixed: a.a first, then the
 * views, then a.b.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;
import java.util.Iterator;

/**
 * Records every call as a view command and forwards it to the attached views.
 */
public class LauncherViewProxy extends com.b.a.b.a_2<LauncherView> implements LauncherView {
    /**
     * Every public method below implements one LauncherView method with the same steps as this
     * one; only the command class and the argument list change, so a change to these steps has to
     * be made in each method.
     */
    @Override
    public void openStore(String storeUrl) {
        // The command keeps storeUrl in a final field, so any later run of its a(LauncherView)
        // reissues exactly this URL.
        OpenStore cmd = new OpenStore(storeUrl);
        // a.a receives the command before the null and empty check, so it gets the command on
        // every call, including calls made while b is null or holds no view.
        a.a(cmd);
        // The null test comes first so that isEmpty is never called on a null b; when b is null or
        // empty, the method returns right after a.a and a.b is not called.
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            // Views are called in the order b's iterator yields them, each with the very arguments
            // this method received; for example, with two views in b, openStore on the views runs
            // twice, once per view, before a.b is reached.
            while (it.hasNext()) {
                it.next().openStore(storeUrl);
            }
            // a.b runs once after the loop, not once per view, and only on the branch where at
            // least one view was called; an exception thrown by a view ends the loop early and
            // skips a.b.
            a.b(cmd);
        }
    }

    @Override
    public void showIncorrectVersionDialog(Action0 onAccept, Action0 onDecline) {
        // Both callbacks go into the command unchanged, so a view that gets the command through
        // a(LauncherView) receives the same onAccept and onDecline objects as the views called
        // directly below.
        ShowIncorrectVersionDialog cmd = new ShowIncorrectVersionDialog(onAccept, onDecline);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showIncorrectVersionDialog(onAccept, onDecline);
            }
            a.b(cmd);
        }
    }

    @Override
    public void disableIncorrectVersionDialog() {
        // A new field-free command is built on every call, so two calls hand two distinct command
        // objects to a.a.
        DisableIncorrectVersionDialog cmd = new DisableIncorrectVersionDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().disableIncorrectVersionDialog();
            }
            a.b(cmd);
        }
    }

    @Override
    public void showIncorrectDateDialog(Action0 onAccept) {
        ShowIncorrectDateDialog cmd = new ShowIncorrectDateDialog(onAccept);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showIncorrectDateDialog(onAccept);
            }
            a.b(cmd);
        }
    }

    @Override
    public void disableIncorrectDateDialog() {
        DisableIncorrectDateDialog cmd = new DisableIncorrectDateDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().disableIncorrectDateDialog();
            }
            a.b(cmd);
        }
    }

    @Override
    public void disableConnectionFailedDialog() {
        // As with the other argument-less methods, the views receive the call with nothing to
        // pass, and only the command's class tells a.a and a.b which call this was.
        DisableConnectionFailedDialog cmd = new DisableConnectionFailedDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().disableConnectionFailedDialog();
            }
            a.b(cmd);
        }
    }

    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreen cmd = new OpenWelcomeScreen();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().openWelcomeScreen();
            }
            a.b(cmd);
        }
    }

    @Override
    public void tryOpenLauncherScreen() {
        TryOpenLauncherScreen cmd = new TryOpenLauncherScreen();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().tryOpenLauncherScreen();
            }
            a.b(cmd);
        }
    }

    @Override
    public void closeScreen() {
        // CloseScreen is the first command in this file built with d_2.class rather than
        // c_2.class, yet the proxy method handles it with the same steps as the c_2 commands.
        CloseScreen cmd = new CloseScreen();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().closeScreen();
            }
            a.b(cmd);
        }
    }

    @Override
    public void updateUpgradeStatus(UpgradeStatus upgradeStatus, String hostName) {
        // upgradeStatus and hostName reach the views in the interface's order, and the command
        // stores them under the same names.
        UpdateUpgradeStatus cmd = new UpdateUpgradeStatus(upgradeStatus, hostName);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().updateUpgradeStatus(upgradeStatus, hostName);
            }
            a.b(cmd);
        }
    }

    @Override
    public void updateLanguage(LanguageItem languageItem) {
        UpdateLanguage cmd = new UpdateLanguage(languageItem);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().updateLanguage(languageItem);
            }
            a.b(cmd);
        }
    }

    @Override
    public void closeApp() {
        CloseApp cmd = new CloseApp();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().closeApp();
            }
            a.b(cmd);
        }
    }

    @Override
    public void showErrorDialog(DialogError error, Action0 onDismiss) {
        // The same DialogError and Action0 references go to a.a inside the command and to every
        // view directly.
        ShowErrorDialog cmd = new ShowErrorDialog(error, onDismiss);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showErrorDialog(error, onDismiss);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showNoDataAccessDialog(DialogError error, Action0 onDismiss) {
        ShowNoDataAccessDialog cmd = new ShowNoDataAccessDialog(error, onDismiss);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showNoDataAccessDialog(error, onDismiss);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showUsbPermissionDialog(boolean isNecessary, Action0 onAccept, Action0 onDecline) {
        // isNecessary is a primitive, so the command holds its value as of this call, while the
        // two Action0 arguments are held as references.
        ShowUsbPermissionDialog cmd = new ShowUsbPermissionDialog(isNecessary, onAccept, onDecline);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showUsbPermissionDialog(isNecessary, onAccept, onDecline);
            }
            a.b(cmd);
        }
    }

    @Override
    public void hideUsbPermissionDialog() {
        HideUsbPermissionDialog cmd = new HideUsbPermissionDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().hideUsbPermissionDialog();
            }
            a.b(cmd);
        }
    }

    @Override
    public void showDismissDialog(String message, String acceptButtonText) {
        // showDismissDialog and showErrorDismissDialog take the same two strings and differ only
        // in the view method they call and the command class they build.
        ShowDismissDialog cmd = new ShowDismissDialog(message, acceptButtonText);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showDismissDialog(message, acceptButtonText);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showErrorDismissDialog(String message, String acceptButtonText) {
        ShowErrorDismissDialog cmd = new ShowErrorDismissDialog(message, acceptButtonText);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showErrorDismissDialog(message, acceptButtonText);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showInvalidHashSumDialog(Action0 retry) {
        ShowInvalidHashSumDialog cmd = new ShowInvalidHashSumDialog(retry);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showInvalidHashSumDialog(retry);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showUpdateDialog(UpgradeTrigger trigger, String changeLog, long approximateSize) {
        // approximateSize is a long copied into the command, so the views reached now and any
        // later a(LauncherView) see the same size.
        ShowUpdateDialog cmd = new ShowUpdateDialog(trigger, changeLog, approximateSize);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showUpdateDialog(trigger, changeLog, approximateSize);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showFirmwareUpdateReadyDialog(String changeLog, Action0 settings, Action0 later) {
        ShowFirmwareUpdateReadyDialog cmd = new ShowFirmwareUpdateReadyDialog(changeLog, settings, later);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showFirmwareUpdateReadyDialog(changeLog, settings, later);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showAppUpdateReadyDialog(String changeLog, long approximateSize, Action0 settings, Action0 later) {
        ShowAppUpdateReadyDialog cmd = new ShowAppUpdateReadyDialog(changeLog, approximateSize, settings, later);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showAppUpdateReadyDialog(changeLog, approximateSize, settings, later);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showRateAppDialog() {
        ShowRateAppDialog cmd = new ShowRateAppDialog();
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showRateAppDialog();
            }
            a.b(cmd);
        }
    }

    @Override
    public void showMergeFilesDialog(MergeFilesRequest request) {
        ShowMergeFilesDialog cmd = new ShowMergeFilesDialog(request);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showMergeFilesDialog(request);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showHuaweiBatterySaveDialog(String copmpleteDescriptionUrl) {
        // The parameter copmpleteDescriptionUrl is stored in the command field named
        // descriptionUrl; the value itself is passed unchanged.
        ShowHuaweiBatterySaveDialog cmd = new ShowHuaweiBatterySaveDialog(copmpleteDescriptionUrl);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showHuaweiBatterySaveDialog(copmpleteDescriptionUrl);
            }
            a.b(cmd);
        }
    }

    @Override
    public void showToast(CharSequence text) {
        // The CharSequence is kept as given, so if it is mutable, for example a StringBuilder
        // changed after this call, a later a(LauncherView) shows the changed text.
        ShowToast cmd = new ShowToast(text);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showToast(text);
            }
            a.b(cmd);
        }
    }

    /**
     * This overload builds ShowFormattedToast, not ShowToast, so the two overloads produce
     * commands of different classes although both carry the name string showToast.
     */
    @Override
    public void showToast(int textId, Object... params) {
        // params is the varargs array itself; showToast(id) with no extra arguments passes a
        // zero-length array, while a caller may still pass null explicitly.
        ShowFormattedToast cmd = new ShowFormattedToast(textId, params);
        a.a(cmd);
        if (b != null && !b.isEmpty()) {
            Iterator<LauncherView> it = b.iterator();
            while (it.hasNext()) {
                it.next().showToast(textId, params);
            }
            a.b(cmd);
        }
    }


    /**
     * Like every command class here, this is a non-static inner class, so each instance also holds
     * a reference to the proxy that created it.
     */
    public class OpenStore extends b_2<LauncherView> {
        public final String storeUrl;

        /**
         * The constructor is package-private, so only code in this package can build the command;
         * the first super argument is a string equal to the view method's name, and the second is
         * c_2.class.
         */
        OpenStore(String str) {
            super("openStore", c_2.class);
            this.storeUrl = str;
        }

        /**
         * a(LauncherView) only reissues the stored call on the given view; it can run any number
         * of times on any view, each time with the same stored URL.
         */
        @Override
        public void a(LauncherView mvpView) {
            mvpView.openStore(storeUrl);
        }
    }

    /**
     * The fields are public final, so code holding the command can read onAccept and onDecline but
     * cannot reassign them.
     */
    public class ShowIncorrectVersionDialog extends b_2<LauncherView> {
        public final Action0 onAccept;
        public final Action0 onDecline;

        ShowIncorrectVersionDialog(Action0 cb, Action0 cb2) {
            super("showIncorrectVersionDialog", c_2.class);
            this.onAccept = cb;
            this.onDecline = cb2;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showIncorrectVersionDialog(onAccept, onDecline);
        }
    }

    /**
     * Has no fields; a(LauncherView) makes the same argument-less call every time.
     */
    public class DisableIncorrectVersionDialog extends b_2<LauncherView> {
        DisableIncorrectVersionDialog() {
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.disableIncorrectVersionDialog();
        }
    }

    /**
     * Keeps the single onAccept callback that showIncorrectDateDialog received.
     */
    public class ShowIncorrectDateDialog extends b_2<LauncherView> {
        public final Action0 onAccept;

        ShowIncorrectDateDialog(Action0 cb) {
            super("showIncorrectDateDialog", c_2.class);
            this.onAccept = cb;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showIncorrectDateDialog(onAccept);
        }
    }

    /**
     * Has no fields, like DisableIncorrectVersionDialog, and is built with c_2.class.
     */
    public class DisableIncorrectDateDialog extends b_2<LauncherView> {
        DisableIncorrectDateDialog() {
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.disableIncorrectDateDialog();
        }
    }

    /**
     * Built with c_2.class; a(LauncherView) takes no stored data.
     */
    public class DisableConnectionFailedDialog extends b_2<LauncherView> {
        DisableConnectionFailedDialog() {
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.disableConnectionFailedDialog();
        }
    }

    /**
     * Argument-less, built with c_2.class, as is TryOpenLauncherScreen below.
     */
    public class OpenWelcomeScreen extends b_2<LauncherView> {
        OpenWelcomeScreen() {
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.openWelcomeScreen();
        }
    }

    public class TryOpenLauncherScreen extends b_2<LauncherView> {
        TryOpenLauncherScreen() {
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.tryOpenLauncherScreen();
        }
    }

    /**
     * Unlike the screen-opening commands above, this one passes d_2.class to b_2.
     */
    public class CloseScreen extends b_2<LauncherView> {
        CloseScreen() {
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.closeScreen();
        }
    }

    /**
     * Built with d_2.class; both fields are read back in a(LauncherView) in constructor order.
     */
    public class UpdateUpgradeStatus extends b_2<LauncherView> {
        public final UpgradeStatus upgradeStatus;
        public final String hostName;

        /**
         * The parameter str becomes hostName; the UpgradeStatus object is kept as the same
         * reference.
         */
        UpdateUpgradeStatus(UpgradeStatus upgradeStatus, String str) {
            super("updateUpgradeStatus", d_2.class);
            this.upgradeStatus = upgradeStatus;
            this.hostName = str;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.updateUpgradeStatus(upgradeStatus, hostName);
        }
    }

    /**
     * Back to c_2.class, so the language command is grouped with the earlier c_2 commands rather
     * than with the upgrade-status one.
     */
    public class UpdateLanguage extends b_2<LauncherView> {
        public final LanguageItem languageItem;

        UpdateLanguage(LanguageItem languageItem) {
            super("updateLanguage", c_2.class);
            this.languageItem = languageItem;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.updateLanguage(languageItem);
        }
    }

    /**
     * CloseApp passes c_2.class while CloseScreen passes d_2.class, so the two closing commands
     * are not of the same kind.
     */
    public class CloseApp extends b_2<LauncherView> {
        CloseApp() {
            super("closeApp", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.closeApp();
        }
    }

    public class ShowErrorDialog extends b_2<LauncherView> {
        /**
         * Holds the same DialogError reference the proxy method passed to the views.
         */
        public final DialogError error;
        public final Action0 onDismiss;

        /**
         * The dialogError and cb order matches showErrorDialog(error, onDismiss).
         */
        ShowErrorDialog(DialogError dialogError, Action0 cb) {
            super("showErrorDialog", c_2.class);
            this.error = dialogError;
            this.onDismiss = cb;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showErrorDialog(error, onDismiss);
        }
    }

    /**
     * Same field layout as ShowErrorDialog, but a(LauncherView) calls showNoDataAccessDialog and
     * the command carries its own name string.
     */
    public class ShowNoDataAccessDialog extends b_2<LauncherView> {
        public final DialogError error;
        public final Action0 onDismiss;

        ShowNoDataAccessDialog(DialogError dialogError, Action0 cb) {
            super("showNoDataAccessDialog", c_2.class);
            this.error = dialogError;
            this.onDismiss = cb;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showNoDataAccessDialog(error, onDismiss);
        }
    }

    public class ShowUsbPermissionDialog extends b_2<LauncherView> {
        public final boolean isNecessary;
        public final Action0 onAccept;
        public final Action0 onDecline;

        /**
         * The parameter names differ from the fields: iStatusChangedListener becomes onAccept and
         * callback becomes onDecline, matching the argument order of showUsbPermissionDialog.
         */
        ShowUsbPermissionDialog(boolean isNecessary, Action0 iStatusChangedListener, Action0 callback) {
            super("showUsbPermissionDialog", d_2.class);
            this.isNecessary = isNecessary;
            this.onAccept = iStatusChangedListener;
            this.onDecline = callback;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showUsbPermissionDialog(isNecessary, onAccept, onDecline);
        }
    }

    /**
     * Built with d_2.class, like ShowUsbPermissionDialog, so showing and hiding the USB dialog are
     * commands of the same kind.
     */
    public class HideUsbPermissionDialog extends b_2<LauncherView> {
        HideUsbPermissionDialog() {
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.hideUsbPermissionDialog();
        }
    }

    public class ShowDismissDialog extends b_2<LauncherView> {
        public final String message;
        public final String acceptButtonText;

        /**
         * str is stored as message and str2 as acceptButtonText; swapping the two assignments
         * would swap the dialog text and the button text whenever a(LauncherView) runs.
         */
        ShowDismissDialog(String str, String str2) {
            super("showDismissDialog", d_2.class);
            this.message = str;
            this.acceptButtonText = str2;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showDismissDialog(message, acceptButtonText);
        }
    }

    public class ShowErrorDismissDialog extends b_2<LauncherView> {
        public final String message;
        public final String acceptButtonText;

        /**
         * The string order follows showErrorDismissDialog(message, acceptButtonText), as in
         * ShowDismissDialog.
         */
        ShowErrorDismissDialog(String str, String str2) {
            super("showErrorDismissDialog", d_2.class);
            this.message = str;
            this.acceptButtonText = str2;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showErrorDismissDialog(message, acceptButtonText);
        }
    }

    /**
     * Keeps the retry callback, which a(LauncherView) hands back to the view unchanged.
     */
    public class ShowInvalidHashSumDialog extends b_2<LauncherView> {
        public final Action0 retry;

        ShowInvalidHashSumDialog(Action0 cb) {
            super("showInvalidHashSumDialog", d_2.class);
            this.retry = cb;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showInvalidHashSumDialog(retry);
        }
    }

    public class ShowUpdateDialog extends b_2<LauncherView> {
        /**
         * trigger is the UpgradeTrigger from the firmware upgrade manager's type, kept as given.
         */
        public final UpgradeTrigger trigger;
        public final String changeLog;
        public final long approximateSize;

        /**
         * str is the change log and j the approximate size. The order matches
         * showUpdateDialog(trigger, changeLog, approximateSize).
         */
        ShowUpdateDialog(UpgradeTrigger upgradeTrigger, String str, long j) {
            super("showUpdateDialog", d_2.class);
            this.trigger = upgradeTrigger;
            this.changeLog = str;
            this.approximateSize = j;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showUpdateDialog(trigger, changeLog, approximateSize);
        }
    }

    public class ShowFirmwareUpdateReadyDialog extends b_2<LauncherView> {
        public final String changeLog;
        /**
         * settings and later are the two callbacks the view receives, in that order.
         */
        public final Action0 settings;
        public final Action0 later;

        /**
         * cb becomes settings and cb2 becomes later. The order matches showFirmwareUpdateReadyDialog(changeLog,
         * settings, later).
         */
        ShowFirmwareUpdateReadyDialog(String str, Action0 cb, Action0 cb2) {
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.changeLog = str;
            this.settings = cb;
            this.later = cb2;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showFirmwareUpdateReadyDialog(changeLog, settings, later);
        }
    }

    public class ShowAppUpdateReadyDialog extends b_2<LauncherView> {
        public final String changeLog;
        public final long approximateSize;
        public final Action0 settings;
        public final Action0 later;

        /**
         * Here the constructor's parameter names match the fields one for one, and their order is
         * the order of showAppUpdateReadyDialog.
         */
        ShowAppUpdateReadyDialog(String changeLog, long approximateSize, Action0 settings, Action0 later) {
            super("showAppUpdateReadyDialog", d_2.class);
            this.changeLog = changeLog;
            this.approximateSize = approximateSize;
            this.settings = settings;
            this.later = later;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showAppUpdateReadyDialog(changeLog, approximateSize, settings, later);
        }
    }

    /**
     * Has no fields and is built with c_2.class, unlike the update dialogs around it.
     */
    public class ShowRateAppDialog extends b_2<LauncherView> {
        ShowRateAppDialog() {
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showRateAppDialog();
        }
    }

    public class ShowMergeFilesDialog extends b_2<LauncherView> {
        public final MergeFilesRequest request;

        /**
         * The MergeFilesRequest is stored by reference, so a(LauncherView) passes the same request
         * object the proxy method received.
         */
        ShowMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
            super("showMergeFilesDialog", d_2.class);
            this.request = mergeFilesRequest;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showMergeFilesDialog(request);
        }
    }

    /**
     * Built with d_2.class; its single field is the URL string passed to the proxy method.
     */
    public class ShowHuaweiBatterySaveDialog extends b_2<LauncherView> {
        public final String descriptionUrl;

        ShowHuaweiBatterySaveDialog(String str) {
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.descriptionUrl = str;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showHuaweiBatterySaveDialog(descriptionUrl);
        }
    }

    public class ShowToast extends b_2<LauncherView> {
        public final CharSequence text;

        /**
         * Built with c_2.class under the name string showToast, which ShowFormattedToast also
         * uses.
         */
        ShowToast(CharSequence charSequence) {
            super("showToast", c_2.class);
            this.text = charSequence;
        }

        @Override
        public void a(LauncherView mvpView) {
            mvpView.showToast(text);
        }
    }

    /**
     * Command for the showToast(int, Object...) overload; the name string alone cannot tell it
     * from ShowToast, while its class and fields can.
     */
    public class ShowFormattedToast extends b_2<LauncherView> {
        public final int textId;
        public final Object[] params;

        /**
         * objArr is stored without copying, so textId and the same params array reach showToast
         * whenever a(LauncherView) runs.
         */
        ShowFormattedToast(int i, Object[] objArr) {
            super("showToast", c_2.class);
            this.textId = i;
            this.params = objArr;
        }

        @Override
        public void a(LauncherView mvpView) {
            // Passing params as an Object[] to the varargs parameter hands over the array as is,
            // without wrapping it in a new one-element array.
            mvpView.showToast(textId, params);
        }
    }
}

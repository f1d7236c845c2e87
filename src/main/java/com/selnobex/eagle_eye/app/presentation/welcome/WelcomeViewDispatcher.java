/*
 * Turns each WelcomeView call into a command object that keeps the call's arguments and can issue
 * that same call on any WelcomeView through its a method. Every forwarding method follows the same
 * sequence. It builds the command and passes it to a.a. Then, if b holds at least one view, it
 * calls the same method on each view in b and finally passes the command to a.b. When b is null or
 * empty, only a.a runs, so no view receives the call at that moment. Every command class gives its
 * superclass a name string and either c_2.class or d_2.class.
 */
package com.selnobex.eagle_eye.app.presentation.welcome;

import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;

/**
 * Records each view call as a command so it can be replayed to views attached later,
 * and forwards it straight away to the views that are attached now.
 */
public class WelcomeViewDispatcher extends a_2<WelcomeView>
    implements WelcomeView {

    /**
     * The reset flag is stored in an OpenWelcomeCommand before any view is called, so that
     * command's a method later calls showRootFragment with the same value, for example false both
     * times.
     */
    @Override
    public void showRootFragment(boolean reset) {
        OpenWelcomeCommand command = new OpenWelcomeCommand(reset);
        // a.a receives the command unconditionally, before the view check, so it is called even
        // when b holds no view.
        a.a(command);
        // b is checked for null before isEmpty is called on it. When either check fails, neither
        // the loop nor a.b runs.
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                // Each view in b gets the call directly with the original arguments, in b's
                // iteration order, rather than through the command's a method.
                view.showRootFragment(reset);
            }
            // This line is reached only after the loop finishes. An exception thrown by any view
            // ends the method before this point, so a.b is then skipped for this command.
            a.b(command);
        }
    }

    @Override
    public void openStore(String url) {
        // The url argument is stored in the command's accessToken field. The remaining steps match
        // showRootFragment.
        OpenStoreCommand command = new OpenStoreCommand(url);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.openStore(url);
            }
            a.b(command);
        }
    }

    @Override
    public void showIncorrectVersionDialog(rx.functions.Action0 deviceFirmware, rx.functions.Action0 latestFirmware) {
        // Both Action0 callbacks are held by reference, so the command's a method passes views the
        // very same callback objects in the same order: deviceFirmware, then latestFirmware.
        ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(deviceFirmware, latestFirmware);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showIncorrectVersionDialog(deviceFirmware, latestFirmware);
            }
            a.b(command);
        }
    }

    @Override
    public void disableIncorrectVersionDialog() {
        // There are no arguments to capture, so the command holds only the name string and
        // c_2.class given to its superclass.
        DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.disableIncorrectVersionDialog();
            }
            a.b(command);
        }
    }

    @Override
    public void showIncorrectDateDialog(rx.functions.Action0 latestFirmware) {
        // The single Action0 is kept in the command, so a later run of its a method passes the
        // identical callback to showIncorrectDateDialog.
        ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(latestFirmware);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showIncorrectDateDialog(latestFirmware);
            }
            a.b(command);
        }
    }

    @Override
    public void disableIncorrectDateDialog() {
        // This carries no data. Like showIncorrectDateDialog, its command is built with c_2.class.
        DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.disableIncorrectDateDialog();
            }
            a.b(command);
        }
    }

    @Override
    public void disableConnectionFailedDialog() {
        // This takes no arguments. Its command passes c_2.class, as do the other disable commands
        // in this class.
        DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.disableConnectionFailedDialog();
            }
            a.b(command);
        }
    }

    @Override
    public void openWelcomeScreen() {
        // This takes no arguments. OpenWelcomeScreenCommand is named openWelcomeScreen, which is
        // distinct from the openWelcome name used by showRootFragment's command.
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.openWelcomeScreen();
            }
            a.b(command);
        }
    }

    @Override
    public void tryOpenLauncherScreen() {
        // The forwarding steps are the same as above. The command's name string matches the method
        // name exactly.
        TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.tryOpenLauncherScreen();
            }
            a.b(command);
        }
    }

    @Override
    public void closeScreen() {
        // closeScreen's command passes d_2.class, while closeApp's command passes c_2.class.
        // Otherwise the two methods forward identically.
        CloseScreenCommand command = new CloseScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.closeScreen();
            }
            a.b(command);
        }
    }

    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String message) {
        // Status and message travel together in one command, so a later run of its a method
        // repeats the exact pair, for example the same UpgradeStatus with the same text.
        UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.updateUpgradeStatus(status, message);
            }
            a.b(command);
        }
    }

    @Override
    public void updateLanguage(LanguageItem item) {
        // The LanguageItem reference is stored as given, and the command's a method passes that
        // same object to updateLanguage.
        UpdateLanguageCommand command = new UpdateLanguageCommand(item);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.updateLanguage(item);
            }
            a.b(command);
        }
    }

    @Override
    public void closeApp() {
        // This is the same sequence as closeScreen, but its command carries c_2.class.
        CloseAppCommand command = new CloseAppCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.closeApp();
            }
            a.b(command);
        }
    }

    @Override
    public void showErrorDialog(DialogError entity, rx.functions.Action0 data) {
        // The DialogError and its Action0 are stored together, so the pair reaches views as one
        // unit both now and when the command runs later.
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(entity, data);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showErrorDialog(entity, data);
            }
            a.b(command);
        }
    }

    @Override
    public void showNoDataAccessDialog(DialogError entity, rx.functions.Action0 data) {
        // The arguments are the same types as showErrorDialog's but go to a separate command
        // class. Both commands pass c_2.class.
        ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(entity, data);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showNoDataAccessDialog(entity, data);
            }
            a.b(command);
        }
    }

    @Override
    public void showUsbPermissionDialog(boolean reset, rx.functions.Action0 usbFirmware, rx.functions.Action0 apkFirmware) {
        // reset and both callbacks are captured in parameter order, and the command's a method
        // calls showUsbPermissionDialog with them in that same order.
        ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(reset, usbFirmware, apkFirmware);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showUsbPermissionDialog(reset, usbFirmware, apkFirmware);
            }
            a.b(command);
        }
    }

    @Override
    public void hideUsbPermissionDialog() {
        // This is the no-argument counterpart to showUsbPermissionDialog. Both of their commands
        // pass d_2.class.
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.hideUsbPermissionDialog();
            }
            a.b(command);
        }
    }

    @Override
    public void showDismissDialog(String title, String message) {
        // title comes before message both in the command's constructor and in its a method, so the
        // two strings are never swapped on replay.
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showDismissDialog(title, message);
            }
            a.b(command);
        }
    }

    @Override
    public void showErrorDismissDialog(String title, String message) {
        // This has the same shape as showDismissDialog, with a separate command class that calls
        // showErrorDismissDialog instead.
        ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showErrorDismissDialog(title, message);
            }
            a.b(command);
        }
    }

    @Override
    public void showInvalidHashSumDialog(rx.functions.Action0 data) {
        // The single Action0 is stored under the field name data and passed back unchanged.
        ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(data);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showInvalidHashSumDialog(data);
            }
            a.b(command);
        }
    }

    @Override
    public void showUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger trigger, String title, long size) {
        // size is a long here, while showFirmwareUpdateReadyDialog takes its size as a String.
        // Each command stores the type its own method receives.
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(trigger, title, size);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showUpdateDialog(trigger, title, size);
            }
            a.b(command);
        }
    }

    @Override
    public void showFirmwareUpdateReadyDialog(String size, rx.functions.Action0 confirmAction, rx.functions.Action0 dismissAction) {
        // size, confirmAction and dismissAction are held in that order, and the command passes
        // them back in the same order.
        ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(size, confirmAction, dismissAction);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showFirmwareUpdateReadyDialog(size, confirmAction, dismissAction);
            }
            a.b(command);
        }
    }

    @Override
    public void showAppUpdateReadyDialog(String info, long date, rx.functions.Action0 audio, rx.functions.Action0 images) {
        // All four values, including the long date, go into fields of one command in parameter
        // order: info, date, audio, images.
        ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(info, date, audio, images);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showAppUpdateReadyDialog(info, date, audio, images);
            }
            a.b(command);
        }
    }

    @Override
    public void showRateAppDialog() {
        // This takes no arguments. The command passes c_2.class, unlike most of the other dialog
        // commands, which use d_2.class.
        ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showRateAppDialog();
            }
            a.b(command);
        }
    }

    @Override
    public void showMergeFilesDialog(MergeFilesRequest request) {
        // One MergeFilesRequest is stored and sent to every view in b, and again whenever the
        // command's a method runs.
        ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(request);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showMergeFilesDialog(request);
            }
            a.b(command);
        }
    }

    @Override
    public void showHuaweiBatterySaveDialog(String title) {
        // The battery-save dialog title is the only value captured. Its command passes d_2.class.
        ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(title);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showHuaweiBatterySaveDialog(title);
            }
            a.b(command);
        }
    }

    @Override
    public void showToast(CharSequence message) {
        // Both showToast overloads name their command showToast and pass c_2.class, so only the
        // command class tells them apart.
        ShowToastMessageCommand command = new ShowToastMessageCommand(message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showToast(message);
            }
            a.b(command);
        }
    }

    @Override
    public void showToast(int resId, Object... formatArgs) {
        // formatArgs is the varargs array itself. The command stores that same array, so any
        // writes to it after this call are visible when the command's a method runs.
        ShowToastWithArgsCommand command = new ShowToastWithArgsCommand(resId, formatArgs);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (WelcomeView view : b) {
                view.showToast(resId, formatArgs);
            }
            a.b(command);
        }
    }

    /**
     * Holds a string resource id and its format arguments, and reissues them through the
     * showToast(int, Object...) overload.
     */
    public class ShowToastWithArgsCommand extends b_2<WelcomeView> {

        public final int resId;
        /**
         * final fixes only the array reference. The array's elements can still be changed.
         */
        public final Object[] formatArgs;

        ShowToastWithArgsCommand(int resId, Object[] params) {
            // Passes the name showToast and c_2.class to b_2, the same pair the text overload's
            // command uses.
            super("showToast", c_2.class);
            this.resId = resId;
            this.formatArgs = params;
        }

        @Override
        public void a(WelcomeView view) {
            // An Object[] given to a varargs parameter is passed as is, not wrapped in another
            // array, so the view receives the original argument list.
            view.showToast(resId, formatArgs);
        }
    }

    /**
     * Reissues the CharSequence overload of showToast with the stored message.
     */
    public class ShowToastMessageCommand extends b_2<WelcomeView> {

        public final CharSequence message;

        ShowToastMessageCommand(CharSequence message) {
            super("showToast", c_2.class);
            this.message = message;
        }

        @Override
        public void a(WelcomeView view) {
            view.showToast(message);
        }
    }

    /**
     * Keeps the battery-save dialog title. Unlike the toast commands, its superclass receives
     * d_2.class.
     */
    public class ShowHuaweiBatterySaveDialogCommand extends b_2<WelcomeView> {

        public final String title;

        ShowHuaweiBatterySaveDialogCommand(String title) {
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.title = title;
        }

        @Override
        public void a(WelcomeView view) {
            view.showHuaweiBatterySaveDialog(title);
        }
    }

    /**
     * Carries one MergeFilesRequest and passes it back to showMergeFilesDialog unchanged.
     */
    public class ShowMergeFilesDialogCommand extends b_2<WelcomeView> {

        public final MergeFilesRequest request;

        ShowMergeFilesDialogCommand(MergeFilesRequest request) {
            super("showMergeFilesDialog", d_2.class);
            this.request = request;
        }

        @Override
        public void a(WelcomeView view) {
            view.showMergeFilesDialog(request);
        }
    }

    /**
     * Has no fields, so every instance makes the identical showRateAppDialog call.
     */
    public class ShowRateAppDialogCommand extends b_2<WelcomeView> {

        ShowRateAppDialogCommand() {
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.showRateAppDialog();
        }
    }

    /**
     * Stores the four arguments of showAppUpdateReadyDialog as public final fields.
     */
    public class ShowAppUpdateReadyDialogCommand extends b_2<WelcomeView> {

        public final String info;
        public final long date;
        public final rx.functions.Action0 audio;
        public final rx.functions.Action0 images;

        ShowAppUpdateReadyDialogCommand(String info, long date, rx.functions.Action0 audio, rx.functions.Action0 images) {
            super("showAppUpdateReadyDialog", d_2.class);
            this.info = info;
            this.date = date;
            this.audio = audio;
            this.images = images;
        }

        @Override
        public void a(WelcomeView view) {
            // Replays the arguments in their original order: info, date, audio, images.
            view.showAppUpdateReadyDialog(info, date, audio, images);
        }
    }

    /**
     * size here is the String form given to showFirmwareUpdateReadyDialog, and confirmAction and
     * dismissAction keep their positions when the command runs.
     */
    public class ShowFirmwareUpdateReadyDialogCommand extends b_2<WelcomeView> {

        public final String size;
        public final rx.functions.Action0 confirmAction;
        public final rx.functions.Action0 dismissAction;

        ShowFirmwareUpdateReadyDialogCommand(String size, rx.functions.Action0 confirmAction, rx.functions.Action0 dismissAction) {
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.size = size;
            this.confirmAction = confirmAction;
            this.dismissAction = dismissAction;
        }

        @Override
        public void a(WelcomeView view) {
            view.showFirmwareUpdateReadyDialog(size, confirmAction, dismissAction);
        }
    }

    /**
     * trigger, title and the long size are held as given and sent back in that order.
     */
    public class ShowUpdateDialogCommand extends b_2<WelcomeView> {

        public final FirmwareUpgradeManager.UpgradeTrigger trigger;
        public final String title;
        public final long size;

        ShowUpdateDialogCommand(FirmwareUpgradeManager.UpgradeTrigger trigger, String title, long size) {
            super("showUpdateDialog", d_2.class);
            this.trigger = trigger;
            this.title = title;
            this.size = size;
        }

        @Override
        public void a(WelcomeView view) {
            view.showUpdateDialog(trigger, title, size);
        }
    }

    /**
     * Wraps a single Action0 named data and hands it to showInvalidHashSumDialog.
     */
    public class ShowInvalidHashSumDialogCommand extends b_2<WelcomeView> {

        public final rx.functions.Action0 data;

        ShowInvalidHashSumDialogCommand(rx.functions.Action0 data) {
            super("showInvalidHashSumDialog", d_2.class);
            this.data = data;
        }

        @Override
        public void a(WelcomeView view) {
            view.showInvalidHashSumDialog(data);
        }
    }

    /**
     * Mirrors ShowDismissDialogCommand field for field. Only the view method it calls differs.
     */
    public class ShowErrorDismissDialogCommand extends b_2<WelcomeView> {

        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title, String message) {
            super("showErrorDismissDialog", d_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(WelcomeView view) {
            view.showErrorDismissDialog(title, message);
        }
    }

    /**
     * Holds title and message, both final, so neither can change after construction.
     */
    public class ShowDismissDialogCommand extends b_2<WelcomeView> {

        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title, String message) {
            super("showDismissDialog", d_2.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void a(WelcomeView view) {
            view.showDismissDialog(title, message);
        }
    }

    /**
     * Stateless. It passes d_2.class, like the ShowUsbPermissionDialogCommand it is paired with.
     */
    public class HideUsbPermissionDialogCommand extends b_2<WelcomeView> {

        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.hideUsbPermissionDialog();
        }
    }

    /**
     * reset, usbFirmware and apkFirmware are final, so a command's values stay as they were at
     * construction.
     */
    public class ShowUsbPermissionDialogCommand extends b_2<WelcomeView> {

        public final boolean reset;
        public final rx.functions.Action0 usbFirmware;
        public final rx.functions.Action0 apkFirmware;

        ShowUsbPermissionDialogCommand(boolean reset, rx.functions.Action0 usbFirmware, rx.functions.Action0 apkFirmware) {
            super("showUsbPermissionDialog", d_2.class);
            this.reset = reset;
            this.usbFirmware = usbFirmware;
            this.apkFirmware = apkFirmware;
        }

        @Override
        public void a(WelcomeView view) {
            view.showUsbPermissionDialog(reset, usbFirmware, apkFirmware);
        }
    }

    /**
     * Carries a DialogError and an Action0, and passes c_2.class like ShowErrorDialogCommand.
     */
    public class ShowNoDataAccessDialogCommand extends b_2<WelcomeView> {

        public final DialogError entity;
        public final rx.functions.Action0 data;

        ShowNoDataAccessDialogCommand(DialogError entity, rx.functions.Action0 data) {
            super("showNoDataAccessDialog", c_2.class);
            this.entity = entity;
            this.data = data;
        }

        @Override
        public void a(WelcomeView view) {
            view.showNoDataAccessDialog(entity, data);
        }
    }

    /**
     * Same fields as ShowNoDataAccessDialogCommand, but its a method calls showErrorDialog.
     */
    public class ShowErrorDialogCommand extends b_2<WelcomeView> {
        public final DialogError entity;
        public final rx.functions.Action0 data;

        ShowErrorDialogCommand(DialogError entity, rx.functions.Action0 data) {
            super("showErrorDialog", c_2.class);
            this.entity = entity;
            this.data = data;
        }

        @Override
        public void a(WelcomeView view) {
            view.showErrorDialog(entity, data);
        }
    }

    /**
     * Stateless. Its name string matches closeApp, and it passes c_2.class.
     */
    public class CloseAppCommand extends b_2<WelcomeView> {

        CloseAppCommand() {
            super("closeApp", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.closeApp();
        }
    }

    /**
     * Holds the LanguageItem reference and passes it to updateLanguage.
     */
    public class UpdateLanguageCommand extends b_2<WelcomeView> {

        public final LanguageItem item;

        UpdateLanguageCommand(LanguageItem item) {
            super("updateLanguage", c_2.class);
            this.item = item;
        }

        @Override
        public void a(WelcomeView view) {
            view.updateLanguage(item);
        }
    }

    /**
     * Holds the status and message pair, and passes d_2.class to its superclass.
     */
    public class UpdateUpgradeStatusCommand extends b_2<WelcomeView> {

        public final UpgradeStatus status;
        public final String message;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String message) {
            super("updateUpgradeStatus", d_2.class);
            this.status = status;
            this.message = message;
        }

        @Override
        public void a(WelcomeView view) {
            view.updateUpgradeStatus(status, message);
        }
    }

    /**
     * Stateless, and passes d_2.class, unlike CloseAppCommand.
     */
    public class CloseScreenCommand extends b_2<WelcomeView> {

        CloseScreenCommand() {
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.closeScreen();
        }
    }

    /**
     * Stateless. Every run calls tryOpenLauncherScreen once on the given view.
     */
    public class TryOpenLauncherScreenCommand extends b_2<WelcomeView> {

        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.tryOpenLauncherScreen();
        }
    }

    /**
     * Stateless, and its name string matches the openWelcomeScreen method exactly.
     */
    public class OpenWelcomeScreenCommand extends b_2<WelcomeView> {

        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.openWelcomeScreen();
        }
    }

    /**
     * Stateless, and passes c_2.class.
     */
    public class DisableConnectionFailedDialogCommand extends b_2<WelcomeView> {

        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.disableConnectionFailedDialog();
        }
    }

    /**
     * Stateless, and passes c_2.class like the show command it is paired with.
     */
    public class DisableIncorrectDateDialogCommand extends b_2<WelcomeView> {

        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.disableIncorrectDateDialog();
        }
    }

    /**
     * Keeps the one Action0 under the name latestFirmware.
     */
    public class ShowIncorrectDateDialogCommand extends b_2<WelcomeView> {

        public final rx.functions.Action0 latestFirmware;

        ShowIncorrectDateDialogCommand(rx.functions.Action0 latestFirmware) {
            super("showIncorrectDateDialog", c_2.class);
            this.latestFirmware = latestFirmware;
        }

        @Override
        public void a(WelcomeView view) {
            view.showIncorrectDateDialog(latestFirmware);
        }
    }

    /**
     * Stateless, and shares c_2.class with ShowIncorrectVersionDialogCommand.
     */
    public class DisableIncorrectVersionDialogCommand extends b_2<WelcomeView> {

        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(WelcomeView view) {
            view.disableIncorrectVersionDialog();
        }
    }

    /**
     * Holds both callbacks, and its a method passes deviceFirmware before latestFirmware.
     */
    public class ShowIncorrectVersionDialogCommand extends b_2<WelcomeView> {

        public final rx.functions.Action0 deviceFirmware;
        public final rx.functions.Action0 latestFirmware;

        ShowIncorrectVersionDialogCommand(rx.functions.Action0 deviceFirmware, rx.functions.Action0 latestFirmware) {
            super("showIncorrectVersionDialog", c_2.class);
            this.deviceFirmware = deviceFirmware;
            this.latestFirmware = latestFirmware;
        }

        @Override
        public void a(WelcomeView view) {
            view.showIncorrectVersionDialog(deviceFirmware, latestFirmware);
        }
    }

    /**
     * The accessToken field holds whatever string was passed to openStore, and the a method passes
     * it straight back to openStore.
     */
    public class OpenStoreCommand extends b_2<WelcomeView> {

        public final String accessToken;

        OpenStoreCommand(String accessToken) {
            super("openStore", c_2.class);
            this.accessToken = accessToken;
        }

        @Override
        public void a(WelcomeView view) {
            view.openStore(accessToken);
        }
    }

    public class OpenWelcomeCommand extends b_2<WelcomeView> {
        public final boolean reset;

        OpenWelcomeCommand(boolean reset) {
            // The name given to the superclass is openWelcome, while the a method calls
            // showRootFragment, so here the name string and the reissued method differ.
            super("openWelcome", c_2.class);
            this.reset = reset;
        }

        @Override
        public void a(WelcomeView view) {
            view.showRootFragment(reset);
        }
    }
}

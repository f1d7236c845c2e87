/*
 * Forwards every NotSupportedView call to each view held in b, wrapping the call first in a
 * matching inner command object. Each override builds its command from the arguments and passes it
 * to a.a. It stops there if b is null or empty; otherwise it calls the same method with the same
 * arguments on every view in b, then passes the command to a.b. Each inner command extends b_2 and
 * gives its superclass constructor a method-name string and one of the classes a_2, c_2 or d_2. It
 * keeps the arguments in public final fields, and its a method repeats the original call on
 * whatever view it is given. No argument is checked, changed or copied on its way through.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.not_supported;

import android.net.Uri;

import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;

import java.util.List;

/**
 * Being both a subclass of a_2 over NotSupportedView and an implementation of NotSupportedView
 * itself, an instance can be handed to any code that expects a view, and each call it receives is
 * relayed to the views in b.
 */
public class NotSupportedViewRouter extends com.b.a.b.a_2<NotSupportedView> implements NotSupportedView {

    /**
     * Every view in b receives the same item reference in turn, so a view that mutates the item
     * affects what later views see and what a replay of the stored command passes on.
     */
    @Override
    public void showContent(ExplorerItem item) {
        ShowContentCommand showContentCommand = new ShowContentCommand(item);
        // With two views in b the sequence is a.a(command), the first view's showContent(item),
        // the second view's showContent(item), then a.b(command); with b empty it is a.a(command)
        // alone.
        a.a(showContentCommand);

        // Returning here skips a.b as well as the loop, so a command handed to a.a is not followed
        // by a.b when no view is present; an exception thrown by a view's showContent also leaves
        // a.b unreached.
        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showContent(item);
        }

        a.b(showContentCommand);
    }

    /**
     * The command for this call is tagged with c_2, whereas showContent's is tagged with a_2; the
     * forwarding steps are otherwise the same.
     */
    @Override
    public void startFileInfoScreen(ExplorerItem mFile) {
        StartFileInfoScreenCommand command = new StartFileInfoScreenCommand(mFile);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.startFileInfoScreen(mFile);
        }

        a.b(command);
    }

    /**
     * The boolean arrives as viewCount but is stored in the command field viewContent, and this
     * command passes b_2 the same string "showContent" and a_2 as ShowContentCommand, so the two
     * differ only by their class.
     */
    @Override
    public void showContentWithList(ExplorerItem mFile, List<ExplorerItem> mList, boolean viewCount) {
        // mList is stored by reference, so items added to or removed from the list after this call
        // are visible when the command's a method later replays it.
        ShowContentWithListCommand command = new ShowContentWithListCommand(mFile, mList,viewCount);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showContentWithList(mFile, mList,viewCount);
        }

        a.b(command);
    }

    /**
     * The same closeCallback instance goes to every view and into the command, so whichever views
     * invoke it, and any replay of the command, all run the same Action0.
     */
    @Override
    public void showProgressBar(boolean animate, Action0 closeCallback) {
        ShowProgressBarCommand command = new ShowProgressBarCommand(animate, closeCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showProgressBar(animate, closeCallback);
        }

        a.b(command);
    }

    /**
     * Carries no arguments, so the command holds nothing but its string and class; it shares the
     * a_2 tag with showProgressBar and showContent.
     */
    @Override
    public void hideProgressBar() {
        HideProgressBarCommand command = new HideProgressBarCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.hideProgressBar();
        }

        a.b(command);
    }

    /**
     * percents is passed through unclamped: a value such as 150 or -5 reaches every view and the
     * command exactly as given, so any range handling is left to the receiving views.
     */
    @Override
    public void updateProgress(int percents) {
        UpdateProgressCommand command = new UpdateProgressCommand(percents);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.updateProgress(percents);
        }

        a.b(command);
    }

    /**
     * uri is forwarded without a null check; a null uri is stored in the command and handed to
     * each view as null.
     */
    @Override
    public void showShareDialog(Uri uri) {
        ShowShareDialogCommand command = new ShowShareDialogCommand(uri);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showShareDialog(uri);
        }

        a.b(command);
    }

    /**
     * Same shape as showShareDialog but with its own command class and string "showOpenInDialog",
     * so the two calls remain distinct objects when passed to a.a and a.b.
     */
    @Override
    public void showOpenInDialog(Uri uri) {
        ShowOpenInDialogCommand command = new ShowOpenInDialogCommand(uri);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showOpenInDialog(uri);
        }

        a.b(command);
    }

    /**
     * index is not bounds-checked here; for example an index of 3 when only two items exist still
     * reaches every view and the command unchanged.
     */
    @Override
    public void updateStateAfterRemove(int index) {
        UpdateStateAfterRemoveCommand command = new UpdateStateAfterRemoveCommand(index);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.updateStateAfterRemove(index);
        }

        a.b(command);
    }

    /**
     * closeCallback is captured in the command alongside c_2, so a later replay through the
     * command's a method hands the view the very callback given here.
     */
    @Override
    public void showFileNotExistsDialog(Action0 closeCallback) {
        ShowFileNotExistsDialogCommand command = new ShowFileNotExistsDialogCommand(closeCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showFileNotExistsDialog(closeCallback);
        }

        a.b(command);
    }

    /**
     * Structured like startFileInfoScreen, with one ExplorerItem and a c_2 tag, but a separate
     * command class and the string "startSharingScreen".
     */
    @Override
    public void startSharingScreen(ExplorerItem mFile) {
        StartSharingScreenCommand command = new StartSharingScreenCommand(mFile);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.startSharingScreen(mFile);
        }

        a.b(command);
    }

    /**
     * action is an arbitrary String; it is neither validated nor interpreted here, only stored in
     * OpenStoreCommand and passed to each view.
     */
    @Override
    public void openStore(String action) {
        OpenStoreCommand command = new OpenStoreCommand(action);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.openStore(action);
        }

        a.b(command);
    }

    /**
     * Argument order matters: positiveCallback then negativeCallback go to the views and into the
     * command in that order, and since both are Action0, swapping them at a call site compiles
     * without error.
     */
    @Override
    public void showIncorrectVersionDialog(Action0 positiveCallback, Action0 negativeCallback) {
        ShowIncorrectVersionDialogCommand command = new ShowIncorrectVersionDialogCommand(positiveCallback, negativeCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showIncorrectVersionDialog(positiveCallback, negativeCallback);
        }

        a.b(command);
    }

    /**
     * Takes no arguments; its own command class keeps it a separate object from the one built by
     * showIncorrectVersionDialog when passed to a.a and a.b.
     */
    @Override
    public void disableIncorrectVersionDialog() {
        DisableIncorrectVersionDialogCommand command = new DisableIncorrectVersionDialogCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.disableIncorrectVersionDialog();
        }

        a.b(command);
    }

    /**
     * Takes a single closeCallback, unlike showIncorrectVersionDialog which takes two callbacks.
     */
    @Override
    public void showIncorrectDateDialog(Action0 closeCallback) {
        ShowIncorrectDateDialogCommand command = new ShowIncorrectDateDialogCommand(closeCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showIncorrectDateDialog(closeCallback);
        }

        a.b(command);
    }

    /**
     * No arguments; the command carries only the string "disableIncorrectDateDialog" and c_2.
     */
    @Override
    public void disableIncorrectDateDialog() {
        DisableIncorrectDateDialogCommand command = new DisableIncorrectDateDialogCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.disableIncorrectDateDialog();
        }

        a.b(command);
    }

    /**
     * Like the other disable calls, this one builds an argument-free command tagged c_2.
     */
    @Override
    public void disableConnectionFailedDialog() {
        DisableConnectionFailedDialogCommand command = new DisableConnectionFailedDialogCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.disableConnectionFailedDialog();
        }

        a.b(command);
    }

    /**
     * Views are called in the iteration order of b, so with several views the first one in b acts
     * first.
     */
    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.openWelcomeScreen();
        }

        a.b(command);
    }

    /**
     * No condition is evaluated here; the call is relayed to every view in b regardless of their
     * state.
     */
    @Override
    public void tryOpenLauncherScreen() {
        TryOpenLauncherScreenCommand command = new TryOpenLauncherScreenCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.tryOpenLauncherScreen();
        }

        a.b(command);
    }

    /**
     * No arguments; its command passes d_2 to b_2, while closeApp below uses c_2.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command = new CloseScreenCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.closeScreen();
        }

        a.b(command);
    }

    /**
     * status and version travel together; a null version is neither replaced nor rejected, it
     * reaches the views and the command as null.
     */
    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String version) {
        UpdateUpgradeStatusCommand command = new UpdateUpgradeStatusCommand(status, version);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.updateUpgradeStatus(status, version);
        }

        a.b(command);
    }

    /**
     * currentLanguage is a single LanguageItem reference shared by every view and the stored
     * command.
     */
    @Override
    public void updateLanguage(LanguageItem currentLanguage) {
        UpdateLanguageCommand command = new UpdateLanguageCommand(currentLanguage);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.updateLanguage(currentLanguage);
        }

        a.b(command);
    }

    /**
     * Tagged c_2, whereas closeScreen above is tagged d_2.
     */
    @Override
    public void closeApp() {
        CloseAppCommand command = new CloseAppCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.closeApp();
        }

        a.b(command);
    }

    /**
     * The DialogError parameter is called title here but stored in the command field status, and
     * successCallback is stored as callback; the replay passes them back in the same order.
     */
    @Override
    public void showErrorDialog(DialogError title, Action0 successCallback) {
        ShowErrorDialogCommand command = new ShowErrorDialogCommand(title, successCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showErrorDialog(title, successCallback);
        }

        a.b(command);
    }

    /**
     * Same parameter types and field names as showErrorDialog; only the command class, its string
     * and the view method differ.
     */
    @Override
    public void showNoDataAccessDialog(DialogError title, Action0 successCallback) {
        ShowNoDataAccessDialogCommand command = new ShowNoDataAccessDialogCommand(title, successCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showNoDataAccessDialog(title, successCallback);
        }

        a.b(command);
    }

    /**
     * Three arguments are relayed in a fixed order: the usbPermissionSkip flag, then
     * successCallback, then skipCallback; both callbacks are Action0, so passing them in the wrong
     * order still compiles.
     */
    @Override
    public void showUsbPermissionDialog(boolean usbPermissionSkip, Action0 successCallback, Action0 skipCallback) {
        ShowUsbPermissionDialogCommand command = new ShowUsbPermissionDialogCommand(usbPermissionSkip, successCallback, skipCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showUsbPermissionDialog(usbPermissionSkip, successCallback, skipCallback);
        }

        a.b(command);
    }

    /**
     * No arguments; tagged d_2 like showUsbPermissionDialog.
     */
    @Override
    public void hideUsbPermissionDialog() {
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.hideUsbPermissionDialog();
        }

        a.b(command);
    }

    /**
     * title and message are both Strings, so the compiler cannot catch them being passed in
     * reverse; the command keeps them in title, message order.
     */
    @Override
    public void showDismissDialog(String title, String message) {
        ShowDismissDialogCommand command = new ShowDismissDialogCommand(title, message);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showDismissDialog(title, message);
        }

        a.b(command);
    }

    /**
     * Identical signature to showDismissDialog; the separate command class and the string
     * "showErrorDismissDialog" keep the two distinguishable.
     */
    @Override
    public void showErrorDismissDialog(String title, String message) {
        ShowErrorDismissDialogCommand command = new ShowErrorDismissDialogCommand(title, message);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showErrorDismissDialog(title, message);
        }

        a.b(command);
    }

    /**
     * retryCallback is stored as given; each view and any later replay receive the same Action0
     * instance.
     */
    @Override
    public void showInvalidHashSumDialog(Action0 retryCallback) {
        ShowInvalidHashSumDialogCommand command = new ShowInvalidHashSumDialogCommand(retryCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showInvalidHashSumDialog(retryCallback);
        }

        a.b(command);
    }

    /**
     * trigger is stored in the command field updateInfo; size is a long passed through unchanged,
     * so a value such as 3000000000, beyond the int range, survives intact.
     */
    @Override
    public void showUpdateDialog(FirmwareUpgradeManager.UpgradeTrigger trigger, String version, long size) {
        ShowUpdateDialogCommand command = new ShowUpdateDialogCommand(trigger, version, size);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showUpdateDialog(trigger, version, size);
        }

        a.b(command);
    }

    /**
     * version comes first, then successCallback and cancelCallback; the command constructor takes
     * them in the same order.
     */
    @Override
    public void showFirmwareUpdateReadyDialog(String version, Action0 successCallback, Action0 cancelCallback) {
        ShowFirmwareUpdateReadyDialogCommand command = new ShowFirmwareUpdateReadyDialogCommand(version, successCallback, cancelCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showFirmwareUpdateReadyDialog(version, successCallback, cancelCallback);
        }

        a.b(command);
    }

    /**
     * Four arguments in the order version, size, successCallback, cancelCallback; this differs
     * from showFirmwareUpdateReadyDialog by the extra long size between version and the callbacks.
     */
    @Override
    public void showAppUpdateReadyDialog(String version, long size, Action0 successCallback, Action0 cancelCallback) {
        ShowAppUpdateReadyDialogCommand command = new ShowAppUpdateReadyDialogCommand(version, size, successCallback,  cancelCallback);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showAppUpdateReadyDialog(version, size, successCallback, cancelCallback);
        }

        a.b(command);
    }

    /**
     * Tagged c_2, although the neighbouring update and merge dialog commands are tagged d_2.
     */
    @Override
    public void showRateAppDialog() {
        ShowRateAppDialogCommand command = new ShowRateAppDialogCommand();
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showRateAppDialog();
        }

        a.b(command);
    }

    /**
     * mergeFilesRequest is relayed as one object; none of its contents are read here.
     */
    @Override
    public void showMergeFilesDialog(MergeFilesRequest mergeFilesRequest) {
        ShowMergeFilesDialogCommand command = new ShowMergeFilesDialogCommand(mergeFilesRequest);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showMergeFilesDialog(mergeFilesRequest);
        }

        a.b(command);
    }

    /**
     * action is forwarded unchanged, as in openStore, but the command is tagged d_2 rather than
     * c_2.
     */
    @Override
    public void showHuaweiBatterySaveDialog(String action) {
        ShowHuaweiBatterySaveDialogCommand command = new ShowHuaweiBatterySaveDialogCommand(action);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showHuaweiBatterySaveDialog(action);
        }

        a.b(command);
    }

    /**
     * Both showToast overloads build commands that pass the same string "showToast" to b_2, so
     * only the command class tells a text toast from a resource toast.
     */
    @Override
    public void showToast(CharSequence text) {
        ShowToastTextCommand command = new ShowToastTextCommand(text);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showToast(text);
        }

        a.b(command);
    }

    /**
     * args is the varargs array itself: a call with no extra arguments gives a zero-length array,
     * and the same array object goes to every view and into the command.
     */
    @Override
    public void showToast(int resString, Object... args) {
        ShowToastWithArgsCommand command = new ShowToastWithArgsCommand(resString, args);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showToast(resString, args);
        }

        a.b(command);
    }

    /**
     * uri goes unchanged to each view's showImageUri; the command built for it is
     * ShowVideoPlayersDialogCommand.
     */
    @Override
    public void showImageUri(Uri uri) {
        ShowVideoPlayersDialogCommand command = new ShowVideoPlayersDialogCommand(uri);
        a.a(command);

        if(b==null || b.isEmpty()) return;

        for (NotSupportedView view : b) {
            view.showImageUri(uri);
        }

        a.b(command);
    }

    // view state

    public class ShowContentCommand extends b_2<NotSupportedView> {

        /**
         * Kept so the a method can pass the exact item of the original call.
         */
        public final ExplorerItem item;

        /**
         * Package-private constructor, so only code in this package, such as the router's
         * showContent, builds instances.
         */
        ShowContentCommand(ExplorerItem item) {
            // The two values passed to b_2 here, "showContent" and a_2, are the same pair
            // ShowContentWithListCommand passes.
            super("showContent", com.b.a.b.a.a_2.class);
            this.item = item;
        }

        /**
         * Replays the call on the view it is given using the arguments captured at construction,
         * with no other effect of its own.
         */
        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showContent(item);
        }
    }

    /**
     * Like each command class here, it is a non-static inner class, so every instance holds a
     * reference to the router that created it.
     */
    public class StartFileInfoScreenCommand extends b_2<NotSupportedView> {

        public final ExplorerItem mFile;

        StartFileInfoScreenCommand(ExplorerItem mFile) {
            super("startFileInfoScreen", c_2.class);
            this.mFile = mFile;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.startFileInfoScreen(mFile);
        }
    }

    /**
     * The field names item, itemList and viewContent differ from the router parameter names mFile,
     * mList and viewCount, but the positions match.
     */
    public class ShowContentWithListCommand extends b_2<NotSupportedView> {

        public final ExplorerItem item;
        public final List<ExplorerItem> itemList;
        public final boolean viewContent;

        ShowContentWithListCommand(ExplorerItem item, List<ExplorerItem> itemList, boolean viewContent) {
            super("showContent", com.b.a.b.a.a_2.class);
            this.item = item;
            this.itemList = itemList;
            this.viewContent = viewContent;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showContentWithList(item, itemList, viewContent);
        }
    }

    /**
     * animate and closeCallback are both kept so a replay passes the same pair as the original
     * call.
     */
    public class ShowProgressBarCommand extends b_2<NotSupportedView> {

        public final boolean animate;
        public final Action0 closeCallback;

        ShowProgressBarCommand(boolean animate, Action0 closeCallback) {
            super("showProgressBar", com.b.a.b.a.a_2.class);
            this.animate = animate;
            this.closeCallback = closeCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showProgressBar(animate, closeCallback);
        }
    }

    /**
     * Has no fields, so two instances differ only by identity.
     */
    public class HideProgressBarCommand extends b_2<NotSupportedView> {

        HideProgressBarCommand() {
            super("hideProgressBar", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.hideProgressBar();
        }
    }

    public class UpdateProgressCommand extends b_2<NotSupportedView> {

        public final int percents;

        UpdateProgressCommand(int percents) {
            super("updateProgress", c_2.class);
            // percents is held as a primitive int, so unlike the object fields elsewhere its value
            // cannot change after construction.
            this.percents = percents;

        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.updateProgress(percents);
        }
    }

    /**
     * Stores the Uri reference handed to showShareDialog; android.net.Uri instances are immutable,
     * so the stored value stays as it was.
     */
    public class ShowShareDialogCommand extends b_2<NotSupportedView> {

        public final Uri uri;

        ShowShareDialogCommand(Uri uri) {
            super("showShareDialog", c_2.class);
            this.uri = uri;

        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showShareDialog(uri);
        }
    }

    public class ShowOpenInDialogCommand extends b_2<NotSupportedView> {

        public final Uri uri;

        ShowOpenInDialogCommand(Uri uri) {
            super("showOpenInDialog", c_2.class);
            this.uri = uri;

        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showOpenInDialog(uri);
        }
    }

    public class UpdateStateAfterRemoveCommand extends b_2<NotSupportedView> {

        public final int index;

        UpdateStateAfterRemoveCommand(int index) {
            super("updateStateAfterRemove", c_2.class);
            this.index = index;

        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.updateStateAfterRemove(index);
        }
    }

    public class ShowFileNotExistsDialogCommand extends b_2<NotSupportedView> {

        public final Action0 closeCallback;

        ShowFileNotExistsDialogCommand(Action0 closeCallback) {
            super("showFileNotExistsDialog", c_2.class);
            this.closeCallback = closeCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showFileNotExistsDialog(closeCallback);
        }
    }

    public class StartSharingScreenCommand extends b_2<NotSupportedView> {

        public final ExplorerItem mFile;

        StartSharingScreenCommand(ExplorerItem mFile) {
            super("startSharingScreen", c_2.class);
            this.mFile = mFile;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.startSharingScreen(mFile);
        }
    }

    /**
     * Holds one String named action, like ShowHuaweiBatterySaveDialogCommand, but passes c_2
     * instead of d_2.
     */
    public class OpenStoreCommand extends b_2<NotSupportedView> {

        public final String action;

        OpenStoreCommand(String action) {
            super("openStore", c_2.class);
            this.action = action;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.openStore(action);
        }
    }

    /**
     * The two Action0 fields are passed by a in the view method's parameter order, positive first.
     */
    public class ShowIncorrectVersionDialogCommand extends b_2<NotSupportedView> {

        public final Action0 positiveCallback;
        public final Action0 negativeCallback;

        ShowIncorrectVersionDialogCommand(Action0 positiveCallback, Action0 negativeCallback) {
            super("showIncorrectVersionDialog", c_2.class);
            this.positiveCallback = positiveCallback;
            this.negativeCallback = negativeCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showIncorrectVersionDialog(positiveCallback, negativeCallback);
        }
    }

    /**
     * Has no fields, so every instance replays the same argument-free call.
     */
    public class DisableIncorrectVersionDialogCommand extends b_2<NotSupportedView> {

        DisableIncorrectVersionDialogCommand() {
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.disableIncorrectVersionDialog();
        }
    }

    public class ShowIncorrectDateDialogCommand extends b_2<NotSupportedView> {

        public final Action0 closeCallback;

        ShowIncorrectDateDialogCommand(Action0 closeCallback) {
            super("showIncorrectDateDialog", c_2.class);
            this.closeCallback = closeCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showIncorrectDateDialog(closeCallback);
        }
    }

    public class DisableIncorrectDateDialogCommand extends b_2<NotSupportedView> {

        DisableIncorrectDateDialogCommand() {
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.disableIncorrectDateDialog();
        }
    }

    public class DisableConnectionFailedDialogCommand extends b_2<NotSupportedView> {

        DisableConnectionFailedDialogCommand() {
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.disableConnectionFailedDialog();
        }
    }

    public class OpenWelcomeScreenCommand extends b_2<NotSupportedView> {

        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.openWelcomeScreen();
        }
    }

    public class TryOpenLauncherScreenCommand extends b_2<NotSupportedView> {

        TryOpenLauncherScreenCommand() {
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.tryOpenLauncherScreen();
        }
    }

    public class CloseScreenCommand extends b_2<NotSupportedView> {

        CloseScreenCommand() {
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.closeScreen();
        }
    }

    public class UpdateUpgradeStatusCommand extends b_2<NotSupportedView> {

        public final UpgradeStatus status;
        public final String version;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String version) {
            super("updateUpgradeStatus", d_2.class);
            this.status = status;
            this.version = version;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.updateUpgradeStatus(status, version);
        }
    }

    public class UpdateLanguageCommand extends b_2<NotSupportedView> {


        public final LanguageItem currentLanguage;

        UpdateLanguageCommand(LanguageItem currentLanguage) {
            super("updateLanguage", c_2.class);
            this.currentLanguage = currentLanguage;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.updateLanguage(currentLanguage);
        }
    }

    public class CloseAppCommand extends b_2<NotSupportedView> {

        CloseAppCommand() {
            super("closeApp", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.closeApp();
        }
    }

    public class ShowErrorDialogCommand extends b_2<NotSupportedView> {


        public final DialogError status;
        public final Action0 callback;

        ShowErrorDialogCommand(DialogError status, Action0 callback) {
            super("showErrorDialog", c_2.class);
            this.status = status;
            this.callback = callback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showErrorDialog(status, callback);
        }
    }

    public class ShowNoDataAccessDialogCommand extends b_2<NotSupportedView> {


        public final DialogError status;
        public final Action0 callback;

        ShowNoDataAccessDialogCommand(DialogError status, Action0 callback) {
            super("showNoDataAccessDialog", c_2.class);
            this.status = status;
            this.callback = callback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showNoDataAccessDialog(status, callback);
        }
    }

    public class ShowUsbPermissionDialogCommand extends b_2<NotSupportedView> {

        public final boolean usbPermissionSkip;
        public final Action0 successCallback;
        public final Action0 skipCallback;

        ShowUsbPermissionDialogCommand(boolean usbPermissionSkip, Action0 successCallback, Action0 skipCallback) {
            super("showUsbPermissionDialog", d_2.class);
            this.usbPermissionSkip = usbPermissionSkip;
            this.successCallback = successCallback;
            this.skipCallback = skipCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showUsbPermissionDialog(usbPermissionSkip, successCallback, skipCallback);
        }
    }

    public class HideUsbPermissionDialogCommand extends b_2<NotSupportedView> {

        HideUsbPermissionDialogCommand() {
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.hideUsbPermissionDialog();
        }
    }

    public class ShowDismissDialogCommand extends b_2<NotSupportedView> {
        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title,String message) {
            super("showDismissDialog", d_2.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showDismissDialog(title,message);
        }
    }

    public class ShowErrorDismissDialogCommand extends b_2<NotSupportedView> {


        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title,String message) {
            super("showErrorDismissDialog", d_2.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showErrorDismissDialog(title,message);
        }
    }

    public class ShowInvalidHashSumDialogCommand extends b_2<NotSupportedView> {

        public final Action0 retryCallback;

        ShowInvalidHashSumDialogCommand(Action0 retryCallback) {
            super("showInvalidHashSumDialog", d_2.class);
            this.retryCallback = retryCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showInvalidHashSumDialog(retryCallback);
        }
    }

    public class ShowUpdateDialogCommand extends b_2<NotSupportedView> {


        public final FirmwareUpgradeManager.UpgradeTrigger updateInfo;
        public final String version;
        public final long size;

        ShowUpdateDialogCommand(FirmwareUpgradeManager.UpgradeTrigger updateInfo, String version, long size) {
            super("showUpdateDialog", d_2.class);
            this.updateInfo = updateInfo;
            this.version = version;
            this.size = size;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showUpdateDialog(updateInfo,version,size);
        }
    }

    public class ShowFirmwareUpdateReadyDialogCommand extends b_2<NotSupportedView> {

        public final String version;
        public final Action0 successCallback;
        public final Action0 cancelCallback;

        ShowFirmwareUpdateReadyDialogCommand(String version, Action0 successCallback, Action0 cancelCallback) {
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.version = version;
            this.successCallback = successCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showFirmwareUpdateReadyDialog(version, successCallback, cancelCallback);
        }
    }

    public class ShowAppUpdateReadyDialogCommand extends b_2<NotSupportedView> {

        public final String version;
        public final long size;
        public final Action0 successCallback;
        public final Action0 cancelCallback;

        ShowAppUpdateReadyDialogCommand(String version, long size, Action0 successCallback, Action0 cancelCallback) {
            super("showAppUpdateReadyDialog", d_2.class);
            this.version = version;
            this.size = size;
            this.successCallback = successCallback;
            this.cancelCallback = cancelCallback;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showAppUpdateReadyDialog(version,size, successCallback, cancelCallback);
        }
    }

    public class ShowRateAppDialogCommand extends b_2<NotSupportedView> {

        ShowRateAppDialogCommand() {
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showRateAppDialog();
        }
    }

    /**
     * Keeps the MergeFilesRequest reference, so any change made to that object before a replay is
     * what the view receives.
     */
    public class ShowMergeFilesDialogCommand extends b_2<NotSupportedView> {

        public final MergeFilesRequest mergeFilesRequest;

        ShowMergeFilesDialogCommand(MergeFilesRequest mergeFilesRequest) {
            super("showMergeFilesDialog", d_2.class);
            this.mergeFilesRequest = mergeFilesRequest;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showMergeFilesDialog(mergeFilesRequest);
        }
    }

    public class ShowHuaweiBatterySaveDialogCommand extends b_2<NotSupportedView> {

        public final String action;

        ShowHuaweiBatterySaveDialogCommand(String action) {
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.action = action;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showHuaweiBatterySaveDialog(action);
        }
    }

    /**
     * text is a CharSequence, which may be mutable such as a StringBuilder; only the reference is
     * kept, so later edits appear on replay.
     */
    public class ShowToastTextCommand extends b_2<NotSupportedView> {

        public final CharSequence text;

        ShowToastTextCommand(CharSequence text) {
            super("showToast", c_2.class);
            this.text = text;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showToast(text);
        }
    }

    public class ShowToastWithArgsCommand extends b_2<NotSupportedView> {

        public final int resString;
        /**
         * args keeps the caller's array, not a copy, so changing its elements after the call
         * changes what a replay passes to showToast.
         */
        public final Object[] args;

        ShowToastWithArgsCommand(int resString, Object[] args) {
            super("showToast", c_2.class);
            this.resString = resString;
            this.args = args;
        }

        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showToast(resString, args);
        }
    }

    public class ShowVideoPlayersDialogCommand extends b_2<NotSupportedView> {

        public final Uri uri;

        ShowVideoPlayersDialogCommand(Uri uri) {
            // The string given to b_2 here is "showVideoPlayersDialog", which is not the name of
            // the view method that a invokes.
            super("showVideoPlayersDialog", c_2.class);
            this.uri = uri;
        }

        /**
         * Replays through showImageUri, the same method the router's override forwards to.
         */
        @Override
        public void a(NotSupportedView mvpView) {
            mvpView.showImageUri(uri);
        }
    }

}

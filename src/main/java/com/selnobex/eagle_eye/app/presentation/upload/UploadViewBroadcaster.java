/*
 * Turns each UploadView call into a command object that can be run again later, and passes the
 * call on to the views currently held in b. Each inner command class stores one method's arguments
 * in final fields, and its a method repeats that same call on whatever view it is given. Each
 * public method builds its command and passes it to a.a first. Only when b is non-null and
 * non-empty does it then call the same method directly on each view in b and pass the command to
 * a.b. Each command carries a string key and either c_2.class or d_2.class, so a change to one
 * method must keep its command class, key and direct call in step.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.b.a.b.a.d_2;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager.UpgradeTrigger;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.LanguageItem;
import com.selnobex.eagle_eye.app.domain.model.entities.UpgradeStatus;
import com.selnobex.eagle_eye.app.domain.model.event.MergeFilesRequest;
import rx.functions.Action0;

/**
 * View state for {@link UploadView}: every call is wrapped in a command, passed to all
 * attached views and kept by the command queue for views that attach later.
 */
public class UploadViewBroadcaster extends com.b.a.b.a_2<UploadView>  implements UploadView{

    /**
     * Replays setSplashVisible, yet its key is "openNextScreen"; it is the only command here whose
     * key differs from the name of the view method it replays, so anything matching on keys sees
     * "openNextScreen".
     */
    public class OpenNextScreenCommand extends b_2<UploadView> {

        public final boolean isFirstTime;


        OpenNextScreenCommand(boolean isFirstTime){
            super("openNextScreen", c_2.class);
            this.isFirstTime=isFirstTime;
        }

        @Override
        public void a(UploadView view) {
             view.setSplashVisible(isFirstTime);
        }
    }
    /**
     * The store string is stored and replayed as given, with no check, so a null or empty value
     * reaches every view unchanged.
     */
    public class OpenStoreCommand extends b_2<UploadView> {
        public final String storeUrl;

        OpenStoreCommand(String storeUrl){
            super("openStore", c_2.class);
            this.storeUrl=storeUrl;
        }

        @Override
        public void a(UploadView view) {
            view.openStore(storeUrl);
        }
    }
    /**
     * Keeps both callbacks so that a replayed dialog gets the same confirm and cancel actions as
     * the original call; the Action0 references are stored, not copied.
     */
    public class ShowIncorrectVersionDialogCommand extends b_2<UploadView> {

        public final Action0 onConfirm;
        public final Action0 onCancel;

        ShowIncorrectVersionDialogCommand(Action0 onConfirm, Action0 onCancel){
            super("showIncorrectVersionDialog", c_2.class);
            this.onConfirm=onConfirm;
            this.onCancel=onCancel;
        }

        @Override
        public void a(UploadView view) {
            view.showIncorrectVersionDialog(onConfirm, onCancel);
        }
    }


    /**
     * Takes no arguments, so every instance replays the same way; it is built with c_2.class, like
     * ShowIncorrectVersionDialogCommand, but has its own key.
     */
    public class DisableIncorrectVersionDialogCommand extends b_2<UploadView> {

        DisableIncorrectVersionDialogCommand(){
            super("disableIncorrectVersionDialog", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.disableIncorrectVersionDialog();
        }
    }
    /**
     * Keeps only a confirm callback, whereas the incorrect-version dialog keeps both confirm and
     * cancel.
     */
    public class ShowIncorrectDateDialogCommand extends b_2<UploadView> {
        public final Action0 onConfirm;

        ShowIncorrectDateDialogCommand(Action0 onConfirm){
            super("showIncorrectDateDialog", c_2.class);
            this.onConfirm=onConfirm;
        }

        @Override
        public void a(UploadView view) {
            view.showIncorrectDateDialog(onConfirm);
        }
    }

    /**
     * Argument-free counterpart of ShowIncorrectDateDialogCommand, built with the same c_2.class.
     */
    public class DisableIncorrectDateDialogCommand extends b_2<UploadView> {

        DisableIncorrectDateDialogCommand(){
            super("disableIncorrectDateDialog", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.disableIncorrectDateDialog();
        }
    }

    public class DisableConnectionFailedDialogCommand extends b_2<UploadView> {

        DisableConnectionFailedDialogCommand(){
            super("disableConnectionFailedDialog", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.disableConnectionFailedDialog();
        }
    }
    /**
     * The argument-free navigation commands here (welcome, launcher, rate, close app) all use
     * c_2.class; CloseScreenCommand does not.
     */
    public class OpenWelcomeScreenCommand extends b_2<UploadView> {

        OpenWelcomeScreenCommand(){
            super("openWelcomeScreen", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.openWelcomeScreen();
        }
    }
    public class TryOpenLauncherScreenCommand extends b_2<UploadView> {

        TryOpenLauncherScreenCommand(){
            super("tryOpenLauncherScreen", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.tryOpenLauncherScreen();
        }
    }


    /**
     * One of only two argument-free commands built with d_2.class rather than c_2.class; the other
     * is HideUsbPermissionDialogCommand.
     */
    public class CloseScreenCommand extends b_2<UploadView> {

        CloseScreenCommand(){
            super("closeScreen", d_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.closeScreen();
        }
    }
    public class ShowRateAppDialogCommand extends b_2<UploadView> {

        ShowRateAppDialogCommand(){
            super("showRateAppDialog", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.showRateAppDialog();
        }
    }

    /**
     * Built with c_2.class, unlike CloseScreenCommand, which uses d_2.class, even though both take
     * no arguments.
     */
    public class CloseAppCommand extends b_2<UploadView> {

        CloseAppCommand(){
            super("closeApp", c_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.closeApp();
        }
    }
    /**
     * Uses d_2.class, the same class as ShowUsbPermissionDialogCommand, so showing and hiding this
     * dialog share that setting while keeping separate keys.
     */
    public class HideUsbPermissionDialogCommand extends b_2<UploadView> {

        HideUsbPermissionDialogCommand(){
            super("hideUsbPermissionDialog", d_2.class);
        }

        @Override
        public void a(UploadView view) {
            view.hideUsbPermissionDialog();
        }
    }

    /**
     * Title and message are replayed in the order given; ShowErrorDismissDialogCommand has the
     * same fields but a different key and view method, so the two are not interchangeable.
     */
    public class ShowDismissDialogCommand extends b_2<UploadView> {

        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title, String message){
            super("showDismissDialog", d_2.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void a(UploadView view) {
            view.showDismissDialog(title, message);
        }
    }
    public class ShowErrorDismissDialogCommand extends b_2<UploadView> {

        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title, String message){
            super("showErrorDismissDialog", d_2.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void a(UploadView view) {
            view.showErrorDismissDialog(title, message);
        }
    }

    /**
     * Only the retry action is kept; when it is replayed, the view receives the very Action0
     * instance the caller passed.
     */
    public class ShowInvalidHashSumDialogCommand extends b_2<UploadView> {

        public final Action0 onRetry;

        ShowInvalidHashSumDialogCommand(Action0 onRetry){
            super("showInvalidHashSumDialog", d_2.class);
            this.onRetry=onRetry;
        }

        @Override
        public void a(UploadView view) {
            view.showInvalidHashSumDialog(onRetry);
        }
    }

    /**
     * Has the same fields as ShowNoDataAccessDialogCommand; the two differ only in key and in the
     * view method that a calls.
     */
    public class ShowErrorDialogCommand extends b_2<UploadView> {
        public final DialogError error;
        public final Action0 onRetry;

        ShowErrorDialogCommand(DialogError error, Action0 onRetry){
            super("showErrorDialog", c_2.class);
            this.error=error;
            this.onRetry=onRetry;
        }

        @Override
        public void a(UploadView view) {
            view.showErrorDialog(error, onRetry);
        }
    }
    public class ShowNoDataAccessDialogCommand extends b_2<UploadView> {

        public final DialogError error;
        public final Action0 onRetry;

        ShowNoDataAccessDialogCommand(DialogError error, Action0 onRetry){
            super("showNoDataAccessDialog", c_2.class);
            this.error=error;
            this.onRetry=onRetry;
        }

        @Override
        public void a(UploadView view) {
            view.showNoDataAccessDialog(error, onRetry);
        }
    }


    /**
     * The constructor order (rationale flag, allow, deny) matches the view method, and a passes
     * the fields back in that same order.
     */
    public class ShowUsbPermissionDialogCommand extends b_2<UploadView> {
        public final boolean showRationale;
        public final Action0 onAllow;
        public final Action0 onDeny;

        ShowUsbPermissionDialogCommand(boolean showRationale, Action0 onAllow, Action0 onDeny){
            super("showUsbPermissionDialog", d_2.class);
            this.showRationale=showRationale;
            this.onAllow=onAllow;
            this.onDeny=onDeny;
        }

        @Override
        public void a(UploadView view) {
            view.showUsbPermissionDialog(showRationale, onAllow, onDeny);
        }
    }

    /**
     * The constructor takes status before message, matching updateUpgradeStatus, while the fields
     * are declared the other way round; replay follows the constructor and view order.
     */
    public class UpdateUpgradeStatusCommand extends b_2<UploadView> {
        public final String message;
        public final UpgradeStatus status;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String message){
            super("updateUpgradeStatus", d_2.class);
            this.status=status;
            this.message=message;
        }

        @Override
        public void a(UploadView view) {
            view.updateUpgradeStatus(status, message);
        }
    }

    /**
     * Stores the LanguageItem reference itself, so a replay hands views the same object that the
     * original call received.
     */
    public class UpdateLanguageCommand extends b_2<UploadView> {
        public final LanguageItem language;

        UpdateLanguageCommand(LanguageItem language){
            super("updateLanguage", c_2.class);
            this.language=language;
        }

        @Override
        public void a(UploadView view) {
            view.updateLanguage(language);
        }
    }
    /**
     * The constructor order is info, path, size; path is a String and size a long, so the compiler
     * rejects calls that swap them.
     */
    public class ShowUpdateDialogCommand extends b_2<UploadView> {
        public final UpgradeTrigger firmwareInfo;
        public final long size;
        public final String path;

        ShowUpdateDialogCommand(UpgradeTrigger firmwareInfo, String path, long size){
            super("showUpdateDialog", d_2.class);
            this.firmwareInfo=firmwareInfo;
            this.path=path;
            this.size=size;
        }

        @Override
        public void a(UploadView view) {
            view.showUpdateDialog(firmwareInfo, path, size);
        }
    }
    /**
     * fwName is stored in firmwareName and replayed as the first argument, ahead of the two
     * callbacks.
     */
    public class ShowFirmwareUpdateReadyDialogCommand extends b_2<UploadView> {
        public final String firmwareName;
        public final Action0 onConfirm;
        public final Action0 onCancel;

        ShowFirmwareUpdateReadyDialogCommand(String fwName,Action0 onConfirm, Action0 onCancel){
            super("showFirmwareUpdateReadyDialog", d_2.class);
            this.firmwareName=fwName;
            this.onConfirm=onConfirm;
            this.onCancel=onCancel;
        }

        @Override
        public void a(UploadView view) {
            view.showFirmwareUpdateReadyDialog(firmwareName,onConfirm, onCancel);
        }
    }

    /**
     * Adds a long size between the name and the callbacks; the size is stored with no range check,
     * so zero or negative values reach the view as given.
     */
    public class ShowAppUpdateReadyDialogCommand extends b_2<UploadView> {
        public final String firmwareName;
        public final long fileSize;
        public final Action0 onConfirm;
        public final Action0 onCancel;

        ShowAppUpdateReadyDialogCommand(String fwName,long fileSize, Action0 onConfirm, Action0 onCancel){
            super("showAppUpdateReadyDialog", d_2.class);
            this.firmwareName=fwName;
            this.fileSize=fileSize;
            this.onConfirm=onConfirm;
            this.onCancel=onCancel;
        }

        @Override
        public void a(UploadView view) {
            view.showAppUpdateReadyDialog(firmwareName, fileSize, onConfirm, onCancel);
        }
    }
    /**
     * The request object is stored by reference, so a replay sees any changes made to it after the
     * original call.
     */
    public class ShowMergeFilesDialogCommand extends b_2<UploadView> {
        public final MergeFilesRequest request;
        ShowMergeFilesDialogCommand(MergeFilesRequest request){
            super("showMergeFilesDialog", d_2.class);
            this.request=request;
        }

        @Override
        public void a(UploadView view) {
            view.showMergeFilesDialog(request);
        }
    }
    /**
     * Holds only the dialog text; a null or empty string is stored and replayed unchanged.
     */
    public class ShowHuaweiBatterySaveDialogCommand extends b_2<UploadView> {
        public final String text;
        ShowHuaweiBatterySaveDialogCommand(String text){
            super("showHuaweiBatterySaveDialog", d_2.class);
            this.text=text;
        }

        @Override
        public void a(UploadView view) {
            view.showHuaweiBatterySaveDialog(text);
        }
    }
    /**
     * Shares the key "showToast" with ShowToastFormatCommand, so the key alone cannot tell the two
     * overloads apart; only the class and its fields can.
     */
    public class ShowToastMessageCommand extends b_2<UploadView> {
        public final CharSequence message;
        ShowToastMessageCommand(CharSequence message){
            super("showToast", c_2.class);
            this.message=message;
        }

        @Override
        public void a(UploadView view) {
            view.showToast(message);
        }
    }
    public class ShowToastFormatCommand extends b_2<UploadView> {
        public final int messageResId;
        /**
         * Holds the varargs array itself. When callers pass separate values, Java builds a fresh
         * array, but when they pass an array, that same array is kept and later edits to it appear
         * on replay.
         */
        public final Object[] formatArgs;
        ShowToastFormatCommand(int messageResId, Object[] formatArgs){
            super("showToast", c_2.class);
            this.messageResId=messageResId;
            this.formatArgs=formatArgs;
        }

        @Override
        public void a(UploadView view) {
            view.showToast(messageResId, formatArgs);
        }
    }

    @Override
    public void setSplashVisible(boolean isFirstTime) {
        // The command is built on every call, even with no views attached, so a.a receives every
        // call whatever b holds.
        OpenNextScreenCommand command=new OpenNextScreenCommand(isFirstTime);
        // a.a is given the command before any view is touched, so it still has the command if a
        // view call below throws.
        a.a(command);
        // Checking for null first means an unset b is skipped rather than iterated; with b null or
        // empty the method returns right after a.a and never reaches a.b.
        if (b != null && !b.isEmpty()) {
            // Each view gets a direct call with the caller's own arguments rather than through
            // command.a; with two views in b the call runs twice, once per view.
            for (UploadView view : b) {
                view.setSplashVisible(isFirstTime);
            }
            // a.b runs exactly once, after the loop, and only when at least one view was called;
            // if a view throws, the exception leaves the method before this line.
            a.b(command);
        }
    }

    @Override
    public void openStore(String storeUrl) {
        OpenStoreCommand command=new OpenStoreCommand(storeUrl);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.openStore(storeUrl);
            }
            a.b(command);
        }
    }

    /**
     * The same two Action0 instances go to every view in b and into the command, so all views and
     * any replay share one confirm and one cancel action.
     */
    @Override
    public void showIncorrectVersionDialog(Action0 onConfirm, Action0 onCancel) {
        ShowIncorrectVersionDialogCommand command= new ShowIncorrectVersionDialogCommand(onConfirm, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showIncorrectVersionDialog(onConfirm, onCancel);
            }
            a.b(command);
        }
    }

    /**
     * Follows the same order as setSplashVisible: command to a.a, the direct call on each view,
     * then a.b once.
     */
    @Override
    public void disableIncorrectVersionDialog() {
        DisableIncorrectVersionDialogCommand command= new DisableIncorrectVersionDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.disableIncorrectVersionDialog();
            }
            a.b(command);
        }
    }

    /**
     * Only onConfirm is forwarded; no cancel action exists for this dialog in either the direct
     * call or the command.
     */
    @Override
    public void showIncorrectDateDialog(Action0 onConfirm) {
        ShowIncorrectDateDialogCommand  command= new ShowIncorrectDateDialogCommand(onConfirm);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showIncorrectDateDialog(onConfirm);
            }
            a.b(command);
        }
    }

    @Override
    public void disableIncorrectDateDialog() {
        DisableIncorrectDateDialogCommand  command= new DisableIncorrectDateDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.disableIncorrectDateDialog();
            }
            a.b(command);
        }
    }

    /**
     * With no arguments, each call still builds a new command instance, so two calls give a.a two
     * separate objects.
     */
    @Override
    public void disableConnectionFailedDialog() {
        DisableConnectionFailedDialogCommand command= new DisableConnectionFailedDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.disableConnectionFailedDialog();
            }
            a.b(command);
        }
    }

    @Override
    public void openWelcomeScreen() {
        OpenWelcomeScreenCommand command= new OpenWelcomeScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.openWelcomeScreen();
            }
            a.b(command);
        }
    }

    @Override
    public void tryOpenLauncherScreen() {
        TryOpenLauncherScreenCommand command= new TryOpenLauncherScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.tryOpenLauncherScreen();
            }
            a.b(command);
        }
    }

    /**
     * Its command uses d_2.class, while its neighbours openWelcomeScreen and tryOpenLauncherScreen
     * use c_2.class; the forwarding order is still the same.
     */
    @Override
    public void closeScreen() {
        CloseScreenCommand command= new CloseScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.closeScreen();
            }
            a.b(command);
        }
    }

    @Override
    public void showRateAppDialog() {
        ShowRateAppDialogCommand command= new ShowRateAppDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showRateAppDialog();
            }
            a.b(command);
        }
    }

    /**
     * If a view handles closeApp by ending the process mid-loop, the later views in b and a.b are
     * not reached.
     */
    @Override
    public void closeApp() {
        CloseAppCommand command= new CloseAppCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.closeApp();
            }
            a.b(command);
        }
    }

    /**
     * Pairs with showUsbPermissionDialog; both commands use d_2.class, so a.a and a.b get commands
     * of the same kind for show and hide.
     */
    @Override
    public void hideUsbPermissionDialog() {
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.hideUsbPermissionDialog();
            }
            a.b(command);
        }
    }

    /**
     * Title and message go to each view in the order given; swapping them at the call site would
     * swap them on screen and on replay.
     */
    @Override
    public void showDismissDialog(String title, String message) {
        ShowDismissDialogCommand  command= new ShowDismissDialogCommand(title, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showDismissDialog(title, message);
            }
            a.b(command);
        }
    }

    @Override
    public void showErrorDismissDialog(String title, String message) {
        ShowErrorDismissDialogCommand  command= new ShowErrorDismissDialogCommand(title, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showErrorDismissDialog(title, message);
            }
            a.b(command);
        }
    }
    @Override
    public void showInvalidHashSumDialog(Action0 onRetry) {
        ShowInvalidHashSumDialogCommand command= new ShowInvalidHashSumDialogCommand(onRetry);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showInvalidHashSumDialog(onRetry);
            }
            a.b(command);
        }
    }

    /**
     * error and onRetry go to each view unchanged; a null error is neither checked nor replaced
     * here.
     */
    @Override
    public void showErrorDialog(DialogError error, Action0 onRetry) {
        ShowErrorDialogCommand command= new ShowErrorDialogCommand(error, onRetry);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showErrorDialog(error, onRetry);
            }
            a.b(command);
        }
    }

    @Override
    public void showNoDataAccessDialog(DialogError error, Action0 onRetry) {
        ShowNoDataAccessDialogCommand command= new ShowNoDataAccessDialogCommand(error, onRetry);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showNoDataAccessDialog(error, onRetry);
            }
            a.b(command);
        }
    }

    /**
     * showRationale is a plain boolean, so replay reproduces the exact flag value rather than
     * recomputing it.
     */
    @Override
    public void showUsbPermissionDialog(boolean showRationale, Action0 onAllow, Action0 onDeny) {
        ShowUsbPermissionDialogCommand command= new ShowUsbPermissionDialogCommand(showRationale, onAllow, onDeny);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showUsbPermissionDialog(showRationale, onAllow, onDeny);
            }
            a.b(command);
        }
    }

    /**
     * Arguments arrive as (status, message) and are passed to the command in that order, even
     * though its fields are declared message first.
     */
    @Override
    public void updateUpgradeStatus(UpgradeStatus status, String message) {
        UpdateUpgradeStatusCommand command= new UpdateUpgradeStatusCommand(status, message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.updateUpgradeStatus(status, message);
            }
            a.b(command);
        }
    }

    @Override
    public void updateLanguage(LanguageItem language) {
        UpdateLanguageCommand command= new UpdateLanguageCommand(language);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.updateLanguage(language);
            }
            a.b(command);
        }
    }

    /**
     * firmwareInfo, path and size are passed unchanged; a size of 0 or less is not filtered here.
     */
    @Override
    public void showUpdateDialog(UpgradeTrigger firmwareInfo, String path, long size) {
        ShowUpdateDialogCommand command= new ShowUpdateDialogCommand(firmwareInfo, path, size);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showUpdateDialog(firmwareInfo, path, size);
            }
            a.b(command);
        }
    }

    @Override
    public void showFirmwareUpdateReadyDialog(String fwName,Action0 onConfirm, Action0 onCancel){
        ShowFirmwareUpdateReadyDialogCommand command= new ShowFirmwareUpdateReadyDialogCommand(fwName,onConfirm, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showFirmwareUpdateReadyDialog(fwName,onConfirm, onCancel);
            }
            a.b(command);
        }
    }

    /**
     * Both fwName and fileSize go to the views unchanged, and fileSize is stored as a long.
     */
    @Override
    public void showAppUpdateReadyDialog(String fwName,long fileSize, Action0 onConfirm, Action0 onCancel) {
        ShowAppUpdateReadyDialogCommand command= new ShowAppUpdateReadyDialogCommand(fwName, fileSize, onConfirm, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showAppUpdateReadyDialog(fwName, fileSize, onConfirm, onCancel);
            }
            a.b(command);
        }
    }

    @Override
    public void showMergeFilesDialog(MergeFilesRequest request) {
        ShowMergeFilesDialogCommand command= new ShowMergeFilesDialogCommand(request);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showMergeFilesDialog(request);
            }
            a.b(command);
        }
    }

    @Override
    public void showHuaweiBatterySaveDialog(String text) {
        ShowHuaweiBatterySaveDialogCommand command= new ShowHuaweiBatterySaveDialogCommand(text);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showHuaweiBatterySaveDialog(text);
            }
            a.b(command);
        }
    }
    /**
     * The CharSequence reference is stored as given, so a mutable builder passed here can change
     * before a replay.
     */
    @Override
    public void showToast(CharSequence message) {
        ShowToastMessageCommand command= new ShowToastMessageCommand(message);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showToast(message);
            }
            a.b(command);
        }
    }
    /**
     * Java turns individual format values into a new array before this method runs, while a caller
     * that passes an array shares it with the command, and a null array is stored as null.
     */
    @Override
    public void showToast(int messageResId, Object... formatArgs) {
        ShowToastFormatCommand command= new ShowToastFormatCommand(messageResId, formatArgs);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (UploadView view : b) {
                view.showToast(messageResId, formatArgs);
            }
            a.b(command);
        }
    }
}

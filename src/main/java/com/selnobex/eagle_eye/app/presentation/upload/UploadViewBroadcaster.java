package com.selnobex.eagle_eye.app.presentation.upload;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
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
public class UploadViewBroadcaster extends com.arellomobile.mvp.viewstate.MvpViewState<UploadView>  implements UploadView{

    /**
     * Each command keeps its arguments in final fields, and its a method repeats the matching
     * UploadView call with them. The string given to super is the view method's name, and the
     * class given next is either c_2 or d_2.
     */
    public class OpenNextScreenCommand extends ViewCommand<UploadView> {

        public final boolean isFirstTime;


        OpenNextScreenCommand(boolean isFirstTime){
            super("openNextScreen", OneExecutionStateStrategy.class);
            this.isFirstTime=isFirstTime;
        }

        @Override
        public void apply(UploadView view) {
             view.setSplashVisible(isFirstTime);
        }
    }
    public class OpenStoreCommand extends ViewCommand<UploadView> {
        /**
         * storeUrl is stored and passed on as given. No null or empty check is made here.
         */
        public final String storeUrl;

        OpenStoreCommand(String storeUrl){
            super("openStore", OneExecutionStateStrategy.class);
            this.storeUrl=storeUrl;
        }

        @Override
        public void apply(UploadView view) {
            view.ingestDeviceFiles(storeUrl);
        }
    }
    public class ShowIncorrectVersionDialogCommand extends ViewCommand<UploadView> {

        /**
         * onConfirm and onCancel share the type a_2, so the compiler cannot catch them being
         * swapped. They must stay in this order through the constructor, the fields and the view
         * call.
         */
        public final Action0 onConfirm;
        public final Action0 onCancel;

        ShowIncorrectVersionDialogCommand(Action0 onConfirm, Action0 onCancel){
            super("showIncorrectVersionDialog", OneExecutionStateStrategy.class);
            this.onConfirm=onConfirm;
            this.onCancel=onCancel;
        }

        @Override
        public void apply(UploadView view) {
            view.showPair(onConfirm, onCancel);
        }
    }


    /**
     * Commands without arguments carry no state, so every instance makes the same view call.
     */
    public class DisableIncorrectVersionDialogCommand extends ViewCommand<UploadView> {

        DisableIncorrectVersionDialogCommand(){
            super("disableIncorrectVersionDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.registerEventBus();
        }
    }
    public class ShowIncorrectDateDialogCommand extends ViewCommand<UploadView> {
        public final Action0 onConfirm;

        ShowIncorrectDateDialogCommand(Action0 onConfirm){
            super("showIncorrectDateDialog", OneExecutionStateStrategy.class);
            this.onConfirm=onConfirm;
        }

        @Override
        public void apply(UploadView view) {
            view.checkFirmwareUpdate(onConfirm);
        }
    }

    public class DisableIncorrectDateDialogCommand extends ViewCommand<UploadView> {

        DisableIncorrectDateDialogCommand(){
            super("disableIncorrectDateDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.unregisterEventBus();
        }
    }

    public class DisableConnectionFailedDialogCommand extends ViewCommand<UploadView> {

        DisableConnectionFailedDialogCommand(){
            super("disableConnectionFailedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.subscribeConnectionState();
        }
    }
    public class OpenWelcomeScreenCommand extends ViewCommand<UploadView> {

        OpenWelcomeScreenCommand(){
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.observeDialogErrors();
        }
    }
    public class TryOpenLauncherScreenCommand extends ViewCommand<UploadView> {

        TryOpenLauncherScreenCommand(){
            super("tryOpenLauncherScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.observeFirmwareStatus();
        }
    }


    public class CloseScreenCommand extends ViewCommand<UploadView> {

        CloseScreenCommand(){
            // This command passes d_2, while most commands here pass c_2. The class passed is the
            // only thing in this file that separates the two groups, so keep it when copying or
            // renaming a command.
            super("closeScreen", SkipStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.observeKeepScreen();
        }
    }
    public class ShowRateAppDialogCommand extends ViewCommand<UploadView> {

        ShowRateAppDialogCommand(){
            super("showRateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.observeDeviceRequests();
        }
    }

    public class CloseAppCommand extends ViewCommand<UploadView> {

        CloseAppCommand(){
            super("closeApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.observeFirmwareUpdates();
        }
    }
    public class HideUsbPermissionDialogCommand extends ViewCommand<UploadView> {

        HideUsbPermissionDialogCommand(){
            super("hideUsbPermissionDialog", SkipStrategy.class);
        }

        @Override
        public void apply(UploadView view) {
            view.trackInstallLater();
        }
    }

    /**
     * ShowDismissDialogCommand and ShowErrorDismissDialogCommand both take title then message.
     * Both strings are stored as given, so a null reaches the view unchanged.
     */
    public class ShowDismissDialogCommand extends ViewCommand<UploadView> {

        public final String title;
        public final String message;

        ShowDismissDialogCommand(String title, String message){
            super("showDismissDialog", SkipStrategy.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void apply(UploadView view) {
            view.showNamedMessage(title, message);
        }
    }
    public class ShowErrorDismissDialogCommand extends ViewCommand<UploadView> {

        public final String title;
        public final String message;

        ShowErrorDismissDialogCommand(String title, String message){
            super("showErrorDismissDialog", SkipStrategy.class);
            this.title=title;
            this.message=message;
        }

        @Override
        public void apply(UploadView view) {
            view.showSubtitle(title, message);
        }
    }

    public class ShowInvalidHashSumDialogCommand extends ViewCommand<UploadView> {

        public final Action0 onRetry;

        ShowInvalidHashSumDialogCommand(Action0 onRetry){
            super("showInvalidHashSumDialog", SkipStrategy.class);
            this.onRetry=onRetry;
        }

        @Override
        public void apply(UploadView view) {
            view.showCollection(onRetry);
        }
    }

    /**
     * This command and ShowNoDataAccessDialogCommand take the same argument types but call
     * different view methods. Only the class decides which dialog a asks for.
     */
    public class ShowErrorDialogCommand extends ViewCommand<UploadView> {
        public final DialogError error;
        public final Action0 onRetry;

        ShowErrorDialogCommand(DialogError error, Action0 onRetry){
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.error=error;
            this.onRetry=onRetry;
        }

        @Override
        public void apply(UploadView view) {
            view.showError(error, onRetry);
        }
    }
    public class ShowNoDataAccessDialogCommand extends ViewCommand<UploadView> {

        public final DialogError error;
        public final Action0 onRetry;

        ShowNoDataAccessDialogCommand(DialogError error, Action0 onRetry){
            super("showNoDataAccessDialog", OneExecutionStateStrategy.class);
            this.error=error;
            this.onRetry=onRetry;
        }

        @Override
        public void apply(UploadView view) {
            view.showRetryableError(error, onRetry);
        }
    }


    /**
     * showRationale, onAllow and onDeny reach the view in the order given. The two callbacks share
     * a type, so a swap would compile without error.
     */
    public class ShowUsbPermissionDialogCommand extends ViewCommand<UploadView> {
        public final boolean showRationale;
        public final Action0 onAllow;
        public final Action0 onDeny;

        ShowUsbPermissionDialogCommand(boolean showRationale, Action0 onAllow, Action0 onDeny){
            super("showUsbPermissionDialog", SkipStrategy.class);
            this.showRationale=showRationale;
            this.onAllow=onAllow;
            this.onDeny=onDeny;
        }

        @Override
        public void apply(UploadView view) {
            view.showToggleItems(showRationale, onAllow, onDeny);
        }
    }

    /**
     * The constructor takes status before message, matching the view method. The fields are
     * declared the other way round, but nothing here depends on field order.
     */
    public class UpdateUpgradeStatusCommand extends ViewCommand<UploadView> {
        public final String message;
        public final UpgradeStatus status;

        UpdateUpgradeStatusCommand(UpgradeStatus status, String message){
            super("updateUpgradeStatus", SkipStrategy.class);
            this.status=status;
            this.message=message;
        }

        @Override
        public void apply(UploadView view) {
            view.showUpgradeStatus(status, message);
        }
    }

    public class UpdateLanguageCommand extends ViewCommand<UploadView> {
        public final LanguageItem language;

        UpdateLanguageCommand(LanguageItem language){
            super("updateLanguage", OneExecutionStateStrategy.class);
            this.language=language;
        }

        @Override
        public void apply(UploadView view) {
            view.setLanguage(language);
        }
    }
    /**
     * The constructor takes path before size, the same order the view call uses. The field
     * declarations put size first.
     */
    public class ShowUpdateDialogCommand extends ViewCommand<UploadView> {
        public final UpgradeTrigger firmwareInfo;
        public final long size;
        public final String path;

        ShowUpdateDialogCommand(UpgradeTrigger firmwareInfo, String path, long size){
            super("showUpdateDialog", SkipStrategy.class);
            this.firmwareInfo=firmwareInfo;
            this.path=path;
            this.size=size;
        }

        @Override
        public void apply(UploadView view) {
            view.showFileTransfer(firmwareInfo, path, size);
        }
    }
    public class ShowFirmwareUpdateReadyDialogCommand extends ViewCommand<UploadView> {
        public final String firmwareName;
        /**
         * onConfirm comes before onCancel here as well, and both have type a_2, so their order is
         * checked only by reading the code.
         */
        public final Action0 onConfirm;
        public final Action0 onCancel;

        ShowFirmwareUpdateReadyDialogCommand(String fwName,Action0 onConfirm, Action0 onCancel){
            super("showFirmwareUpdateReadyDialog", SkipStrategy.class);
            this.firmwareName=fwName;
            this.onConfirm=onConfirm;
            this.onCancel=onCancel;
        }

        @Override
        public void apply(UploadView view) {
            view.showFolderItems(firmwareName,onConfirm, onCancel);
        }
    }

    /**
     * The fwName argument is stored as firmwareName and passed to the view first, followed by
     * fileSize and then the two callbacks.
     */
    public class ShowAppUpdateReadyDialogCommand extends ViewCommand<UploadView> {
        public final String firmwareName;
        public final long fileSize;
        public final Action0 onConfirm;
        public final Action0 onCancel;

        /**
         * fileSize is a long and is passed on unchanged. It is never checked for zero or a
         * negative value.
         */
        ShowAppUpdateReadyDialogCommand(String fwName,long fileSize, Action0 onConfirm, Action0 onCancel){
            super("showAppUpdateReadyDialog", SkipStrategy.class);
            this.firmwareName=fwName;
            this.fileSize=fileSize;
            this.onConfirm=onConfirm;
            this.onCancel=onCancel;
        }

        @Override
        public void apply(UploadView view) {
            view.showTimedItems(firmwareName, fileSize, onConfirm, onCancel);
        }
    }
    /**
     * The request object is kept by reference, so any change to it before a runs is visible to the
     * view.
     */
    public class ShowMergeFilesDialogCommand extends ViewCommand<UploadView> {
        public final MergeFilesRequest request;
        ShowMergeFilesDialogCommand(MergeFilesRequest request){
            super("showMergeFilesDialog", SkipStrategy.class);
            this.request=request;
        }

        @Override
        public void apply(UploadView view) {
            view.onMergeFilesRequest(request);
        }
    }
    /**
     * The text is stored as given, and the view receives exactly this string.
     */
    public class ShowHuaweiBatterySaveDialogCommand extends ViewCommand<UploadView> {
        public final String text;
        ShowHuaweiBatterySaveDialogCommand(String text){
            super("showHuaweiBatterySaveDialog", SkipStrategy.class);
            this.text=text;
        }

        @Override
        public void apply(UploadView view) {
            view.showMessage(text);
        }
    }
    public class ShowToastMessageCommand extends ViewCommand<UploadView> {
        public final CharSequence message;
        ShowToastMessageCommand(CharSequence message){
            super("showToast", OneExecutionStateStrategy.class);
            this.message=message;
        }

        @Override
        public void apply(UploadView view) {
            view.showText(message);
        }
    }
    public class ShowToastFormatCommand extends ViewCommand<UploadView> {
        public final int messageResId;
        /**
         * formatArgs holds the very array the caller passed, not a copy, so later changes to that
         * array are seen when a reads it.
         */
        public final Object[] formatArgs;
        ShowToastFormatCommand(int messageResId, Object[] formatArgs){
            // This class and ShowToastMessageCommand both use the name "showToast", so the name
            // alone does not tell them apart; only the class and its fields do.
            super("showToast", OneExecutionStateStrategy.class);
            this.messageResId=messageResId;
            this.formatArgs=formatArgs;
        }

        @Override
        public void apply(UploadView view) {
            view.showFormattedText(messageResId, formatArgs);
        }
    }

    /**
     * Every public method below follows this order: build the command, hand it to a.a before any
     * view is touched, call each view in b directly with the same arguments, then pass that same
     * command to a.b. a.b runs only when b is non-null and holds at least one view, so with
     * nothing attached only a.a ever sees the command.
     */
    @Override
    public void setSplashVisible(boolean isFirstTime) {
        OpenNextScreenCommand command=new OpenNextScreenCommand(isFirstTime);
        mViewCommands.beforeApply(command);
        // A null b and an empty b are treated alike: the views are skipped and a.b is not called.
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                // The view is called directly rather than through command.a(view). Both paths must
                // pass the same arguments in the same order, or views called here and views
                // reached through the command would see different calls.
                view.setSplashVisible(isFirstTime);
            }
            // If any view throws inside the loop, later views are not called and this line is not
            // reached for this command.
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void ingestDeviceFiles(String storeUrl) {
        OpenStoreCommand command=new OpenStoreCommand(storeUrl);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.ingestDeviceFiles(storeUrl);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showPair(Action0 onConfirm, Action0 onCancel) {
        ShowIncorrectVersionDialogCommand command= new ShowIncorrectVersionDialogCommand(onConfirm, onCancel);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showPair(onConfirm, onCancel);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void registerEventBus() {
        DisableIncorrectVersionDialogCommand command= new DisableIncorrectVersionDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.registerEventBus();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void checkFirmwareUpdate(Action0 onConfirm) {
        ShowIncorrectDateDialogCommand  command= new ShowIncorrectDateDialogCommand(onConfirm);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.checkFirmwareUpdate(onConfirm);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void unregisterEventBus() {
        DisableIncorrectDateDialogCommand  command= new DisableIncorrectDateDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.unregisterEventBus();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void subscribeConnectionState() {
        DisableConnectionFailedDialogCommand command= new DisableConnectionFailedDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.subscribeConnectionState();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeDialogErrors() {
        OpenWelcomeScreenCommand command= new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.observeDialogErrors();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeFirmwareStatus() {
        TryOpenLauncherScreenCommand command= new TryOpenLauncherScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.observeFirmwareStatus();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeKeepScreen() {
        CloseScreenCommand command= new CloseScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.observeKeepScreen();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeDeviceRequests() {
        ShowRateAppDialogCommand command= new ShowRateAppDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.observeDeviceRequests();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void observeFirmwareUpdates() {
        CloseAppCommand command= new CloseAppCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.observeFirmwareUpdates();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void trackInstallLater() {
        HideUsbPermissionDialogCommand command = new HideUsbPermissionDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.trackInstallLater();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showNamedMessage(String title, String message) {
        ShowDismissDialogCommand  command= new ShowDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showNamedMessage(title, message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showSubtitle(String title, String message) {
        ShowErrorDismissDialogCommand  command= new ShowErrorDismissDialogCommand(title, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showSubtitle(title, message);
            }
            mViewCommands.afterApply(command);
        }
    }
    @Override
    public void showCollection(Action0 onRetry) {
        ShowInvalidHashSumDialogCommand command= new ShowInvalidHashSumDialogCommand(onRetry);
        // onRetry is stored unchanged and passed both to the views here and to the command.
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showCollection(onRetry);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showError(DialogError error, Action0 onRetry) {
        ShowErrorDialogCommand command= new ShowErrorDialogCommand(error, onRetry);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showError(error, onRetry);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showRetryableError(DialogError error, Action0 onRetry) {
        ShowNoDataAccessDialogCommand command= new ShowNoDataAccessDialogCommand(error, onRetry);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showRetryableError(error, onRetry);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showToggleItems(boolean showRationale, Action0 onAllow, Action0 onDeny) {
        ShowUsbPermissionDialogCommand command= new ShowUsbPermissionDialogCommand(showRationale, onAllow, onDeny);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showToggleItems(showRationale, onAllow, onDeny);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showUpgradeStatus(UpgradeStatus status, String message) {
        UpdateUpgradeStatusCommand command= new UpdateUpgradeStatusCommand(status, message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showUpgradeStatus(status, message);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void setLanguage(LanguageItem language) {
        UpdateLanguageCommand command= new UpdateLanguageCommand(language);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.setLanguage(language);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFileTransfer(UpgradeTrigger firmwareInfo, String path, long size) {
        ShowUpdateDialogCommand command= new ShowUpdateDialogCommand(firmwareInfo, path, size);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showFileTransfer(firmwareInfo, path, size);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFolderItems(String fwName,Action0 onConfirm, Action0 onCancel){
        ShowFirmwareUpdateReadyDialogCommand command= new ShowFirmwareUpdateReadyDialogCommand(fwName,onConfirm, onCancel);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showFolderItems(fwName,onConfirm, onCancel);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showTimedItems(String fwName,long fileSize, Action0 onConfirm, Action0 onCancel) {
        ShowAppUpdateReadyDialogCommand command= new ShowAppUpdateReadyDialogCommand(fwName, fileSize, onConfirm, onCancel);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showTimedItems(fwName, fileSize, onConfirm, onCancel);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void onMergeFilesRequest(MergeFilesRequest request) {
        ShowMergeFilesDialogCommand command= new ShowMergeFilesDialogCommand(request);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.onMergeFilesRequest(request);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showMessage(String text) {
        ShowHuaweiBatterySaveDialogCommand command= new ShowHuaweiBatterySaveDialogCommand(text);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showMessage(text);
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * Each showToast overload has its own command class, so a calls the same overload that was
     * used here.
     */
    @Override
    public void showText(CharSequence message) {
        // This builds a new command on every call, even for the same message; commands are never
        // reused or compared.
        ShowToastMessageCommand command= new ShowToastMessageCommand(message);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showText(message);
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * A call with no format arguments passes an empty array, never null. An explicit null array is
     * stored and passed on as it is.
     */
    @Override
    public void showFormattedText(int messageResId, Object... formatArgs) {
        ShowToastFormatCommand command= new ShowToastFormatCommand(messageResId, formatArgs);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (UploadView view : mViews) {
                view.showFormattedText(messageResId, formatArgs);
            }
            mViewCommands.afterApply(command);
        }
    }
}

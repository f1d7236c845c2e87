/*
 * Implements SplashView as a fan-out. Each view method wraps its arguments in a nested command
 * object and passes that object to a.a. Then, only if the collection b is non-null and non-empty,
 * it makes the same call on every item of b and passes the command to a.b. Each command keeps its
 * arguments in final fields, and its a(SplashView) override repeats the same view call with them,
 * so a stored command reproduces the live dispatch exactly.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import rx.functions.Action0;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import java.io.File;
import java.util.Iterator;

// Records every view command in the view state and replays it to the attached views.
public class SplashViewBroadcaster extends com.b.a.b.a_2<SplashView> implements SplashView {
    /**
     * Carries no arguments. Its tag is "showConnectingToDevice", not the method name
     * showConnecting. It passes a_2 as the second superclass argument, like the progress, hint,
     * loader and browse commands.
     */
    public class ShowConnectingToDeviceCommand extends com.b.a.b.b_2<SplashView> {
        ShowConnectingToDeviceCommand() {
            super("showConnectingToDevice", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            // Replays the call made live in showConnecting below; any stored command produces the
            // same effect as a direct call.
            mvpView.showConnecting();
        }
    }

    @Override
    public void showConnecting() {
        ShowConnectingToDeviceCommand command = new ShowConnectingToDeviceCommand();
        // a.a runs before the check below, so it happens even when nothing is attached.
        a.a(command);
        // With b null or empty, no view is called and a.b is skipped for this command.
        if (b != null && !b.isEmpty()) {
            SplashView view;
            // The view call sits in the loop's update clause. The body assigns the next item to
            // view, then the update calls showConnecting on it, so each item gets exactly one
            // call. An item that is not a SplashView fails the cast with ClassCastException.
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showConnecting()) {
                view = (SplashView) iterator.next();
            }

            // a.b gets the same command object that a.a got, and only after every item has been
            // called.
            a.b(command);
        }
    }

    /**
     * No arguments; here the tag "showReady" matches the view method it repeats.
     */
    public class ShowReadyCommand extends com.b.a.b.b_2<SplashView> {
        ShowReadyCommand() {
            super("showReady", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showReady();
        }
    }

    @Override
    public void showReady() {
        ShowReadyCommand command = new ShowReadyCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showReady()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Despite its name and its field name, this command stores the max given to
     * setResetProgressMax and repeats that call, not setProgress. For example,
     * setResetProgressMax(100) builds a command with progress = 100, whose a(view) calls
     * view.setResetProgressMax(100).
     */
    public class ShowProgressCommand extends com.b.a.b.b_2<SplashView> {
        public final int progress;

        ShowProgressCommand(int progress) {
            super("showProgress", com.b.a.b.a.a_2.class);
            this.progress = progress;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.setResetProgressMax(progress);
        }
    }

    @Override
    public void setResetProgressMax(int max) {
        ShowProgressCommand command = new ShowProgressCommand(max);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            // Live views get the raw max value, the same number the command keeps for replay.
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.setResetProgressMax(max)) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Pairs with setProgress under the tag "updateProgress". The stored int is passed unchanged,
     * so setProgress(42) later replays as view.setProgress(42).
     */
    public class UpdateProgressCommand extends com.b.a.b.b_2<SplashView> {
        public final int progress;

        UpdateProgressCommand(int progress) {
            super("updateProgress", com.b.a.b.a.a_2.class);
            this.progress = progress;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress) {
        UpdateProgressCommand command = new UpdateProgressCommand(progress);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.setProgress(progress)) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "showConnectionHint" maps to showFirstHint; there are no arguments.
     */
    public class ShowConnectionHintCommand extends com.b.a.b.b_2<SplashView> {
        ShowConnectionHintCommand() {
            super("showConnectionHint", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showFirstHint();
        }
    }

    @Override
    public void showFirstHint() {
        ShowConnectionHintCommand command = new ShowConnectionHintCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showFirstHint()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "showConnectionHintLongPush" maps to showSecondHint, the second of the two hint calls.
     */
    public class ShowConnectionHintLongPushCommand extends com.b.a.b.b_2<SplashView> {
        ShowConnectionHintLongPushCommand() {
            super("showConnectionHintLongPush", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showSecondHint();
        }
    }

    @Override
    public void showSecondHint() {
        ShowConnectionHintLongPushCommand command = new ShowConnectionHintLongPushCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showSecondHint()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "showOnlyLoader" maps to showFirmwareUpdate.
     */
    public class ShowOnlyLoaderCommand extends com.b.a.b.b_2<SplashView> {
        ShowOnlyLoaderCommand() {
            super("showOnlyLoader", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showFirmwareUpdate();
        }
    }

    @Override
    public void showFirmwareUpdate() {
        ShowOnlyLoaderCommand command = new ShowOnlyLoaderCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showFirmwareUpdate()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * From here on, most commands pass c_2 instead of a_2: the navigation, VMIP, help, error,
     * email and link commands do.
     */
    public class OpenMainScreenCommand extends com.b.a.b.b_2<SplashView> {
        OpenMainScreenCommand() {
            super("openMainScreen", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.openMainScreen();
        }
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.openMainScreen()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "openWelcomeScreen" maps to openOnboarding; there are no arguments.
     */
    public class OpenWelcomeScreenCommand extends com.b.a.b.b_2<SplashView> {
        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.openOnboarding();
        }
    }

    @Override
    public void openOnboarding() {
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.openOnboarding()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "showVMIPDialog" maps to showSimulationPrompt.
     */
    public class ShowVmipDialogCommand extends com.b.a.b.b_2<SplashView> {
        ShowVmipDialogCommand() {
            super("showVMIPDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showSimulationPrompt();
        }
    }

    @Override
    public void showSimulationPrompt() {
        ShowVmipDialogCommand command = new ShowVmipDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showSimulationPrompt()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * This is the only command that passes d_2 to its superclass.
     */
    public class ShowConnectionFailedDialogCommand extends com.b.a.b.b_2<SplashView> {
        /**
         * The Action0 instance is kept as given. The live loop and the replay both hand this same
         * reference to showConnectionFailed, so every view gets one shared callback.
         */
        public final Action0 reason;

        ShowConnectionFailedDialogCommand(Action0 reason) {
            super("showConnectionFailedDialog", com.b.a.b.a.d_2.class);
            this.reason = reason;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showConnectionFailed(reason);
        }
    }

    @Override
    public void showConnectionFailed(Action0 reason) {
        ShowConnectionFailedDialogCommand command = new ShowConnectionFailedDialogCommand(reason);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showConnectionFailed(reason)) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "showNeedHelpPopup" maps to showNeedHelp.
     */
    public class ShowNeedHelpPopupCommand extends com.b.a.b.b_2<SplashView> {
        ShowNeedHelpPopupCommand() {
            super("showNeedHelpPopup", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showNeedHelp();
        }
    }

    @Override
    public void showNeedHelp() {
        ShowNeedHelpPopupCommand command = new ShowNeedHelpPopupCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showNeedHelp()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * Tag "showBrowseFiles" maps to showBrowseButton and uses a_2, unlike the dialog commands
     * around it.
     */
    public class ShowBrowseFilesCommand extends com.b.a.b.b_2<SplashView> {
        ShowBrowseFilesCommand() {
            super("showBrowseFiles", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showBrowseButton();
        }
    }

    @Override
    public void showBrowseButton() {
        ShowBrowseFilesCommand command = new ShowBrowseFilesCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showBrowseButton()) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    /**
     * The fields are declared detail-first, but the constructor takes errorCode then detail.
     * a(view) passes them back in constructor order, so showErrorDialog(3, 7) replays as
     * showErrorDialog(3, 7).
     */
    public class ShowErrorMessageCommand extends com.b.a.b.b_2<SplashView> {
        public final int detail;
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode, int detail) {
            super("showErrorMessage", com.b.a.b.a.c_2.class);
            this.errorCode = errorCode;
            this.detail = detail;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showErrorDialog(errorCode, detail);
        }
    }

    @Override
    public void showErrorDialog(int errorCode, int detail) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorCode, detail);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showErrorDialog(errorCode, detail)) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    public class OpenEmailAppCommand extends com.b.a.b.b_2<SplashView> {
        /**
         * Holds the File reference passed to showLogFile; the file is not read or checked here.
         */
        public final File file;

        OpenEmailAppCommand(File file) {
            super("openEmailApp", com.b.a.b.a.c_2.class);
            this.file = file;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.showLogFile(file);
        }
    }

    @Override
    public void showLogFile(File file) {
        OpenEmailAppCommand command = new OpenEmailAppCommand(file);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.showLogFile(file)) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }

    public class OpenWebSupportLinkCommand extends com.b.a.b.b_2<SplashView> {
        /**
         * An int selector handed unchanged to openUrl on replay; this class does not turn it into
         * a URL.
         */
        public final int linkType;

        OpenWebSupportLinkCommand(int linkType) {
            super("openWebSupportLink", com.b.a.b.a.c_2.class);
            this.linkType = linkType;
        }

        @Override
        public void a(SplashView mvpView) {
            mvpView.openUrl(linkType);
        }
    }

    @Override
    public void openUrl(int linkType) {
        OpenWebSupportLinkCommand command = new OpenWebSupportLinkCommand(linkType);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            SplashView view;
            for (Iterator iterator = b.iterator(); iterator.hasNext(); view.openUrl(linkType)) {
                view = (SplashView) iterator.next();
            }

            a.b(command);
        }
    }
}

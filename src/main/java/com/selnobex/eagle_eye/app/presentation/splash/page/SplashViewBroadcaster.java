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
public class SplashViewBroadcaster extends MvpViewState<SplashView> implements SplashView {
    /**
     * Each command captures the arguments of one view call so that call can be made again on a
     * view. The command classes are inner classes, so each one holds a reference to this
     * broadcaster.
     */
    public class ShowConnectingToDeviceCommand extends ViewCommand<SplashView> {
        ShowConnectingToDeviceCommand() {
            super("showConnectingToDevice", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showConnecting();
        }
    }

    /**
     * Every broadcast method follows the same order. The command goes to a first, even when no
     * view is attached. Then each attached view is called. a.b is reached only when at least one
     * view exists, so with b null or empty nothing happens after a.a.
     */
    @Override
    public void showConnecting() {
        ShowConnectingToDeviceCommand command = new ShowConnectingToDeviceCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            // The view call sits in the loop's update clause, so it runs right after each next().
            // With two views, each view gets exactly one call.
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showConnecting()) {
                view = (SplashView) iterator.next();
            }

            // Runs only after every attached view has been called. A view that throws skips this
            // step.
            mViewCommands.afterApply(command);
        }
    }

    public class ShowReadyCommand extends ViewCommand<SplashView> {
        ShowReadyCommand() {
            super("showReady", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showReady();
        }
    }

    @Override
    public void showReady() {
        ShowReadyCommand command = new ShowReadyCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showReady()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The field named progress carries the maximum. Replay calls setResetProgressMax, not
     * setProgress.
     */
    public class ShowProgressCommand extends ViewCommand<SplashView> {
        public final int progress;

        ShowProgressCommand(int progress) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.setResetProgressMax(progress);
        }
    }

    @Override
    public void setResetProgressMax(int max) {
        // The command stores max by value, so later calls do not change it.
        ShowProgressCommand command = new ShowProgressCommand(max);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.setResetProgressMax(max)) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Each update builds its own command. Setting 0, 50 and 100 gives three commands, each
     * replaying its own value.
     */
    public class UpdateProgressCommand extends ViewCommand<SplashView> {
        public final int progress;

        UpdateProgressCommand(int progress) {
            super("updateProgress", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.setProgress(progress);
        }
    }

    @Override
    public void setProgress(int progress) {
        UpdateProgressCommand command = new UpdateProgressCommand(progress);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.setProgress(progress)) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Command names follow the tag strings, not the view methods. This one replays showFirstHint,
     * and the next one replays showSecondHint.
     */
    public class ShowConnectionHintCommand extends ViewCommand<SplashView> {
        ShowConnectionHintCommand() {
            super("showConnectionHint", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showFirstHint();
        }
    }

    @Override
    public void showFirstHint() {
        ShowConnectionHintCommand command = new ShowConnectionHintCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showFirstHint()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowConnectionHintLongPushCommand extends ViewCommand<SplashView> {
        ShowConnectionHintLongPushCommand() {
            super("showConnectionHintLongPush", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showSecondHint();
        }
    }

    @Override
    public void showSecondHint() {
        ShowConnectionHintLongPushCommand command = new ShowConnectionHintLongPushCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showSecondHint()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowOnlyLoaderCommand extends ViewCommand<SplashView> {
        ShowOnlyLoaderCommand() {
            super("showOnlyLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showFirmwareUpdate();
        }
    }

    @Override
    public void showFirmwareUpdate() {
        ShowOnlyLoaderCommand command = new ShowOnlyLoaderCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showFirmwareUpdate()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Navigation, dialog and link commands pass c_2 and the connection-failure dialog passes d_2,
     * while the plain show commands pass a_2. A new command should take the class of the group it
     * joins.
     */
    public class OpenMainScreenCommand extends ViewCommand<SplashView> {
        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openMainScreen();
        }
    }

    @Override
    public void openMainScreen() {
        OpenMainScreenCommand command = new OpenMainScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.openMainScreen()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class OpenWelcomeScreenCommand extends ViewCommand<SplashView> {
        OpenWelcomeScreenCommand() {
            super("openWelcomeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openOnboarding();
        }
    }

    @Override
    public void openOnboarding() {
        OpenWelcomeScreenCommand command = new OpenWelcomeScreenCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.openOnboarding()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowVmipDialogCommand extends ViewCommand<SplashView> {
        ShowVmipDialogCommand() {
            super("showVMIPDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showSimulationPrompt();
        }
    }

    @Override
    public void showSimulationPrompt() {
        ShowVmipDialogCommand command = new ShowVmipDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showSimulationPrompt()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * reason is held by reference and handed unchanged to every view and replay. A null reason is
     * passed through as is.
     */
    public class ShowConnectionFailedDialogCommand extends ViewCommand<SplashView> {
        public final Action0 reason;

        ShowConnectionFailedDialogCommand(Action0 reason) {
            super("showConnectionFailedDialog", SkipStrategy.class);
            this.reason = reason;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showConnectionFailed(reason);
        }
    }

    @Override
    public void showConnectionFailed(Action0 reason) {
        ShowConnectionFailedDialogCommand command = new ShowConnectionFailedDialogCommand(reason);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showConnectionFailed(reason)) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowNeedHelpPopupCommand extends ViewCommand<SplashView> {
        ShowNeedHelpPopupCommand() {
            super("showNeedHelpPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showNeedHelp();
        }
    }

    @Override
    public void showNeedHelp() {
        ShowNeedHelpPopupCommand command = new ShowNeedHelpPopupCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showNeedHelp()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    public class ShowBrowseFilesCommand extends ViewCommand<SplashView> {
        ShowBrowseFilesCommand() {
            super("showBrowseFiles", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showBrowseButton();
        }
    }

    @Override
    public void showBrowseButton() {
        ShowBrowseFilesCommand command = new ShowBrowseFilesCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showBrowseButton()) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * The constructor takes errorCode before detail, and the replay keeps that order. Swapping the
     * two ints compiles but shows the wrong dialog.
     */
    public class ShowErrorMessageCommand extends ViewCommand<SplashView> {
        public final int detail;
        public final int errorCode;

        ShowErrorMessageCommand(int errorCode, int detail) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.errorCode = errorCode;
            this.detail = detail;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showErrorDialog(errorCode, detail);
        }
    }

    @Override
    public void showErrorDialog(int errorCode, int detail) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(errorCode, detail);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showErrorDialog(errorCode, detail)) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * Holds the File object itself. The file is not read or checked here, so a missing file only
     * surfaces in the view.
     */
    public class OpenEmailAppCommand extends ViewCommand<SplashView> {
        public final File file;

        OpenEmailAppCommand(File file) {
            super("openEmailApp", OneExecutionStateStrategy.class);
            this.file = file;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.showLogFile(file);
        }
    }

    @Override
    public void showLogFile(File file) {
        OpenEmailAppCommand command = new OpenEmailAppCommand(file);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.showLogFile(file)) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }

    /**
     * linkType is passed through as given, with no range check.
     */
    public class OpenWebSupportLinkCommand extends ViewCommand<SplashView> {
        public final int linkType;

        OpenWebSupportLinkCommand(int linkType) {
            super("openWebSupportLink", OneExecutionStateStrategy.class);
            this.linkType = linkType;
        }

        @Override
        public void apply(SplashView mvpView) {
            mvpView.openUrl(linkType);
        }
    }

    @Override
    public void openUrl(int linkType) {
        OpenWebSupportLinkCommand command = new OpenWebSupportLinkCommand(linkType);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            SplashView view;
            for (Iterator iterator = mViews.iterator(); iterator.hasNext(); view.openUrl(linkType)) {
                view = (SplashView) iterator.next();
            }

            mViewCommands.afterApply(command);
        }
    }
}

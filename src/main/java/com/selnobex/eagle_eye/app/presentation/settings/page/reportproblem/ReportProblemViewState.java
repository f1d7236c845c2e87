/*
 * Records each ReportProblemView call as a Moxy view command and forwards it to the attached
 * views. Each method builds its command and passes it to the command queue's beforeApply. It then
 * calls the same method on every attached view, and calls afterApply only when at least one view
 * was present. Commands under OneExecutionStateStrategy are therefore kept while no view is
 * attached, replayed once when a view attaches, then dropped. The two send-logs commands instead
 * use the app's ReplaceStrategy under one shared tag.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import java.io.File;

public class ReportProblemViewState extends com.arellomobile.mvp.viewstate.MvpViewState<ReportProblemView> implements ReportProblemView {

    @Override
    public void openHelpUrl() {
        OpenSupportPageCommand command = new OpenSupportPageCommand();
        mViewCommands.beforeApply(command);

        // afterApply runs only inside this branch; with no views the command stays queued until a
        // view attaches.
        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.openHelpUrl();
            }
            mViewCommands.afterApply(command);
        }
    }


    /**
     * Replays openHelpUrl on a view that attaches after the call was made, under the tag
     * openSupportPage.
     */
    public class OpenSupportPageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        OpenSupportPageCommand() {
            super("openSupportPage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.openHelpUrl();
        }
    }


    @Override
    public void showCollectingDialog() {
        ShowLoadLogProgressCommand command = new ShowLoadLogProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.showCollectingDialog();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class ShowLoadLogProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        ShowLoadLogProgressCommand() {
            super("showLoadLogProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.showCollectingDialog();
        }
    }


    @Override
    public void dismissCollectingDialog() {
        HideLoadLogProgressCommand command = new HideLoadLogProgressCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.dismissCollectingDialog();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class HideLoadLogProgressCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        HideLoadLogProgressCommand() {
            super("hideLoadLogProgress", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.dismissCollectingDialog();
        }
    }


    @Override
    public void openEmailApp(File file, String mailBody) {
        OpenEmailAppCommand command = new OpenEmailAppCommand(file, mailBody);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.openEmailApp(file, mailBody);
            }
            mViewCommands.afterApply(command);
        }
    }


    public class OpenEmailAppCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        public final File file;

        /**
         * Holds the mailBody argument and hands it back as the second argument of openEmailApp on
         * replay.
         */
        public final String subject;

        OpenEmailAppCommand(File file, String mailBody) {
            super("openEmailApp", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.file = file;
            this.subject = mailBody;
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.openEmailApp(file, subject);
        }
    }


    @Override
    public void showErrorDialog(int title, int description) {
        ReportProblemViewState.ShowErrorMessageCommand command = new ReportProblemViewState.ShowErrorMessageCommand(title, description);
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.showErrorDialog(title, description);
            }
            mViewCommands.afterApply(command);
        }
    }


    public class ShowErrorMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        public final int titleRes;

        public final int messageRes;

        ShowErrorMessageCommand(int title, int description) {
            super("showErrorMessage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.titleRes = title;
            this.messageRes = description;
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.showErrorDialog(titleRes, messageRes);
        }
    }


    @Override
    public void enableSendLogsButton() {
        DisableSendLogsCommand command = new DisableSendLogsCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.enableSendLogsButton();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class DisableSendLogsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        DisableSendLogsCommand() {
            // Shares the tag ReportProblemView::send_logs_enabled with EnableSendLogsCommand, so
            // both button-state commands are queued under one key for ReplaceStrategy.
            super("ReportProblemView::send_logs_enabled",
                com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy.class);
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.enableSendLogsButton();
        }
    }


    @Override
    public void disableSendLogsButton() {
        EnableSendLogsCommand command = new EnableSendLogsCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.disableSendLogsButton();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class EnableSendLogsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        EnableSendLogsCommand() {
            super("ReportProblemView::send_logs_enabled",
                com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy.class);
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.disableSendLogsButton();
        }
    }


    @Override
    public void showHelpDialog() {
        ShowSupportConfirmationDialogCommand command = new ShowSupportConfirmationDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews != null && !mViews.isEmpty()) {
            for (ReportProblemView view : mViews) {
                view.showHelpDialog();
            }
            mViewCommands.afterApply(command);
        }
    }


    public class ShowSupportConfirmationDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<ReportProblemView> {

        ShowSupportConfirmationDialogCommand() {
            super("showSupportConfirmationDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ReportProblemView mvpView) {
            mvpView.showHelpDialog();
        }
    }

}

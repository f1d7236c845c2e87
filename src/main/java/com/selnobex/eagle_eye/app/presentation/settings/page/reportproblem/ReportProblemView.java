/*
 * Calls the presenter makes on the report-problem screen, implemented by ReportProblemFragment:
 * dialogs, the email hand-off with an optional log file, the help URL and the send-logs button
 * state.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.arellomobile.mvp.MvpView;

import java.io.File;

interface ReportProblemView extends MvpView {

    void showCollectingDialog();

    void dismissCollectingDialog();

    /**
     * logs may be null and serialNumber empty; the fragment handles both.
     */
    void openEmailApp(File logs, String serialNumber);

    void showErrorDialog(int titleResId, int messageResId);

    void openHelpUrl();

    void enableSendLogsButton();

    void disableSendLogsButton();

    void showHelpDialog();
}

/*
 * Shows the report-a-problem screen and carries out ReportProblemPresenter's requests on it. The
 * support button makes the presenter call showHelpDialog, and that dialog's positive button asks
 * the presenter to open the help URL. The send-logs button sends a device-info string to sendLogs.
 * While logs are gathered, a dialog is shown whose action cancels collection. When logs are ready,
 * openEmailApp composes a support email with the log file attached, or offers a store page if no
 * mail app can take it. The presenter toggles the send-logs button as file operations change.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.util.MailIntents;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.DialogHelper;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Layout resource identifying this screen for BaseFragment.
 */
@ScreenId(screenId = R.layout.fragment_report_problem)
public class ReportProblemFragment
        extends BaseFragment
        implements ReportProblemView {

    /**
     * Package-private so ReportProblemPresenterBinder.setPresenter can assign it; it is not set in
     * initialize.
     */
    ReportProblemPresenter presenter;

    /**
     * Set by ReportProblemFragment_ViewBinding and cleared to null on unbind, so enable/disable
     * calls need the view bound.
     */
    @BindView(R.id.report_problem_send_logs_button) View sendLogsButton;

    /**
     * Arguments bundle is empty; the fragment needs no parameters.
     */
    public static ReportProblemFragment newInstance() {
        Bundle args = new Bundle();
        ReportProblemFragment fragment = new ReportProblemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        // Injects this fragment's own dependencies; the presenter injects itself separately in
        // injectDependencies.
        ComponentHolder.getUiComponent().inject(this);
    }

    @OnClick(R.id.report_problem_support_button)
    public void onSupportClicked() {
        presenter.onSupportClicked();
    }

    @OnClick(R.id.report_problem_send_logs_button)
    public void onSendLogsClicked() {
        // Device info is read at click time and needs an attached context, since requireContext
        // throws otherwise.
        String configuration = DeviceInfoHelper.getDeviceInfo(requireContext()).toString();
        presenter.sendLogs(configuration);
    }

    @Override
    public void openHelpUrl() {
        try {
            Uri helpUri = Uri.parse(getString(R.string.help_url));
            startActivity(new Intent(Intent.ACTION_VIEW, helpUri));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), R.string.viewer_error_not_app, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showCollectingDialog() {
        DialogHelper dialog = DialogHelper.newInstance();
        // The dialog's save action cancels collection: it leads to presenter.cancelLogs, which
        // unsubscribes the running log load.
        dialog.setOnSave(this::cancelDiagnostics);
        dialog.showWithTag(getHostActivity());
    }

    private void cancelDiagnostics() {
        presenter.cancelLogs();
    }

    @Override
    public void dismissCollectingDialog() {
        // getActivity is null when the fragment is detached; dismissal is then skipped.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (DialogHelper.isShowing(activity.getSupportFragmentManager())) {
                DialogHelper.dismissIfShowing(activity.getSupportFragmentManager());
            }
        }
    }

    @Override
    public void openEmailApp(File logs, String serialNumber) {
        logger.debug("openEmailApp, serial number: {}", serialNumber);

        // Null or empty serial numbers are replaced by the unknown-serial string before formatting
        // the message.
        if (TextUtils.isEmpty(serialNumber)) {
            serialNumber = getString(R.string.report_problem_serial_number_unknown);
        }

        String emailTo = getString(R.string.report_problem_email);

        String subject = getString(R.string.report_problem_subject,
                "01.00.22.12");
        String content = getString(R.string.report_problem_content,
                getString(R.string.report_problem_support_link));
        // The message nests the support-link content and the serial number into one formatted
        // string.
        String message = getString(R.string.report_problem_message_text,
                content, serialNumber);

        ArrayList<Uri> filesUri = new ArrayList<>();
        // The presenter passes a null file when no log was produced. The email still opens, just
        // with an empty attachment list.
        if (logs != null) {
            filesUri.add(AndroidUtils.getFileUri(requireContext(), logs));
        }

        try {
            MailIntents.sendEmail(requireContext(), emailTo, subject, message, filesUri);
        } catch (final ActivityNotFoundException e) {
            AlertFragmentDialog dialog = AlertFragmentDialog
                    .newInstance(AlertFragmentDialog.InitData.builder()
                            .message(getString(R.string.report_problem_not_app))
                            .positiveText(getString(R.string.report_problem_not_app_download))
                            .negativeText(getString(R.string.cancel))
                            .build());
            dialog.setPositiveListener(this::openAppStore);
            dialog.showWithTag(getHostActivity());
        }
    }

    private void openAppStore() {
        MailIntents.openGmailStore(getHostActivity());
    }

    @Override
    public void showErrorDialog(int titleResId, int messageResId) {
        String title = getString(titleResId);
        String message = getString(messageResId);
        AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(title)
                .message(message)
                .positiveText(getString(R.string.ok))
                .build())
                .showWithTag(getHostActivity());
    }

    @Override
    public void enableSendLogsButton() {
        sendLogsButton.setEnabled(true);
    }

    @Override
    public void disableSendLogsButton() {
        sendLogsButton.setEnabled(false);
    }

    @Override
    public void showHelpDialog() {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                    .title(getString(R.string.dialog_help_title))
                    .message(getString(R.string.dialog_help_message))
                    .positiveText(getString(R.string.dialog_help_positive))
                    .negativeText(getString(R.string.dialog_help_negative))
                    .build());
        // Confirming leads to presenter.onHelpRequested, which calls back openHelpUrl.
        dialog.setPositiveListener(this::requestHelp);
        dialog.showWithTag(getHostActivity());
    }

    private void requestHelp() {
        presenter.onHelpRequested();
    }
}

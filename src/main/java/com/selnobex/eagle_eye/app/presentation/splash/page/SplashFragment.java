/*
 * Splash screen fragment that shows the device-connection flow by switching which of its bound
 * widgets are visible, as the SplashView callbacks from its presenter direct. The presenter is set
 * by SplashPresenterFactory rather than by injection; the launch flag from newInstance reaches it
 * through handleArguments, and each onResume asks it to check USB permission again. When
 * connecting ends, it either defers to the upload screen's handler or starts the main or welcome
 * activity and finishes the current one. The need-help dialog leads to web support or to log
 * creation, and showLogFile turns a log file into an email with the file attached, falling back to
 * a store prompt when no mail app is found.
 */
package com.selnobex.eagle_eye.app.presentation.splash.page;

import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.util.MailIntents;
import com.selnobex.eagle_eye.app.presentation.common.navigation.ActivityNavigator;
import com.selnobex.eagle_eye.app.presentation.common.navigation.NavigatorRegistry;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.AndroidUtils;
import com.selnobex.eagle_eye.app.presentation.common.tool.domain.CallbackUtils;
import com.selnobex.eagle_eye.app.presentation.upload.UploadActivity;
import com.selnobex.eagle_eye.app.presentation.upload.UploadFragmentSwitcher;

import rx.functions.Action0;

import java.io.File;
import java.util.ArrayList;

@ScreenId(screenId = R.layout.fragment_splash)
public class SplashFragment extends BaseFragment implements SplashView {

    /**
     * Bundle key for the launch flag; handleArguments reads it back with false as the default.
     */
    private static final String ARG_IS_DISCONNECTION = "is_disconnection";

    /**
     * Assigned by SplashPresenterFactory's field binding, not by the injector; handleArguments,
     * onResume and every click or dialog handler dereference it.
     */
    SplashPresenter presenter;

    @BindView(R.id.splash_spin)
    ImageView spinner;

    @BindView(R.id.splash_ready)
    ImageView readyImage;

    @BindView(R.id.splash_connection_hint)
    TextView hintText;

    @BindView(R.id.splash_loading_text)
    TextView connectingText;

    @BindView(R.id.splash_progress)
    SeekBar progressBar;

    @BindView(R.id.splash_browse_files)
    TextView browseFilesView;

    @BindView(R.id.splash_need_help)
    TextView needHelpView;

    /**
     * The flag travels in the arguments bundle, so it survives recreation; for example
     * newInstance(true) ends up as presenter.setCanShowHints(true).
     */
    public static SplashFragment newInstance(boolean isDisconnection) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_IS_DISCONNECTION, isDisconnection);

        return AndroidUtils.attachArguments(new SplashFragment(), arguments);
    }

    /**
     * Package-private so SplashPresenterFactory.PresenterFieldBinding.providePresenter, in the
     * same package, can call it.
     */
    SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void initialize() {
        // The presenter field carries no injection annotation, so it is not filled here.
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // OR-ing the flag in keeps the view's existing paint flags and only adds underlining to
        // the two link-style texts.
        browseFilesView.setPaintFlags(browseFilesView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        needHelpView.setPaintFlags(needHelpView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The cast requires the spinner's drawable to implement Animatable, or it throws
        // ClassCastException; the animation starts whether or not the spinner is currently
        // visible.
        final Animatable drawable = (Animatable) spinner.getDrawable();
        drawable.start();
    }

    @Override
    protected void handleArguments(final Bundle arguments) {
        super.handleArguments(arguments);
        // With null arguments the presenter's hint setting is left as it was.
        if (arguments != null) {
            final boolean isDisconnection = arguments.getBoolean(ARG_IS_DISCONNECTION, false);
            presenter.setCanShowHints(isDisconnection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first display.
        presenter.checkUsbPermission();
    }

    /**
     * Leaves only the spinner and the "connecting" text visible.
     */
    @Override
    public void showConnecting() {
        readyImage.setVisibility(View.INVISIBLE);
        browseFilesView.setVisibility(View.INVISIBLE);
        needHelpView.setVisibility(View.INVISIBLE);
        spinner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        connectingText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showReady() {
        spinner.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        connectingText.setVisibility(View.INVISIBLE);
        browseFilesView.setVisibility(View.INVISIBLE);
        needHelpView.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        // The image is made fully transparent before it is shown, so the animation fades it in to
        // alpha 255 over 1000 ms instead of it appearing at once.
        readyImage.setImageAlpha(0);
        readyImage.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofInt(readyImage, "alpha", 255);
        animator.setDuration(1000);
        animator.start();
    }

    @Override
    public void setResetProgressMax(int value) {
        readyImage.setVisibility(View.INVISIBLE);
        spinner.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        connectingText.setVisibility(View.INVISIBLE);
        progressBar.setMax(value);
    }

    @Override
    public void showBrowseButton() {
        // Only the browse link is shown; the spinner and progress bar keep whatever state they
        // had.
        browseFilesView.setVisibility(View.VISIBLE);
        needHelpView.setVisibility(View.INVISIBLE);
        connectingText.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setProgress(int progress) {
        logger.debug("update progress: {}", progress);
        progressBar.setProgress(progress);
    }

    @Override
    public void showFirstHint() {
        hintText.setVisibility(View.VISIBLE);
        // Replaces the connecting text with the first hint; unlike showSecondHint, it does not
        // reveal the need-help link.
        hintText.setText(R.string.splash_first_disconnect);
        connectingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showSecondHint() {
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(R.string.splash_long_push_tip);
        connectingText.setVisibility(View.INVISIBLE);
        // Reveals the need-help link; tapping it reaches presenter.onNeedHelpClicked through
        // onNeedHelpClicked.
        needHelpView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFirmwareUpdate() {
        readyImage.setVisibility(View.INVISIBLE);
        browseFilesView.setVisibility(View.INVISIBLE);
        needHelpView.setVisibility(View.INVISIBLE);
        spinner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        hintText.setVisibility(View.INVISIBLE);
        connectingText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void openMainScreen() {
        logger.debug("openMainScreen()");

        // When hosted by UploadActivity, no activity is started; the upload screen's registered
        // handler is consulted instead.
        if (getContext() instanceof UploadActivity) {
            ((UploadFragmentSwitcher) super.navigatorRegistry.getHandler(NavigatorRegistry.Screen.UPLOAD)).hasBlockingFragment();
        } else {
            // The static method reference receives the host activity as its argument.
            CallbackUtils.consumeIfNotNull(getActivity(), SplashFragment::navigateToMainAndFinish);
        }
    }

    /**
     * Finishing after the start removes the splash activity from the back stack, so Back does not
     * return to it.
     */
    private static void navigateToMainAndFinish(final FragmentActivity activity) {
        ActivityNavigator.startMain(activity);
        activity.finish();
    }

    @Override
    public void openOnboarding() {
        logger.debug("openWelcomeScreen()");

        if (getContext() instanceof UploadActivity) {
            ((UploadFragmentSwitcher) super.navigatorRegistry.getHandler(NavigatorRegistry.Screen.UPLOAD)).hasBlockingFragment();
        } else {
            CallbackUtils.consumeIfNotNull(getActivity(), SplashFragment::navigateToWelcomeAndFinish);
        }
    }

    private static void navigateToWelcomeAndFinish(final FragmentActivity activity) {
        ActivityNavigator.startWelcome(activity);
        activity.finish();
    }

    @Override
    public void showSimulationPrompt() {
        // Passing false for allowing empty input means the Save button stays disabled until some
        // text is entered.
        new MaterialDialog.Builder(getContext())
                .title("Enter VM IP")
                .positiveText("Save")
                .input("Specify VM IP", null, false, this::onVmIpEntered)
                .cancelListener(this::onVmIpDialogCancelled)
                .show();
    }

    /**
     * The entered text goes to simulateConnect unchanged; it is not validated here.
     */
    private void onVmIpEntered(final MaterialDialog dialog, final CharSequence value) {
        presenter.simulateConnect(value.toString());
    }

    /**
     * Cancelling with Back or an outside tap drops the presenter's connection-state subscription;
     * the string is a label describing where the cancellation came from.
     */
    private void onVmIpDialogCancelled(final DialogInterface dialog) {
        presenter.unsubscribeFromConnectionState("showSimulationPrompt() -> cancelled");
    }

    /**
     * Both arguments are string resource ids, resolved here with getString.
     */
    @Override
    public void showErrorDialog(final int title, final int message) {
        AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(getString(title))
                .message(getString(message))
                .positiveText(getString(R.string.ok))
                .build()).showWithTag(getHostActivity());
    }

    @Override
    public void showConnectionFailed(Action0 callback) {
        getHostActivity().showConnectionFailedDialog(callback);
    }

    @Override
    public void showNeedHelp() {
        // Positive goes to web support, neutral creates a log, and negative has no listener, so it
        // only dismisses the dialog.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .message(getString(R.string.splash_need_help))
                .positiveText(getString(R.string.dialog_splash_help_customer_support))
                .neutralText(getString(R.string.dialog_splash_help_create_log))
                .negativeText(getString(R.string.dialog_splash_help_close))
                .build());
        // Not cancelable, so the dialog can only be closed through one of its three buttons.
        dialog.setCancelable(false);
        dialog.setPositiveListener(this::onCustomerSupportClicked);
        dialog.setNeutralListener(this::onCreateLogClicked);
        dialog.showWithTag(getHostActivity());
    }

    private void onCustomerSupportClicked() {
        presenter.onWebSupportClicked();
    }

    private void onCreateLogClicked() {
        // The device info is turned into text here and handed to the presenter as the log content.
        final String logContent = DeviceInfoHelper.getDeviceInfo(getContext()).toString();
        presenter.createLog(logContent);
    }

    @Override
    public void showLogFile(final File logFile) {
        logger.debug("openEmailApp()");

        final String fw = getString(R.string.report_problem_serial_number_unknown);
        final String address = getString(R.string.report_problem_email);
        // The subject is formatted with a fixed string argument; the body nests the support-link
        // content and the serial-number string into the message template.
        final String subject = getString(R.string.report_problem_subject, "01.00.22.12");
        final String content = getString(R.string.report_problem_content,
                getString(R.string.report_problem_support_link));
        final String text = getString(R.string.report_problem_message_text, content, fw);
        final ArrayList<Uri> attachments = new ArrayList<>();
        // With a null file the email is still sent, only without an attachment.
        if (logFile != null) {
            attachments.add(AndroidUtils.getFileUri(getContext(), logFile));
        }

        try {
            MailIntents.sendEmail(getContext(), address, subject, text, attachments);
        } catch (android.content.ActivityNotFoundException e) {
            AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                    .message(getString(R.string.report_problem_not_app))
                    .positiveText(getString(R.string.report_problem_not_app_download))
                    .negativeText(getString(R.string.cancel))
                    .build());
            dialog.setPositiveListener(this::openAppDownloadPage);
            dialog.showWithTag(getHostActivity());
        }
    }

    private void openAppDownloadPage() {
        MailIntents.openGmailStore(getHostActivity());
    }

    @Override
    public void openUrl(int urlRes) {
        // On ACTION_VIEW the system chooses the app for the URL; when none handles it, only a
        // warning is logged and the user sees no feedback.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getString(urlRes)));

        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            logger.warn("Browser not found", e);
        }
    }

    /**
     * Wired up by SplashFragment_ViewBinding, whose debouncing listener calls this method.
     */
    @OnClick(R.id.splash_browse_files)
    public void onBrowseFilesClick() {
        presenter.finishSplash();
    }

    @OnClick(R.id.splash_need_help)
    public void onNeedHelpClicked() {
        presenter.onNeedHelpClicked();
    }
}

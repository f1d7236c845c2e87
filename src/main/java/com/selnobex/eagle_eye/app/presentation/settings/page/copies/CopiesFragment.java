/*
 * Settings page for copy options, made of five switches, a hint container and a progress overlay.
 * A user toggle flows from that switch's listener into the matching CopiesSettingsPresenter
 * setter. The presenter answers through the CopiesSettingsView methods, which change checked,
 * enabled or visible state. Checked-state updates go through setCheckedSilently, so they never
 * come back as user input. The enable-verification, disable-verification and show-logs prompts
 * open an AlertFragmentDialog. The positive button saves the change, while the other exits ask the
 * presenter to toggle the setting back.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.annotation.ScreenId;
import com.selnobex.eagle_eye.app.presentation.common.android.fragment.BaseFragment;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;

@ScreenId(screenId = R.layout.fragment_copies)
public class CopiesFragment extends BaseFragment implements CopiesSettingsView {

    /**
     * Set by CopiesPresenterBinder, not by the component injection in initialize. Every listener
     * and dialog callback dereferences it, so it has to be bound before the first toggle.
     */
    CopiesSettingsPresenter presenter;

    @BindView(R.id.copies_incremental_switch)
    SwitchCompat incrementalSwitch;
    @BindView(R.id.copies_ask_full_switch)
    SwitchCompat askFullSwitch;
    @BindView(R.id.copies_ask_full_container)
    ViewGroup askFullContainer;
    @BindView(R.id.copies_optimize_switch)
    SwitchCompat optimizeSwitch;
    @BindView(R.id.copies_verification_switch)
    SwitchCompat verificationSwitch;
    @BindView(R.id.copies_backup_logs_switch)
    SwitchCompat backupLogsSwitch;
    @BindView(R.id.progress_bar_container)
    View progressBar;

    /**
     * The listeners are final fields so setCheckedSilently can detach and reattach the very same
     * instance around a programmatic change.
     */
    private final CompoundButton.OnCheckedChangeListener optimizeListener = (buttonView, isChecked) -> onOptimizeCheckedChanged(buttonView, isChecked);
    private final CompoundButton.OnCheckedChangeListener verificationListener = (buttonView, isChecked) -> onVerificationCheckedChanged(buttonView, isChecked);
    private final CompoundButton.OnCheckedChangeListener incrementalListener = (buttonView, isChecked) -> onIncrementalCheckedChanged(buttonView, isChecked);
    private final CompoundButton.OnCheckedChangeListener askFullListener = (buttonView, isChecked) -> onAskFullCheckedChanged(buttonView, isChecked);
    private final CompoundButton.OnCheckedChangeListener backupLogsListener = (buttonView, isChecked) -> onBackupLogsCheckedChanged(buttonView, isChecked);

    private void onOptimizeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setOptimizeCopies(isChecked);
    }

    private void onVerificationCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setVerificationEnabled(isChecked);
    }

    private void onIncrementalCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setIncrementalCopies(isChecked);
    }

    private void onAskFullCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setAskForFullCopy(isChecked);
    }

    private void onBackupLogsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        presenter.setShowLogs(isChecked);
    }

    /**
     * Creates the fragment with an empty arguments Bundle, since the page takes no parameters.
     */
    public static CopiesFragment newInstance() {

        Bundle args = new Bundle();

        final CopiesFragment fragment = new CopiesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initialize() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here a user tap reaches the presenter; for example, checking the optimize switch
        // calls presenter.setOptimizeCopies(true).
        optimizeSwitch.setOnCheckedChangeListener(optimizeListener);
        verificationSwitch.setOnCheckedChangeListener(verificationListener);
        incrementalSwitch.setOnCheckedChangeListener(incrementalListener);
        askFullSwitch.setOnCheckedChangeListener(askFullListener);
    }

    @Override
    public void markOptimizeChecked() {
        // This is a programmatic change driven by the presenter. Going through setCheckedSilently
        // keeps setOptimizeCopies from being called back with a state the presenter itself chose.
        setCheckedSilently(optimizeSwitch, true, optimizeListener);
    }

    @Override
    public void markOptimizeUnchecked() {
        setCheckedSilently(optimizeSwitch, false, optimizeListener);
    }

    @Override
    public void showVerificationOn() {
        setCheckedSilently(verificationSwitch, true, verificationListener);
    }

    @Override
    public void showVerificationOff() {
        setCheckedSilently(verificationSwitch, false, verificationListener);
    }

    @Override
    public void showIncrementalOn() {
        setCheckedSilently(incrementalSwitch, true, incrementalListener);
    }

    @Override
    public void showIncrementalOff() {
        setCheckedSilently(incrementalSwitch, false, incrementalListener);
    }

    @Override
    public void showLogsOn() {
        setCheckedSilently(askFullSwitch, true, askFullListener);
    }

    @Override
    public void showFullCopyPrompt() {
        setCheckedSilently(askFullSwitch, false, askFullListener);
    }

    @Override
    public void showFullCopyHint() {
        askFullContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFullCopyHint() {
        // GONE rather than INVISIBLE, so the hint container gives up its layout space while
        // hidden.
        askFullContainer.setVisibility(View.GONE);
    }

    @Override
    public void showSaving() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSaving() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void enableCopyAction() {
        // The enable and disable calls only control whether the user can tap the switch; its
        // checked state stays as it was.
        optimizeSwitch.setEnabled(true);
    }

    @Override
    public void disableCopyAction() {
        optimizeSwitch.setEnabled(false);
    }

    @Override
    public void enableVerificationAction() {
        verificationSwitch.setEnabled(true);
    }

    @Override
    public void disableVerificationAction() {
        verificationSwitch.setEnabled(false);
    }

    @Override
    public void enableFullCopyAction() {
        incrementalSwitch.setEnabled(true);
    }

    @Override
    public void disableFullCopyAction() {
        incrementalSwitch.setEnabled(false);
    }

    @Override
    public void enableLogsAction() {
        setCheckedSilently(backupLogsSwitch, true, backupLogsListener);
    }

    @Override
    public void disableLogsAction() {
        setCheckedSilently(backupLogsSwitch, false, backupLogsListener);
    }

    @Override
    public void enableIncrementalAction() {
        backupLogsSwitch.setEnabled(true);
    }

    @Override
    public void disableIncrementalAction() {
        backupLogsSwitch.setEnabled(false);
    }

    @Override
    public void setVerificationChecked(boolean systemValue) {
        // Asks for confirmation before saving. systemValue is captured by the positive listener
        // and passed unchanged to saveVerification only if the user accepts.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(com.selnobex.eagle_eye.app.R.string.settings_verification_enabled_title))
                        .message((CharSequence) getString(com.selnobex.eagle_eye.app.R.string.settings_verification_enabled_message))
                        .positiveText(getString(com.selnobex.eagle_eye.app.R.string.settings_verification_enabled_positive))
                        .negativeText(getString(com.selnobex.eagle_eye.app.R.string.cancel))
                        .build()
        );
        dialog.setPositiveListener(() -> onVerificationEnableConfirmed(systemValue));
        // The negative path saves nothing and leaves the presenter's toggleVerification to handle
        // the cancellation.
        dialog.setNegativeListener(() -> onVerificationEnableCancelled());
        dialog.showWithTag(getHostActivity());
    }

    /**
     * Both verification dialogs end in saveVerification with the value they were given, so the
     * dialog never decides between on and off itself.
     */
    private void onVerificationEnableConfirmed(boolean state) {
        presenter.saveVerification(state);
    }

    private void onVerificationEnableCancelled() {
        presenter.toggleVerification();
    }

    @Override
    public void setVerificationState(boolean b) {
        // Same confirm-or-revert flow as setVerificationChecked, but with the disable-verification
        // texts. b is saved on the positive button, and cancelling calls toggleVerification.
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                AlertFragmentDialog.InitData.builder()
                        .title(getString(R.string.settings_verification_disabled_title))
                        .message((CharSequence) getString(R.string.settings_verification_disabled_message))
                        .positiveText(getString(R.string.settings_verification_disabled_positive))
                        .negativeText(getString(R.string.cancel))
                        .build()
        );
        dialog.setPositiveListener(() -> onVerificationDisableConfirmed(b));
        dialog.setNegativeListener(() -> onVerificationDisableCancelled());
        dialog.showWithTag(getHostActivity());
    }

    private void onVerificationDisableConfirmed(boolean state) {
        presenter.saveVerification(state);
    }

    private void onVerificationDisableCancelled() {
        presenter.toggleVerification();
    }

    @Override
    public void setShowLogsChecked(boolean checked) {
        // Only turning logs on needs confirmation. An unchecked value is saved as false at once,
        // with no dialog.
        if (checked) {
            AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(
                    AlertFragmentDialog.InitData.builder()
                            .title(getString(R.string.dialog_show_logs_title))
                            .message((CharSequence) getString(R.string.dialog_show_logs_message))
                            .positiveText(getString(R.string.settings_verification_enabled_positive))
                            .negativeText(getString(R.string.cancel))
                            .build()
            );
            dialog.setPositiveListener(() -> onBackupLogsConfirmed());
            // Unlike the verification dialogs, this one reverts through the dismiss listener
            // instead of a negative-button listener.
            dialog.setDismissListener(() -> onBackupLogsCancelled());
            dialog.showWithTag(getHostActivity());
        } else {
            presenter.saveShowLogs(false);
        }
    }

    private void onBackupLogsConfirmed() {
        presenter.saveShowLogs(true);
    }

    private void onBackupLogsCancelled() {
        presenter.toggleShowLogs();
    }

    // Updates the switch without notifying its listener
    private void setCheckedSilently(CompoundButton v, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        // The listener must be removed first. setChecked on a CompoundButton fires
        // onCheckedChanged synchronously, which would otherwise feed the presenter's own update
        // back to it as a user change.
        v.setOnCheckedChangeListener(null);
        v.setChecked(checked);
        // Reattaching the passed listener restores tap handling for later user input.
        v.setOnCheckedChangeListener(listener);
    }
}

/*
 * Row view for a pending job offer: it shows a title and confirm and cancel buttons for one
 * JobState, and implements the dialogs its presenter requests. bind swaps in the presenter for the
 * new job, keyed by device id, then fills the text, click handling, touch analytics and
 * accessibility descriptions. Confirm and cancel taps go to the presenter, which may call the show
 * methods here. The dialogs then route the user's answer back into the presenter. Dialogs are
 * shown on the item view's context, which must be an AppCompatActivity.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arellomobile.mvp.MvpDelegate;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.arellomobile.mvp.presenter.ProvidePresenter;
import com.selnobex.eagle_eye.app.R;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.UiElement;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.domain.model.entities.OpenableSource;
import com.selnobex.eagle_eye.app.domain.model.state.JobState;
import com.selnobex.eagle_eye.app.presentation.common.android.recycler.PresenterViewHolder;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.AlertFragmentDialog;
import com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.backupusb.CloneChooseDestinationDialog;
import rx.functions.Action0;

import java.util.List;

public class JobOfferViewHolder extends PresenterViewHolder<JobState> implements JobOfferView {

    @BindView(R.id.bottom_panel_accept_decline_title)
    TextView title;

    @BindView(R.id.bottom_panel_accept_decline_button_confirm)
    Button confirmButton;

    @BindView(R.id.bottom_panel_accept_decline_button_cancel)
    View cancelButton;

    /**
     * Filled by the presenter binder from createPresenter, and usable only after startPresenter
     * has run in bind.
     */
    @InjectPresenter
    JobOfferPresenter presenter;

    private final Resources resources;
    /**
     * Null until the first bind. Both createPresenter and getPresenterId read it, so it must be
     * set before the presenter starts.
     */
    private JobState jobState;

    public JobOfferViewHolder(View itemView, MvpDelegate manager) {
        super(manager, itemView);
        resources = itemView.getResources();
    }

    @ProvidePresenter
    JobOfferPresenter createPresenter() {
        return new JobOfferPresenter(jobState);
    }

    @Override
    protected String getPresenterId() {
        // Each device id gets its own presenter, so a holder recycled for another device attaches
        // a different presenter. Before any job is bound there is no id.
        return jobState == null ? null : jobState.getDeviceId();
    }

    public void bind(@Nullable JobState jobState, @NonNull AnalyticsHelper analytics) {
        // A null job leaves the row showing whatever it was bound to before.
        if (jobState == null) {
            return;
        }

        // Order matters: the old presenter is released while jobState still names the previous
        // device. Then the field is replaced, so startPresenter finds or creates the presenter for
        // the new device id.
        releasePresenter();
        this.jobState = jobState;
        startPresenter();

        title.setText(buildTitle(jobState));
        confirmButton.setText(buildConfirmLabel(jobState));
        // The confirm listener is set on each bind, while the cancel click is wired by the view
        // binding.
        confirmButton.setOnClickListener(this::onConfirmClick);

        analytics.trackTouches(confirmButton, UiElement.CONFIRMATION_PANEL_CONFIRM);
        analytics.trackTouches(cancelButton, UiElement.CONFIRMATION_PANEL_CANCEL);
        // The whole item is also tracked, as UiElement.NONE, next to the two buttons.
        analytics.trackTouches(itemView, UiElement.NONE);

        setContentDescriptions(jobState);
    }

    private void onConfirmClick(View v) {
        presenter.onConfirm();
    }

    @OnClick(R.id.bottom_panel_accept_decline_button_cancel)
    public void onCancelClick() {
        presenter.onCancel();
    }

    @Override
    public void showAskFullCopyDialog(String deviceName) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(resources.getString(R.string.dialog_copies_title))
                .message(resources.getString(R.string.dialog_copies_message, deviceName))
                .positiveText(resources.getString(R.string.dialog_copies_positive))
                .negativeText(resources.getString(R.string.dialog_copies_negative))
                .build());

        // The positive choice starts a full ingest; the negative listener starts an incremental
        // one.
        dialog.setPositiveListener(this::onFullCopyChosen);
        dialog.setNegativeListener(this::onIncrementalCopyChosen);

        // The cast throws ClassCastException when the item view's context is not an
        // AppCompatActivity.
        dialog.showWithTag((AppCompatActivity) itemView.getContext());
    }

    private void onFullCopyChosen() {
        presenter.startFullIngest();
    }

    private void onIncrementalCopyChosen() {
        presenter.startIncrementalIngest();
    }

    @Override
    public void showChooseCloneVolumeDestinationDialog(FileSource source, List<VolumeDto> volumes) {
        CloneChooseDestinationDialog dialog = CloneChooseDestinationDialog.Factory.create(volumes, source,
                CloneChooseDestinationDialog.DestinationType.VOLUMES);
        dialog.setOnUsbDriveSelect(destination -> onCloneDestinationChosen(source, destination));
        dialog.showWithTag((AppCompatActivity) itemView.getContext());
    }

    private void onCloneDestinationChosen(FileSource source, OpenableSource destination) {
        // The dialog reports an OpenableSource. The cast to VolumeDto relies on the dialog having
        // been built with the VOLUMES destination type.
        presenter.handleCloneClick(source, (VolumeDto) destination);
    }

    @Override
    public void showSlowDeviceDialog(String deviceName, Action0 onNegative, Action0 onPositive) {
        AlertFragmentDialog dialog = AlertFragmentDialog.newInstance(AlertFragmentDialog.InitData.builder()
                .title(resources.getString(R.string.dialog_slow_copies_title))
                .message(resources.getString(R.string.dialog_slow_copies_message, deviceName))
                .positiveText(resources.getString(R.string.operation_copy))
                .negativeText(resources.getString(R.string.sidemenu_item_cancel_copy))
                .positiveColor(resources.getColor(R.color.red))
                .build());

        dialog.setPositiveListener(onPositive);
        dialog.setNegativeListener(onNegative);
        // Not cancelable, so back or outside taps cannot close it without picking copy or cancel.
        dialog.setCancelable(false);

        dialog.showWithTag((AppCompatActivity) itemView.getContext());
    }

    private CharSequence buildTitle(JobState jobState) {
        final String deviceName = jobState.getDeviceName();
        String title;
        // Clone jobs get the clone message. Other jobs use the USB text, which the SD text
        // replaces when the device type is SD.
        if (jobState.getJobType() == JobState.Type.CLONE) {
            title = resources.getString(R.string.dialog_clone_marked_single_message, deviceName);
        } else {
            title = resources.getString(R.string.bottom_panel_ingest_offer_usb, deviceName);
            if (jobState.getDeviceType() == OpenableSource.Type.SD) {
                title = resources.getString(R.string.bottom_panel_ingest_offer_sd, deviceName);
            }
        }

        // The device name is shown in bold inside the title
        int deviceNameStart = title.indexOf(deviceName);
        // Example: deviceName "Cam" found at index 10 gives a bold span from 10 to 13.
        int deviceNameEnd = deviceNameStart + deviceName.length();
        SpannableString spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new StyleSpan(Typeface.BOLD), deviceNameStart, deviceNameEnd, 0);

        return spannableTitle;
    }

    private String buildConfirmLabel(JobState jobState) {
        if (jobState.getJobType() == JobState.Type.CLONE) {
            return resources.getString(R.string.bottom_panel_clone);
        }

        return resources.getString(R.string.bottom_panel_copy);
    }

    private void setContentDescriptions(@NonNull JobState jobState) {
        String confirmDesc = null;
        String cancelDesc = null;
        // Only USB and SD have descriptions. Any other device type leaves both null, which also
        // clears descriptions left from an earlier bind.
        switch (jobState.getDeviceType()) {
            case USB:
                confirmDesc = resources.getString(R.string.bottom_panel_accept_decline_button_confirm_usb);
                cancelDesc = resources.getString(R.string.bottom_panel_accept_decline_button_cancel_usb);
                break;
            case SD:
                confirmDesc = resources.getString(R.string.bottom_panel_accept_decline_button_confirm_sd);
                cancelDesc = resources.getString(R.string.bottom_panel_accept_decline_button_cancel_sd);
                break;
        }

        confirmButton.setContentDescription(confirmDesc);
        cancelButton.setContentDescription(cancelDesc);
    }
}

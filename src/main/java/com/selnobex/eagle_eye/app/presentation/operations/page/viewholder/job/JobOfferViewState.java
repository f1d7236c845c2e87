/*
 * Moxy view state for JobOfferView: each show method wraps its arguments in a command, hands it to
 * the command queue and forwards the call to every attached view. All three commands use
 * OneExecutionStateStrategy. A command issued while no view is attached stays queued and is
 * replayed once to the next view, then dropped after it has run. The command classes only hold the
 * arguments and repeat the same call through apply.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.job;

import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.selnobex.eagle_eye.app.domain.model.dto.VolumeDto;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import rx.functions.Action0;

import java.util.List;

public class JobOfferViewState extends MvpViewState<JobOfferView> implements JobOfferView {

    @Override
    public void showAskFullCopyDialog(String deviceName) {
        ShowAskFullCopyDialogCommand command = new ShowAskFullCopyDialogCommand(deviceName);
        // beforeApply queues the command before delivery. If no view is attached, the method
        // returns here and the command stays queued for a later view.
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (JobOfferView view : mViews) {
            view.showAskFullCopyDialog(deviceName);
        }
        // afterApply runs only after delivery to the attached views, and lets the strategy drop
        // the one-shot command so a reattached view does not see the dialog again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showChooseCloneVolumeDestinationDialog(FileSource source, List<VolumeDto> volumes) {
        ShowChooseCloneVolumeDestinationDialogCommand command = new ShowChooseCloneVolumeDestinationDialogCommand(source, volumes);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (JobOfferView view : mViews) {
            view.showChooseCloneVolumeDestinationDialog(source, volumes);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showSlowDeviceDialog(String deviceName, Action0 negative, Action0 positive) {
        // Both actions are stored in the command, so a replayed slow-device dialog still runs the
        // presenter's original cancel and send callbacks.
        ShowSlowDeviceDialogCommand command = new ShowSlowDeviceDialogCommand(deviceName, negative, positive);
        mViewCommands.beforeApply(command);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (JobOfferView view : mViews) {
            view.showSlowDeviceDialog(deviceName, negative, positive);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowAskFullCopyDialogCommand extends ViewCommand<JobOfferView> {
        public final String deviceName;

        ShowAskFullCopyDialogCommand(String deviceName) {
            super("showAskFullCopyDialog", OneExecutionStateStrategy.class);
            this.deviceName = deviceName;
        }

        @Override
        public void apply(JobOfferView JobOfferView) {
            JobOfferView.showAskFullCopyDialog(deviceName);
        }

    }

    public class ShowChooseCloneVolumeDestinationDialogCommand extends ViewCommand<JobOfferView> {
        public final FileSource source;
        public final List<VolumeDto> volumes;

        ShowChooseCloneVolumeDestinationDialogCommand(FileSource source, List<VolumeDto> volumes) {
            super("showChooseCloneVolumeDestinationDialog", OneExecutionStateStrategy.class);
            this.source = source;
            this.volumes = volumes;
        }

        @Override
        public void apply(JobOfferView JobOfferView) {
            JobOfferView.showChooseCloneVolumeDestinationDialog(source, volumes);
        }

    }

    public class ShowSlowDeviceDialogCommand extends ViewCommand<JobOfferView> {
        public final String deviceName;
        public final Action0 onNegative;
        public final Action0 onPositive;

        ShowSlowDeviceDialogCommand(String deviceName, Action0 onNegative, Action0 onPositive) {
            super("showSlowDeviceDialog", OneExecutionStateStrategy.class);
            this.deviceName = deviceName;
            this.onNegative = onNegative;
            this.onPositive = onPositive;
        }

        @Override
        public void apply(JobOfferView JobOfferView) {
            JobOfferView.showSlowDeviceDialog(deviceName, onNegative, onPositive);
        }

    }
}

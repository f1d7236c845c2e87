package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

/**
 * Records telemetry view commands and replays them on the attached views.
 */
public class TelemetryViewState extends com.arellomobile.mvp.viewstate.MvpViewState<TelemetryView> implements TelemetryView {
    /**
     * Every method below follows one pattern. The command goes to a.a first, then the views in b
     * are called directly, and a.b runs only if at least one view was reached.
     */
    @Override
    public void setTelemetryEnabled(final boolean sendUsageState) {
        final UpdateSendTelemetryStateCommand command = new UpdateSendTelemetryStateCommand(sendUsageState);
        mViewCommands.beforeApply(command);
        // If b is null or empty, no view is called and a.b is skipped, so the command passes only
        // through a.a.
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.setTelemetryEnabled(sendUsageState);
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * Keeps the boolean so that a later a(view) call passes the same value the presenter sent.
     */
    public class UpdateSendTelemetryStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        public final boolean sendTelemetry;
        UpdateSendTelemetryStateCommand(final boolean sendTelemetry) {
            // The name string matches the TelemetryView method this command replays. Every command
            // in this class passes the same com.b.a.b.a.c_2 class.
            super("updateSendTelemetryState", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.sendTelemetry = sendTelemetry;
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.setTelemetryEnabled(this.sendTelemetry);
        }
    }
    @Override
    public void requestLocationPermission() {
        final ShowPermissionDialogCommand command = new ShowPermissionDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.requestLocationPermission();
            }
            mViewCommands.afterApply(command);
        }
    }
    public class ShowPermissionDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        ShowPermissionDialogCommand() {
            super("showPermissionDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.requestLocationPermission();
        }
    }
    @Override
    public void openAppSettings() {
        final OpenSystemSettingsCommand command = new OpenSystemSettingsCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.openAppSettings();
            }
            mViewCommands.afterApply(command);
        }
    }
    public class OpenSystemSettingsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        OpenSystemSettingsCommand() {
            super("openSystemSettings", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.openAppSettings();
        }
    }
    @Override
    public void ensureLocationPermission(final rx.functions.Action1<Boolean> rationale) {
        final ShowRequestPermissionRationaleCommand command = new ShowRequestPermissionRationaleCommand(rationale);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.ensureLocationPermission(rationale);
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * The callback is kept by reference, so a replay hands the same object to each view it
     * reaches.
     */
    public class ShowRequestPermissionRationaleCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        public final rx.functions.Action1<Boolean> rationale;
        ShowRequestPermissionRationaleCommand(final rx.functions.Action1<Boolean> rationale) {
            super("showRequestPermissionRationale", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.rationale = rationale;
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.ensureLocationPermission(this.rationale);
        }
    }
    @Override
    public void showUsageDialog(final rx.functions.Action0 target) {
        final ShowDisabledTelemetryDialogCommand command = new ShowDisabledTelemetryDialogCommand(target);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.showUsageDialog(target);
            }
            mViewCommands.afterApply(command);
        }
    }
    public class ShowDisabledTelemetryDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        public final rx.functions.Action0 target;
        ShowDisabledTelemetryDialogCommand(final rx.functions.Action0 target) {
            super("showDisabledTelemetryDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.target = target;
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.showUsageDialog(this.target);
        }
    }
    @Override
    public void showPermissionsPrompt(final rx.functions.Action0 onEnabled, final rx.functions.Action0 onCancel) {
        final ShowEnabledTelemetryDialogCommand command = new ShowEnabledTelemetryDialogCommand(onEnabled, onCancel);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.showPermissionsPrompt(onEnabled, onCancel);
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * first holds onEnabled and second holds onCancel, and a(view) passes them back in that order.
     * Swapping the fields would swap the dialog's two actions.
     */
    public class ShowEnabledTelemetryDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;
        ShowEnabledTelemetryDialogCommand(final rx.functions.Action0 onEnabled, final rx.functions.Action0 onCancel) {
            super("showEnabledTelemetryDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.first = onEnabled;
            this.second = onCancel;
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.showPermissionsPrompt(this.first, this.second);
        }
    }
    @Override
    public void showPermissionsSettingsDialog(final rx.functions.Action0 onOk, final rx.functions.Action0 onCancel) {
        final ShowSettingsPermissionsDialogCommand command = new ShowSettingsPermissionsDialogCommand(onOk, onCancel);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.showPermissionsSettingsDialog(onOk, onCancel);
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * first holds onOk and second holds onCancel, in the order showSettingsPermissionsDialog takes
     * them.
     */
    public class ShowSettingsPermissionsDialogCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;
        ShowSettingsPermissionsDialogCommand(final rx.functions.Action0 onOk, final rx.functions.Action0 onCancel) {
            super("showSettingsPermissionsDialog", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.first = onOk;
            this.second = onCancel;
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.showPermissionsSettingsDialog(this.first, this.second);
        }
    }
    @Override
    public void navigateToNextPage() {
        final ShowNextPageCommand command = new ShowNextPageCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (final TelemetryView view : mViews) {
                view.navigateToNextPage();
            }
            mViewCommands.afterApply(command);
        }
    }
    /**
     * This command has no arguments, so every replay is identical.
     */
    public class ShowNextPageCommand extends com.arellomobile.mvp.viewstate.ViewCommand<TelemetryView> {
        ShowNextPageCommand() {
            super("showNextPage", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
        }
        @Override
        public void apply(final TelemetryView mvpView) {
            mvpView.navigateToNextPage();
        }
    }
}

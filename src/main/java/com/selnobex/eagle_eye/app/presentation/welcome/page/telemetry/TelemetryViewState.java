package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

/**
 * Records telemetry view commands and replays them on the attached views.
 */
public class TelemetryViewState extends com.b.a.b.a_2<TelemetryView> implements TelemetryView {
    /**
     * Every method below follows one pattern. The command goes to a.a first, then the views in b
     * are called directly, and a.b runs only if at least one view was reached.
     */
    @Override
    public void updateSendTelemetryState(final boolean sendUsageState) {
        final UpdateSendTelemetryStateCommand command = new UpdateSendTelemetryStateCommand(sendUsageState);
        a.a(command);
        // If b is null or empty, no view is called and a.b is skipped, so the command passes only
        // through a.a.
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.updateSendTelemetryState(sendUsageState);
            }
            a.b(command);
        }
    }
    /**
     * Keeps the boolean so that a later a(view) call passes the same value the presenter sent.
     */
    public class UpdateSendTelemetryStateCommand extends com.b.a.b.b_2<TelemetryView> {
        public final boolean sendTelemetry;
        UpdateSendTelemetryStateCommand(final boolean sendTelemetry) {
            // The name string matches the TelemetryView method this command replays. Every command
            // in this class passes the same com.b.a.b.a.c_2 class.
            super("updateSendTelemetryState", com.b.a.b.a.c_2.class);
            this.sendTelemetry = sendTelemetry;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.updateSendTelemetryState(this.sendTelemetry);
        }
    }
    @Override
    public void showPermissionDialog() {
        final ShowPermissionDialogCommand command = new ShowPermissionDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showPermissionDialog();
            }
            a.b(command);
        }
    }
    public class ShowPermissionDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        ShowPermissionDialogCommand() {
            super("showPermissionDialog", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showPermissionDialog();
        }
    }
    @Override
    public void openSystemSettings() {
        final OpenSystemSettingsCommand command = new OpenSystemSettingsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.openSystemSettings();
            }
            a.b(command);
        }
    }
    public class OpenSystemSettingsCommand extends com.b.a.b.b_2<TelemetryView> {
        OpenSystemSettingsCommand() {
            super("openSystemSettings", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.openSystemSettings();
        }
    }
    @Override
    public void showRequestPermissionRationale(final g.c.b_2<Boolean> rationale) {
        final ShowRequestPermissionRationaleCommand command = new ShowRequestPermissionRationaleCommand(rationale);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showRequestPermissionRationale(rationale);
            }
            a.b(command);
        }
    }
    /**
     * The callback is kept by reference, so a replay hands the same object to each view it
     * reaches.
     */
    public class ShowRequestPermissionRationaleCommand extends com.b.a.b.b_2<TelemetryView> {
        public final g.c.b_2<Boolean> rationale;
        ShowRequestPermissionRationaleCommand(final g.c.b_2<Boolean> rationale) {
            super("showRequestPermissionRationale", com.b.a.b.a.c_2.class);
            this.rationale = rationale;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showRequestPermissionRationale(this.rationale);
        }
    }
    @Override
    public void showDisabledTelemetryDialog(final g.c.a_2 target) {
        final ShowDisabledTelemetryDialogCommand command = new ShowDisabledTelemetryDialogCommand(target);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showDisabledTelemetryDialog(target);
            }
            a.b(command);
        }
    }
    public class ShowDisabledTelemetryDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        public final g.c.a_2 target;
        ShowDisabledTelemetryDialogCommand(final g.c.a_2 target) {
            super("showDisabledTelemetryDialog", com.b.a.b.a.c_2.class);
            this.target = target;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showDisabledTelemetryDialog(this.target);
        }
    }
    @Override
    public void showEnabledTelemetryDialog(final g.c.a_2 onEnabled, final g.c.a_2 onCancel) {
        final ShowEnabledTelemetryDialogCommand command = new ShowEnabledTelemetryDialogCommand(onEnabled, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showEnabledTelemetryDialog(onEnabled, onCancel);
            }
            a.b(command);
        }
    }
    /**
     * first holds onEnabled and second holds onCancel, and a(view) passes them back in that order.
     * Swapping the fields would swap the dialog's two actions.
     */
    public class ShowEnabledTelemetryDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        public final g.c.a_2 first;
        public final g.c.a_2 second;
        ShowEnabledTelemetryDialogCommand(final g.c.a_2 onEnabled, final g.c.a_2 onCancel) {
            super("showEnabledTelemetryDialog", com.b.a.b.a.c_2.class);
            this.first = onEnabled;
            this.second = onCancel;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showEnabledTelemetryDialog(this.first, this.second);
        }
    }
    @Override
    public void showSettingsPermissionsDialog(final g.c.a_2 onOk, final g.c.a_2 onCancel) {
        final ShowSettingsPermissionsDialogCommand command = new ShowSettingsPermissionsDialogCommand(onOk, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showSettingsPermissionsDialog(onOk, onCancel);
            }
            a.b(command);
        }
    }
    /**
     * first holds onOk and second holds onCancel, in the order showSettingsPermissionsDialog takes
     * them.
     */
    public class ShowSettingsPermissionsDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        public final g.c.a_2 first;
        public final g.c.a_2 second;
        ShowSettingsPermissionsDialogCommand(final g.c.a_2 onOk, final g.c.a_2 onCancel) {
            super("showSettingsPermissionsDialog", com.b.a.b.a.c_2.class);
            this.first = onOk;
            this.second = onCancel;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showSettingsPermissionsDialog(this.first, this.second);
        }
    }
    @Override
    public void showNextPage() {
        final ShowNextPageCommand command = new ShowNextPageCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showNextPage();
            }
            a.b(command);
        }
    }
    /**
     * This command has no arguments, so every replay is identical.
     */
    public class ShowNextPageCommand extends com.b.a.b.b_2<TelemetryView> {
        ShowNextPageCommand() {
            super("showNextPage", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showNextPage();
        }
    }
}

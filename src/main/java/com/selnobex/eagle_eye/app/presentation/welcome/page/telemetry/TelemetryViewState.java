/*
 * Sits between a presenter and its TelemetryView instances. Each of the eight TelemetryView
 * methods builds a command object holding that call's arguments and passes it to a.a. When b is
 * non-null and non-empty, the method then makes the same call on every element of b and afterwards
 * passes the command to a.b. Each nested command class gives its superclass a string tag and
 * c_2.class, and has a method a that repeats its one view call with the stored arguments, so a
 * command can drive any TelemetryView handed to it. The methods share this shape and differ only
 * in the arguments they capture.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.telemetry;

/**
 * Records telemetry view commands and replays them on the attached views.
 */
public class TelemetryViewState extends com.b.a.b.a_2<TelemetryView> implements TelemetryView {
    @Override
    public void setTelemetryEnabled(final boolean sendUsageState) {
        // The command is created and passed to a.a before any view is touched, and this happens
        // even when b holds no views.
        final UpdateSendTelemetryStateCommand command = new UpdateSendTelemetryStateCommand(sendUsageState);
        a.a(command);
        // One null-or-empty check guards both the loop and a.b: with no elements in b, no view is
        // called now, a.b is skipped, and the command has only gone to a.a.
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.setTelemetryEnabled(sendUsageState);
            }
            // a.b runs once, after every view in b has handled the call, not once per view.
            a.b(command);
        }
    }
    /**
     * Keeps the boolean so that method a sets the same state on a view: setTelemetryEnabled(false)
     * yields a command whose a calls setTelemetryEnabled(false).
     */
    public class UpdateSendTelemetryStateCommand extends com.b.a.b.b_2<TelemetryView> {
        public final boolean sendTelemetry;
        UpdateSendTelemetryStateCommand(final boolean sendTelemetry) {
            // The tag string differs from the view method this command repeats, so search by the
            // tag, not by the method name.
            super("updateSendTelemetryState", com.b.a.b.a.c_2.class);
            this.sendTelemetry = sendTelemetry;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.setTelemetryEnabled(this.sendTelemetry);
        }
    }
    @Override
    public void requestLocationPermission() {
        final ShowPermissionDialogCommand command = new ShowPermissionDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.requestLocationPermission();
            }
            a.b(command);
        }
    }
    /**
     * Carries no arguments, so method a can only make the plain requestLocationPermission call,
     * under the tag showPermissionDialog.
     */
    public class ShowPermissionDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        ShowPermissionDialogCommand() {
            super("showPermissionDialog", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.requestLocationPermission();
        }
    }
    @Override
    public void openAppSettings() {
        final OpenSystemSettingsCommand command = new OpenSystemSettingsCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.openAppSettings();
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
            mvpView.openAppSettings();
        }
    }
    /**
     * The rationale Action1 is handed unchanged both to the current views and to the command, so
     * the same instance reaches every view the command is applied to later.
     */
    @Override
    public void ensureLocationPermission(final rx.functions.Action1<Boolean> rationale) {
        final ShowRequestPermissionRationaleCommand command = new ShowRequestPermissionRationaleCommand(rationale);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.ensureLocationPermission(rationale);
            }
            a.b(command);
        }
    }
    public class ShowRequestPermissionRationaleCommand extends com.b.a.b.b_2<TelemetryView> {
        public final rx.functions.Action1<Boolean> rationale;
        ShowRequestPermissionRationaleCommand(final rx.functions.Action1<Boolean> rationale) {
            super("showRequestPermissionRationale", com.b.a.b.a.c_2.class);
            this.rationale = rationale;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.ensureLocationPermission(this.rationale);
        }
    }
    /**
     * The target Action0 is stored by reference on a command tagged showDisabledTelemetryDialog,
     * whose method a passes it to showUsageDialog.
     */
    @Override
    public void showUsageDialog(final rx.functions.Action0 target) {
        final ShowDisabledTelemetryDialogCommand command = new ShowDisabledTelemetryDialogCommand(target);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showUsageDialog(target);
            }
            a.b(command);
        }
    }
    public class ShowDisabledTelemetryDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        public final rx.functions.Action0 target;
        ShowDisabledTelemetryDialogCommand(final rx.functions.Action0 target) {
            super("showDisabledTelemetryDialog", com.b.a.b.a.c_2.class);
            this.target = target;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showUsageDialog(this.target);
        }
    }
    @Override
    public void showPermissionsPrompt(final rx.functions.Action0 onEnabled, final rx.functions.Action0 onCancel) {
        final ShowEnabledTelemetryDialogCommand command = new ShowEnabledTelemetryDialogCommand(onEnabled, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showPermissionsPrompt(onEnabled, onCancel);
            }
            a.b(command);
        }
    }
    public class ShowEnabledTelemetryDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        /**
         * first holds onEnabled and second holds onCancel; method a passes them back in that
         * order, so swapping these fields would swap the prompt's two callbacks.
         */
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;
        ShowEnabledTelemetryDialogCommand(final rx.functions.Action0 onEnabled, final rx.functions.Action0 onCancel) {
            super("showEnabledTelemetryDialog", com.b.a.b.a.c_2.class);
            this.first = onEnabled;
            this.second = onCancel;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showPermissionsPrompt(this.first, this.second);
        }
    }
    @Override
    public void showPermissionsSettingsDialog(final rx.functions.Action0 onOk, final rx.functions.Action0 onCancel) {
        final ShowSettingsPermissionsDialogCommand command = new ShowSettingsPermissionsDialogCommand(onOk, onCancel);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.showPermissionsSettingsDialog(onOk, onCancel);
            }
            a.b(command);
        }
    }
    public class ShowSettingsPermissionsDialogCommand extends com.b.a.b.b_2<TelemetryView> {
        /**
         * first is onOk and second is onCancel, in the same order showPermissionsSettingsDialog
         * takes them.
         */
        public final rx.functions.Action0 first;
        public final rx.functions.Action0 second;
        ShowSettingsPermissionsDialogCommand(final rx.functions.Action0 onOk, final rx.functions.Action0 onCancel) {
            super("showSettingsPermissionsDialog", com.b.a.b.a.c_2.class);
            this.first = onOk;
            this.second = onCancel;
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.showPermissionsSettingsDialog(this.first, this.second);
        }
    }
    /**
     * The command for navigateToNextPage is tagged showNextPage and carries no state.
     */
    @Override
    public void navigateToNextPage() {
        final ShowNextPageCommand command = new ShowNextPageCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (final TelemetryView view : b) {
                view.navigateToNextPage();
            }
            a.b(command);
        }
    }
    public class ShowNextPageCommand extends com.b.a.b.b_2<TelemetryView> {
        ShowNextPageCommand() {
            super("showNextPage", com.b.a.b.a.c_2.class);
        }
        @Override
        public void a(final TelemetryView mvpView) {
            mvpView.navigateToNextPage();
        }
    }
}

/*
 * Implements SettingsView as a relay: each view method wraps its arguments in a matching inner
 * command object and passes that object to a.a. If b holds any views, the method then calls the
 * same method with the same arguments on each one and finally passes the command to a.b. When b is
 * null or empty the method returns right after a.a, so a.b is reached only once at least one view
 * has been called. Each inner command extends b_2 and gives its constructor a string tag and a
 * strategy class. It keeps its arguments in final fields so that its a(SettingsView) override can
 * repeat the original call on whatever view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.net.Uri;

import com.b.a.b.b_2;
import com.b.a.b.a.c_2;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

// Records every SettingsView call as a command and forwards it to the attached views.
public class SettingsViewState extends com.b.a.b.a_2<SettingsView> implements SettingsView {

    /**
     * Every view method below follows this pattern; only the command class and its arguments
     * change. The boolean is captured in a ChangeKeepScreenOnCommand first, so the value is held
     * in an object before any view is consulted.
     */
    @Override
    public void changeKeepScreenOn(final boolean enabled) {
        final ChangeKeepScreenOnCommand command = new ChangeKeepScreenOnCommand(enabled);
        // a.a gets the command ahead of the attachment check. For changeKeepScreenOn(true) with b
        // empty, a.a still receives a command holding true; only the view loop and a.b are
        // skipped.
        a.a(command);

        // A null b and an empty b both end the call here. The null test must come first, because
        // calling isEmpty on a null reference would throw NullPointerException.
        if (b == null || b.isEmpty()) {
            return;
        }
        // Views are called in b's iteration order. If one of them throws, the loop stops and a.b
        // below is not reached for this command.
        for (SettingsView v : b) {
            v.changeKeepScreenOn(enabled);
        }
        // a.b runs only on the path where every view in b was called without an exception, never
        // on the early-return path above.
        a.b(command);
    }

    /**
     * Same sequence as changeKeepScreenOn. The value travels in
     * ChangeSendTelemetryStateCommand.enabled, which uses the a_2 strategy class like the other
     * change* commands.
     */
    @Override
    public void changeSendTelemetryState(final boolean enabled) {
        final ChangeSendTelemetryStateCommand command = new ChangeSendTelemetryStateCommand(enabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.changeSendTelemetryState(enabled);
        }
        a.b(command);
    }

    /**
     * The name string is stored in ShowDeviceNameCommand with no null or empty check, so a null
     * name reaches a.a and every view unchanged.
     */
    @Override
    public void showDeviceName(final String name) {
        final ShowDeviceNameCommand command = new ShowDeviceNameCommand(name);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showDeviceName(name);
        }
        a.b(command);
    }

    /**
     * Takes no arguments, so OpenRenameDialogCommand carries only its tag and the c_2 strategy
     * class, and its replay is identical every time.
     */
    @Override
    public void openRenameDialog() {
        final OpenRenameDialogCommand command = new OpenRenameDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openRenameDialog();
        }
        a.b(command);
    }

    /**
     * serial and model are stored in ShowFirmwareUpdatedCommand under the fields download and
     * model. Argument order is kept, so the replay calls showFirmwareUpdated(serial, model).
     */
    @Override
    public void showFirmwareUpdated(final String serial, final String model) {
        final ShowFirmwareUpdatedCommand command = new ShowFirmwareUpdatedCommand(serial, model);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showFirmwareUpdated(serial, model);
        }
        a.b(command);
    }

    /**
     * The three strings are stored positionally in ShowFirmwareAvailableCommand. Because all three
     * are String, reordering that constructor's parameters would compile and silently swap
     * version, model and current on replay.
     */
    @Override
    public void showFirmwareAvailable(final String version, final String model, final String current) {
        final ShowFirmwareAvailableCommand command = new ShowFirmwareAvailableCommand(version, model, current);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showFirmwareAvailable(version, model, current);
        }
        a.b(command);
    }

    /**
     * download, local and name go into the fields download, model and current of
     * ShowFirmwareReadyCommand. Only position links each argument to its field, and a(v) passes
     * them back as download, local, name.
     */
    @Override
    public void showFirmwareReady(final String download, final String local, final String name) {
        final ShowFirmwareReadyCommand command = new ShowFirmwareReadyCommand(download, local, name);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showFirmwareReady(download, local, name);
        }
        a.b(command);
    }

    /**
     * The AppUpdateDto reference is stored as is, with no copy made in this class. If the object
     * is mutable and is changed after this call, the command's a(v) passes the changed object.
     */
    @Override
    public void showAppUpdateState(final AppUpdateDto update) {
        final ShowAppUpdateStateCommand command = new ShowAppUpdateStateCommand(update);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showAppUpdateState(update);
        }
        a.b(command);
    }

    /**
     * backgroundRes is stored as the command's color field. There is no range check, so any int, 0
     * included, is recorded and forwarded unchanged.
     */
    @Override
    public void showLetterboxColor(final int backgroundRes) {
        final ShowLetterboxColorCommand command = new ShowLetterboxColorCommand(backgroundRes);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showLetterboxColor(backgroundRes);
        }
        a.b(command);
    }

    /**
     * The LetterBoxMode is neither inspected nor null-checked here; it is stored and forwarded as
     * received.
     */
    @Override
    public void showLetterboxDialog(final LetterBoxMode mode) {
        final ShowLetterboxDialogCommand command = new ShowLetterboxDialogCommand(mode);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showLetterboxDialog(mode);
        }
        a.b(command);
    }

    /**
     * openResetDialog and openResetInputDialog build separate command classes with distinct tags,
     * both using c_2. Neither command is interchangeable with the other.
     */
    @Override
    public void openResetDialog() {
        final OpenResetDialogCommand command = new OpenResetDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openResetDialog();
        }
        a.b(command);
    }

    /**
     * Second reset dialog call. It is kept apart from openResetDialog by both its command class
     * and its "openResetInputDialog" tag.
     */
    @Override
    public void openResetInputDialog() {
        final OpenResetInputDialogCommand command = new OpenResetInputDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openResetInputDialog();
        }
        a.b(command);
    }

    /**
     * The parameter visible is stored in ChangeResetStateCommand as resetEnabled. The replay
     * forwards that same boolean to changeResetState.
     */
    @Override
    public void changeResetState(final boolean visible) {
        final ChangeResetStateCommand command = new ChangeResetStateCommand(visible);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.changeResetState(visible);
        }
        a.b(command);
    }

    /**
     * Uses the c_2 strategy class, like the other open and close navigation calls in this class.
     */
    @Override
    public void closeSettings() {
        final CloseSettingsCommand command = new CloseSettingsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.closeSettings();
        }
        a.b(command);
    }

    /**
     * An argument-free relay with its own "openSplashScreen" tag and the c_2 class.
     */
    @Override
    public void openSplashScreen() {
        final OpenSplashScreenCommand command = new OpenSplashScreenCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openSplashScreen();
        }
        a.b(command);
    }

    /**
     * Returns void, so nothing about the permission outcome is reported back through this method;
     * it only relays the request to each view.
     */
    @Override
    public void checkLocationPermission() {
        final CheckLocationPermissionCommand command = new CheckLocationPermissionCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.checkLocationPermission();
        }
        a.b(command);
    }

    /**
     * showMessage is stored as showRationale, and the two flags keep their order. Swapping the two
     * booleans at a call site would not be caught by the compiler.
     */
    @Override
    public void showPermissionDialog(final boolean showMessage, final boolean permanentlyDenied) {
        final ShowPermissionDialogCommand command = new ShowPermissionDialogCommand(showMessage, permanentlyDenied);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showPermissionDialog(showMessage, permanentlyDenied);
        }
        a.b(command);
    }

    /**
     * The enabled flag is stored in ChangeFirmwareButtonStateCommand, whose tag differs from the
     * other button-state command below.
     */
    @Override
    public void changeFirmwareButtonState(final boolean enabled) {
        final ChangeFirmwareButtonStateCommand command = new ChangeFirmwareButtonStateCommand(enabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.changeFirmwareButtonState(enabled);
        }
        a.b(command);
    }

    /**
     * currentLanguage is an int stored as the command's language field. This class does not
     * interpret or validate it.
     */
    @Override
    public void changeLanguage(final int currentLanguage) {
        final ChangeLanguageCommand command = new ChangeLanguageCommand(currentLanguage);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.changeLanguage(currentLanguage);
        }
        a.b(command);
    }

    /**
     * Same state-style relay as changeFirmwareButtonState, but under its own tag
     * "changeIngestRelativeButtonsState".
     */
    @Override
    public void changeIngestRelativeButtonsState(final boolean enabled) {
        final ChangeIngestRelativeButtonsStateCommand command = new ChangeIngestRelativeButtonsStateCommand(enabled);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.changeIngestRelativeButtonsState(enabled);
        }
        a.b(command);
    }

    /**
     * An argument-free dialog relay tagged "showHelpDialog" with c_2.
     */
    @Override
    public void showHelpDialog() {
        final ShowHelpDialogCommand command = new ShowHelpDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showHelpDialog();
        }
        a.b(command);
    }

    /**
     * This int overload and the Uri overload below both build commands tagged "openHelpFile" with
     * c_2. Java picks the overload from the static type of the first argument, which is int here.
     */
    @Override
    public void openHelpFile(final int title, final String name) {
        final OpenHelpFileByIdCommand command = new OpenHelpFileByIdCommand(title, name);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openHelpFile(title, name);
        }
        a.b(command);
    }

    /**
     * file is stored in the command field named name and the String in fileName. a(v) passes them
     * back in that order, so the Uri overload is selected again on replay.
     */
    @Override
    public void openHelpFile(final Uri file, final String name) {
        final OpenHelpFileCommand command = new OpenHelpFileCommand(file, name);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openHelpFile(file, name);
        }
        a.b(command);
    }

    /**
     * title and message are both int, and ShowErrorMessageCommand keeps title in its field name.
     * Swapping the two ints would compile without complaint, so the order must match.
     */
    @Override
    public void showErrorMessage(final int title, final int message) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(title, message);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showErrorMessage(title, message);
        }
        a.b(command);
    }

    /**
     * The name string is stored in the command's fileName field and forwarded as received.
     */
    @Override
    public void showHelpRemovedDialog(final String name) {
        final ShowHelpRemovedDialogCommand command = new ShowHelpRemovedDialogCommand(name);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showHelpRemovedDialog(name);
        }
        a.b(command);
    }

    /**
     * showProgressBar and hideProgressBar use separate tags, both with a_2. Nothing in the tags
     * ties the pair together.
     */
    @Override
    public void showProgressBar() {
        final ShowProgressBarCommand command = new ShowProgressBarCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showProgressBar();
        }
        a.b(command);
    }

    /**
     * The counterpart of showProgressBar, with its own tag "hideProgressBar".
     */
    @Override
    public void hideProgressBar() {
        final HideProgressBarCommand command = new HideProgressBarCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.hideProgressBar();
        }
        a.b(command);
    }

    /**
     * A dialog relay with no arguments, tagged by its method name with c_2.
     */
    @Override
    public void showKeepScreenOnDialog() {
        final ShowKeepScreenOnDialogCommand command = new ShowKeepScreenOnDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showKeepScreenOnDialog();
        }
        a.b(command);
    }

    /**
     * An argument-free relay using the c_2 strategy class.
     */
    @Override
    public void openReportProblem() {
        final OpenReportProblemCommand command = new OpenReportProblemCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openReportProblem();
        }
        a.b(command);
    }

    /**
     * None of the six feature setters takes an argument. Whether a feature is enabled or disabled
     * is carried by which command class is built, not by a flag.
     */
    @Override
    public void setBackupFeatureDisabled() {
        final SetBackupFeatureDisabledCommand command = new SetBackupFeatureDisabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.setBackupFeatureDisabled();
        }
        a.b(command);
    }

    /**
     * Builds SetIncrementalFeatureEnabledCommand, which shares its tag with the Disabled variant.
     */
    @Override
    public void setIncrementalFeatureEnabled() {
        final SetIncrementalFeatureEnabledCommand command = new SetIncrementalFeatureEnabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.setIncrementalFeatureEnabled();
        }
        a.b(command);
    }

    /**
     * Builds SetBackupFeatureEnabledCommand, which is tagged
     * "SettingsView::feature_backup_enabled" like its Disabled twin.
     */
    @Override
    public void setBackupFeatureEnabled() {
        final SetBackupFeatureEnabledCommand command = new SetBackupFeatureEnabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.setBackupFeatureEnabled();
        }
        a.b(command);
    }

    /**
     * The Disabled half of the incremental pair. It uses the same tag and ReplaceStrategy class as
     * the Enabled half.
     */
    @Override
    public void setIncrementalFeatureDisabled() {
        final SetIncrementalFeatureDisabledCommand command = new SetIncrementalFeatureDisabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.setIncrementalFeatureDisabled();
        }
        a.b(command);
    }

    /**
     * The Enabled half of the social media pair, tagged
     * "SettingsView::feature_social_media_enabled".
     */
    @Override
    public void setSocialMediaFeatureEnabled() {
        final SetSocialMediaFeatureEnabledCommand command = new SetSocialMediaFeatureEnabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.setSocialMediaFeatureEnabled();
        }
        a.b(command);
    }

    /**
     * The Disabled half of the social media pair, which uses the same tag as
     * setSocialMediaFeatureEnabled.
     */
    @Override
    public void setSocialMediaFeatureDisabled() {
        final SetSocialMediaFeatureDisabledCommand command = new SetSocialMediaFeatureDisabledCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.setSocialMediaFeatureDisabled();
        }
        a.b(command);
    }

    /**
     * A navigation relay with no arguments and the c_2 strategy class.
     */
    @Override
    public void openSystemSettings() {
        final OpenSystemSettingsCommand command = new OpenSystemSettingsCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.openSystemSettings();
        }
        a.b(command);
    }

    /**
     * The tag is the method name and the strategy class is c_2, the same pairing the other open*
     * commands use.
     */
    public class OpenSystemSettingsCommand extends b_2<SettingsView> {
        OpenSystemSettingsCommand() {
            super("openSystemSettings", c_2.class);
        }

        /**
         * Replays the call on whichever view is passed in. It does not check that view against b.
         */
        @Override
        public void a(SettingsView v) {
            v.openSystemSettings();
        }
    }

    /**
     * The enabled and disabled usage-data dialogs are separate methods with separate c_2 commands,
     * not one method with a flag.
     */
    @Override
    public void showSendUsageDataEnabledDialog() {
        final ShowSendUsageDataEnabledDialogCommand command = new ShowSendUsageDataEnabledDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showSendUsageDataEnabledDialog();
        }
        a.b(command);
    }

    /**
     * Its tag carries the "SettingsView::" prefix and matches SetSocialMediaFeatureDisabledCommand
     * exactly, and both use ReplaceStrategy. The two classes differ only in the view method their
     * a(v) calls.
     */
    public class SetSocialMediaFeatureEnabledCommand extends b_2<SettingsView> {
        SetSocialMediaFeatureEnabledCommand() {
            super("SettingsView::feature_social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView v) {
            v.setSocialMediaFeatureEnabled();
        }
    }

    /**
     * The disabled-dialog counterpart of showSendUsageDataEnabledDialog, tagged by its own method
     * name.
     */
    @Override
    public void showSendUsageDataDisabledDialog() {
        final ShowSendUsageDataDisabledDialogCommand command = new ShowSendUsageDataDisabledDialogCommand();
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showSendUsageDataDisabledDialog();
        }
        a.b(command);
    }

    /**
     * Shares its tag and ReplaceStrategy with SetSocialMediaFeatureEnabledCommand, so tag and
     * strategy class alone cannot tell the two apart.
     */
    public class SetSocialMediaFeatureDisabledCommand extends b_2<SettingsView> {
        SetSocialMediaFeatureDisabledCommand() {
            super("SettingsView::feature_social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView v) {
            v.setSocialMediaFeatureDisabled();
        }
    }

    /**
     * The backup pair shares the tag "SettingsView::feature_backup_enabled"; this class calls
     * setBackupFeatureEnabled on replay.
     */
    public class SetBackupFeatureEnabledCommand extends b_2<SettingsView> {
        SetBackupFeatureEnabledCommand() {
            super("SettingsView::feature_backup_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView v) {
            v.setBackupFeatureEnabled();
        }
    }

    /**
     * Same tag and strategy class as SetBackupFeatureEnabledCommand; only the called view method
     * differs.
     */
    public class SetBackupFeatureDisabledCommand extends b_2<SettingsView> {
        SetBackupFeatureDisabledCommand() {
            super("SettingsView::feature_backup_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView v) {
            v.setBackupFeatureDisabled();
        }
    }

    /**
     * The incremental pair shares "SettingsView::feature_incremental_enabled" and ReplaceStrategy;
     * this class replays the enabled call.
     */
    public class SetIncrementalFeatureEnabledCommand extends b_2<SettingsView> {
        SetIncrementalFeatureEnabledCommand() {
            super("SettingsView::feature_incremental_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView v) {
            v.setIncrementalFeatureEnabled();
        }
    }

    /**
     * Identical tag and strategy class to SetIncrementalFeatureEnabledCommand; its a(v) calls
     * setIncrementalFeatureDisabled.
     */
    public class SetIncrementalFeatureDisabledCommand extends b_2<SettingsView> {
        SetIncrementalFeatureDisabledCommand() {
            super("SettingsView::feature_incremental_enabled", ReplaceStrategy.class);
        }

        @Override
        public void a(SettingsView v) {
            v.setIncrementalFeatureDisabled();
        }
    }

    /**
     * Plain method-name tag with c_2 and no stored state.
     */
    public class OpenReportProblemCommand extends b_2<SettingsView> {
        OpenReportProblemCommand() {
            super("openReportProblem", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.openReportProblem();
        }
    }

    public class ShowKeepScreenOnDialogCommand extends b_2<SettingsView> {
        ShowKeepScreenOnDialogCommand() {
            super("showKeepScreenOnDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.showKeepScreenOnDialog();
        }
    }

    /**
     * Uses a_2 rather than c_2, in line with the state-style commands such as changeKeepScreenOn.
     */
    public class ShowProgressBarCommand extends b_2<SettingsView> {
        ShowProgressBarCommand() {
            super("showProgressBar", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.showProgressBar();
        }
    }

    /**
     * Same a_2 class as ShowProgressBarCommand, but a different tag.
     */
    public class HideProgressBarCommand extends b_2<SettingsView> {
        HideProgressBarCommand() {
            super("hideProgressBar", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.hideProgressBar();
        }
    }

    public class OpenHelpFileCommand extends b_2<SettingsView> {
        /**
         * Typed Uri. It receives the first constructor argument and is passed first in a(v).
         */
        public final Uri name;
        public final String fileName;
        OpenHelpFileCommand(final Uri name, final String fileName) {
            super("openHelpFile", c_2.class);

            this.name = name;
            this.fileName = fileName;
        }

        @Override
        public void a(SettingsView v) {
            v.openHelpFile(name, fileName);
        }
    }

    /**
     * Same tag "openHelpFile" and c_2 class as OpenHelpFileCommand. Its int field makes a(v)
     * resolve to the int overload of openHelpFile.
     */
    public class OpenHelpFileByIdCommand extends b_2<SettingsView> {
        public final int name;
        public final String fileName;
        OpenHelpFileByIdCommand(final int name, final String fileName) {
            super("openHelpFile", c_2.class);

            this.name = name;
            this.fileName = fileName;
        }

        @Override
        public void a(SettingsView v) {
            v.openHelpFile(name, fileName);
        }
    }

    /**
     * Both stored values are int. The field name holds the title argument, and a(v) passes name
     * then message.
     */
    public class ShowErrorMessageCommand extends b_2<SettingsView> {
        public final int name;
        public final int message;
        ShowErrorMessageCommand(final int name, final int message) {
            super("showErrorMessage", c_2.class);
            this.name = name;
            this.message = message;
        }

        @Override
        public void a(SettingsView v) {
            v.showErrorMessage(name, message);
        }
    }

    /**
     * The constructor parameter called name is stored in the field fileName.
     */
    public class ShowHelpRemovedDialogCommand extends b_2<SettingsView> {
        public final String fileName;
        ShowHelpRemovedDialogCommand(final String name) {
            super("showHelpRemovedDialog", c_2.class);
            this.fileName = name;
        }

        @Override
        public void a(SettingsView v) {
            v.showHelpRemovedDialog(fileName);
        }
    }

    public class ShowHelpDialogCommand extends b_2<SettingsView> {
        ShowHelpDialogCommand() {
            super("showHelpDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.showHelpDialog();
        }
    }

    /**
     * The flag is stored once at construction, so each command instance always replays the value
     * it was built with.
     */
    public class ChangeIngestRelativeButtonsStateCommand extends b_2<SettingsView> {
        public final boolean enabled;
        ChangeIngestRelativeButtonsStateCommand(final boolean enabled) {
            super("changeIngestRelativeButtonsState", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(SettingsView v) {
            v.changeIngestRelativeButtonsState(enabled);
        }
    }

    /**
     * Records the enabled flag with the a_2 strategy class.
     */
    public class ChangeFirmwareButtonStateCommand extends b_2<SettingsView> {
        public final boolean enabled;
        ChangeFirmwareButtonStateCommand(final boolean enabled) {
            super("changeFirmwareButtonState", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(SettingsView v) {
            v.changeFirmwareButtonState(enabled);
        }
    }

    /**
     * Stores the int exactly as given to changeLanguage, with no mapping or check.
     */
    public class ChangeLanguageCommand extends b_2<SettingsView> {
        public final int language;
        ChangeLanguageCommand(final int language) {
            super("changeLanguage", com.b.a.b.a.a_2.class);
            this.language = language;
        }

        @Override
        public void a(SettingsView v) {
            v.changeLanguage(language);
        }
    }

    /**
     * The state parameter is stored as keepScreenOn and replayed unchanged.
     */
    public class ChangeKeepScreenOnCommand extends b_2<SettingsView> {
        public final boolean keepScreenOn;
        ChangeKeepScreenOnCommand(final boolean state) {
            super("changeKeepScreenOn", com.b.a.b.a.a_2.class);
            this.keepScreenOn = state;
        }

        @Override
        public void a(SettingsView v) {
            v.changeKeepScreenOn(keepScreenOn);
        }
    }

    /**
     * Field order matches the view method's parameter order: showRationale first, then
     * permanentlyDenied.
     */
    public class ShowPermissionDialogCommand extends b_2<SettingsView> {
        public final boolean showRationale;
        public final boolean permanentlyDenied;
        ShowPermissionDialogCommand(final boolean showRationale, final boolean permanentlyDenied) {
            super("showPermissionDialog", c_2.class);
            this.showRationale = showRationale;
            this.permanentlyDenied = permanentlyDenied;
        }

        @Override
        public void a(SettingsView v) {
            v.showPermissionDialog(showRationale, permanentlyDenied);
        }
    }

    /**
     * Has no fields, so every instance replays the same call.
     */
    public class CheckLocationPermissionCommand extends b_2<SettingsView> {
        CheckLocationPermissionCommand() {
            super("checkLocationPermission", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.checkLocationPermission();
        }
    }

    /**
     * An argument-free navigation command with the c_2 class.
     */
    public class OpenSplashScreenCommand extends b_2<SettingsView> {
        OpenSplashScreenCommand() {
            super("openSplashScreen", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.openSplashScreen();
        }
    }

    /**
     * An argument-free command tagged "closeSettings" with c_2.
     */
    public class CloseSettingsCommand extends b_2<SettingsView> {
        CloseSettingsCommand() {
            super("closeSettings", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.closeSettings();
        }
    }

    /**
     * The boolean is stored as resetEnabled and passed back to changeResetState.
     */
    public class ChangeResetStateCommand extends b_2<SettingsView> {
        public final boolean resetEnabled;
        ChangeResetStateCommand(final boolean resetEnabled) {
            super("changeResetState", com.b.a.b.a.a_2.class);
            this.resetEnabled = resetEnabled;
        }

        @Override
        public void a(SettingsView v) {
            v.changeResetState(resetEnabled);
        }
    }

    /**
     * Tagged "openResetInputDialog", distinct from OpenResetDialogCommand.
     */
    public class OpenResetInputDialogCommand extends b_2<SettingsView> {
        OpenResetInputDialogCommand() {
            super("openResetInputDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.openResetInputDialog();
        }
    }

    /**
     * Tagged "openResetDialog" with c_2 and no stored state.
     */
    public class OpenResetDialogCommand extends b_2<SettingsView> {
        OpenResetDialogCommand() {
            super("openResetDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.openResetDialog();
        }
    }

    /**
     * Keeps the LetterBoxMode reference as given, whether or not it is null.
     */
    public class ShowLetterboxDialogCommand extends b_2<SettingsView> {
        public final LetterBoxMode mode;
        ShowLetterboxDialogCommand(final LetterBoxMode mode) {
            super("showLetterboxDialog", c_2.class);
            this.mode = mode;
        }

        @Override
        public void a(SettingsView v) {
            v.showLetterboxDialog(mode);
        }
    }

    /**
     * Stores the int given as backgroundRes in the field color.
     */
    public class ShowLetterboxColorCommand extends b_2<SettingsView> {
        public final int color;
        ShowLetterboxColorCommand(final int color) {
            super("showLetterboxColor", com.b.a.b.a.a_2.class);
            this.color = color;
        }

        @Override
        public void a(SettingsView v) {
            v.showLetterboxColor(color);
        }
    }

    /**
     * No fields; the tag is the method name and the class is c_2.
     */
    public class ShowSendUsageDataDisabledDialogCommand extends b_2<SettingsView> {
        ShowSendUsageDataDisabledDialogCommand() {
            super("showSendUsageDataDisabledDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.showSendUsageDataDisabledDialog();
        }
    }

    /**
     * The enabled-dialog counterpart of the command above, with its own tag.
     */
    public class ShowSendUsageDataEnabledDialogCommand extends b_2<SettingsView> {
        ShowSendUsageDataEnabledDialogCommand() {
            super("showSendUsageDataEnabledDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.showSendUsageDataEnabledDialog();
        }
    }

    /**
     * Holds the AppUpdateDto reference, with no copy made, and uses the a_2 class.
     */
    public class ShowAppUpdateStateCommand extends b_2<SettingsView> {
        public final AppUpdateDto update;
        ShowAppUpdateStateCommand(final AppUpdateDto update) {
            super("showAppUpdateState", com.b.a.b.a.a_2.class);
            this.update = update;
        }

        @Override
        public void a(SettingsView v) {
            v.showAppUpdateState(update);
        }
    }

    /**
     * The fields are filled in constructor order, and a(v) passes them in that same order to
     * showFirmwareReady.
     */
    public class ShowFirmwareReadyCommand extends b_2<SettingsView> {
        public final String download;
        public final String model;
        public final String current;
        ShowFirmwareReadyCommand(final String download, final String model, final String current) {
            super("showFirmwareReady", com.b.a.b.a.a_2.class);
            this.download = download;
            this.model = model;
            this.current = current;
        }

        @Override
        public void a(SettingsView v) {
            v.showFirmwareReady(download, model, current);
        }
    }

    /**
     * The same three-String layout as ShowFirmwareReadyCommand, but with a different tag and view
     * method.
     */
    public class ShowFirmwareAvailableCommand extends b_2<SettingsView> {
        public final String download;
        public final String model;
        public final String current;
        ShowFirmwareAvailableCommand(final String download, final String model, final String current) {
            super("showFirmwareAvailable", com.b.a.b.a.a_2.class);
            this.download = download;
            this.model = model;
            this.current = current;
        }

        @Override
        public void a(SettingsView v) {
            v.showFirmwareAvailable(download, model, current);
        }
    }

    /**
     * Two String fields, replayed in the order they were stored.
     */
    public class ShowFirmwareUpdatedCommand extends b_2<SettingsView> {
        public final String download;
        public final String model;
        ShowFirmwareUpdatedCommand(final String download, final String model) {
            super("showFirmwareUpdated", com.b.a.b.a.a_2.class);
            this.download = download;
            this.model = model;
        }

        @Override
        public void a(SettingsView v) {
            v.showFirmwareUpdated(download, model);
        }
    }

    /**
     * No arguments; tagged "openRenameDialog" with c_2.
     */
    public class OpenRenameDialogCommand extends b_2<SettingsView> {
        OpenRenameDialogCommand() {
            super("openRenameDialog", c_2.class);
        }

        @Override
        public void a(SettingsView v) {
            v.openRenameDialog();
        }
    }

    /**
     * Stores the device name string as given.
     */
    public class ShowDeviceNameCommand extends b_2<SettingsView> {
        public final String name;

        ShowDeviceNameCommand(final String name) {
            super("showDeviceName", com.b.a.b.a.a_2.class);
            this.name = name;
        }

        @Override
        public void a(SettingsView v) {
            v.showDeviceName(name);
        }
    }

    /**
     * The state parameter is stored as enabled and replayed to changeSendTelemetryState.
     */
    public class ChangeSendTelemetryStateCommand extends b_2<SettingsView> {
        public final boolean enabled;
        ChangeSendTelemetryStateCommand(final boolean state) {
            super("changeSendTelemetryState", com.b.a.b.a.a_2.class);
            this.enabled = state;
        }

        @Override
        public void a(SettingsView v) {
            v.changeSendTelemetryState(enabled);
        }
    }

    /**
     * Declared after the command classes, but follows the same relay sequence. connected is stored
     * in ShowHbStateCommand.enabled.
     */
    @Override
    public void showHbState(final boolean connected) {
        final ShowHbStateCommand command = new ShowHbStateCommand(connected);
        a.a(command);

        if (b == null || b.isEmpty()) {
            return;
        }
        for (SettingsView v : b) {
            v.showHbState(connected);
        }
        a.b(command);
    }

    /**
     * Uses the a_2 class like the other boolean state commands in this class.
     */
    public class ShowHbStateCommand extends b_2<SettingsView> {
        public final boolean enabled;
        ShowHbStateCommand(final boolean state) {
            super("showHbState", com.b.a.b.a.a_2.class);
            this.enabled = state;
        }

        /**
         * Passes the stored boolean back as the connected argument of showHbState.
         */
        @Override
        public void a(SettingsView v) {
            v.showHbState(enabled);
        }
    }
}

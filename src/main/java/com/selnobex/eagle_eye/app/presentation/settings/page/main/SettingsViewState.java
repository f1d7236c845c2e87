package com.selnobex.eagle_eye.app.presentation.settings.page.main;

import android.net.Uri;

import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.dto.AppUpdateDto;
import com.selnobex.eagle_eye.app.domain.model.state.LetterBoxMode;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

// Records every SettingsView call as a command and forwards it to the attached views.
public class SettingsViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SettingsView> implements SettingsView {

    @Override
    public void changeKeepScreenOn(final boolean enabled) {
        // The command is built and passed to a.a before b is looked at. This means every call goes
        // to a.a, even when no view is called.
        final ChangeKeepScreenOnCommand command = new ChangeKeepScreenOnCommand(enabled);
        mViewCommands.beforeApply(command);

        // A null b and an empty b are treated alike: the method returns early, no view method
        // runs, and a.b is not called for this command.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        // The loop calls the view method directly instead of command.a(v). Both paths pass the
        // same values in the same order, so a change to one must be made in the other.
        for (SettingsView v : mViews) {
            v.changeKeepScreenOn(enabled);
        }
        // a.b is reached only after the loop has called every view in b. If one of those view
        // calls throws, the exception leaves the method here and a.b is skipped for this command,
        // although a.a already has it.
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeSendTelemetryState(final boolean enabled) {
        final ChangeSendTelemetryStateCommand command = new ChangeSendTelemetryStateCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.changeSendTelemetryState(enabled);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showDeviceName(final String name) {
        // name is neither checked nor changed here, so a null name is stored in the command and
        // handed to each view as is.
        final ShowDeviceNameCommand command = new ShowDeviceNameCommand(name);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showDeviceName(name);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openRenameDialog() {
        final OpenRenameDialogCommand command = new OpenRenameDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openRenameDialog();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showFirmwareUpdated(final String serial, final String model) {
        final ShowFirmwareUpdatedCommand command = new ShowFirmwareUpdatedCommand(serial, model);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showFirmwareUpdated(serial, model);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showFirmwareAvailable(final String version, final String model, final String current) {
        final ShowFirmwareAvailableCommand command = new ShowFirmwareAvailableCommand(version, model, current);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showFirmwareAvailable(version, model, current);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showFirmwareReady(final String download, final String local, final String name) {
        // The three strings go into the command by position, so local and name end up in fields
        // called model and current.
        final ShowFirmwareReadyCommand command = new ShowFirmwareReadyCommand(download, local, name);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showFirmwareReady(download, local, name);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showAppUpdateState(final AppUpdateDto update) {
        // update is neither checked nor copied here. The command and every view receive the same
        // reference, and null is passed on as well.
        final ShowAppUpdateStateCommand command = new ShowAppUpdateStateCommand(update);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showAppUpdateState(update);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLetterboxColor(final int backgroundRes) {
        final ShowLetterboxColorCommand command = new ShowLetterboxColorCommand(backgroundRes);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showLetterboxColor(backgroundRes);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showLetterboxDialog(final LetterBoxMode mode) {
        // A null mode is stored and passed on without any check.
        final ShowLetterboxDialogCommand command = new ShowLetterboxDialogCommand(mode);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showLetterboxDialog(mode);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openResetDialog() {
        final OpenResetDialogCommand command = new OpenResetDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openResetDialog();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openResetInputDialog() {
        final OpenResetInputDialogCommand command = new OpenResetInputDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openResetInputDialog();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeResetState(final boolean visible) {
        final ChangeResetStateCommand command = new ChangeResetStateCommand(visible);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.changeResetState(visible);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void closeSettings() {
        final CloseSettingsCommand command = new CloseSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.closeSettings();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openSplashScreen() {
        final OpenSplashScreenCommand command = new OpenSplashScreenCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openSplashScreen();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void checkLocationPermission() {
        final CheckLocationPermissionCommand command = new CheckLocationPermissionCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.checkLocationPermission();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showPermissionDialog(final boolean showMessage, final boolean permanentlyDenied) {
        final ShowPermissionDialogCommand command = new ShowPermissionDialogCommand(showMessage, permanentlyDenied);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showPermissionDialog(showMessage, permanentlyDenied);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeFirmwareButtonState(final boolean enabled) {
        final ChangeFirmwareButtonStateCommand command = new ChangeFirmwareButtonStateCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.changeFirmwareButtonState(enabled);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeLanguage(final int currentLanguage) {
        final ChangeLanguageCommand command = new ChangeLanguageCommand(currentLanguage);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.changeLanguage(currentLanguage);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void changeIngestRelativeButtonsState(final boolean enabled) {
        final ChangeIngestRelativeButtonsStateCommand command = new ChangeIngestRelativeButtonsStateCommand(enabled);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.changeIngestRelativeButtonsState(enabled);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showHelpDialog() {
        final ShowHelpDialogCommand command = new ShowHelpDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showHelpDialog();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openHelpFile(final int title, final String name) {
        // The int overload is recorded as OpenHelpFileByIdCommand.
        final OpenHelpFileByIdCommand command = new OpenHelpFileByIdCommand(title, name);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openHelpFile(title, name);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openHelpFile(final Uri file, final String name) {
        // The Uri overload is recorded as OpenHelpFileCommand, with the same tag as the int
        // overload.
        final OpenHelpFileCommand command = new OpenHelpFileCommand(file, name);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openHelpFile(file, name);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showErrorMessage(final int title, final int message) {
        final ShowErrorMessageCommand command = new ShowErrorMessageCommand(title, message);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showErrorMessage(title, message);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showHelpRemovedDialog(final String name) {
        final ShowHelpRemovedDialogCommand command = new ShowHelpRemovedDialogCommand(name);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showHelpRemovedDialog(name);
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showProgressBar() {
        final ShowProgressBarCommand command = new ShowProgressBarCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showProgressBar();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void hideProgressBar() {
        final HideProgressBarCommand command = new HideProgressBarCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.hideProgressBar();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void showKeepScreenOnDialog() {
        final ShowKeepScreenOnDialogCommand command = new ShowKeepScreenOnDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showKeepScreenOnDialog();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openReportProblem() {
        final OpenReportProblemCommand command = new OpenReportProblemCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openReportProblem();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setBackupFeatureDisabled() {
        final SetBackupFeatureDisabledCommand command = new SetBackupFeatureDisabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.setBackupFeatureDisabled();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setIncrementalFeatureEnabled() {
        final SetIncrementalFeatureEnabledCommand command = new SetIncrementalFeatureEnabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.setIncrementalFeatureEnabled();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setBackupFeatureEnabled() {
        final SetBackupFeatureEnabledCommand command = new SetBackupFeatureEnabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.setBackupFeatureEnabled();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setIncrementalFeatureDisabled() {
        final SetIncrementalFeatureDisabledCommand command = new SetIncrementalFeatureDisabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.setIncrementalFeatureDisabled();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setSocialMediaFeatureEnabled() {
        final SetSocialMediaFeatureEnabledCommand command = new SetSocialMediaFeatureEnabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.setSocialMediaFeatureEnabled();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void setSocialMediaFeatureDisabled() {
        final SetSocialMediaFeatureDisabledCommand command = new SetSocialMediaFeatureDisabledCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.setSocialMediaFeatureDisabled();
        }
        mViewCommands.afterApply(command);
    }

    @Override
    public void openSystemSettings() {
        final OpenSystemSettingsCommand command = new OpenSystemSettingsCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.openSystemSettings();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * Each command keeps the call's arguments in final fields, and a(v) makes the same call on the
     * view it is given. The super call passes a tag string and a strategy class. The constructors
     * are package-private, so commands are created from this package. Because these are inner
     * classes, each one also needs an enclosing SettingsViewState.
     */
    public class OpenSystemSettingsCommand extends ViewCommand<SettingsView> {
        OpenSystemSettingsCommand() {
            super("openSystemSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.openSystemSettings();
        }
    }

    @Override
    public void showSendUsageDataEnabledDialog() {
        final ShowSendUsageDataEnabledDialogCommand command = new ShowSendUsageDataEnabledDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showSendUsageDataEnabledDialog();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * The tag here is not the method name, and SetSocialMediaFeatureDisabledCommand passes the
     * same tag and ReplaceStrategy. The enabled and disabled commands are therefore keyed
     * identically, and renaming one tag without the other separates them.
     */
    public class SetSocialMediaFeatureEnabledCommand extends ViewCommand<SettingsView> {
        SetSocialMediaFeatureEnabledCommand() {
            super("SettingsView::feature_social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.setSocialMediaFeatureEnabled();
        }
    }

    @Override
    public void showSendUsageDataDisabledDialog() {
        final ShowSendUsageDataDisabledDialogCommand command = new ShowSendUsageDataDisabledDialogCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showSendUsageDataDisabledDialog();
        }
        mViewCommands.afterApply(command);
    }

    /**
     * This command shares its tag and ReplaceStrategy with SetSocialMediaFeatureEnabledCommand.
     */
    public class SetSocialMediaFeatureDisabledCommand extends ViewCommand<SettingsView> {
        SetSocialMediaFeatureDisabledCommand() {
            super("SettingsView::feature_social_media_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.setSocialMediaFeatureDisabled();
        }
    }

    /**
     * The tag is shared with SetBackupFeatureDisabledCommand, with the same ReplaceStrategy, so
     * both backup commands carry one key.
     */
    public class SetBackupFeatureEnabledCommand extends ViewCommand<SettingsView> {
        SetBackupFeatureEnabledCommand() {
            super("SettingsView::feature_backup_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.setBackupFeatureEnabled();
        }
    }

    /**
     * This command shares its tag and ReplaceStrategy with SetBackupFeatureEnabledCommand.
     */
    public class SetBackupFeatureDisabledCommand extends ViewCommand<SettingsView> {
        SetBackupFeatureDisabledCommand() {
            super("SettingsView::feature_backup_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.setBackupFeatureDisabled();
        }
    }

    /**
     * The tag is shared with SetIncrementalFeatureDisabledCommand, with the same ReplaceStrategy,
     * so both incremental commands carry one key.
     */
    public class SetIncrementalFeatureEnabledCommand extends ViewCommand<SettingsView> {
        SetIncrementalFeatureEnabledCommand() {
            super("SettingsView::feature_incremental_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.setIncrementalFeatureEnabled();
        }
    }

    /**
     * This command shares its tag and ReplaceStrategy with SetIncrementalFeatureEnabledCommand.
     */
    public class SetIncrementalFeatureDisabledCommand extends ViewCommand<SettingsView> {
        SetIncrementalFeatureDisabledCommand() {
            super("SettingsView::feature_incremental_enabled", ReplaceStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.setIncrementalFeatureDisabled();
        }
    }

    public class OpenReportProblemCommand extends ViewCommand<SettingsView> {
        OpenReportProblemCommand() {
            super("openReportProblem", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.openReportProblem();
        }
    }

    public class ShowKeepScreenOnDialogCommand extends ViewCommand<SettingsView> {
        ShowKeepScreenOnDialogCommand() {
            super("showKeepScreenOnDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.showKeepScreenOnDialog();
        }
    }

    public class ShowProgressBarCommand extends ViewCommand<SettingsView> {
        ShowProgressBarCommand() {
            super("showProgressBar", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.showProgressBar();
        }
    }

    public class HideProgressBarCommand extends ViewCommand<SettingsView> {
        HideProgressBarCommand() {
            super("hideProgressBar", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.hideProgressBar();
        }
    }

    /**
     * OpenHelpFileCommand and OpenHelpFileByIdCommand both pass the tag "openHelpFile". The two
     * openHelpFile overloads therefore share a tag even though they hold different argument types.
     */
    public class OpenHelpFileCommand extends ViewCommand<SettingsView> {
        /**
         * name holds the Uri argument and fileName holds the String name. Because the first value
         * is a Uri, a(v) resolves to the Uri overload of openHelpFile.
         */
        public final Uri name;
        public final String fileName;
        OpenHelpFileCommand(final Uri name, final String fileName) {
            super("openHelpFile", OneExecutionStateStrategy.class);

            this.name = name;
            this.fileName = fileName;
        }

        @Override
        public void apply(SettingsView v) {
            v.openHelpFile(name, fileName);
        }
    }

    public class OpenHelpFileByIdCommand extends ViewCommand<SettingsView> {
        /**
         * name holds the int title argument. Because the first value is an int, a(v) resolves to
         * the int overload of openHelpFile.
         */
        public final int name;
        public final String fileName;
        OpenHelpFileByIdCommand(final int name, final String fileName) {
            super("openHelpFile", OneExecutionStateStrategy.class);

            this.name = name;
            this.fileName = fileName;
        }

        @Override
        public void apply(SettingsView v) {
            v.openHelpFile(name, fileName);
        }
    }

    public class ShowErrorMessageCommand extends ViewCommand<SettingsView> {
        /**
         * name holds the title argument. a(v) passes it first, which matches
         * showErrorMessage(title, message).
         */
        public final int name;
        public final int message;
        ShowErrorMessageCommand(final int name, final int message) {
            super("showErrorMessage", OneExecutionStateStrategy.class);
            this.name = name;
            this.message = message;
        }

        @Override
        public void apply(SettingsView v) {
            v.showErrorMessage(name, message);
        }
    }

    public class ShowHelpRemovedDialogCommand extends ViewCommand<SettingsView> {
        /**
         * fileName holds the constructor's name argument.
         */
        public final String fileName;
        ShowHelpRemovedDialogCommand(final String name) {
            super("showHelpRemovedDialog", OneExecutionStateStrategy.class);
            this.fileName = name;
        }

        @Override
        public void apply(SettingsView v) {
            v.showHelpRemovedDialog(fileName);
        }
    }

    public class ShowHelpDialogCommand extends ViewCommand<SettingsView> {
        ShowHelpDialogCommand() {
            super("showHelpDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.showHelpDialog();
        }
    }

    public class ChangeIngestRelativeButtonsStateCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;
        ChangeIngestRelativeButtonsStateCommand(final boolean enabled) {
            super("changeIngestRelativeButtonsState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView v) {
            v.changeIngestRelativeButtonsState(enabled);
        }
    }

    public class ChangeFirmwareButtonStateCommand extends ViewCommand<SettingsView> {
        public final boolean enabled;
        ChangeFirmwareButtonStateCommand(final boolean enabled) {
            super("changeFirmwareButtonState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(SettingsView v) {
            v.changeFirmwareButtonState(enabled);
        }
    }

    public class ChangeLanguageCommand extends ViewCommand<SettingsView> {
        public final int language;
        ChangeLanguageCommand(final int language) {
            super("changeLanguage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(SettingsView v) {
            v.changeLanguage(language);
        }
    }

    public class ChangeKeepScreenOnCommand extends ViewCommand<SettingsView> {
        /**
         * keepScreenOn holds the enabled argument from changeKeepScreenOn.
         */
        public final boolean keepScreenOn;
        ChangeKeepScreenOnCommand(final boolean state) {
            super("changeKeepScreenOn", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.keepScreenOn = state;
        }

        @Override
        public void apply(SettingsView v) {
            v.changeKeepScreenOn(keepScreenOn);
        }
    }

    public class ShowPermissionDialogCommand extends ViewCommand<SettingsView> {
        /**
         * showRationale holds the showMessage argument from showPermissionDialog.
         */
        public final boolean showRationale;
        public final boolean permanentlyDenied;
        ShowPermissionDialogCommand(final boolean showRationale, final boolean permanentlyDenied) {
            super("showPermissionDialog", OneExecutionStateStrategy.class);
            this.showRationale = showRationale;
            this.permanentlyDenied = permanentlyDenied;
        }

        @Override
        public void apply(SettingsView v) {
            v.showPermissionDialog(showRationale, permanentlyDenied);
        }
    }

    public class CheckLocationPermissionCommand extends ViewCommand<SettingsView> {
        CheckLocationPermissionCommand() {
            super("checkLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.checkLocationPermission();
        }
    }

    public class OpenSplashScreenCommand extends ViewCommand<SettingsView> {
        OpenSplashScreenCommand() {
            super("openSplashScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.openSplashScreen();
        }
    }

    public class CloseSettingsCommand extends ViewCommand<SettingsView> {
        CloseSettingsCommand() {
            super("closeSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.closeSettings();
        }
    }

    public class ChangeResetStateCommand extends ViewCommand<SettingsView> {
        /**
         * resetEnabled holds the visible argument from changeResetState.
         */
        public final boolean resetEnabled;
        ChangeResetStateCommand(final boolean resetEnabled) {
            super("changeResetState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.resetEnabled = resetEnabled;
        }

        @Override
        public void apply(SettingsView v) {
            v.changeResetState(resetEnabled);
        }
    }

    public class OpenResetInputDialogCommand extends ViewCommand<SettingsView> {
        OpenResetInputDialogCommand() {
            super("openResetInputDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.openResetInputDialog();
        }
    }

    public class OpenResetDialogCommand extends ViewCommand<SettingsView> {
        OpenResetDialogCommand() {
            super("openResetDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.openResetDialog();
        }
    }

    public class ShowLetterboxDialogCommand extends ViewCommand<SettingsView> {
        public final LetterBoxMode mode;
        ShowLetterboxDialogCommand(final LetterBoxMode mode) {
            super("showLetterboxDialog", OneExecutionStateStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(SettingsView v) {
            v.showLetterboxDialog(mode);
        }
    }

    public class ShowLetterboxColorCommand extends ViewCommand<SettingsView> {
        /**
         * color holds the backgroundRes argument. It is an int that is passed on unchanged.
         */
        public final int color;
        ShowLetterboxColorCommand(final int color) {
            super("showLetterboxColor", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.color = color;
        }

        @Override
        public void apply(SettingsView v) {
            v.showLetterboxColor(color);
        }
    }

    public class ShowSendUsageDataDisabledDialogCommand extends ViewCommand<SettingsView> {
        ShowSendUsageDataDisabledDialogCommand() {
            super("showSendUsageDataDisabledDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.showSendUsageDataDisabledDialog();
        }
    }

    public class ShowSendUsageDataEnabledDialogCommand extends ViewCommand<SettingsView> {
        ShowSendUsageDataEnabledDialogCommand() {
            super("showSendUsageDataEnabledDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.showSendUsageDataEnabledDialog();
        }
    }

    public class ShowAppUpdateStateCommand extends ViewCommand<SettingsView> {
        public final AppUpdateDto update;
        ShowAppUpdateStateCommand(final AppUpdateDto update) {
            super("showAppUpdateState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.update = update;
        }

        @Override
        public void apply(SettingsView v) {
            v.showAppUpdateState(update);
        }
    }

    public class ShowFirmwareReadyCommand extends ViewCommand<SettingsView> {
        /**
         * The fields follow argument position, not the parameter names used in showFirmwareReady.
         * download holds download, model holds local, and current holds name. a(v) passes them
         * back in the same order, so the view receives the original three values.
         */
        public final String download;
        public final String model;
        public final String current;
        ShowFirmwareReadyCommand(final String download, final String model, final String current) {
            super("showFirmwareReady", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.download = download;
            this.model = model;
            this.current = current;
        }

        @Override
        public void apply(SettingsView v) {
            v.showFirmwareReady(download, model, current);
        }
    }

    public class ShowFirmwareAvailableCommand extends ViewCommand<SettingsView> {
        /**
         * These fields hold version, model and current in that order, matching the arguments of
         * showFirmwareAvailable.
         */
        public final String download;
        public final String model;
        public final String current;
        ShowFirmwareAvailableCommand(final String download, final String model, final String current) {
            super("showFirmwareAvailable", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.download = download;
            this.model = model;
            this.current = current;
        }

        @Override
        public void apply(SettingsView v) {
            v.showFirmwareAvailable(download, model, current);
        }
    }

    public class ShowFirmwareUpdatedCommand extends ViewCommand<SettingsView> {
        /**
         * download holds the serial argument and model holds the model argument. a(v) passes them
         * back in that order.
         */
        public final String download;
        public final String model;
        ShowFirmwareUpdatedCommand(final String download, final String model) {
            super("showFirmwareUpdated", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.download = download;
            this.model = model;
        }

        @Override
        public void apply(SettingsView v) {
            v.showFirmwareUpdated(download, model);
        }
    }

    public class OpenRenameDialogCommand extends ViewCommand<SettingsView> {
        OpenRenameDialogCommand() {
            super("openRenameDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SettingsView v) {
            v.openRenameDialog();
        }
    }

    public class ShowDeviceNameCommand extends ViewCommand<SettingsView> {
        public final String name;

        ShowDeviceNameCommand(final String name) {
            super("showDeviceName", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(SettingsView v) {
            v.showDeviceName(name);
        }
    }

    public class ChangeSendTelemetryStateCommand extends ViewCommand<SettingsView> {
        /**
         * enabled holds the enabled argument from changeSendTelemetryState.
         */
        public final boolean enabled;
        ChangeSendTelemetryStateCommand(final boolean state) {
            super("changeSendTelemetryState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = state;
        }

        @Override
        public void apply(SettingsView v) {
            v.changeSendTelemetryState(enabled);
        }
    }

    @Override
    public void showHbState(final boolean connected) {
        final ShowHbStateCommand command = new ShowHbStateCommand(connected);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) {
            return;
        }
        for (SettingsView v : mViews) {
            v.showHbState(connected);
        }
        mViewCommands.afterApply(command);
    }

    public class ShowHbStateCommand extends ViewCommand<SettingsView> {
        /**
         * enabled holds the connected argument from showHbState.
         */
        public final boolean enabled;
        ShowHbStateCommand(final boolean state) {
            super("showHbState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = state;
        }

        @Override
        public void apply(SettingsView v) {
            v.showHbState(enabled);
        }
    }
}

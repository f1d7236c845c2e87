package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * Every method follows the same order. It builds the command and passes it to a.a, then calls the
 * method on each view in b. It passes the command to a.b only when b is non-null and non-empty.
 * With no attached view, only the a.a call happens. New methods should keep this pattern and add a
 * matching command class.
 */
public class DeviceInfoViewState extends MvpViewState<DeviceInfoView> implements DeviceInfoView {
    @Override
    public void updateToolbar(FileSource deviceEntity) {
        UpdateToolbarCommand command = new UpdateToolbarCommand(deviceEntity);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.updateToolbar(deviceEntity);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showBatteryLevel(Integer percents) {
        ShowBatteryLevelCommand command = new ShowBatteryLevelCommand(percents);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showBatteryLevel(percents);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showLocalBatteryLevel() {
        ShowLocalBatteryLevelCommand command = new ShowLocalBatteryLevelCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showLocalBatteryLevel();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDeviceInfo(FileSource deviceEntity) {
        ShowDeviceInfoCommand command = new ShowDeviceInfoCommand(deviceEntity);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showDeviceInfo(deviceEntity);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showVersionField(String date, String version, String newVersion, int statusTextRes, int statusIconRes) {
        ShowVersionFieldCommand command = new ShowVersionFieldCommand(date, version, newVersion, statusTextRes, statusIconRes);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showVersionField(date, version, newVersion, statusTextRes, statusIconRes);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void changeVersionState(boolean enabled) {
        ChangeVersionStateCommand command = new ChangeVersionStateCommand(enabled);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.changeVersionState(enabled);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCloneTargets(List<FileSource> devices) {
        ShowCloneTargetsCommand command = new ShowCloneTargetsCommand(devices);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showCloneTargets(devices);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void hideCloneButton() {
        HideCloneButtonCommand command = new HideCloneButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.hideCloneButton();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCloneButton() {
        ShowCloneButtonCommand command = new ShowCloneButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showCloneButton();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void enableCloneDisableButton() {
        EnableCloneButtonCommand command = new EnableCloneButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.enableCloneDisableButton();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void disableCloneDisableButton() {
        DisableCloneButtonCommand command = new DisableCloneButtonCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.disableCloneDisableButton();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showCloneDialog(List<FileSource> devices) {
        ShowCloneDialogCommand command = new ShowCloneDialogCommand(devices);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showCloneDialog(devices);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showDisableCloneSingleDialog() {
        ShowDisableCloneSingleDialogCommand command = new ShowDisableCloneSingleDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for (DeviceInfoView view : mViews) {
                view.showDisableCloneSingleDialog();
            }
            mViewCommands.afterApply(command);
        }
    }

    /**
     * Dialog commands use c_2 as their strategy. Each tag is the method name.
     */
    public class ShowDisableCloneSingleDialogCommand extends ViewCommand<DeviceInfoView> {
        ShowDisableCloneSingleDialogCommand() {
            super("showDisableCloneSingleDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showDisableCloneSingleDialog();
        }
    }

    public class ShowCloneDialogCommand extends ViewCommand<DeviceInfoView> {
        /**
         * The list is held as passed, not copied.
         */
        public final List<FileSource> devices;

        ShowCloneDialogCommand(List<FileSource> devices) {
            super("showCloneDialog", OneExecutionStateStrategy.class);
            this.devices = devices;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showCloneDialog(devices);
        }
    }

    /**
     * Shares its tag and ReplaceStrategy with EnableCloneButtonCommand, so enable and disable form
     * one group. Keep both tags identical when changing either.
     */
    public class DisableCloneButtonCommand extends ViewCommand<DeviceInfoView> {
        DisableCloneButtonCommand() {
            super("InfoDeviceView::clone_disable_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.disableCloneDisableButton();
        }
    }

    public class EnableCloneButtonCommand extends ViewCommand<DeviceInfoView> {
        EnableCloneButtonCommand() {
            super("InfoDeviceView::clone_disable_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.enableCloneDisableButton();
        }
    }

    /**
     * ShowCloneButton, HideCloneButton and ShowCloneTargets share the tag
     * "InfoDeviceView::clone_button_visibility" under ReplaceStrategy. Showing targets and showing
     * or hiding the button therefore belong to one group.
     */
    public class ShowCloneButtonCommand extends ViewCommand<DeviceInfoView> {
        ShowCloneButtonCommand() {
            super("InfoDeviceView::clone_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showCloneButton();
        }
    }

    public class HideCloneButtonCommand extends ViewCommand<DeviceInfoView> {
        HideCloneButtonCommand() {
            super("InfoDeviceView::clone_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.hideCloneButton();
        }
    }

    public class ShowCloneTargetsCommand extends ViewCommand<DeviceInfoView> {
        /**
         * The list is held as passed, not copied.
         */
        public final List<FileSource> devices;

        ShowCloneTargetsCommand(List<FileSource> devices) {
            super("InfoDeviceView::clone_button_visibility", ReplaceStrategy.class);
            this.devices = devices;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showCloneTargets(devices);
        }
    }

    /**
     * The remaining commands use a_2 as their strategy, with the method name as tag.
     */
    public class ChangeVersionStateCommand extends ViewCommand<DeviceInfoView> {
        public final boolean enabled;

        ChangeVersionStateCommand(boolean enabled) {
            super("changeVersionState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.changeVersionState(enabled);
        }
    }

    /**
     * Carries all five arguments unchanged. newVersion may be null, and the resource ids may be 0.
     */
    public class ShowVersionFieldCommand extends ViewCommand<DeviceInfoView> {
        public final String date;
        public final String version;
        public final String newVersion;
        public final int statusTextRes;
        public final int statusIconRes;

        ShowVersionFieldCommand(String date, String version, String newVersion, int statusTextRes, int statusIconRes) {
            super("showVersionField", AddToEndSingleStrategy.class);
            this.date = date;
            this.version = version;
            this.newVersion = newVersion;
            this.statusTextRes = statusTextRes;
            this.statusIconRes = statusIconRes;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showVersionField(date, version, newVersion, statusTextRes, statusIconRes);
        }
    }

    public class ShowDeviceInfoCommand extends ViewCommand<DeviceInfoView> {
        public final FileSource deviceEntity;

        ShowDeviceInfoCommand(FileSource deviceEntity) {
            super("showDeviceInfo", AddToEndSingleStrategy.class);
            this.deviceEntity = deviceEntity;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showDeviceInfo(deviceEntity);
        }
    }

    public class ShowLocalBatteryLevelCommand extends ViewCommand<DeviceInfoView> {
        ShowLocalBatteryLevelCommand() {
            super("showLocalBatteryLevel", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showLocalBatteryLevel();
        }
    }

    public class ShowBatteryLevelCommand extends ViewCommand<DeviceInfoView> {
        /**
         * May be null when no level is available.
         */
        public final Integer percents;

        ShowBatteryLevelCommand(Integer percents) {
            super("showBatteryLevel", AddToEndSingleStrategy.class);
            this.percents = percents;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.showBatteryLevel(percents);
        }
    }

    public class UpdateToolbarCommand extends ViewCommand<DeviceInfoView> {
        public final FileSource deviceEntity;

        UpdateToolbarCommand(FileSource deviceEntity) {
            super("updateToolbar", AddToEndSingleStrategy.class);
            this.deviceEntity = deviceEntity;
        }

        @Override
        public void apply(DeviceInfoView view) {
            view.updateToolbar(deviceEntity);
        }
    }
}

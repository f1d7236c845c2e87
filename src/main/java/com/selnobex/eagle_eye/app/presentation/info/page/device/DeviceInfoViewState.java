/*
 * Implements the view interface by turning every call into a command object that holds its
 * arguments. Each call hands that command to a, forwards the call to each view in b, and then
 * passes the same command to a second method on a. Each nested command class gives its superclass
 * a tag and a strategy class, and its a method repeats the original call on a given view with the
 * stored arguments. The clone-button show and hide commands share one tag with
 * ShowCloneTargetsCommand, and the two disable-button commands share another.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.device;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;
import com.selnobex.eagle_eye.app.presentation.common.mvp.commands.ReplaceStrategy;

import java.util.List;

/**
 * Extends com.b.a.b.a_2 typed to DeviceInfoView and inherits the fields a and b that every method
 * below uses.
 */
public class DeviceInfoViewState extends com.b.a.b.a_2<DeviceInfoView> implements DeviceInfoView {
    @Override
    public void updateToolbar(FileSource deviceEntity) {
        // Same pattern in every method here. The command is built first, so the object given to
        // a.a is the one later passed to a.b. When b is null or empty, no view is called and a.b
        // is skipped.
        UpdateToolbarCommand command = new UpdateToolbarCommand(deviceEntity);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.updateToolbar(deviceEntity);
            }
            a.b(command);
        }
    }

    @Override
    public void showBatteryLevel(Integer percents) {
        // percents may be null and is stored in the command unchanged.
        ShowBatteryLevelCommand command = new ShowBatteryLevelCommand(percents);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showBatteryLevel(percents);
            }
            a.b(command);
        }
    }

    @Override
    public void showLocalBatteryLevel() {
        // A command with no arguments, since the local battery view needs no value.
        ShowLocalBatteryLevelCommand command = new ShowLocalBatteryLevelCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showLocalBatteryLevel();
            }
            a.b(command);
        }
    }

    @Override
    public void showDeviceInfo(FileSource deviceEntity) {
        // The command keeps the same FileSource reference the presenter passed in.
        ShowDeviceInfoCommand command = new ShowDeviceInfoCommand(deviceEntity);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showDeviceInfo(deviceEntity);
            }
            a.b(command);
        }
    }

    @Override
    public void showVersionField(String date, String version, String newVersion, int statusTextRes, int statusIconRes) {
        // All five arguments, including a null newVersion and a zero icon, are kept in the command
        // for its a method.
        ShowVersionFieldCommand command = new ShowVersionFieldCommand(date, version, newVersion, statusTextRes, statusIconRes);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showVersionField(date, version, newVersion, statusTextRes, statusIconRes);
            }
            a.b(command);
        }
    }

    @Override
    public void changeVersionState(boolean enabled) {
        // The enabled flag is stored so the command's a method repeats the same call.
        ChangeVersionStateCommand command = new ChangeVersionStateCommand(enabled);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.changeVersionState(enabled);
            }
            a.b(command);
        }
    }

    @Override
    public void showCloneTargets(List<FileSource> devices) {
        // The command keeps the list reference the presenter built.
        ShowCloneTargetsCommand command = new ShowCloneTargetsCommand(devices);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showCloneTargets(devices);
            }
            a.b(command);
        }
    }

    @Override
    public void hideCloneButton() {
        // Uses the clone_button_visibility tag shared with showCloneButton and showCloneTargets.
        HideCloneButtonCommand command = new HideCloneButtonCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.hideCloneButton();
            }
            a.b(command);
        }
    }

    @Override
    public void showCloneButton() {
        ShowCloneButtonCommand command = new ShowCloneButtonCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showCloneButton();
            }
            a.b(command);
        }
    }

    @Override
    public void enableCloneDisableButton() {
        // Builds EnableCloneButtonCommand, whose tag it shares with DisableCloneButtonCommand.
        EnableCloneButtonCommand command = new EnableCloneButtonCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.enableCloneDisableButton();
            }
            a.b(command);
        }
    }

    @Override
    public void disableCloneDisableButton() {
        DisableCloneButtonCommand command = new DisableCloneButtonCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.disableCloneDisableButton();
            }
            a.b(command);
        }
    }

    @Override
    public void showCloneDialog(List<FileSource> devices) {
        // Stores the device list, which may hold any number of entries, including none.
        ShowCloneDialogCommand command = new ShowCloneDialogCommand(devices);
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showCloneDialog(devices);
            }
            a.b(command);
        }
    }

    @Override
    public void showDisableCloneSingleDialog() {
        ShowDisableCloneSingleDialogCommand command = new ShowDisableCloneSingleDialogCommand();
        a.a(command);
        if (b != null && !b.isEmpty()) {
            for (DeviceInfoView view : b) {
                view.showDisableCloneSingleDialog();
            }
            a.b(command);
        }
    }

    public class ShowDisableCloneSingleDialogCommand extends com.b.a.b.b_2<DeviceInfoView> {
        ShowDisableCloneSingleDialogCommand() {
            // Tagged with the method name and the c_2 strategy class, like ShowCloneDialogCommand.
            super("showDisableCloneSingleDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showDisableCloneSingleDialog();
        }
    }

    public class ShowCloneDialogCommand extends com.b.a.b.b_2<DeviceInfoView> {
        public final List<FileSource> devices;

        ShowCloneDialogCommand(List<FileSource> devices) {
            super("showCloneDialog", com.b.a.b.a.c_2.class);
            this.devices = devices;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showCloneDialog(devices);
        }
    }

    public class DisableCloneButtonCommand extends com.b.a.b.b_2<DeviceInfoView> {
        DisableCloneButtonCommand() {
            // Same tag and ReplaceStrategy as EnableCloneButtonCommand, so both carry one key for
            // the disable-clone button.
            super("InfoDeviceView::clone_disable_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(DeviceInfoView view) {
            view.disableCloneDisableButton();
        }
    }

    public class EnableCloneButtonCommand extends com.b.a.b.b_2<DeviceInfoView> {
        EnableCloneButtonCommand() {
            super("InfoDeviceView::clone_disable_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(DeviceInfoView view) {
            view.enableCloneDisableButton();
        }
    }

    public class ShowCloneButtonCommand extends com.b.a.b.b_2<DeviceInfoView> {
        ShowCloneButtonCommand() {
            // Shares the clone_button_visibility tag and ReplaceStrategy with
            // HideCloneButtonCommand and ShowCloneTargetsCommand.
            super("InfoDeviceView::clone_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showCloneButton();
        }
    }

    public class HideCloneButtonCommand extends com.b.a.b.b_2<DeviceInfoView> {
        HideCloneButtonCommand() {
            super("InfoDeviceView::clone_button_visibility", ReplaceStrategy.class);
        }

        @Override
        public void a(DeviceInfoView view) {
            view.hideCloneButton();
        }
    }

    public class ShowCloneTargetsCommand extends com.b.a.b.b_2<DeviceInfoView> {
        public final List<FileSource> devices;

        ShowCloneTargetsCommand(List<FileSource> devices) {
            // Although it lists targets, it uses the clone_button_visibility tag, like the show
            // and hide button commands.
            super("InfoDeviceView::clone_button_visibility", ReplaceStrategy.class);
            this.devices = devices;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showCloneTargets(devices);
        }
    }

    public class ChangeVersionStateCommand extends com.b.a.b.b_2<DeviceInfoView> {
        public final boolean enabled;

        ChangeVersionStateCommand(boolean enabled) {
            // Uses the a_2 strategy class, as does every non-clone command below.
            super("changeVersionState", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.changeVersionState(enabled);
        }
    }

    public class ShowVersionFieldCommand extends com.b.a.b.b_2<DeviceInfoView> {
        /**
         * Public final fields hold the arguments, so the a method calls the view with exactly
         * these values.
         */
        public final String date;
        public final String version;
        public final String newVersion;
        public final int statusTextRes;
        public final int statusIconRes;

        ShowVersionFieldCommand(String date, String version, String newVersion, int statusTextRes, int statusIconRes) {
            super("showVersionField", com.b.a.b.a.a_2.class);
            this.date = date;
            this.version = version;
            this.newVersion = newVersion;
            this.statusTextRes = statusTextRes;
            this.statusIconRes = statusIconRes;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showVersionField(date, version, newVersion, statusTextRes, statusIconRes);
        }
    }

    public class ShowDeviceInfoCommand extends com.b.a.b.b_2<DeviceInfoView> {
        public final FileSource deviceEntity;

        ShowDeviceInfoCommand(FileSource deviceEntity) {
            super("showDeviceInfo", com.b.a.b.a.a_2.class);
            this.deviceEntity = deviceEntity;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showDeviceInfo(deviceEntity);
        }
    }

    public class ShowLocalBatteryLevelCommand extends com.b.a.b.b_2<DeviceInfoView> {
        ShowLocalBatteryLevelCommand() {
            super("showLocalBatteryLevel", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showLocalBatteryLevel();
        }
    }

    public class ShowBatteryLevelCommand extends com.b.a.b.b_2<DeviceInfoView> {
        /**
         * Integer rather than int, so a null level is kept as null.
         */
        public final Integer percents;

        ShowBatteryLevelCommand(Integer percents) {
            super("showBatteryLevel", com.b.a.b.a.a_2.class);
            this.percents = percents;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.showBatteryLevel(percents);
        }
    }

    public class UpdateToolbarCommand extends com.b.a.b.b_2<DeviceInfoView> {
        public final FileSource deviceEntity;

        UpdateToolbarCommand(FileSource deviceEntity) {
            // Tagged with its method name and the a_2 strategy class.
            super("updateToolbar", com.b.a.b.a.a_2.class);
            this.deviceEntity = deviceEntity;
        }

        @Override
        public void a(DeviceInfoView view) {
            view.updateToolbar(deviceEntity);
        }
    }
}

/*
 * Implements ExtraAboutView by wrapping each call in a command that stores its arguments. Each
 * method hands the command to this.a.a first. When this.b is non-null and non-empty, it then makes
 * the same call on every view in this.b and hands the command to this.a.b. Each command's a method
 * repeats its stored call on one view.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import java.util.Map;

public class ExtraAboutViewState extends com.b.a.b.a_2<ExtraAboutView> implements ExtraAboutView {

    @Override
    public void showDeviceInfo(Map<String, String> fieldMap) {
        // The command keeps the same map reference and does not copy it, so later changes to that
        // map appear when the command is repeated.
        ExtraAboutViewState.ShowDeviceInfoCommand command = new ExtraAboutViewState.ShowDeviceInfoCommand(fieldMap);
        this.a.a(command);
        // With no views, the call is not forwarded and this.a.b is not called. Only this.a.a has
        // run.
        if (this.b != null && !this.b.isEmpty()) {
            for(ExtraAboutView view : this.b) {
                view.showDeviceInfo(fieldMap);
            }
            this.a.b(command);
        }
    }

    @Override
    public void showFirmwareSettingsDialog() {
        ExtraAboutViewState.OpenFirmwareSettingsDialogCommand command = new ExtraAboutViewState.OpenFirmwareSettingsDialogCommand();
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for(ExtraAboutView view : this.b) {
                view.showFirmwareSettingsDialog();
            }
            this.a.b(command);
        }
    }

    @Override
    public void openFirmwareSettings(String code) {
        ExtraAboutViewState.OpenFirmwareSettingsCommand command = new ExtraAboutViewState.OpenFirmwareSettingsCommand(code);
        this.a.a(command);
        if (this.b != null && !this.b.isEmpty()) {
            for(ExtraAboutView view : this.b) {
                view.openFirmwareSettings(code);
            }
            this.a.b(command);
        }
    }

    public class ShowDeviceInfoCommand extends com.b.a.b.b_2<ExtraAboutView> {
        public final Map<String, String> fieldMap;

        ShowDeviceInfoCommand(Map<String, String> fieldMap) {
            // The superclass receives the tag "showDeviceInfo" and the class com.b.a.b.a.a_2. The
            // other two commands pass com.b.a.b.a.c_2 instead.
            super("showDeviceInfo", com.b.a.b.a.a_2.class);
            this.fieldMap = fieldMap;
        }

        @Override
        public void a(ExtraAboutView view) {
            view.showDeviceInfo(this.fieldMap);
        }
    }

    public class OpenFirmwareSettingsDialogCommand extends com.b.a.b.b_2<ExtraAboutView> {
        OpenFirmwareSettingsDialogCommand() {
            // This command has no arguments, so every time it is repeated it shows the same
            // dialog.
            super("openFirmwareSettingsDialog", com.b.a.b.a.c_2.class);
        }

        @Override
        public void a(ExtraAboutView view) {
            view.showFirmwareSettingsDialog();
        }
    }

    public class OpenFirmwareSettingsCommand extends com.b.a.b.b_2<ExtraAboutView> {
        /**
         * The code is stored exactly as given, null included.
         */
        public final String code;

        OpenFirmwareSettingsCommand(String code) {
            super("openFirmwareSettings", com.b.a.b.a.c_2.class);
            this.code = code;
        }

        @Override
        public void a(ExtraAboutView view) {
            view.openFirmwareSettings(this.code);
        }
    }
}

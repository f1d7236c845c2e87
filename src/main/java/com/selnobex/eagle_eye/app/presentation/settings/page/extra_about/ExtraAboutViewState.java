package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import java.util.Map;

/**
 * Each call is wrapped in a command and passed to this.a.a before any view sees it.
 */
public class ExtraAboutViewState extends MvpViewState<ExtraAboutView> implements ExtraAboutView {

    @Override
    public void showDeviceInfo(Map<String, String> fieldMap) {
        ExtraAboutViewState.ShowDeviceInfoCommand command = new ExtraAboutViewState.ShowDeviceInfoCommand(fieldMap);
        mViewCommands.beforeApply(command);
        // Views are called only when some are attached. this.a.b runs only after at least one view
        // got the call.
        if (mViews != null && !mViews.isEmpty()) {
            for(ExtraAboutView view : mViews) {
                view.showDeviceInfo(fieldMap);
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void showFirmwareSettingsDialog() {
        ExtraAboutViewState.OpenFirmwareSettingsDialogCommand command = new ExtraAboutViewState.OpenFirmwareSettingsDialogCommand();
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for(ExtraAboutView view : mViews) {
                view.showFirmwareSettingsDialog();
            }
            mViewCommands.afterApply(command);
        }
    }

    @Override
    public void openFirmwareSettings(String code) {
        ExtraAboutViewState.OpenFirmwareSettingsCommand command = new ExtraAboutViewState.OpenFirmwareSettingsCommand(code);
        mViewCommands.beforeApply(command);
        if (mViews != null && !mViews.isEmpty()) {
            for(ExtraAboutView view : mViews) {
                view.openFirmwareSettings(code);
            }
            mViewCommands.afterApply(command);
        }
    }

    public class ShowDeviceInfoCommand extends ViewCommand<ExtraAboutView> {
        /**
         * Holds the same map instance it was given; nothing is copied here.
         */
        public final Map<String, String> fieldMap;

        ShowDeviceInfoCommand(Map<String, String> fieldMap) {
            super("showDeviceInfo", AddToEndSingleStrategy.class);
            this.fieldMap = fieldMap;
        }

        /**
         * Repeats the original call with the stored map.
         */
        @Override
        public void apply(ExtraAboutView view) {
            view.showDeviceInfo(this.fieldMap);
        }
    }

    public class OpenFirmwareSettingsDialogCommand extends ViewCommand<ExtraAboutView> {
        OpenFirmwareSettingsDialogCommand() {
            super("openFirmwareSettingsDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ExtraAboutView view) {
            view.showFirmwareSettingsDialog();
        }
    }

    public class OpenFirmwareSettingsCommand extends ViewCommand<ExtraAboutView> {
        /**
         * The stored code is passed again each time a(view) runs.
         */
        public final String code;

        OpenFirmwareSettingsCommand(String code) {
            super("openFirmwareSettings", OneExecutionStateStrategy.class);
            this.code = code;
        }

        @Override
        public void apply(ExtraAboutView view) {
            view.openFirmwareSettings(this.code);
        }
    }
}

package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

import java.util.Iterator;

/**
 * Every method follows the same pattern. It builds a command and hands it to a. It then forwards
 * the call to each view in b. Finally it hands the command to a.b.
 */
public class AboutViewState extends com.arellomobile.mvp.viewstate.MvpViewState<AboutView> implements AboutView {
    @Override
    public void showDeviceInfo(final DeviceInfo deviceInfo) {
        ShowDeviceInfoCommand deviceInfoCommand = new ShowDeviceInfoCommand(deviceInfo);

        mViewCommands.beforeApply(deviceInfoCommand);
        // If b is null or empty, the method returns here. Only the first hand-off to a happens,
        // and a.b is not called.
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            // This cast assumes every entry in b is an AboutView.
            AboutView view = (AboutView)iterator.next();
            view.showDeviceInfo(deviceInfo);
        }

        // This line is reached only after every view in b has received the call.
        mViewCommands.afterApply(deviceInfoCommand);
    }

    @Override
    public void showStorageInfo(final FileSource source) {
        ShowStorageInfoCommand showStorageInfoCommand = new ShowStorageInfoCommand(source);

        mViewCommands.beforeApply(showStorageInfoCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showStorageInfo(source);
        }

        mViewCommands.afterApply(showStorageInfoCommand);
    }

    @Override
    public void showUserInfo(final UserInfoDto dto) {
        ShowUserInfoCommand userInfoCommand = new ShowUserInfoCommand(dto);

        mViewCommands.beforeApply(userInfoCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showUserInfo(dto);
        }

        mViewCommands.afterApply(userInfoCommand);
    }

    @Override
    public void showEmptyInfo() {
        ShowEmptyInfoCommand emptyInfoCommand = new ShowEmptyInfoCommand();

        mViewCommands.beforeApply(emptyInfoCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showEmptyInfo();
        }

        mViewCommands.afterApply(emptyInfoCommand);
    }

    @Override
    public void changeFirmwareButtonState(boolean isEnabled) {
        ChangeFirmwareButtonStateCommand changeButtonCommand = new ChangeFirmwareButtonStateCommand(isEnabled);

        mViewCommands.beforeApply(changeButtonCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.changeFirmwareButtonState(isEnabled);
        }

        mViewCommands.afterApply(changeButtonCommand);
    }

    @Override
    public void showVersionField(final String version, final String version1,
                                 final String version2, final int title,
                                 final int image) {
        ShowVersionFieldCommand versionFieldCommand = new ShowVersionFieldCommand(version, version1, version2, title, image);

        mViewCommands.beforeApply(versionFieldCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showVersionField(version, version1, version2, title, image);
        }

        mViewCommands.afterApply(versionFieldCommand);
    }

    @Override
    public void openLicenseViewer(final ExplorerItem licenseItem) {
        OpenLicenseViewerCommand licenseViewerCommand = new OpenLicenseViewerCommand(licenseItem);

        mViewCommands.beforeApply(licenseViewerCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.openLicenseViewer(licenseItem);
        }

        mViewCommands.afterApply(licenseViewerCommand);
    }

    @Override
    public void showAppVersionField(final String version, final String version1, final String version2, final int title, final int image) {
        ShowAppVersionFieldCommand appVersionFieldCommand = new ShowAppVersionFieldCommand(version, version1, version2, title, image);

        mViewCommands.beforeApply(appVersionFieldCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showAppVersionField(version, version1, version2, title, image);
        }

        mViewCommands.afterApply(appVersionFieldCommand);
    }

    @Override
    public void changeAppUpdateButtonState(final boolean isEnabled) {
        ChangeAppUpdateButtonStateCommand appUpdateButtonStateCommand = new ChangeAppUpdateButtonStateCommand(isEnabled);

        mViewCommands.beforeApply(appUpdateButtonStateCommand);
        if (mViews == null || mViews.isEmpty()) {
            return;
        }

        Iterator iterator = mViews.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.changeAppUpdateButtonState(isEnabled);
        }

        mViewCommands.afterApply(appUpdateButtonStateCommand);
    }

    public class ChangeAppUpdateButtonStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final boolean enabled;

        ChangeAppUpdateButtonStateCommand(final boolean enabled) {
            // The name string matches the AboutView method that a(mvpView) calls again.
            super("changeAppUpdateButtonState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.changeAppUpdateButtonState(enabled);
        }
    }

    public class ShowAppVersionFieldCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final String resId;
        public final String title;
        public final String button;
        public final int image;
        public final int preconfButton;

        /**
         * The parameters are copied positionally, whatever their names. version goes to resId,
         * version1 to title, version2 to button, title to image and image to preconfButton. The
         * order must stay aligned with showAppVersionField.
         */
        ShowAppVersionFieldCommand(final String resId, final String title, final String button, final int image, final int isEnabled) {
            super("showAppVersionField", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.resId = resId;
            this.title = title;
            this.button = button;
            this.image = image;
            this.preconfButton = isEnabled;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showAppVersionField(resId, title, button, image, preconfButton);
        }
    }

    public class OpenLicenseViewerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final ExplorerItem licenseItem;

        OpenLicenseViewerCommand(final ExplorerItem licenseItem) {
            // Only this command passes c_2 as the second argument. All the other commands pass
            // a_2.
            super("openLicenseViewer", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
            this.licenseItem = licenseItem;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.openLicenseViewer(this.licenseItem);
        }
    }

    public class ShowVersionFieldCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final String resId;
        public final String title;
        public final String button;
        public final int image;
        public final int preconfButton;

        /**
         * This uses the same positional mapping as ShowAppVersionFieldCommand. For example, the
         * title resource lands in the field named image.
         */
        ShowVersionFieldCommand(final String resId, final String title, final String button, final int image, final int isEnabled) {
            super("showVersionField", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.resId = resId;
            this.title = title;
            this.button = button;
            this.image = image;
            this.preconfButton = isEnabled;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showVersionField(this.resId, this.title, this.button, this.image, this.preconfButton);
        }
    }

    public class ChangeFirmwareButtonStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final boolean enabled;

        ChangeFirmwareButtonStateCommand(boolean enabled) {
            super("changeFirmwareButtonState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.changeFirmwareButtonState(this.enabled);
        }
    }

    public class ShowEmptyInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        ShowEmptyInfoCommand() {
            super("showEmptyInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showEmptyInfo();
        }
    }

    public class ShowUserInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final UserInfoDto userInfo;

        ShowUserInfoCommand(final UserInfoDto userInfo) {
            super("showUserInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.userInfo = userInfo;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showUserInfo(this.userInfo);
        }
    }

    public class ShowStorageInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final FileSource source;

        ShowStorageInfoCommand(final FileSource source) {
            super("showStorageInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.source = source;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showStorageInfo(this.source);
        }
    }

    public class ShowDeviceInfoCommand extends com.arellomobile.mvp.viewstate.ViewCommand<AboutView> {
        public final DeviceInfo deviceInfo;

        ShowDeviceInfoCommand(final DeviceInfo deviceInfo) {
            super("showDeviceInfo", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
            this.deviceInfo = deviceInfo;
        }

        @Override
        public void apply(AboutView mvpView) {
            mvpView.showDeviceInfo(this.deviceInfo);
        }
    }
}

/*
 * Implements every AboutView call the same way: wrap the arguments in a command object, hand it to
 * a.a, and when b has elements make the same call with the same arguments on each one, cast to
 * AboutView, then hand the command to a.b. A command still reaches a.a when b is null or empty,
 * but then the view calls and a.b are skipped. Each nested command keeps its call's arguments in
 * final fields, gives its superclass the method name and a class, and its a(AboutView) repeats
 * that call on the view it is given.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

import java.util.Iterator;

public class AboutViewState extends com.b.a.b.a_2<AboutView> implements AboutView {
    @Override
    public void showDeviceInfo(final DeviceInfo deviceInfo) {
        // Built before the check, so a.a receives it even when b has no elements.
        ShowDeviceInfoCommand deviceInfoCommand = new ShowDeviceInfoCommand(deviceInfo);

        this.a.a(deviceInfoCommand);
        // Early return skips both the view calls and a.b; a.a has already run.
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showDeviceInfo(deviceInfo);
        }

        // Reached only after every element of b has had the call.
        this.a.b(deviceInfoCommand);
    }

    @Override
    public void showStorageInfo(final FileSource source) {
        // Same order as showDeviceInfo: a.a first, the view calls only when b is non-empty, then
        // a.b.
        ShowStorageInfoCommand showStorageInfoCommand = new ShowStorageInfoCommand(source);

        this.a.a(showStorageInfoCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showStorageInfo(source);
        }

        this.a.b(showStorageInfoCommand);
    }

    @Override
    public void showUserInfo(final UserInfoDto dto) {
        // Every showUserInfo call makes a new command, whichever presenter subscription it came
        // from.
        ShowUserInfoCommand userInfoCommand = new ShowUserInfoCommand(dto);

        this.a.a(userInfoCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showUserInfo(dto);
        }

        this.a.b(userInfoCommand);
    }

    @Override
    public void showEmptyInfo() {
        // The command carries no arguments, only the method name and class.
        ShowEmptyInfoCommand emptyInfoCommand = new ShowEmptyInfoCommand();

        this.a.a(emptyInfoCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showEmptyInfo();
        }

        this.a.b(emptyInfoCommand);
    }

    @Override
    public void changeFirmwareButtonState(boolean isEnabled) {
        // Called from the file-operation stream, the upgrade-status stream and the event handler
        // alike; each call makes its own command.
        ChangeFirmwareButtonStateCommand changeButtonCommand = new ChangeFirmwareButtonStateCommand(isEnabled);

        this.a.a(changeButtonCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.changeFirmwareButtonState(isEnabled);
        }

        this.a.b(changeButtonCommand);
    }

    @Override
    public void showVersionField(final String version, final String version1,
                                 final String version2, final int title,
                                 final int image) {
        // All five arguments go into the command and on to each view in unchanged order.
        ShowVersionFieldCommand versionFieldCommand = new ShowVersionFieldCommand(version, version1, version2, title, image);

        this.a.a(versionFieldCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showVersionField(version, version1, version2, title, image);
        }

        this.a.b(versionFieldCommand);
    }

    @Override
    public void openLicenseViewer(final ExplorerItem licenseItem) {
        // Uses the same order as the other calls, but its command hands a different class to its
        // superclass.
        OpenLicenseViewerCommand licenseViewerCommand = new OpenLicenseViewerCommand(licenseItem);

        this.a.a(licenseViewerCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.openLicenseViewer(licenseItem);
        }

        this.a.b(licenseViewerCommand);
    }

    @Override
    public void showAppVersionField(final String version, final String version1, final String version2, final int title, final int image) {
        // Mirrors showVersionField, with its own command type and method name.
        ShowAppVersionFieldCommand appVersionFieldCommand = new ShowAppVersionFieldCommand(version, version1, version2, title, image);

        this.a.a(appVersionFieldCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.showAppVersionField(version, version1, version2, title, image);
        }

        this.a.b(appVersionFieldCommand);
    }

    @Override
    public void changeAppUpdateButtonState(final boolean isEnabled) {
        // The boolean is kept in the command and passed unchanged to each view.
        ChangeAppUpdateButtonStateCommand appUpdateButtonStateCommand = new ChangeAppUpdateButtonStateCommand(isEnabled);

        this.a.a(appUpdateButtonStateCommand);
        if (this.b == null || this.b.isEmpty()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while(iterator.hasNext()) {
            AboutView view = (AboutView)iterator.next();
            view.changeAppUpdateButtonState(isEnabled);
        }

        this.a.b(appUpdateButtonStateCommand);
    }

    public class ChangeAppUpdateButtonStateCommand extends com.b.a.b.b_2<AboutView> {
        public final boolean enabled;

        ChangeAppUpdateButtonStateCommand(final boolean enabled) {
            super("changeAppUpdateButtonState", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.changeAppUpdateButtonState(enabled);
        }
    }

    /**
     * Fields keep the five arguments in call order, whatever their names, and a(AboutView) passes
     * them back in that same order.
     */
    public class ShowAppVersionFieldCommand extends com.b.a.b.b_2<AboutView> {
        public final String resId;
        public final String title;
        public final String button;
        public final int image;
        public final int preconfButton;

        ShowAppVersionFieldCommand(final String resId, final String title, final String button, final int image, final int isEnabled) {
            super("showAppVersionField", com.b.a.b.a.a_2.class);
            this.resId = resId;
            this.title = title;
            this.button = button;
            this.image = image;
            this.preconfButton = isEnabled;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.showAppVersionField(resId, title, button, image, preconfButton);
        }
    }

    /**
     * The only command here that hands com.b.a.b.a.c_2.class to its superclass; all the others
     * hand com.b.a.b.a.a_2.class.
     */
    public class OpenLicenseViewerCommand extends com.b.a.b.b_2<AboutView> {
        public final ExplorerItem licenseItem;

        OpenLicenseViewerCommand(final ExplorerItem licenseItem) {
            super("openLicenseViewer", com.b.a.b.a.c_2.class);
            this.licenseItem = licenseItem;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.openLicenseViewer(this.licenseItem);
        }
    }

    /**
     * As with ShowAppVersionFieldCommand, positions, not field names, decide which view parameter
     * each value reaches.
     */
    public class ShowVersionFieldCommand extends com.b.a.b.b_2<AboutView> {
        public final String resId;
        public final String title;
        public final String button;
        public final int image;
        public final int preconfButton;

        ShowVersionFieldCommand(final String resId, final String title, final String button, final int image, final int isEnabled) {
            super("showVersionField", com.b.a.b.a.a_2.class);
            this.resId = resId;
            this.title = title;
            this.button = button;
            this.image = image;
            this.preconfButton = isEnabled;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.showVersionField(this.resId, this.title, this.button, this.image, this.preconfButton);
        }
    }

    /**
     * Holds the last requested enabled flag for this one call.
     */
    public class ChangeFirmwareButtonStateCommand extends com.b.a.b.b_2<AboutView> {
        public final boolean enabled;

        ChangeFirmwareButtonStateCommand(boolean enabled) {
            super("changeFirmwareButtonState", com.b.a.b.a.a_2.class);
            this.enabled = enabled;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.changeFirmwareButtonState(this.enabled);
        }
    }

    /**
     * No fields; a(AboutView) only calls showEmptyInfo.
     */
    public class ShowEmptyInfoCommand extends com.b.a.b.b_2<AboutView> {
        ShowEmptyInfoCommand() {
            super("showEmptyInfo", com.b.a.b.a.a_2.class);
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.showEmptyInfo();
        }
    }

    /**
     * Keeps the UserInfoDto reference passed in, not a copy.
     */
    public class ShowUserInfoCommand extends com.b.a.b.b_2<AboutView> {
        public final UserInfoDto userInfo;

        ShowUserInfoCommand(final UserInfoDto userInfo) {
            super("showUserInfo", com.b.a.b.a.a_2.class);
            this.userInfo = userInfo;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.showUserInfo(this.userInfo);
        }
    }

    /**
     * Keeps the FileSource reference passed in, one command per matching source.
     */
    public class ShowStorageInfoCommand extends com.b.a.b.b_2<AboutView> {
        public final FileSource source;

        ShowStorageInfoCommand(final FileSource source) {
            super("showStorageInfo", com.b.a.b.a.a_2.class);
            this.source = source;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.showStorageInfo(this.source);
        }
    }

    /**
     * Keeps the same DeviceInfo reference the presenter passed, including the device name it set
     * on that object.
     */
    public class ShowDeviceInfoCommand extends com.b.a.b.b_2<AboutView> {
        public final DeviceInfo deviceInfo;

        ShowDeviceInfoCommand(final DeviceInfo deviceInfo) {
            super("showDeviceInfo", com.b.a.b.a.a_2.class);
            this.deviceInfo = deviceInfo;
        }

        @Override
        public void a(AboutView mvpView) {
            mvpView.showDeviceInfo(this.deviceInfo);
        }
    }
}

/*
 * Calls the About presenter makes on its page; AboutViewState implements the same set.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.about;

import com.arellomobile.mvp.MvpView;
import com.selnobex.eagle_eye.app.data.network.response.control_api.system.DeviceInfo;
import com.selnobex.eagle_eye.app.domain.model.dto.UserInfoDto;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.domain.model.entities.FileSource;

interface AboutView extends MvpView {

    void showDeviceInfo(final DeviceInfo deviceInfo);

    void showStorageInfo(final FileSource source);

    void showUserInfo(final UserInfoDto dto);

    void showEmptyInfo();

    /**
     * title and image carry resource ids and are 0 when none applies; the presenter passes null as
     * the third string when no newer firmware is offered.
     */
    void showVersionField(final String version, final String version1, final String version2,
                          final int title, final int image);

    void changeFirmwareButtonState(final boolean isEnabled);

    void openLicenseViewer(final ExplorerItem licenseItem);

    /**
     * The presenter passes the update date text, the fixed installed version string and the
     * offered version, null when nothing is offered.
     */
    void showAppVersionField(final String version, final String version1, final String version2,
                         final int title, final int image);

    void changeAppUpdateButtonState(final boolean isEnabled);
}

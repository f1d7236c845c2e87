/*
 * Static setters that write injected dependencies straight into the presenter's package-visible
 * fields, one dependency per method. Each method assigns its argument to the field of the
 * argument's type, so injectFileCache fills appPreferences and injectFileRepository fills
 * cacheManager.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import com.selnobex.eagle_eye.app.data.preferences.AppPreferences;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.common.helper.DeviceInfoHelper;
import com.selnobex.eagle_eye.app.domain.interactor.AppSettings;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;

public final class ImageViewerPresenterInjector {

    public static void injectFileExplorerModel(ImageViewerPresenter target, FileExplorerModel object) {
        target.fileExplorerModel = object;
    }

    public static void injectFileCache(ImageViewerPresenter target, AppPreferences object) {
        target.appPreferences = object;
    }

    public static void injectFileRepository(ImageViewerPresenter target, CacheManager object) {
        target.cacheManager = object;
    }

    public static void injectDeviceInfoHelper(ImageViewerPresenter target, DeviceInfoHelper object) {
        target.deviceInfoHelper = object;
    }

    public static void injectAppSettings(ImageViewerPresenter target, AppSettings object) {
        target.appSettings = object;
    }
}

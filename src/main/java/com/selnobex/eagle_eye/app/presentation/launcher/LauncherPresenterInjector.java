/*
 * Static setters that fill LauncherPresenter's package-private dependency fields, one field per
 * method, assigning the given reference without any check. injectSystemHelper writes the
 * systemHelper2 field. injectFileRepository writes fileRepository, the CacheManager whose cache
 * directory saveSharedClipData uses for shared text files.
 */
package com.selnobex.eagle_eye.app.presentation.launcher;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.CacheManager;
import com.selnobex.eagle_eye.app.domain.model.state.SaveFilesModel;
import com.selnobex.eagle_eye.app.domain.model.state.USBConnectionModel;

public final class LauncherPresenterInjector {
    public static void injectUsbConnectionModel(LauncherPresenter target,
                                                USBConnectionModel usbConnectionModel) {
        target.usbConnectionModel = usbConnectionModel;
    }

    public static void injectSaveFilesModel(LauncherPresenter target,
                                            SaveFilesModel saveFilesModel) {
        target.saveFilesModel = saveFilesModel;
    }

    public static void injectFileRepository(LauncherPresenter target, CacheManager fileRepository) {
        target.fileRepository = fileRepository;
    }

    public static void injectSystemHelper(LauncherPresenter target,
                                          ResourceProvider systemHelper2) {
        target.systemHelper2 = systemHelper2;
    }
}

/*
 * Static setters that each store one dependency into a SupportedFileActivity field. The method
 * names differ from the fields they fill: injectAnalytics sets analyticsHelper,
 * injectFileRepository sets storageAccessManager, injectHelper sets explorerSheetHelper, and
 * injectFileManager sets sdCardInteractor.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.selnobex.eagle_eye.app.domain.cache.StorageAccessManager;
import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.interactor.SdCardInteractor;

public final class SupportedFileActivityInjector {
    public static void injectAnalytics(SupportedFileActivity target, AnalyticsHelper param) {
        target.analyticsHelper = param;
    }

    public static void injectFileRepository(SupportedFileActivity target, StorageAccessManager param) {
        target.storageAccessManager = param;
    }

    public static void injectHelper(SupportedFileActivity target, ExplorerSheetHelper param) {
        target.explorerSheetHelper = param;
    }

    public static void injectFileManager(SupportedFileActivity target, SdCardInteractor param) {
        target.sdCardInteractor = param;
    }
}

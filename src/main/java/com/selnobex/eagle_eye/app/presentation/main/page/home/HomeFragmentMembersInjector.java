/*
 * Static setters that write HomeFragment's dependencies straight into its fields, one field per
 * setter. Each assigns the given object as is, null included, with no checks and no required
 * order.
 */
package com.selnobex.eagle_eye.app.presentation.main.page.home;

import com.selnobex.eagle_eye.app.domain.cache.ThumbnailManager;
import com.selnobex.eagle_eye.app.domain.common.helper.analytics.AnalyticsHelper;
import com.selnobex.eagle_eye.app.domain.backend.FileStateInteractor;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public final class HomeFragmentMembersInjector {
    public static void setExplorerModel(HomeFragment instance, FileExplorerModel explorerModel) {
        instance.explorerModel = explorerModel;
    }

    public static void setFileOperationsModel(HomeFragment instance, FileOperationsModel fileOperations) {
        instance.fileOperationsModel = fileOperations;
    }

    /**
     * The ThumbnailManager passed as explorerDomainState lands in the thumbnailManager field.
     */
    public static void setExplorerDomainState(HomeFragment instance, ThumbnailManager explorerDomainState) {
        instance.thumbnailManager = explorerDomainState;
    }

    public static void setAnalyticsTracker(HomeFragment instance, AnalyticsHelper analyticsTracker) {
        instance.analyticsHelper = analyticsTracker;
    }

    /**
     * Likewise, the FileStateInteractor passed as fileActionsHelper is stored in
     * fileStateInteractor.
     */
    public static void setFileActionsHelper(HomeFragment instance, FileStateInteractor fileActionsHelper) {
        instance.fileStateInteractor = fileActionsHelper;
    }
}

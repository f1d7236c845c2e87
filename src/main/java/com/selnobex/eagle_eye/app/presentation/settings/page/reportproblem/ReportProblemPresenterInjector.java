/*
 * Static setters that write the presenter's three package-private dependencies from outside it.
 * Each one assigns a single field and does nothing else.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.reportproblem;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class ReportProblemPresenterInjector {

    public static void setResourceProvider(ReportProblemPresenter instance, ResourceProvider val) {
        instance.resourceProvider = val;
    }

    public static void setDeviceState(ReportProblemPresenter instance,
            HummingBirdDeviceStateModel val) {
        instance.deviceState = val;
    }

    public static void setFileOperations(ReportProblemPresenter instance, FileOperationsModel val) {
        instance.fileOperations = val;
    }

}

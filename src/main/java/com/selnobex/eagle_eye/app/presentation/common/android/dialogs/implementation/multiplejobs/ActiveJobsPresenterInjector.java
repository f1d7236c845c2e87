/*
 * Static setters that fill ActiveJobsPresenter's package-private dependency fields from outside
 * the presenter.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

/**
 * Injector for the {@link ActiveJobsPresenter}.
 */
public final class ActiveJobsPresenterInjector
        {

    //#region Injected Members

    public static void setDeviceState(ActiveJobsPresenter instance, HummingBirdDeviceStateModel deviceState) {
        // The presenter's constructor subscribes through deviceState, so this must be set before
        // that constructor body runs.
        instance.deviceState = deviceState;
    }

    public static void setSettings(ActiveJobsPresenter instance, ResourceProvider settings) {
        instance.settings = settings;
    }

    //#endregion
}

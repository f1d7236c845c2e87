/*
 * Static setters that fill ClonePowerPresenter's two package-private model fields. onStart
 * dereferences both fields, so they must be set before it runs.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.b;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;
import com.selnobex.eagle_eye.app.domain.model.state.HummingBirdDeviceStateModel;

public final class ClonePowerMembersInjector {
    public static void injectDeviceState(ClonePowerPresenter instance, HummingBirdDeviceStateModel deviceState) {
        instance.deviceState = deviceState;
    }

    public static void injectFileOperations(ClonePowerPresenter instance, FileOperationsModel fileOperations) {
        instance.fileOperations = fileOperations;
    }
}

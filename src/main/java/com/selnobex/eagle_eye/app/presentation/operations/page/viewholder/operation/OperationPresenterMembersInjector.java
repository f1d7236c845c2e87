/*
 * Provides static setters that fill OperationPresenter's package-visible fields, one dependency
 * per method. Each setter is a plain assignment with no null check.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page.viewholder.operation;

import com.selnobex.eagle_eye.app.data.android.system.ResourceProvider;
import com.selnobex.eagle_eye.app.domain.cache.FirmwareUpgradeManager;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public final class OperationPresenterMembersInjector {

    /**
     * The method names do not match the fields: this one sets operationsModel, injectSystemHelper
     * sets resourceManager and injectUseCase sets firmwareUpgradeManager.
     */
    public static void injectOperationModel(OperationPresenter instance, FileOperationsModel operationsModel) {
        instance.operationsModel = operationsModel;
    }

    public static void injectSystemHelper(OperationPresenter instance, ResourceProvider resourceProvider) {
        instance.resourceManager = resourceProvider;
    }

    public static void injectUseCase(OperationPresenter instance, FirmwareUpgradeManager firmwareUpgradeManager) {
        instance.firmwareUpgradeManager = firmwareUpgradeManager;
    }
}

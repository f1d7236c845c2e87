/*
 * Static setter that stores the given FileOperationsModel in CancelOperationPresenter's
 * operationsModel field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.canceloperation;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public final class CloseDialogMembersInjector {
    public static void injectFileOperations(CancelOperationPresenter instance, FileOperationsModel fileOperations) {
        instance.operationsModel = fileOperations;
    }
}

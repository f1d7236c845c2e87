package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

/**
 * Injector for the {@link CompletedTasksPresenter}.
 */
public final class CompletedTasksDialogInjector
        {

    //#region Injected Members

    public static void setModel(CompletedTasksPresenter instance, FileOperationsModel model) {
        // Writes the field directly, so the presenter's fileOperationsModel field must not become
        // private.
        instance.fileOperationsModel = model;
    }

    //#endregion
}

/*
 * Static setters that write the presenter's three package-private collaborator fields directly;
 * each overwrites the field with the value given, with no null check.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.part.toolbar;

import com.selnobex.eagle_eye.app.domain.common.helper.ExplorerSheetHelper;
import com.selnobex.eagle_eye.app.domain.model.state.FileExplorerModel;
import com.selnobex.eagle_eye.app.domain.model.state.FileOperationsModel;

public final class SupportedFileToolbarPresenterInjector {
    public static void injectFileHelper(SupportedFileToolbarPresenter target, ExplorerSheetHelper fileHelper) {
        target.fileHelper = fileHelper;
    }

    public static void injectFileOperations(SupportedFileToolbarPresenter target, FileOperationsModel fileOperations) {
        target.fileOperations = fileOperations;
    }

    public static void injectFileExplorer(SupportedFileToolbarPresenter target, FileExplorerModel fileExplorer) {
        target.fileExplorer = fileExplorer;
    }
}

/*
 * Holds the explorer items from the activity's intent and subscribes to the errors model as soon
 * as it is constructed. The first social sharing page is opened from the showNoConnection
 * override, after the base behaviour runs. Initial requests are turned off.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import com.selnobex.eagle_eye.app.domain.common.di.ComponentHolder;
import com.selnobex.eagle_eye.app.domain.model.entities.DialogError;
import com.selnobex.eagle_eye.app.domain.model.entities.ExplorerItem;
import com.selnobex.eagle_eye.app.presentation.common.mvp.BasePresenter;

import java.util.List;
import java.util.Set;

public class SharingPresenter extends BasePresenter<SharingView> {
    final private List<ExplorerItem> items;

    SharingPresenter(List<ExplorerItem> items) {
        this.items = items;
        trackInstallLater();
    }

    @Override
    protected void injectDependencies() {
        ComponentHolder.getUiComponent().inject(this);
    }

    @Override
    protected void showNoConnection() {
        super.showNoConnection();
        getViewState().openSocialSharing(items);
    }

    private void trackInstallLater() {
        // helper and errorsModel come from the base class and must be ready when the constructor
        // runs, because the subscription is made there.
        helper.subscribe(errorsModel.observeErrors(), SharingPresenter.this::showDialogErrors);
    }

    // Shows each not yet shown dialog error with code 7 once
    private void showDialogErrors(Set<DialogError> dialogErrors) {
        for (DialogError dialogError : dialogErrors) {
            if (!dialogError.getShown() && (dialogError.getCode() == 7)) {
                getViewState().showErrorDialog(dialogError, () -> errorsModel.dismissError(dialogError.getId()));
                // Marking the error as shown stops a later emission of the same set from opening a
                // second dialog. The dismiss callback removes the error from the model by its id.
                dialogError.setShown(true);
            }
        }
    }

    @Override
    protected boolean needsInitialRequests() {
        return false;
    }
}

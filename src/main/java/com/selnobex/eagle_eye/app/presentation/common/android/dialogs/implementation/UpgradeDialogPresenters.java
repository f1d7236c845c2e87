/*
 * Binds an ActionsPresenter into FirmwareInstallDialog through the Moxy MVP library's
 * PresenterBinder. getPresenterFields returns a single binding of LOCAL type. That binding takes
 * its tag from the dialog's getPresenterId, creates a presenter through the dialog's getPresenter,
 * and stores the bound presenter in the dialog's listener field.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import java.util.ArrayList;
import java.util.List;

public class UpgradeDialogPresenters extends com.arellomobile.mvp.PresenterBinder<FirmwareInstallDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<FirmwareInstallDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<FirmwareInstallDialog>> presenterBindings = new ArrayList(1);
        presenterBindings.add(new UpgradeDialogPresenters.UpgradeDialogPresenterBinding());
        return presenterBindings;
    }

    // Presenter binding class
    public class UpgradeDialogPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public UpgradeDialogPresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter.class);
        }

        @Override
        public String getTag(Object o) {
            return getPresenterTag((FirmwareInstallDialog) o);
        }

        @Override
        public void bind(Object o, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((FirmwareInstallDialog) o, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object o) {
            return providePresenter((FirmwareInstallDialog) o);
        }

        public void setPresenter(FirmwareInstallDialog outerInstance, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast requires the bound presenter to be an ActionsPresenter, the class passed to
            // the constructor.
            outerInstance.listener = (com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(FirmwareInstallDialog outerInstance) {
            return outerInstance.getPresenter();
        }

        public String getPresenterTag(FirmwareInstallDialog outerInstance) {
            // String.valueOf turns a null id into the text "null" instead of failing.
            return String.valueOf(outerInstance.getPresenterId());
        }

    }
}

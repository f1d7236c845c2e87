/*
 * Binds an ActionsPresenter into DialogHelper through the Moxy MVP library's PresenterBinder.
 * getPresenterFields returns a single LOCAL binding. Its tag is the dialog's getPresenterId, which
 * is the dialog tag, and its presenter comes from getPresenter. It stores the presenter in the
 * dialog's listener field, which the cancel button handler uses.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation;

import java.util.ArrayList;
import java.util.List;

public class WaitReportDialogPresenters extends com.arellomobile.mvp.PresenterBinder<DialogHelper> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<DialogHelper>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<DialogHelper>> presenterBindings = new ArrayList(1);
        presenterBindings.add(new WaitReportDialogPresenters.WaitReportDialogPresenterBinding());
        return presenterBindings;
    }

    // Presenter binding class
    public class WaitReportDialogPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public WaitReportDialogPresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter.class);
        }

        @Override
        public String getTag(Object o) {
            return getPresenterTag((DialogHelper) o);
        }

        @Override
        public void bind(Object o, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((DialogHelper) o, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object o) {
            return providePresenter((DialogHelper) o);
        }

        public void setPresenter(DialogHelper outerInstance, com.arellomobile.mvp.MvpPresenter presenter) {
            // Without this assignment DialogHelper.listener stays null, and its cancel handler
            // calls listener.show().
            outerInstance.listener = (com.selnobex.eagle_eye.app.presentation.common.android.dialogs.ActionsPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(DialogHelper outerInstance) {
            return outerInstance.getPresenter();
        }

        public String getPresenterTag(DialogHelper outerInstance) {
            // Because the tag is the fixed dialog tag, every DialogHelper instance maps to the
            // same presenter tag.
            return String.valueOf(outerInstance.getPresenterId());
        }

    }
}

/*
 * Lets the Moxy MVP library supply and inject the presenter of CompletedTasksDialog.
 * getPresenterFields returns a one-element list with a field descriptor. The library gets a
 * presenter from providePresenter, which defers to the dialog's own createPresenter, and hands it
 * to bind, which stores it in the dialog.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.completedtasks;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CompletedTasksDialogFactory extends
        PresenterBinder<CompletedTasksDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CompletedTasksDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<CompletedTasksDialog>> data = new ArrayList<>(1);
        data.add(new CompletedTasksDialogPresenterField());
        return data;
    }

    public class CompletedTasksDialogPresenterField extends com.arellomobile.mvp.presenter.PresenterField<CompletedTasksDialog> {

        public CompletedTasksDialogPresenterField() {
            // Declares the field named "presenter" with LOCAL type and the CompletedTasksPresenter
            // class.
            super("presenter",
                    com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                    null,
                    CompletedTasksPresenter.class);
        }

        @Override
        public void bind(CompletedTasksDialog delegator, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast assumes the presenter came from providePresenter; a presenter of any other
            // type throws ClassCastException.
            delegator.presenter = (CompletedTasksPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(CompletedTasksDialog delegator) {
            return delegator.createPresenter();
        }
    }
}

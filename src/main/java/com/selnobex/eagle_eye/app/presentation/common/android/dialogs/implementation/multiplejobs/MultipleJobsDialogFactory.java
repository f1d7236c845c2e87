/*
 * Binds ActiveJobsPresenter to MultipleJobsDialog for Moxy. It declares one LOCAL field named
 * "presenter" and builds the presenter directly in providePresenter. bind casts the presenter and
 * stores it in the dialog, and getTag supplies the tag text.
 */
package com.selnobex.eagle_eye.app.presentation.common.android.dialogs.implementation.multiplejobs;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter field binder of the {@link MultipleJobsDialog}.
 */
public class MultipleJobsDialogFactory extends
        PresenterBinder<MultipleJobsDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<MultipleJobsDialog>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<MultipleJobsDialog>> data = new ArrayList<>(1);
        data.add(new MultipleJobsDialogPresenterField());
        return data;
    }

    /**
     * Binds the local presenter to the dialog.
     */
    public class MultipleJobsDialogPresenterField extends com.arellomobile.mvp.presenter.PresenterField<MultipleJobsDialog> {

        public MultipleJobsDialogPresenterField() {
            super("presenter",
                    com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                    null,
                    ActiveJobsPresenter.class);
        }

        @Override
        public void bind(MultipleJobsDialog delegator, com.arellomobile.mvp.MvpPresenter presenter) {
            delegator.presenter = (ActiveJobsPresenter) presenter;
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter<?> providePresenter(MultipleJobsDialog delegator) {
            // Constructing the presenter starts its debounced job-state subscription at once.
            return new ActiveJobsPresenter();
        }

        @Override
        public String getTag(MultipleJobsDialog delegator) {
            // Uses the simple class name, so every MultipleJobsDialog yields the same text, unlike
            // the per-instance value from getDialogTag.
            return String.valueOf(delegator.getDialogName());
        }

    }
}

/*
 * Describes the sort dialog's presenter to the MVP library: a single field named presenter, of
 * class SortPresenter, created by the dialog's createPresenter and assigned back into the dialog's
 * presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SortDialogPresenterInjector extends PresenterBinder<SortDialog> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SortDialog>> getPresenterFields() {
        // The capacity of 1 matches the single field that is registered.
        final List<com.arellomobile.mvp.presenter.PresenterField<SortDialog>> fields = new ArrayList<>(1);
        fields.add(new PresenterField());
        return fields;
    }

    public class PresenterField extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterField() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SortPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            injectPresenter((SortDialog) target, presenter);
        }

        @Override
        public MvpPresenter<?> providePresenter(Object target) {
            // Calls createPresenter, so the new presenter receives whatever selection listener the
            // dialog holds at that moment.
            return getPresenter((SortDialog) target);
        }

        public void injectPresenter(SortDialog target, MvpPresenter presenter) {
            target.presenter = (SortPresenter) presenter;
        }

        public MvpPresenter<?> getPresenter(SortDialog target) {
            return target.createPresenter();
        }
    }
}

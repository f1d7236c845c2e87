/*
 * Tells the MVP library how to create and attach the list fragment's presenter. A single
 * PresenterField names the presenter field, creates a fresh OperationsListPresenter when asked and
 * writes the presenter it receives into the fragment. The library, not this class, decides when
 * providePresenter and bind are called.
 */
package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class OperationsListPresenterBinder extends PresenterBinder<OperationsListFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<OperationsListFragment>> getPresenterFields() {

        // One binding, since the fragment declares a single presenter field.
        final List<com.arellomobile.mvp.presenter.PresenterField<OperationsListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    /**
     * Implementation of {@link com.arellomobile.mvp.presenter.PresenterField}
     */
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterBinding() {
            super("presenter",
                com.arellomobile.mvp.presenter.PresenterType.LOCAL,
                null,
                OperationsListPresenter.class);
        }

        @Override
        public void bind(final Object target, final com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((OperationsListFragment) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(final Object target) {
            return createPresenter((OperationsListFragment) target);
        }

        public void setPresenter(final OperationsListFragment target,
            final com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of another class is handed over.
            target.presenter = (OperationsListPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> createPresenter(final OperationsListFragment target) {
            // Each call creates a new presenter and ignores the target.
            return new OperationsListPresenter();
        }
    }
}

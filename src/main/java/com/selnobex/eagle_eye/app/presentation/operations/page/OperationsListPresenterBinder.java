package com.selnobex.eagle_eye.app.presentation.operations.page;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter binding for OperationsListFragment.
 */
public class OperationsListPresenterBinder extends j<OperationsListFragment> {

    @Override
    public List<com.b.a.a.a_2<OperationsListFragment>> a() {

        final List<com.b.a.a.a_2<OperationsListFragment>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    /**
     * Implementation of {@link com.b.a.a.a_2}
     */
    public class PresenterBinding extends com.b.a.a.a_2 {

        public PresenterBinding() {
            // The binding is named "presenter" and is local in scope, and it creates
            // OperationsListPresenter.
            super("presenter",
                com.b.a.a.b_2.LOCAL,
                null,
                OperationsListPresenter.class);
        }

        @Override
        public void a(final Object target, final com.b.a.g_2 presenter) {
            setPresenter((OperationsListFragment) target, presenter);
        }

        @Override
        public com.b.a.g_2 b(final Object target) {
            // Every call returns a new presenter, whatever the target is.
            return createPresenter((OperationsListFragment) target);
        }

        public void setPresenter(final OperationsListFragment target,
            final com.b.a.g_2 presenter) {
            // The cast assumes the supplied presenter is an OperationsListPresenter.
            target.presenter = (OperationsListPresenter) presenter;
        }

        public com.b.a.g_2<?> createPresenter(final OperationsListFragment target) {
            return new OperationsListPresenter();
        }
    }
}

package com.selnobex.eagle_eye.app.presentation.main.part.dialogs.sort;

import com.registry.g_2;
import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares the single presenter field of SortDialog for the registry.
 */
public class SortDialogPresenterInjector extends j<SortDialog> {

    @Override
    public List<com.b.a.a.a_2<SortDialog>> a() {
        final List<com.b.a.a.a_2<SortDialog>> fields = new ArrayList<>(1);
        fields.add(new PresenterField());
        return fields;
    }

    public class PresenterField extends com.b.a.a.a_2 {

        public PresenterField() {
            // The name and class must match SortDialog.presenter, which is SortPresenter.
            super("presenter", com.b.a.a.b_2.LOCAL, null, SortPresenter.class);
        }

        @Override
        public void a(Object target, g_2 presenter) {
            injectPresenter((SortDialog) target, presenter);
        }

        @Override
        public g_2<?> b(Object target) {
            return getPresenter((SortDialog) target);
        }

        public void injectPresenter(SortDialog target, g_2 presenter) {
            // Anything other than a SortPresenter throws ClassCastException.
            target.presenter = (SortPresenter) presenter;
        }

        public g_2<?> getPresenter(SortDialog target) {
            // Each call builds a new presenter that captures the dialog's current selection
            // listener.
            return target.createPresenter();
        }
    }
}

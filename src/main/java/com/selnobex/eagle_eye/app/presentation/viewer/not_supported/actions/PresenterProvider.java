package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.actions;

import com.registry.g_2;
import com.registry.j;
import com.b.a.a.a_2;
import com.b.a.a.b_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single field binder that fills NotSupportedToolbarView.presenter.
 */
public class PresenterProvider extends j<NotSupportedToolbarView> {

    @Override
    public List<a_2<NotSupportedToolbarView>> a() {
        List<a_2<NotSupportedToolbarView>> binder = new ArrayList<>(1);
        binder.add(new PresenterFieldBinder());
        return binder;
    }

    public class PresenterFieldBinder extends a_2<NotSupportedToolbarView> {

        public PresenterFieldBinder() {
            // "presenter" must match the field assigned below, and FileOperationsPresenter must
            // match the type created and cast to.
            super("presenter", b_2.LOCAL, null, FileOperationsPresenter.class);
        }

        @Override
        public void a(NotSupportedToolbarView target, g_2 presenter) {
            target.presenter = (FileOperationsPresenter) presenter;
        }

        @Override
        public g_2<?> b(NotSupportedToolbarView target) {
            // Each call builds a new presenter.
            return new FileOperationsPresenter();
        }
    }
}

package com.selnobex.eagle_eye.app.presentation.viewer.not_supported.page;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single presenter binding, stored in the fragment's presenter field.
 */
public class OpenInPresenterFactory extends j<OpenInViewerFragment> {
    @Override
    public List<com.b.a.a.a_2<OpenInViewerFragment>> a() {
        List<com.b.a.a.a_2<OpenInViewerFragment>> factories = new ArrayList<com.b.a.a.a_2<OpenInViewerFragment>>(1);
        factories.add(new PresenterFactory());
        return factories;
    }
    
    public class PresenterFactory extends com.b.a.a.a_2 {
        @Override
        public void a(Object delegate, com.b.a.g_2 presenter) {
            setPresenter((OpenInViewerFragment) delegate, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object delegate) {
            return getPresenter((OpenInViewerFragment) delegate);
        }

        public PresenterFactory() {
            // The class passed here must match the cast in setPresenter, or the assignment throws
            // ClassCastException.
            super("presenter", com.b.a.a.b_2.LOCAL, null, OpenInPresenter.class);
        }

        public void setPresenter(OpenInViewerFragment target, com.b.a.g_2 presenter) {
            target.presenter = (OpenInPresenter) presenter;
        }

        public com.b.a.g_2<?> getPresenter(OpenInViewerFragment target) {
            // Delegates to the fragment, so the presenter is built from its "file" argument.
            return target.createPresenter();
        }
    }
}

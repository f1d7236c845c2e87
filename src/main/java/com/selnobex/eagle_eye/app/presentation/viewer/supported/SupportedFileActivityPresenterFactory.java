package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a single presenter binding for the activity's presenter field.
 */
public class SupportedFileActivityPresenterFactory extends j<SupportedFileActivity> {

    @Override
    public List<com.b.a.a.a_2<SupportedFileActivity>> a() {
        List<com.b.a.a.a_2<SupportedFileActivity>> factories = new ArrayList<com.b.a.a.a_2<SupportedFileActivity>>(1);
        factories.add(new PresenterFactory());
        return factories;
    }

    public class PresenterFactory extends com.b.a.a.a_2 {
        @Override
        public void a(Object delegate, com.b.a.g_2 presenter) {
            setPresenter((SupportedFileActivity) delegate, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object delegate) {
            return getPresenter((SupportedFileActivity) delegate);
        }

        public PresenterFactory() {
            // Must name the same class that setPresenter casts to.
            super("presenter", com.b.a.a.b_2.LOCAL, null, SupportedFilePresenter.class);
        }

        public void setPresenter(SupportedFileActivity target, com.b.a.g_2 presenter) {
            target.presenter = (SupportedFilePresenter) presenter;
        }

        public com.b.a.g_2<?> getPresenter(SupportedFileActivity target) {
            // Builds the presenter without reading anything from the activity.
            return new SupportedFilePresenter();
        }
    }
}

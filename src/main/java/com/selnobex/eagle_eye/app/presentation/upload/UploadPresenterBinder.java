package com.selnobex.eagle_eye.app.presentation.upload;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter binding for UploadActivity, hence the list capacity of 1.
 */
public class UploadPresenterBinder extends j<UploadActivity> {
    @Override
    public List<com.b.a.a.a_2<UploadActivity>> a() {
        List<com.b.a.a.a_2<UploadActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends com.b.a.a.a_2 {
        public PresenterBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter.class);
        }

        @Override
        public void a(final Object target, final com.b.a.g_2 presenter) {
            setPresenter((UploadActivity) target, presenter);
        }

        @Override
        public com.b.a.g_2 b(final Object target) {
            return createPresenter((UploadActivity) target);
        }

        public void setPresenter(final UploadActivity target, final com.b.a.g_2 presenter) {
            // Writes the package-private field directly. A presenter of another type fails here
            // with ClassCastException.
            target.presenter = (com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter) presenter;
        }

        /**
         * Ignores target and returns a new presenter on every call.
         */
        public com.b.a.g_2<?> createPresenter(final UploadActivity target) {
            return new com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter();
        }
    }
}

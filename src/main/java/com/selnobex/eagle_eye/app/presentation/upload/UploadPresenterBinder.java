/*
 * Tells the Moxy framework how UploadActivity gets its presenter. getPresenterFields returns a
 * one-item list holding a PresenterBinding, which declares the field "presenter" as a LOCAL
 * UploadPresenter with a null tag. providePresenter creates a fresh UploadPresenter, and bind
 * writes it into UploadActivity.presenter, which is why that field is package-private.
 */
package com.selnobex.eagle_eye.app.presentation.upload;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class UploadPresenterBinder extends PresenterBinder<UploadActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<UploadActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<UploadActivity>> bindings = new ArrayList<>(1);
        bindings.add(new PresenterBinding());
        return bindings;
    }

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter.class);
        }

        @Override
        public void bind(final Object target, final com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((UploadActivity) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(final Object target) {
            return createPresenter((UploadActivity) target);
        }

        public void setPresenter(final UploadActivity target, final com.arellomobile.mvp.MvpPresenter presenter) {
            // A presenter of any other type fails this cast with ClassCastException.
            target.presenter = (com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> createPresenter(final UploadActivity target) {
            return new com.selnobex.eagle_eye.app.presentation.upload.UploadPresenter();
        }
    }
}

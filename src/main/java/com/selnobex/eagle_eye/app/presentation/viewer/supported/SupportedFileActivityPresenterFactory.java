/*
 * Lets Moxy create and attach the SupportedFileActivity's presenter. A single PresenterField
 * builds a new SupportedFilePresenter with no arguments, and its bind step stores the result in
 * the activity's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SupportedFileActivityPresenterFactory extends PresenterBinder<SupportedFileActivity> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SupportedFileActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SupportedFileActivity>> factories = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<SupportedFileActivity>>(1);
        factories.add(new PresenterFactory());
        return factories;
    }

    public class PresenterFactory extends com.arellomobile.mvp.presenter.PresenterField {
        @Override
        public void bind(Object delegate, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((SupportedFileActivity) delegate, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object delegate) {
            return getPresenter((SupportedFileActivity) delegate);
        }

        public PresenterFactory() {
            // Registered under the name "presenter" with LOCAL type and no extra id.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SupportedFilePresenter.class);
        }

        public void setPresenter(SupportedFileActivity target, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast fails unless the presenter passed in is a SupportedFilePresenter.
            target.presenter = (SupportedFilePresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(SupportedFileActivity target) {
            // Unlike the fragment's factory, this one never consults the activity, so the
            // presenter receives no input at creation.
            return new SupportedFilePresenter();
        }
    }
}

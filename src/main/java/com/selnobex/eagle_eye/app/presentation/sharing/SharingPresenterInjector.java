/*
 * Tells the MVP library how to fill SharingActivity's presenter field. The single PresenterBinding
 * creates the presenter through the activity's startServices, so it is built from the launch
 * intent's items. It then writes the presenter back into the field that getPresenter returns.
 */
package com.selnobex.eagle_eye.app.presentation.sharing;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SharingPresenterInjector extends PresenterBinder<SharingActivity> {
    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<SharingActivity>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<SharingActivity>> providers = new ArrayList<>(1);
        providers.add(new PresenterBinding());
        return providers;
    }

    // Binds the activity's "presenter" field to a locally scoped SharingPresenter
    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {
        public PresenterBinding() {
            // The field name must match SharingActivity.presenter, which bind assigns directly.
            // That field is package-private, so this class in the same package can reach it.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, SharingPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            bind((SharingActivity) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return a((SharingActivity) target);
        }

        public void bind(SharingActivity target, MvpPresenter presenter) {
            target.presenter = (SharingPresenter) presenter;
        }

        public MvpPresenter<?> a(SharingActivity target) {
            return target.startServices();
        }
    }

}

/*
 * Tells the MVP library how to create and attach the fragment's single presenter. It declares one
 * LOCAL field of type ExtraAboutPresenter, whose providePresenter creates the instance and whose
 * bind writes it into the fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.extra_about;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ExtraAboutPresenterBinder extends PresenterBinder<ExtraAboutFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ExtraAboutFragment>> getPresenterFields() {
        // This list always holds exactly one presenter field.
        List<com.arellomobile.mvp.presenter.PresenterField<ExtraAboutFragment>> presenters = new ArrayList<>(1);
        presenters.add(new ExtraAboutPresenterField());
        return presenters;
    }

    public class ExtraAboutPresenterField extends com.arellomobile.mvp.presenter.PresenterField<ExtraAboutFragment> {
        @Override
        public void bind(ExtraAboutFragment target, MvpPresenter presenter) {
            // The cast depends on the presenter being the one providePresenter returned.
            target.presenter = (ExtraAboutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ExtraAboutFragment delegateView) {
            // A new presenter is created on each request, and delegateView is not used.
            return new ExtraAboutPresenter();
        }

        public ExtraAboutPresenterField() {
            // "presenter" must match the fragment's field name, and ExtraAboutPresenter.class must
            // match the type created above.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ExtraAboutPresenter.class);
        }
    }
}

/*
 * Tells the Moxy binder that UpdateRegistrationFragment has one presenter field named "presenter",
 * of LOCAL type with no tag. providePresenter builds a new UpdateRegistrationPresenter each time.
 * bind writes the presenter it receives into the fragment's package-visible field, which the text,
 * switch and click callbacks then use.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.registration;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class UpdateRegistrationPresenterFactory extends PresenterBinder<UpdateRegistrationFragment> {

    @Override
    public List<PresenterField<UpdateRegistrationFragment>> getPresenterFields() {
        List<PresenterField<UpdateRegistrationFragment>> presenters = new ArrayList<>(1);
        presenters.add(new UpdateRegistrationPresenterField());

        return presenters;
    }

    public class UpdateRegistrationPresenterField extends PresenterField<UpdateRegistrationFragment> {

        public UpdateRegistrationPresenterField() {
            super("presenter", PresenterType.LOCAL, null, UpdateRegistrationPresenter.class);
        }

        @Override
        public void bind(UpdateRegistrationFragment target, MvpPresenter presenter) {
            injectPresenter(target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(UpdateRegistrationFragment target) {
            return createPresenter(target);
        }

        public void injectPresenter(UpdateRegistrationFragment target, MvpPresenter presenter) {
            // A presenter of any other class makes this cast throw ClassCastException.
            target.presenter = (UpdateRegistrationPresenter) presenter;
        }

        public MvpPresenter<?> createPresenter(UpdateRegistrationFragment target) {
            // The target fragment is not used; the presenter gets its dependencies in
            // injectDependencies.
            return new UpdateRegistrationPresenter();
        }
    }
}

/*
 * Registers the single presenter that RegistrationFragment uses with the MVP framework. The nested
 * field descriptor declares it as LOCAL, with no tag, for the RegistrationPresenter class. It
 * creates a new presenter when asked, and puts the presenter it is given into the fragment's
 * presenter32 field.
 */
package com.selnobex.eagle_eye.app.presentation.welcome.page.registration;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class RegistrationPresenterFactory extends PresenterBinder<RegistrationFragment> {

    @Override
    public List<PresenterField<RegistrationFragment>> getPresenterFields() {
        // The list has one entry because the fragment has exactly one presenter field.
        List<PresenterField<RegistrationFragment>> list = new ArrayList<>(1);
        list.add(new RegistrationPresenterBinder());
        return list;
    }

    public class RegistrationPresenterBinder extends PresenterField<RegistrationFragment> {

        public RegistrationPresenterBinder() {
            super("presenter", PresenterType.LOCAL, null, RegistrationPresenter.class);
        }

        @Override
        public void bind(RegistrationFragment instance, MvpPresenter presenter) {
            // The cast assumes the framework passes back the presenter made by providePresenter.
            instance.presenter32 = (RegistrationPresenter)presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RegistrationFragment instance) {
            return new RegistrationPresenter();
        }
    }

}

/*
 * Tells the Moxy library how to supply CopiesFragment's presenter. It returns one LOCAL
 * PresenterField named "presenter". That field's providePresenter builds a new
 * CopiesSettingsPresenter, and its bind casts the library's instance into the fragment's field.
 * The Object overloads only cast and delegate to the typed methods of the same name.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.copies;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CopiesPresenterBinder extends PresenterBinder<CopiesFragment> {

    public CopiesPresenterBinder() {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CopiesFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<CopiesFragment>> bindings = new ArrayList(1);
        bindings.add(new CopiesPresenterBinder.CopiesPresenterBinding());
        return bindings;
    }

    public class CopiesPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public CopiesPresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CopiesSettingsPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            injectPresenter((CopiesFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return providePresenter((CopiesFragment) target);
        }

        public void injectPresenter(CopiesFragment fragment, MvpPresenter presenter) {
            // The cast expects the library to pass back the presenter this binding provided; any
            // other MvpPresenter type throws ClassCastException.
            fragment.presenter = (CopiesSettingsPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CopiesFragment fragment) {
            // The fragment argument is unused, and construction takes no arguments.
            return new CopiesSettingsPresenter();
        }
    }
}

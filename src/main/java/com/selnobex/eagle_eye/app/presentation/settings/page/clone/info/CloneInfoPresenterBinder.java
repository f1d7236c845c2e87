/*
 * Tells the Moxy MVP library how to fill CloneInfoFragment's presenter field. getPresenterFields
 * returns one PresenterField, registered as "presenter" with PresenterType.LOCAL and a null tag.
 * That field's providePresenter creates a new CloneInfoPresenter, and its bind casts the library's
 * instance into fragment.presenter. The Object overloads only cast and delegate to the typed
 * methods of the same name.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.clone.info;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CloneInfoPresenterBinder extends PresenterBinder<CloneInfoFragment> {

    public CloneInfoPresenterBinder() {
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CloneInfoFragment>> getPresenterFields() {
        // Sized for the one presenter field the fragment declares.
        List<com.arellomobile.mvp.presenter.PresenterField<CloneInfoFragment>> bindings = new ArrayList(1);
        bindings.add(new CloneInfoPresenterBinder.CloneInfoPresenterBinding());
        return bindings;
    }

    public class CloneInfoPresenterBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public CloneInfoPresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CloneInfoPresenter.class);
        }

        @Override
        public void bind(Object target, MvpPresenter presenter) {
            // The cast throws ClassCastException if the library passes a target other than
            // CloneInfoFragment.
            injectPresenter((CloneInfoFragment) target, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return providePresenter((CloneInfoFragment) target);
        }

        public void injectPresenter(CloneInfoFragment fragment, MvpPresenter presenter) {
            fragment.presenter = (CloneInfoPresenter) presenter;
        }

        public MvpPresenter<?> providePresenter(CloneInfoFragment fragment) {
            // Ignores the fragment argument; each call yields a fresh presenter built with no
            // constructor arguments.
            return new CloneInfoPresenter();
        }
    }
}

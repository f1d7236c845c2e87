/*
 * Tells the MVP framework how to fill the fragment's presenter field. It declares one LOCAL
 * presenter field named presenter, with a null tag, of type SocialMediaAccountPresenter. The
 * instance comes from the fragment's own createPresenter, so it is built from the arguments
 * bundle. The finished presenter is written straight into the package-private field.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia.account;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaAccountPresenterBinder extends PresenterBinder<SocialMediaAccountFragment> {

    @Override
    public List<PresenterField<SocialMediaAccountFragment>> getPresenterFields() {
        // The list has exactly one entry, because the fragment has a single presenter field.
        List<PresenterField<SocialMediaAccountFragment>> presenterBinders = new ArrayList<>(1);
        presenterBinders.add(new PresenterFieldBinder());
        return presenterBinders;
    }

    public class PresenterFieldBinder extends PresenterField {

        public PresenterFieldBinder() {
            // The arguments are the field name, the presenter type, a null tag and the presenter
            // class.
            super("presenter", PresenterType.LOCAL, null, SocialMediaAccountPresenter.class);
        }

        @Override
        public void bind(Object instance, MvpPresenter presenter) {
            setPresenter((SocialMediaAccountFragment) instance, presenter);
        }

        @Override
        public MvpPresenter providePresenter(Object instance) {
            return getPresenter((SocialMediaAccountFragment) instance);
        }

        public void setPresenter(SocialMediaAccountFragment target, MvpPresenter mvpPresenter) {
            // The cast throws if the framework passes a presenter of another class.
            target.presenter = (SocialMediaAccountPresenter) mvpPresenter;
        }

        public MvpPresenter<?> getPresenter(SocialMediaAccountFragment target) {
            // Each call builds a new presenter from the fragment's arguments.
            return target.createPresenter();
        }

    }

}

/*
 * Tells the presenter library how to fill the one presenter field of SocialMediaFragment.
 * getPresenterFields returns a one-entry list whose binder creates a SocialMediaPresenter and then
 * assigns it into the fragment.
 */
package com.selnobex.eagle_eye.app.presentation.settings.page.socialmedia;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaPresenterFactory extends PresenterBinder<SocialMediaFragment> {

    @Override
    public List<PresenterField<SocialMediaFragment>> getPresenterFields() {
        List<PresenterField<SocialMediaFragment>> presenters = new ArrayList<>(1);
        presenters.add(new PresenterFieldBinder());
        return presenters;
    }

    public class PresenterFieldBinder extends PresenterField<SocialMediaFragment> {

        public PresenterFieldBinder() {
            // Registers the field under the name presenter as a LOCAL presenter with no tag and of
            // type SocialMediaPresenter.
            super("presenter", PresenterType.LOCAL, null, SocialMediaPresenter.class);
        }

        @Override
        public void bind(SocialMediaFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter below only ever creates SocialMediaPresenter
            // instances.
            target.presenter = (SocialMediaPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(SocialMediaFragment target) {
            // A fresh presenter is built on each call, and nothing is taken from the fragment.
            return new SocialMediaPresenter();
        }
    }

}

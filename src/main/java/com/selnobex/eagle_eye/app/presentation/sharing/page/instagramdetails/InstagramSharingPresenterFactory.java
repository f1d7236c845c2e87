/*
 * Tells the MVP library how to supply the fragment's presenter. Its single field binder names the
 * presenter field and its type as local. It asks the fragment's createPresenter for a new instance
 * and assigns the result into that field.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.instagramdetails;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class InstagramSharingPresenterFactory extends PresenterBinder<InstagramSharingDetailsFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InstagramSharingDetailsFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<InstagramSharingDetailsFragment>> binders = new ArrayList<>(1);
        binders.add(new PresenterFieldBinder());
        return binders;
    }

    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField<InstagramSharingDetailsFragment> {

        @SuppressWarnings("unchecked")
        public PresenterFieldBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InstagramDetailsPresenter.class);
        }

        @Override
        public void bind(InstagramSharingDetailsFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter builds this type through createPresenter.
            target.presenter = (InstagramDetailsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(InstagramSharingDetailsFragment target) {
            return target.createPresenter();
        }
    }
}

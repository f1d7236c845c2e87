/*
 * Tells the MVP library how to fill CreateGalleryFragment.presenter. It returns a single field
 * entry, named "presenter", of LOCAL type with a null tag, whose presenter is built by the
 * fragment's createPresenter and stored back into the fragment by bind.
 */
package com.selnobex.eagle_eye.app.presentation.sharing.page.creategallery;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class CreateGalleryPresenterBinder extends PresenterBinder<CreateGalleryFragment> {

    public class PresenterBinding extends com.arellomobile.mvp.presenter.PresenterField<CreateGalleryFragment> {
        public PresenterBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, CreateGalleryPresenter.class);
        }

        @Override
        public void bind(CreateGalleryFragment target, MvpPresenter presenter) {
            target.presenter = (CreateGalleryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CreateGalleryFragment target) {
            // The presenter is built from the fragment arguments, so the fragment must be created
            // through newInstance.
            return target.createPresenter();
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<CreateGalleryFragment>> getPresenterFields() {
        // Capacity is 1 because there is exactly one presenter field.
        List<com.arellomobile.mvp.presenter.PresenterField<CreateGalleryFragment>> list = new ArrayList<com.arellomobile.mvp.presenter.PresenterField<CreateGalleryFragment>>(1);
        list.add(new PresenterBinding());
        return list;
    }
}

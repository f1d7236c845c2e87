/*
 * Tells the MVP library how to create, tag and assign the fragment's single presenter. The one
 * field entry declares a local ImageViewerPresenter stored in the fragment's presenter field. The
 * library gets new instances from the fragment's createPresenter and identifies them by the image
 * path.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPresenterFields extends PresenterBinder<ImageViewerFragment> {

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<ImageViewerFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<ImageViewerFragment>> fields = new ArrayList<>(1);
        fields.add(new ImagePresenterField());
        return fields;
    }

    public class ImagePresenterField extends com.arellomobile.mvp.presenter.PresenterField {

        @Override
        public String getTag(Object target) {
            return getPresenterId((ImageViewerFragment) target);
        }

        @Override
        public void bind(Object target, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((ImageViewerFragment) target, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object target) {
            return getPresenter((ImageViewerFragment) target);
        }

        public ImagePresenterField() {
            // LOCAL ties the presenter to this fragment's own delegate rather than a global store.
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, ImageViewerPresenter.class);
        }

        public void setPresenter(ImageViewerFragment target, com.arellomobile.mvp.MvpPresenter presenter) {
            target.presenter = (ImageViewerPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(ImageViewerFragment target) {
            return target.createPresenter();
        }

        public String getPresenterId(ImageViewerFragment target) {
            // String.valueOf turns a null path into the text "null", so all fragments without a
            // path share one tag.
            return String.valueOf(target.getImagePath());
        }
    }
}

package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.image;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPresenterFields extends j<ImageViewerFragment> {

    @Override
    public List<com.b.a.a.a_2<ImageViewerFragment>> a() {
        // Capacity 1 because exactly one presenter field is described.
        List<com.b.a.a.a_2<ImageViewerFragment>> fields = new ArrayList<>(1);
        fields.add(new ImagePresenterField());
        return fields;
    }

    public class ImagePresenterField extends com.b.a.a.a_2 {

        @Override
        public String a(Object target) {
            return getPresenterId((ImageViewerFragment) target);
        }

        @Override
        public void a(Object target, com.b.a.g_2 presenter) {
            setPresenter((ImageViewerFragment) target, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object target) {
            return getPresenter((ImageViewerFragment) target);
        }

        public ImagePresenterField() {
            // Names the target field "presenter" and the presenter type that setPresenter casts
            // to.
            super("presenter", com.b.a.a.b_2.LOCAL, null, ImageViewerPresenter.class);
        }

        public void setPresenter(ImageViewerFragment target, com.b.a.g_2 presenter) {
            target.presenter = (ImageViewerPresenter) presenter;
        }

        public com.b.a.g_2<?> getPresenter(ImageViewerFragment target) {
            // Each call builds a new presenter through the fragment.
            return target.createPresenter();
        }

        public String getPresenterId(ImageViewerFragment target) {
            // The image path is the presenter tag, so two pages with one path share a presenter; a
            // null path becomes the tag "null".
            return String.valueOf(target.getImagePath());
        }
    }
}

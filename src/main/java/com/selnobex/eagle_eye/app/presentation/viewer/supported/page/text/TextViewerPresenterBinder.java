package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.registry.j;

import java.util.ArrayList;
import java.util.List;

public class TextViewerPresenterBinder extends j<TextViewerFragment> {

    /**
     * Links the fragment field named presenter to TextViewerPresenter with scope LOCAL.
     */
    public class PresenterFieldBinding extends com.b.a.a.a_2 {

        public PresenterFieldBinding() {
            super("presenter", com.b.a.a.b_2.LOCAL, null, TextViewerPresenter.class);
        }

        @Override
        public void a(Object object, com.b.a.g_2 presenter) {
            setPresenter((TextViewerFragment) object, presenter);
        }

        @Override
        public com.b.a.g_2 b(Object object) {
            return getPresenter((TextViewerFragment) object);
        }

        /**
         * The cast throws ClassCastException unless the presenter is a TextViewerPresenter.
         */
        public void setPresenter(TextViewerFragment textViewerFragment, com.b.a.g_2 presenter) {
            textViewerFragment.presenter = (TextViewerPresenter) presenter;
        }

        /**
         * Calls createPresenter on every call, so each call returns a new presenter.
         */
        public com.b.a.g_2<?> getPresenter(TextViewerFragment textViewerFragment) {
            return textViewerFragment.createPresenter();
        }

    }

    @Override
    public List<com.b.a.a.a_2<TextViewerFragment>> a() {
        List<com.b.a.a.a_2<TextViewerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterFieldBinding());
        return presenterFields;
    }
}

/*
 * Tells the MVP library how to create and store the presenter of TextViewerFragment. Its one
 * PresenterFieldBinding names the field "presenter" and marks it LOCAL with a null tag. It creates
 * the presenter by calling the fragment's createPresenter and writes the result into the
 * fragment's presenter field.
 */
package com.selnobex.eagle_eye.app.presentation.viewer.supported.page.text;

import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class TextViewerPresenterBinder extends PresenterBinder<TextViewerFragment> {

    public class PresenterFieldBinding extends com.arellomobile.mvp.presenter.PresenterField {

        public PresenterFieldBinding() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, TextViewerPresenter.class);
        }

        @Override
        public void bind(Object object, com.arellomobile.mvp.MvpPresenter presenter) {
            setPresenter((TextViewerFragment) object, presenter);
        }

        @Override
        public com.arellomobile.mvp.MvpPresenter providePresenter(Object object) {
            return getPresenter((TextViewerFragment) object);
        }

        public void setPresenter(TextViewerFragment textViewerFragment, com.arellomobile.mvp.MvpPresenter presenter) {
            // The cast throws ClassCastException if a presenter of any other class is passed in.
            textViewerFragment.presenter = (TextViewerPresenter) presenter;
        }

        public com.arellomobile.mvp.MvpPresenter<?> getPresenter(TextViewerFragment textViewerFragment) {
            return textViewerFragment.createPresenter();
        }

    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<TextViewerFragment>> getPresenterFields() {
        // The capacity of 1 matches the single presenter field added below.
        List<com.arellomobile.mvp.presenter.PresenterField<TextViewerFragment>> presenterFields = new ArrayList<>(1);
        presenterFields.add(new PresenterFieldBinding());
        return presenterFields;
    }
}

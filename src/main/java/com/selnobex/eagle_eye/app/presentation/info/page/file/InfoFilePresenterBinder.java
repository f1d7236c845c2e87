/*
 * Tells Moxy how to supply InfoFileFragment's presenter field. getPresenterFields returns a single
 * field binder, which creates a new InfoFilePresenter when asked and writes the presenter it is
 * given back into the fragment. The LOCAL type and null tag passed to PresenterField govern how
 * Moxy scopes the instance.
 */
package com.selnobex.eagle_eye.app.presentation.info.page.file;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;

import java.util.ArrayList;
import java.util.List;

public class InfoFilePresenterBinder extends PresenterBinder<InfoFileFragment> {


    public class PresenterFieldBinder extends com.arellomobile.mvp.presenter.PresenterField {


        public PresenterFieldBinder() {
            super("presenter", com.arellomobile.mvp.presenter.PresenterType.LOCAL, null, InfoFilePresenter.class);
        }

        public void setPresenter(InfoFileFragment target, MvpPresenter value) {
            // The cast assumes Moxy passes back a presenter created by createPresenter.
            target.presenter = (InfoFilePresenter) value;
        }

        public MvpPresenter<?> createPresenter(InfoFileFragment target) {
            return new InfoFilePresenter();
        }

        @Override
        public void bind(Object target, MvpPresenter value) {
            setPresenter((InfoFileFragment) target, (MvpPresenter) value);
        }

        @Override
        public MvpPresenter providePresenter(Object target) {
            return createPresenter((InfoFileFragment) target);
        }
    }

    @Override
    public List<com.arellomobile.mvp.presenter.PresenterField<InfoFileFragment>> getPresenterFields() {
        List<com.arellomobile.mvp.presenter.PresenterField<InfoFileFragment>> fieldBinders = new ArrayList<>(1);
        fieldBinders.add(new PresenterFieldBinder());

        return fieldBinders;
    }
}
